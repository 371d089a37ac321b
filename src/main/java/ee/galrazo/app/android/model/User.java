/*
 * Immutable account record for the signed-in user, passed between components as a Parcelable.
 * Every string field may be null and the builder defaults license time and functions to zero, so
 * builder().build() yields the empty NULL sentinel. Registration depends on name and role, license
 * validity on comparing licenseValidTime with the current clock.
 */
package ee.galrazo.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class User implements Parcelable {

    /**
     * Built at class load from builder() alone, so all strings are null and both license fields
     * are 0.
     */
    public static final User NULL = builder().build();

    @Nullable
    public abstract String phoneNo();
    @Nullable
    public abstract String email();
    @Nullable
    public abstract String name();
    @Nullable
    public abstract String role();
    @Nullable
    public abstract String token();
    public abstract long licenseValidTime();
    public abstract int licenseFunctions();

    public boolean isNull() {
        // Identity check, unlike Target: a separately built empty User, or one unparcelled, is not
        // NULL even though equals would match it.
        return this == NULL;
    }

    public boolean isRegistered() {
        // Both name and role must be non-null and non-empty; phone number, email and token play no
        // part.
        return !TextUtils.isEmpty(name()) && !TextUtils.isEmpty(role());
    }

    public String getAccountName() {
        return phoneNo();
    }

    public boolean hasValidLicense() {
        // Compared against currentTimeMillis, so the value is epoch milliseconds; the default 0 is
        // never valid, and the result turns false the moment the clock passes it.
        return licenseValidTime() > System.currentTimeMillis();
    }

    public static Builder builder() {
        return new AutoValue_User.Builder()
                .setLicenseValidTime(0L)
                .setLicenseFunctions(0);
    }

    public static Builder builder(User user) {
        // Unlike Tracker.builder(Tracker), copying stamps no timestamp.
        return new AutoValue_User.Builder(user);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the reads in CREATOR exactly.
        dest.writeString(phoneNo());
        dest.writeString(email());
        dest.writeString(name());
        dest.writeString(role());
        dest.writeString(token());
        dest.writeLong(licenseValidTime());
        dest.writeInt(licenseFunctions());
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.ClassLoaderCreator<User>() {
        @Override
        public User createFromParcel(Parcel source, ClassLoader classLoader) {
            return User.builder()
                    .setPhoneNo(source.readString())
                    .setEmail(source.readString())
                    .setName(source.readString())
                    .setRole(source.readString())
                    .setToken(source.readString())
                    .setLicenseValidTime(source.readLong())
                    .setLicenseFunctions(source.readInt())
                    .build();
        }

        @Override
        public User createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @AutoValue.Builder
    public interface Builder {
        Builder setPhoneNo(String phoneNo);
        Builder setEmail(String email);
        Builder setName(String name);
        Builder setRole(String role);
        Builder setToken(String token);
        Builder setLicenseValidTime(long licenseValidTime);
        Builder setLicenseFunctions(int licenseFunctions);

        User build();
    }

}
