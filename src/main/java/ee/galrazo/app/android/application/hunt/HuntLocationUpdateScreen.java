/*
 * A parcelable navigation screen that holds one hunt location and opens the place editor filled
 * from it, after converting it with Place.create. Only the hunt location is written to the parcel,
 * and CREATOR rebuilds the screen from it through create, so both sides must keep the same layout.
 */
package ee.galrazo.app.android.application.hunt;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.place.PlaceUpdateScreenView;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.Place;

@AutoValue
public abstract class HuntLocationUpdateScreen extends BaseViewScreen {
    public static final Parcelable.Creator<HuntLocationUpdateScreen> CREATOR = new Parcelable.ClassLoaderCreator<HuntLocationUpdateScreen>() {
        @Override
        public HuntLocationUpdateScreen createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        @Override
        public HuntLocationUpdateScreen createFromParcel(Parcel source, ClassLoader loader) {
            // Reads the hunt location with its own creator, matching writeToParcel; the given
            // class loader is not used.
            return HuntLocationUpdateScreen.create(HuntLocation.CREATOR.createFromParcel(source));
        }

        @Override
        public HuntLocationUpdateScreen[] newArray(int size) {
            return new HuntLocationUpdateScreen[size];
        }
    };

    public static HuntLocationUpdateScreen create(HuntLocation huntLocation) {
        return new AutoValue_HuntLocationUpdateScreen(huntLocation);
    }

    protected abstract HuntLocation huntLocation();

    @Override
    public int getId() {
        return R.id.huntLocationUpdateScreen;
    }

    @Override
    public View createView(Context context) {
        PlaceUpdateScreenView view = new PlaceUpdateScreenView(context);

        // The hunt location is converted to a Place each time the view is created, so the editor
        // works on a Place rather than on the hunt location itself.
        return view.setPlace(true, Place.create(huntLocation()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        huntLocation().writeToParcel(dest, flags);
    }
}
