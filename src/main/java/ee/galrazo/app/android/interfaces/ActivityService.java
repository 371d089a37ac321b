/*
 * Tracks a current Activity through Application lifecycle callbacks registered in the constructor.
 * Creation and resumption set the field, and destruction clears it only if the destroyed Activity
 * is the one held. getActivity just reads the field, so callers must handle null.
 */
package ee.galrazo.app.android.interfaces;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Knows the Activity the app currently runs in, for the few calls that need one. It is null
 * before the first Activity is created and after the last one is destroyed.
 */
public class ActivityService {

    @Nullable
    private Activity activity;

    public ActivityService(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityService.this.activity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed Activity is the one in front.
                ActivityService.this.activity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The comparison is by identity, so destroying an older Activity after a newer one
                // was resumed leaves the newer one in place. For example, if A is resumed, then B
                // is resumed, then A is destroyed, the field keeps B.
                if (ActivityService.this.activity == activity) {
                    ActivityService.this.activity = null;
                }
            }
        });
    }

    @Nullable
    public Activity getActivity() {
        return activity;
    }
}
