/*
 * Immutable tracker record that Android can pass between components as a Parcelable. A fresh
 * builder sets defaults and stamps creation, modification and status times with the current clock,
 * while copying a tracker refreshes only modifiedAt. Identity rests on deviceId alone, so equals
 * and hashCode ignore every other field. writeToParcel and CREATOR must handle the fields in the
 * same order.
 */
package ee.galrazo.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.utils.ParcelUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AutoValue
public abstract class Tracker implements Parcelable {

    public static final String TYPE_HLT_1 = "HLT-1";
    public static final String TYPE_HLT_2 = "HLT-2";
    public static final String TYPE_HLT_2_5 = "HLT-2.X";
    public static final String TYPE_TK201_1_2_TK108 = "TK201-1-2-TK108,TKstar";
    /**
     * Holds the four type strings in declaration order; a new type constant is not listed here
     * unless added by hand.
     */
    public static final String[] TYPES = new String[] {
            TYPE_HLT_1,
            TYPE_HLT_2,
            TYPE_HLT_2_5,
            TYPE_TK201_1_2_TK108
    };

    public static final String STATUS_OFF = "OFF";
    public static final String STATUS_IDLE = "IDLE";
    public static final String STATUS_TRACKING_STARTED = "TRACKING_STARTED";
    public static final String STATUS_SEARCHING_GPS = "SEARCHING_GPS";
    public static final String STATUS_TRACKING = "TRACKING";

    private static final String DEFAULT_TRACKER_ROLE = "dog";

    /**
     * Source retention means Status only guides lint checks on status strings; any string still
     * compiles and is stored as given.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            STATUS_OFF,
            STATUS_IDLE,
            STATUS_TRACKING_STARTED,
            STATUS_SEARCHING_GPS,
            STATUS_TRACKING
    })
    public @interface Status {}

    @NonNull
    public abstract String type();
    @NonNull
    public abstract String deviceId();
    @Nullable
    public abstract String phoneNo();
    @Nullable
    public abstract String name();
    @NonNull
    public abstract String role();
    @Nullable
    public abstract String notes();
    @Nullable
    public abstract String owner();
    @Nullable
    public abstract String ownerPhone();
    public abstract long createdAt();
    public abstract long modifiedAt();
    @Nullable
    public abstract Integer interval();
    @Status
    public abstract String status();
    public abstract long statusUpdatedAt();
    @Nullable
    public abstract HuntLocation location();

    /**
     * True for three of the five statuses; OFF, IDLE and a null status all give false, since
     * equals is called on the constants.
     */
    public boolean isTracking() {
        return STATUS_TRACKING_STARTED.equals(status())
                || STATUS_SEARCHING_GPS.equals(status())
                || STATUS_TRACKING.equals(status());
    }

    /**
     * The three timestamps come from separate clock reads, so they can differ by a millisecond.
     * type and deviceId get no default and must be set before build, or the generated builder
     * throws.
     */
    public static Builder builder() {
        return new AutoValue_Tracker.Builder()
                .setRole(DEFAULT_TRACKER_ROLE)
                .setNotes("")
                .setCreatedAt(System.currentTimeMillis())
                .setModifiedAt(System.currentTimeMillis())
                .setStatus(STATUS_OFF)
                .setStatusUpdatedAt(System.currentTimeMillis());
    }

    /**
     * Copies every field and overwrites modifiedAt with now, so any rebuild through this path
     * counts as a modification even if nothing else changes.
     */
    public static Builder builder(Tracker tracker) {
        return new AutoValue_Tracker.Builder(tracker).setModifiedAt(System.currentTimeMillis());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Tracker tracker = (Tracker) o;

        // Trackers with the same deviceId are equal even when name, status or location differ, so
        // collections treat them as one device.
        return deviceId().equals(tracker.deviceId());
    }

    @Override
    public int hashCode() {
        return deviceId().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout; CREATOR reads the same fields in exactly this sequence,
        // and the ParcelUtils writes pair with the matching reads there.
        dest.writeString(type());
        dest.writeString(deviceId());
        dest.writeString(phoneNo());
        dest.writeString(name());
        dest.writeString(role());
        dest.writeString(notes());
        dest.writeString(owner());
        dest.writeString(ownerPhone());
        dest.writeLong(createdAt());
        dest.writeLong(modifiedAt());
        ParcelUtils.writeInteger(interval(), dest);
        dest.writeString(status());
        dest.writeLong(statusUpdatedAt());
        ParcelUtils.writeParcelable(location(), dest, flags);
    }

    public static final Parcelable.Creator<Tracker> CREATOR =
            new Parcelable.ClassLoaderCreator<Tracker>() {
        @Override
        public Tracker createFromParcel(Parcel source, ClassLoader classLoader) {
            // Starts from builder(), but every default, including all three timestamps, is
            // overwritten by the parcelled values, so unparcelling keeps the original times.
            return Tracker.builder()
                    .setType(source.readString())
                    .setDeviceId(source.readString())
                    .setPhoneNo(source.readString())
                    .setName(source.readString())
                    .setRole(source.readString())
                    .setNotes(source.readString())
                    .setOwner(source.readString())
                    .setOwnerPhone(source.readString())
                    .setCreatedAt(source.readLong())
                    .setModifiedAt(source.readLong())
                    .setInterval(ParcelUtils.readInteger(source))
                    .setStatus(source.readString())
                    .setStatusUpdatedAt(source.readLong())
                    .setLocation(ParcelUtils.readParcelable(HuntLocation.CREATOR, source))
                    .build();
        }

        @Override
        public Tracker createFromParcel(Parcel source) {
            // The two-argument overload ignores its classLoader, so passing null changes nothing.
            return createFromParcel(source, null);
        }

        @Override
        public Tracker[] newArray(int size) {
            return new Tracker[size];
        }
    };

    @AutoValue.Builder
    public interface Builder {
        Builder setType(String type);
        Builder setDeviceId(String deviceId);
        Builder setPhoneNo(String phoneNo);
        Builder setName(String name);
        Builder setRole(String role);
        Builder setNotes(String notes);
        Builder setOwner(String owner);
        Builder setOwnerPhone(String ownerPhone);
        Builder setCreatedAt(long createdAt);
        Builder setModifiedAt(long modifiedAt);
        Builder setInterval(Integer interval);
        Builder setStatus(@Status String status);
        Builder setStatusUpdatedAt(long statusUpdatedAt);
        Builder setLocation(HuntLocation location);

        Tracker build();
    }

}
