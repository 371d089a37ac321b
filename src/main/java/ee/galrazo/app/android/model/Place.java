/*
 * Immutable map place with a creator phone, a sharing list, notes, a Type that selects its icons,
 * and either a single point or GeoJSON geometry. A place is built from full field values, from a
 * place-event HuntLocation, or as a copy flagged deleted. Only the private ten-argument factory
 * can set deleted, so every public creation path starts undeleted except createForDelete. Type
 * resolves its icon resources at runtime by building drawable field names from a key.
 */
package ee.galrazo.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.utils.ParcelUtils;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

@AutoValue
public abstract class Place implements Parcelable {

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.ClassLoaderCreator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        // Reads fields in writeToParcel's order. It calls the ten-argument create so the deleted
        // flag survives the round trip.
        @Override
        public Place createFromParcel(Parcel source, ClassLoader loader) {
            return Place.create(
                    source.readString(),
                    source.readString(),
                    source.readLong(),
                    source.createStringArrayList(),
                    source.readString(),
                    source.readString(),
                    ParcelUtils.readParcelable(Type.CREATOR, source),
                    ParcelUtils.readParcelable(LatLng.CREATOR, source),
                    source.readString(),
                    ParcelUtils.readBoolean(source)
            );
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    public abstract String id();
    // Phone no user
    public abstract String creatorPhoneNo();
    public abstract long createdAt();
    public abstract List<String> sharedPhoneNos();
    public abstract String owner();
    // The notes of the place
    public abstract String notes();
    public abstract Type type();
    @Nullable
    public abstract LatLng latLng();
    @Nullable
    public abstract String geoJson();
    public abstract boolean deleted();

    /**
     * Compares the whole Type value, meaning the key and both drawables. That is why PATH and AREA
     * differ from DEFAULT even though all three have the key "other".
     */
    public boolean isPath() {
        return type().equals(Type.PATH);
    }

    public boolean isArea() {
        return type().equals(Type.AREA);
    }

    /**
     * True only when the place has a point position. A place described only by geoJson returns
     * false.
     */
    public boolean canUpdate() {
        return latLng() != null;
    }

    public boolean isCreatedBy(User user) {
        return TextUtils.equals(user.phoneNo(), creatorPhoneNo());
    }


    public static Place create(
            String id,
            String creatorPhoneNo,
            long createdAt,
            List<String> sharedPhoneNos,
            String owner,
            String notes,
            Type type,
            @Nullable LatLng latLng,
            @Nullable String geoJson
    ) {
        return create(id, creatorPhoneNo, createdAt, sharedPhoneNos, owner, notes, type, latLng, geoJson, false);
    }

    /**
     * Rebuilds a place from a place-event HuntLocation with a new random id and empty creator and
     * owner. createdAt, type and notes are decoded from the location, so a user-kind location
     * makes getCreatedAt and getPlaceType throw.
     */
    public static Place create(HuntLocation location) {
        return create(
                UUID.randomUUID().toString(),
                "",
                location.getCreatedAt(),
                Collections.emptyList(),
                "",
                location.name(),
                location.getPlaceType(),
                Formatter.locationToLatLng(location.location()),
                null
        );
    }

    /**
     * Copy with deleted set to true. The id is kept, so the copy still refers to the same place.
     */
    public static Place createForDelete(Place place) {
        return create(
                place.id(),
                place.creatorPhoneNo(),
                place.createdAt(),
                place.sharedPhoneNos(),
                place.owner(),
                place.notes(),
                place.type(),
                place.latLng(),
                place.geoJson(),
                true
        );
    }

    private static Place create(
            String id,
            String creatorPhoneNo,
            long createdAt,
            List<String> sharedPhoneNos,
            String owner,
            String notes,
            Type type,
            @Nullable LatLng latLng,
            @Nullable String geoJson,
            boolean deleted
    ) {
        return new AutoValue_Place(
                id,
                creatorPhoneNo,
                createdAt,
                sharedPhoneNos,
                owner,
                notes,
                type,
                latLng,
                geoJson,
                deleted
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        dest.writeString(creatorPhoneNo());
        dest.writeLong(createdAt());
        dest.writeStringList(sharedPhoneNos());
        dest.writeString(owner());
        dest.writeString(notes());
        ParcelUtils.writeParcelable(type(), dest, flags);
        ParcelUtils.writeParcelable(latLng(), dest, flags);
        dest.writeString(geoJson());
        ParcelUtils.writeBoolean(deleted(), dest);
    }


    @AutoValue
    public static abstract class Type implements Parcelable {

        /**
         * All three built-in types share the key "other" and differ only in their drawables.
         */
        public static final Type DEFAULT = Type.create("other", R.drawable.ic_place_other_ui, R.drawable.ic_place_other);
        public static final Type PATH = Type.create("other", R.drawable.ic_line, R.drawable.ic_place_other);
        public static final Type AREA = Type.create("other", R.drawable.ic_polygon, R.drawable.ic_place_other);

        public static final Parcelable.Creator<Type> CREATOR = new Parcelable.ClassLoaderCreator<Type>() {
            @Override
            public Type createFromParcel(Parcel source) {
                return createFromParcel(source, null);
            }

            @Override
            public Type createFromParcel(Parcel source, ClassLoader loader) {
                return Type.create(source.readString(), source.readInt(), source.readInt());
            }

            @Override
            public Type[] newArray(int size) {
                return new Type[size];
            }
        };

        public abstract String key();
        public abstract @DrawableRes int drawable();
        public abstract @DrawableRes int mapDrawable();

        public static Type create(String key, int drawable, int mapDrawable) {
            return new AutoValue_Place_Type(key, drawable, mapDrawable);
        }

        /**
         * A null key returns DEFAULT itself. Otherwise both drawable fields must exist for the
         * key, for example ic_place_stand_ui and ic_place_stand for "stand". If either lookup
         * fails, the catch returns a new Type equal to DEFAULT, whose key is "other" rather than
         * the one requested.
         */
        public static Type create(@Nullable String key) {
            if (key == null) {
                return DEFAULT;
            }

            // Drawables are looked up by name: "ic_place_{key}_ui" and "ic_place_{key}"
            try {
                Class<R.drawable> drawableClass = R.drawable.class;
                return create(
                        key,
                        drawableClass.getField("ic_place_" + key + "_ui").getInt(null),
                        drawableClass.getField("ic_place_" + key).getInt(null)
                );
            } catch (Exception e) {
                return create(DEFAULT.key(), DEFAULT.drawable(), DEFAULT.mapDrawable());
            }
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the resolved drawable ids rather than the key alone, so CREATOR restores them
         * directly through the three-argument create without any lookup.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key());
            dest.writeInt(drawable());
            dest.writeInt(mapDrawable());
        }
    }
}
