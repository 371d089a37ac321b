/*
 * Parcelable screen key for the place list that carries no data of its own. CREATOR reads nothing
 * from the source and returns a fresh instance from create. Because all instances compare equal, a
 * rebuilt screen matches the one that was saved. createView builds a PlaceListScreenView.
 */
package ee.galrazo.app.android.application.place;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;

public abstract class PlaceListScreen extends BaseViewScreen {

    public static final Parcelable.Creator<PlaceListScreen> CREATOR =
            new Parcelable.ClassLoaderCreator<PlaceListScreen>() {

                @Override
                public PlaceListScreen createFromParcel(final Parcel source,
                                                        final ClassLoader classLoader) {
                    return PlaceListScreen.create();
                }

                @Override
                public PlaceListScreen createFromParcel(final Parcel source) {
                    return createFromParcel(source, null);
                }

                @Override
                public PlaceListScreen[] newArray(final int size) {
                    return new PlaceListScreen[size];
                }
            };

    @Override
    public int getId() {
        return R.id.placeListScreen;
    }

    /**
     * Every call returns a new object, but equality treats them all as the same screen.
     */
    public static PlaceListScreen create() {
        return new AutoValue_PlaceListScreen();
    }

    @Override
    public View createView(final @NonNull Context context) {
        return new PlaceListScreenView(context);
    }
}
