/*
 * Place-like value with an id, a map coordinate, a type, a title, notes and a Uri, created through
 * create() and able to be written to and read back from an Android Parcel. Equality and hashing
 * use only id, so two Business values with the same id but different other fields count as equal.
 * writeToParcel and CREATOR must keep the same field order: id, coordinate, type, title, notes,
 * Uri.
 */
package ee.galrazo.app.android.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Business implements Parcelable {
    public abstract String id();
    public abstract LatLng  latLng();
    public abstract String type();
    public abstract String title();
    public abstract String notes();
    public abstract Uri uri();

    public static Business create(String id, LatLng latLng, String type, String title, String notes, Uri uri) {
        return new AutoValue_Business(id, latLng, type, title, notes, uri);
    }

    public static final Creator<Business> CREATOR = new ClassLoaderCreator<Business>() {
        @Override
        public Business createFromParcel(Parcel source, ClassLoader loader) {
            // Java evaluates arguments left to right, which makes these reads follow the write
            // order. The class loader argument is not used.
            return Business.create(
                    source.readString(),
                    LatLng.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    Uri.CREATOR.createFromParcel(source));
        }

        @Override
        public Business createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        @Override
        public Business[] newArray(int size) {
            return new Business[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Only the id is compared, so equal objects always share id().hashCode() below.
        return this == obj || (obj != null && obj instanceof Business && id().equals(((Business) obj).id()));
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }

    @Override
    public int describeContents() {
        // Returns zero, as no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        latLng().writeToParcel(dest, flags);
        dest.writeString(type());
        dest.writeString(title());
        dest.writeString(notes());
        uri().writeToParcel(dest, flags);
    }
}
