/*
 * Screen key for creating a place at a given coordinate, which Android can write to and read back
 * from a Parcel. The parcel handling shown covers only the LatLng: writeToParcel writes it through
 * LatLng's own writer, and CREATOR reads it back with LatLng.CREATOR and rebuilds the screen
 * through create. createView passes the coordinate to a new PlaceUpdateScreenView.
 */
package ee.galrazo.app.android.application.place;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;

public abstract class PlaceCreateScreen extends BaseViewScreen {

    /**
     * The one-argument createFromParcel forwards with a null class loader; the loader is not used,
     * since only the LatLng is read.
     */
    public static final Parcelable.Creator<PlaceCreateScreen> CREATOR =
            new Parcelable.ClassLoaderCreator<PlaceCreateScreen>() {

                @Override
                public PlaceCreateScreen createFromParcel(final Parcel source,
                                                          final ClassLoader classLoader) {
                    return PlaceCreateScreen.create(LatLng.CREATOR.createFromParcel(source));
                }

                @Override
                public PlaceCreateScreen createFromParcel(final Parcel source) {
                    return createFromParcel(source, null);
                }

                @Override
                public PlaceCreateScreen[] newArray(final int size) {
                    return new PlaceCreateScreen[size];
                }
            };

    @Override
    public int getId() {
        return R.id.placeCreateScreen;
    }

    /**
     * This is the only construction path; a null latLng throws NullPointerException.
     */
    public static PlaceCreateScreen create(final LatLng latLng) {
        return new AutoValue_PlaceCreateScreen(latLng);
    }

    protected abstract LatLng latLng();

    @Override
    public View createView(final @NonNull Context context) {
        return new PlaceUpdateScreenView(context).setLatLng(false, latLng());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        latLng().writeToParcel(dest, flags);
    }
}
