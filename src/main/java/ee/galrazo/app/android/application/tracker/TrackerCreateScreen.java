/*
 * Navigation screen key for creating a tracker: it carries no data, supplies a view id and builds
 * a TrackerCreateScreenView when shown.
 */
package ee.galrazo.app.android.application.tracker;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;

public abstract class TrackerCreateScreen extends BaseViewScreen {
    /**
     * Restoring reads nothing from the parcel and returns a fresh instance, which equals any other
     * since the screen has no state; the one-argument form passes a null class loader.
     */
    public static final Parcelable.Creator<TrackerCreateScreen> CREATOR =
        new Parcelable.ClassLoaderCreator<TrackerCreateScreen>() {
            @Override
            public TrackerCreateScreen createFromParcel(Parcel in, ClassLoader loader) {
                return TrackerCreateScreen.create();
            }
            @Override
            public TrackerCreateScreen createFromParcel(Parcel in) {
                return createFromParcel(in, null);
            }
            @Override
            public TrackerCreateScreen[] newArray(int size) {
                return new TrackerCreateScreen[size];
            }
        };


    @Override
    public int getId() {
        return R.id.trackerCreateScreen;
    }


    /**
     * All instances are equal, so a restored key matches the one that was saved.
     */
    public static TrackerCreateScreen create() {
        return new AutoValue_TrackerCreateScreen();
    }


    /**
     * Each call builds a new view with its own injected dependencies.
     */
    @Override
    public View createView(Context context) {
        return new TrackerCreateScreenView(context);
    }
}
