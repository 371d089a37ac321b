/*
 * User preferences for the location send and poll intervals, distance unit and marker labels,
 * built through an AutoValue builder. DEFAULT supplies starting values. builder(settings) copies
 * an existing instance so callers can change single fields.
 */
package ee.galrazo.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.utils.ParcelUtils;

@AutoValue
public abstract class Settings implements Parcelable {

    /**
     * Defaults: send interval 10, poll interval 5, distance unit 0, marker text on.
     */
    public static final Settings DEFAULT = new AutoValue_Settings.Builder()
            .setLocationIntervalSend(10)
            .setLocationIntervalPoll(5)
            .setDistanceUnit(0)
            .setMarkerText(true)
            .build();

    public static final Parcelable.Creator<Settings> CREATOR = new Parcelable.ClassLoaderCreator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        @Override
        public Settings createFromParcel(Parcel source, ClassLoader loader) {
            // Starts from DEFAULT, then overwrites all four fields from the parcel in
            // writeToParcel's order. None of DEFAULT's values survive; DEFAULT only gives the
            // builder a complete starting state.
            return Settings.builder(DEFAULT)
                    .setLocationIntervalSend(source.readInt())
                    .setLocationIntervalPoll(source.readInt())
                    .setDistanceUnit(source.readInt())
                    .setMarkerText(ParcelUtils.readBoolean(source))
                    .build();
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };

    public abstract int locationIntervalSend();
    public abstract int locationIntervalPoll();
    public abstract int distanceUnit();
    public abstract boolean markerText();


    @AutoValue.Builder
    public interface Builder {
        Builder setLocationIntervalSend(int locationIntervalSend);
        Builder setLocationIntervalPoll(int locationIntervalPoll);
        Builder setDistanceUnit(int distanceUnit);
        Builder setMarkerText(boolean markerText);
        Settings build();
    }

    /**
     * Copies every value of the given settings into a new builder. Changes on the builder produce
     * a new instance and do not touch the original.
     */
    public static Builder builder(Settings settings) {
        return new AutoValue_Settings.Builder(settings);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locationIntervalSend());
        dest.writeInt(locationIntervalPoll());
        dest.writeInt(distanceUnit());
        ParcelUtils.writeBoolean(markerText(), dest);
    }
}
