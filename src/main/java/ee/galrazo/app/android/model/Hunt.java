/*
 * Immutable hunt, identified by a code and owned by a user, carried through Android parcels. NULL
 * stands for no hunt. isNull compares by value against NULL, so any hunt with the same user, code
 * and createdAt also counts as null.
 */
package ee.galrazo.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Hunt implements Parcelable {

    public static final Hunt NULL = Hunt.deserialize(User.NULL, "", 0L);
    public static final Parcelable.Creator<Hunt> CREATOR = new Parcelable.ClassLoaderCreator<Hunt>() {
        @Override
        public Hunt createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        @Override
        public Hunt createFromParcel(Parcel source, ClassLoader loader) {
            return Hunt.deserialize(
                    User.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.readLong()
            );
        }

        @Override
        public Hunt[] newArray(int size) {
            return new Hunt[size];
        }
    };

    public abstract User user();
    public abstract String code();
    public abstract long createdAt();

    public static Hunt deserialize(User user, String code, long createdAt) {
        return new AutoValue_Hunt(user, code, createdAt);
    }

    public boolean isNull() {
        return NULL.equals(this);
    }

    /**
     * Ownership is decided by phone number alone. The result is always false for a null hunt, even
     * when the phone numbers match.
     */
    public boolean isMyHunt(User user) {
        return !isNull() && TextUtils.equals(user.phoneNo(), user().phoneNo());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order user, code, createdAt must match what CREATOR reads.
        user().writeToParcel(dest, flags);
        dest.writeString(code());
        dest.writeLong(createdAt());
    }
}
