/*
 * Contract for a navigation key that names its view id, builds its view or reuses a persistent one
 * through enter and exit hooks, and supplies the forward and backward transition animators.
 */
package ee.galrazo.app.android.infrastructure.flow;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.View;

import ee.galrazo.app.android.utils.AnimatorUtils;

public interface ViewScreen {

    @IdRes
    int getId();

    View createView(Context context);

    boolean isPersistent();

    void onEnterPersistentView(View persistentView);

    void onExitPersistentView(View persistentView);

    AnimatorUtils.AnimatorFactory getForwardAnimatorFactory();

    AnimatorUtils.AnimatorFactory getBackwardAnimatorFactory();
}
