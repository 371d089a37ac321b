/*
 * Default ViewScreen behaviour: screens are not persistent, the persistent-view enter and exit
 * hooks do nothing, forward navigation slides the new view in from the bottom, backward navigation
 * slides the old view out to the bottom, and the Parcelable methods write nothing.
 */
package ee.galrazo.app.android.infrastructure.flow;

import android.animation.Animator;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import ee.galrazo.app.android.utils.AnimatorUtils;

public abstract class BaseViewScreen
        implements ViewScreen, Parcelable {

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public void onEnterPersistentView(View persistentView) {}

    @Override
    public void onExitPersistentView(View persistentView) {}

    @Override
    public AnimatorUtils.AnimatorFactory getForwardAnimatorFactory() {
        return new AnimatorUtils.AnimatorFactory() {
            @Override
            public Animator create(View contentView, View oldView, View newView) {
                // Only the incoming view is animated; the outgoing view stays beneath it until
                // ActivityDispatcher removes it when the animation ends.
                return AnimatorUtils.screenEnterFromBottom(contentView, newView);
            }
        };
    }

    @Override
    public AnimatorUtils.AnimatorFactory getBackwardAnimatorFactory() {
        return new AnimatorUtils.AnimatorFactory() {
            @Override
            public Animator create(View contentView, View oldView, View newView) {
                // Only the outgoing view is animated; on a backward move the dispatcher has
                // already inserted the incoming view just below it.
                return AnimatorUtils.screenExitToBottom(contentView, oldView);
            }
        };
    }

    // Stub, override properly in subclasses
    @Override
    public int describeContents() {
        return 0;
    }

    // Stub, override properly in subclasses
    @Override
    public void writeToParcel(Parcel dest, int flags) {}

}
