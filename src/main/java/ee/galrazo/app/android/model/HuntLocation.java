/*
 * Map marker shared within a hunt, holding either a participant's live position or a place event.
 * A role that starts with the place prefix marks a place. For a place, name holds the notes and
 * phoneNo packs the creator's phone, the creation time and the creator's name, separated by
 * semicolons. The getUser... accessors unpack that encoding so callers can treat both kinds alike.
 * The place-only accessors throw IllegalStateException on user records. builder() supplies
 * defaults for tail, showPath, path, ownerPhone and voltage, so the factories set only the core
 * fields.
 */
package ee.galrazo.app.android.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.utils.ParcelUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@AutoValue
public abstract class HuntLocation implements Parcelable {

    /**
     * The role of a place is this prefix followed by a Place.Type key. getPlaceType strips the
     * prefix to get the key back.
     */
    private static final String PLACE_ROLE_PREFIX = "livemarkeric_place_";

    public static final Parcelable.Creator<HuntLocation> CREATOR = new Parcelable.ClassLoaderCreator<HuntLocation>() {
        @Override
        public HuntLocation createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        @Override
        public HuntLocation createFromParcel(Parcel source, ClassLoader loader) {
            // Field order mirrors writeToParcel exactly. The location goes through ParcelUtils,
            // while tail and path are read as typed lists of Location.
            return HuntLocation.builder()
                    .setHuntCode(source.readString())
                    .setLocation(ParcelUtils.readParcelable(Location.CREATOR, source))
                    .setRole(source.readString())
                    .setName(source.readString())
                    .setPhoneNo(source.readString())
                    .setUpdatedAt(source.readLong())
                    .setDeviceId(source.readString())
                    .setTail(source.createTypedArrayList(Location.CREATOR))
                    .setShowPath(ParcelUtils.readBoolean(source))
                    .setPath(source.createTypedArrayList(Location.CREATOR))
                    .setOwnerPhone(source.readString())
                    .setVoltage(source.readString())
                    .build();
        }

        @Override
        public HuntLocation[] newArray(int size) {
            return new HuntLocation[size];
        }
    };

    public abstract String huntCode();
    public abstract Location location();
    public abstract String role();
    // If user, the user's name, otherwise the place notes
    public abstract String name();
    // If user, the user's phone number, otherwise "{userPhoneNo};{createdAt};{userName}"
    public abstract String phoneNo();
    public abstract String deviceId();
    public abstract long updatedAt();
    public abstract List<Location> tail();
    public abstract boolean showPath();
    public abstract List<Location> path();
    public abstract String ownerPhone();
    public abstract String voltage();

    /**
     * Any role without the place prefix counts as a user, including an empty role.
     */
    public boolean isUser() {
        return !role().startsWith(PLACE_ROLE_PREFIX);
    }

    /**
     * A record is a tracker when ownerPhone is non-empty. builder() defaults ownerPhone to an
     * empty string, so records built without setting it are not trackers.
     */
    public boolean isTracker() {
        return !TextUtils.isEmpty(ownerPhone());
    }

    public boolean isCurrentUserTracker(User user) {
        return isTracker() && TextUtils.equals(ownerPhone(), user.phoneNo());
    }

    public boolean isCurrentUser(User user) {
        return isUser() && isCreatedBy(user);
    }

    /**
     * Compares the hunt owner's phone with this record's user phone. Place records and hunts with
     * a null user give false.
     */
    public boolean isLeader(Hunt hunt) {
        if (isUser()) {
            User user = hunt.user();

            if (user != null) {
                return TextUtils.equals(user.phoneNo(), getUserPhoneNo());
            }
        }

        return false;
    }

    /**
     * Goes through getUserPhoneNo, so for a place it matches the creator encoded in phoneNo, not
     * the raw field. A null user gives false.
     */
    public boolean isCreatedBy(User user) {
        return user != null && TextUtils.equals(getUserPhoneNo(), user.phoneNo());
    }

    public String getUserRole() {
        if (isUser()) {
            return role();
        } else {
            throw new IllegalStateException("HuntLocation is not a user type");
        }
    }

    /**
     * For example, a role of the prefix plus "other" yields the key "other", which
     * Place.Type.create resolves to drawables.
     */
    public Place.Type getPlaceType() {
        if (isUser()) {
            throw new IllegalStateException("HuntLocation is not a place type");
        } else {
            String key = role().substring(PLACE_ROLE_PREFIX.length());

            return Place.Type.create(key);
        }
    }

    /**
     * For a place with phoneNo "5551234;1500;Lead", this splits on semicolons and returns the
     * third part, "Lead". getUserPhoneNo returns the first part, "5551234", and getCreatedAt
     * parses the second, 1500.
     */
    public String getUserName() {
        return isUser() ? name() : TextUtils.split(phoneNo(), ";")[2];
    }

    public String getUserPhoneNo() {
        return isUser() ? phoneNo() : TextUtils.split(phoneNo(), ";")[0];
    }

    public long getCreatedAt() {
        if (isUser()) {
            throw new IllegalStateException("HuntLocation is not a place type");
        } else {
            return Long.parseLong(TextUtils.split(phoneNo(), ";")[1]);
        }
    }

    /**
     * Builds a record for the current user's own position. Role, name and phone are copied from
     * the user, and updatedAt is set to the current time.
     */
    public static HuntLocation createMyLocation(String huntCode, Location location, User user, String deviceId) {
        return builder()
                .setHuntCode(huntCode)
                .setLocation(location)
                .setRole(user.role())
                .setName(user.name())
                .setPhoneNo(user.phoneNo())
                .setUpdatedAt(System.currentTimeMillis())
                .setDeviceId(deviceId)
                .build();
    }

    /**
     * Encodes a place as a record: role is the prefix plus the type key, name is the notes, and
     * phoneNo is "phone;createdAt;name". The device id gets createdAt appended. For example,
     * device "abc" with createdAt 1500 gives "abc1500", so each place from one device has its own
     * key.
     */
    public static HuntLocation createHuntEvent(String huntCode, Place place, User user, String deviceId) {
        Location location = Formatter.latLngToLocation(place.latLng());
        String role = String.format(Locale.US, "%s%s", PLACE_ROLE_PREFIX, place.type().key());
        String name = place.notes();
        String phoneNo = String.format(Locale.US, "%s;%d;%s", user.phoneNo(), place.createdAt(), user.name());
        String deviceKey = String.format(Locale.US, "%s%d", deviceId, place.createdAt());

        return builder()
                .setHuntCode(huntCode)
                .setLocation(location)
                .setRole(role)
                .setName(name)
                .setPhoneNo(phoneNo)
                .setUpdatedAt(System.currentTimeMillis())
                .setDeviceId(deviceKey)
                .build();
    }

    /**
     * Leaves showPath and path at the builder defaults of false and an empty list.
     */
    public static HuntLocation deserialize(
            String huntCode,
            Location location,
            String role,
            String name,
            String phoneNo,
            long updatedAt,
            String deviceId,
            List<Location> tail,
            String ownerPhone,
            String voltage
    ) {
        return builder()
                .setHuntCode(huntCode)
                .setLocation(location)
                .setRole(role)
                .setName(name)
                .setPhoneNo(phoneNo)
                .setUpdatedAt(updatedAt)
                .setDeviceId(deviceId)
                .setTail(tail)
                .setOwnerPhone(ownerPhone)
                .setVoltage(voltage)
                .build();
    }

    public static Builder builder(HuntLocation huntLocation) {
        return new AutoValue_HuntLocation.Builder(huntLocation);
    }

    /**
     * AutoValue's build fails if any property is left unset. These defaults let callers skip the
     * optional properties.
     */
    public static Builder builder() {
        return new AutoValue_HuntLocation.Builder()
                .setTail(Collections.emptyList())
                .setShowPath(false)
                .setPath(Collections.emptyList())
                .setOwnerPhone("")
                .setVoltage("");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this order needs the same change in CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(huntCode());
        ParcelUtils.writeParcelable(location(), dest, flags);
        dest.writeString(role());
        dest.writeString(name());
        dest.writeString(phoneNo());
        dest.writeLong(updatedAt());
        dest.writeString(deviceId());
        dest.writeTypedList(tail());
        ParcelUtils.writeBoolean(showPath(), dest);
        dest.writeTypedList(path());
        dest.writeString(ownerPhone());
        dest.writeString(voltage());
    }

    @AutoValue.Builder
    public interface Builder {
        Builder setHuntCode(String huntCode);
        Builder setLocation(Location location);
        Builder setRole(String role);
        Builder setName(String name);
        Builder setPhoneNo(String phoneNo);
        Builder setUpdatedAt(long updatedAt);
        Builder setDeviceId(String deviceId);
        Builder setTail(List<Location> tail);
        Builder setShowPath(boolean showPath);
        Builder setPath(List<Location> path);
        Builder setOwnerPhone(String ownerPhone);
        Builder setVoltage(String voltage);
        HuntLocation build();
    }
}
