/*
 * Phone region that pairs a region code with its dialing country code, plus a country name
 * computed from the region code.
 */
package ee.galrazo.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.Locale;

@AutoValue
public abstract class Region implements Parcelable {

    public static final Parcelable.Creator<Region> CREATOR = new Parcelable.ClassLoaderCreator<Region>() {
        @Override
        public Region createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        @Override
        public Region createFromParcel(Parcel source, ClassLoader loader) {
            return Region.create(source.readString(), source.readInt());
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };

    public abstract String region();
    public abstract int countryCode();
    public abstract String countryDisplayName();

    /**
     * The display name is the US English country name of a Locale built from the region, so "EE"
     * gives "Estonia". The name is not parceled: CREATOR calls create again, which recomputes it.
     */
    public static Region create(String region, int countryCode) {
        return new AutoValue_Region(region, countryCode, new Locale(Locale.US.getLanguage(), region).getDisplayCountry(Locale.US));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(region());
        dest.writeInt(countryCode());
    }
}
