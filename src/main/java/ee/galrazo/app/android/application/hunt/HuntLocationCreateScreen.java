/*
 * A parcelable navigation screen keyed by a map coordinate; it opens the place editor preset to
 * that coordinate. The coordinate is the only state written to the parcel, and CREATOR reads it
 * back in the same order and rebuilds the screen through create.
 */
package ee.galrazo.app.android.application.hunt;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.place.PlaceUpdateScreenView;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;

@AutoValue
public abstract class HuntLocationCreateScreen extends BaseViewScreen {
    public static final Parcelable.Creator<HuntLocationCreateScreen> CREATOR = new Parcelable.ClassLoaderCreator<HuntLocationCreateScreen>() {
        @Override
        public HuntLocationCreateScreen createFromParcel(Parcel source) {
            // Without a class loader it delegates to the two-argument form, which ignores the
            // loader because LatLng is read with its own creator.
            return createFromParcel(source, null);
        }

        @Override
        public HuntLocationCreateScreen createFromParcel(Parcel source, ClassLoader loader) {
            return HuntLocationCreateScreen.create(LatLng.CREATOR.createFromParcel(source));
        }

        @Override
        public HuntLocationCreateScreen[] newArray(int size) {
            return new HuntLocationCreateScreen[size];
        }
    };

    public static HuntLocationCreateScreen create(LatLng latLng) {
        return new AutoValue_HuntLocationCreateScreen(latLng);
    }

    protected abstract LatLng latLng();

    @Override
    public int getId() {
        return R.id.huntLocationCreateScreen;
    }

    @Override
    public View createView(Context context) {
        PlaceUpdateScreenView view = new PlaceUpdateScreenView(context);

        // setLatLng returns the view to show, so its result is returned directly.
        return view.setLatLng(true, latLng());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with CREATOR: exactly what is written here is what createFromParcel
        // reads back.
        latLng().writeToParcel(dest, flags);
    }
}
