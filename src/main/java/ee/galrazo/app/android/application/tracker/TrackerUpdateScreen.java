/*
 * Describes the navigation destination for editing a tracker. It stores the tracker, reports a
 * fixed screen id, builds a TrackerUpdateScreenView on request and supplies mirrored enter and
 * exit animations. It also writes itself to a Parcel and can be read back through CREATOR.
 * AutoValue supplies the concrete subclass that holds the tracker() value.
 */
package ee.galrazo.app.android.application.tracker;

import android.animation.Animator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;
import ee.galrazo.app.android.model.Tracker;
import ee.galrazo.app.android.utils.AnimatorUtils;

@AutoValue
public abstract class TrackerUpdateScreen extends BaseViewScreen {

    public static TrackerUpdateScreen create(Tracker tracker) {
        // AutoValue_TrackerUpdateScreen is the AutoValue implementation that stores the tracker
        // passed here.
        return new AutoValue_TrackerUpdateScreen(tracker);
    }

    public static final Parcelable.Creator<TrackerUpdateScreen> CREATOR =
            new Parcelable.ClassLoaderCreator<TrackerUpdateScreen>() {
                @Override
                public TrackerUpdateScreen createFromParcel(Parcel source, ClassLoader classLoader) {
                    // Rebuilds the screen from the tracker read out of the parcel, mirroring the
                    // tracker write in writeToParcel. The class loader argument is not used.
                    return create(Tracker.CREATOR.createFromParcel(source));
                }

                @Override
                public TrackerUpdateScreen createFromParcel(Parcel source) {
                    // The variant without a loader delegates with a null loader, so both paths
                    // share one reading routine.
                    return createFromParcel(source, null);
                }

                @Override
                public TrackerUpdateScreen[] newArray(int size) {
                    return new TrackerUpdateScreen[size];
                }
            };

    protected abstract Tracker tracker();

    @Override
    public int getId() {
        return R.id.trackerUpdateScreen;
    }

    @Override
    public View createView(Context context) {
        // Each call builds a new view seeded with the stored tracker, so the view always starts
        // from the tracker this screen was created with.
        return new TrackerUpdateScreenView(context, tracker());
    }

    @Override
    public AnimatorUtils.AnimatorFactory getForwardAnimatorFactory() {
        return new AnimatorUtils.AnimatorFactory() {
            @Override
            public Animator create(View animatedView, View fromView, View toView) {
                // Moving forward, the screen enters from the end edge. Moving back, it exits
                // toward the same edge, so the two transitions mirror each other.
                return AnimatorUtils.screenEnterFromEnd(animatedView, fromView, toView);
            }
        };
    }

    @Override
    public AnimatorUtils.AnimatorFactory getBackwardAnimatorFactory() {
        return new AnimatorUtils.AnimatorFactory() {
            @Override
            public Animator create(View animatedView, View fromView, View toView) {
                return AnimatorUtils.screenExitToEnd(animatedView, fromView, toView);
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The tracker is written after the base-class data. CREATOR reads a Tracker back from the
        // parcel when recreating this screen.
        tracker().writeToParcel(dest, flags);
    }
}
