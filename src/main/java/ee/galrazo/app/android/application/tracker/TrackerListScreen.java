/*
 * Navigation screen key for the tracker list: it holds no data, supplies a view id and builds a
 * TrackerListScreenView when shown.
 */
package ee.galrazo.app.android.application.tracker;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;

@AutoValue
public abstract class TrackerListScreen extends BaseViewScreen {
    /**
     * Restoring reads nothing from the parcel and returns a new instance, which equals any other;
     * the one-argument form passes a null class loader.
     */
    public static final Parcelable.Creator<TrackerListScreen> CREATOR =
        new Parcelable.ClassLoaderCreator<TrackerListScreen>() {
            @Override
            public TrackerListScreen createFromParcel(Parcel in, ClassLoader loader) {
                return TrackerListScreen.create();
            }
            @Override
            public TrackerListScreen createFromParcel(Parcel in) {
                return createFromParcel(in, null);
            }
            @Override
            public TrackerListScreen[] newArray(int size) {
                return new TrackerListScreen[size];
            }
        };


    @Override
    public int getId() {
        return R.id.trackerListScreen;
    }


    /**
     * All instances are equal, so a restored key matches the saved one.
     */
    public static TrackerListScreen create() {
        return new AutoValue_TrackerListScreen();
    }


    @Override
    public View createView(Context context) {
        return new TrackerListScreenView(context);
    }
}
