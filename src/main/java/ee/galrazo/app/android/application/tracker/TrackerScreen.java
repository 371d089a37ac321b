/*
 * Describes the navigation destination for one tracker. create wraps the Tracker in
 * AutoValue_TrackerScreen, getId gives the screen's ID and createView builds a TrackerScreenView
 * for that tracker. CREATOR rebuilds a screen by reading a Tracker and passing it to create.
 */
package ee.galrazo.app.android.application.tracker;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;
import ee.galrazo.app.android.model.Tracker;

/**
 * Navigation screen that opens TrackerScreenView for one tracker; it is passed between screens as
 * a Parcelable.
 */
@AutoValue
public abstract class TrackerScreen extends BaseViewScreen {

    public static TrackerScreen create(Tracker tracker) {
        return new AutoValue_TrackerScreen(tracker);
    }

    public static final Parcelable.Creator<TrackerScreen> CREATOR =
            new Parcelable.ClassLoaderCreator<TrackerScreen>() {
                @Override
                public TrackerScreen createFromParcel(Parcel source, ClassLoader classLoader) {
                    // Both createFromParcel variants end here; the class loader is not used.
                    return create(Tracker.CREATOR.createFromParcel(source));
                }

                @Override
                public TrackerScreen createFromParcel(Parcel source) {
                    return createFromParcel(source, null);
                }

                @Override
                public TrackerScreen[] newArray(int size) {
                    return new TrackerScreen[size];
                }
            };

    /**
     * Implemented by AutoValue_TrackerScreen, which holds the Tracker passed to create.
     */
    protected abstract Tracker tracker();

    @Override
    public int getId() {
        return R.id.trackerScreen;
    }

    @Override
    public View createView(Context context) {
        return new TrackerScreenView(context, tracker());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Read back by CREATOR in the same order.
        tracker().writeToParcel(dest, flags);
    }
}
