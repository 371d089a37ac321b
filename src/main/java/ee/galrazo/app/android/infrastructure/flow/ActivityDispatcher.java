package ee.galrazo.app.android.infrastructure.flow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ee.galrazo.app.android.utils.AnimatorUtils;
import ee.galrazo.app.android.utils.InputMethodUtils;

import flow.Direction;
import flow.Dispatcher;
import flow.Flow;
import flow.Traversal;
import flow.TraversalCallback;

/**
 * Swaps screen views inside one container of the activity. The container's topmost child is always
 * taken as the screen currently shown.
 */
public class ActivityDispatcher
        implements Dispatcher {

    private final Activity activity;

    @IdRes
    private final int containerViewId;

    /** The transition last started; its origin view is removed when it ends. */
    private Animator animator;

    public ActivityDispatcher(Activity activity, @IdRes int containerViewId) {
        this.activity = activity;
        this.containerViewId = containerViewId;
    }

    @Override
    public void dispatch(@NonNull final Traversal traversal, @NonNull TraversalCallback callback) {
        // The id must name a ViewGroup in the activity's layout, or the next line throws.
        final ViewGroup parentView = ButterKnife.findById(activity, containerViewId);
        // A transition still running is ended first, so its origin view is gone before the top
        // child is read.
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
        final int childCount = parentView.getChildCount();

        View topChildView = null;
        if (childCount > 0) {
            topChildView = parentView.getChildAt(childCount - 1);
        }

        // Read on every dispatch, and 0 when the theme has no window background. The TypedArray is
        // recycled straight after the single read.
        final TypedArray activityBackground = activity.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        final int windowBackgroundRes = activityBackground.getResourceId(0, 0);
        activityBackground.recycle();

        final Direction direction = traversal.direction;
        // Origin is null on the first traversal. In that case nothing is saved, animated or
        // removed.
        final ViewScreen originKey = traversal.origin == null ? null : (ViewScreen) traversal.origin.top();
        final ViewScreen destinationKey = (ViewScreen) traversal.destination.top();

        // Destination is already the shown screen
        if (destinationKey.equals(originKey) || (topChildView != null && destinationKey.equals(Flow.getKey(topChildView)))) {
            callback.onTraversalCompleted();
            return;
        }

        // The top child is assumed to be the origin's view whenever an origin exists.
        final View originView = originKey == null ? null : topChildView;

        // Store origin view state before the transition
        if (direction == Direction.FORWARD && originView != null && !originKey.isPersistent()) {
            // Only non-persistent screens are saved, because persistent views stay in the
            // container and keep their own state.
            traversal.getState(originKey).save(originView);
        }

        final View destinationView;

        if (destinationKey.isPersistent()) {
            // Destination screen is persistent, attempt to find it
            // Order is important. View is found first as onEnterPersistentView may want to refer to the destination view
            destinationView = parentView.findViewById(destinationKey.getId()); // It may be null if parentView is empty
            // Persistent views are never created or added here, so they must already be children
            // of the container.
            destinationKey.onEnterPersistentView(destinationView);
        } else {
            // The traversal context carries the key, which is what Flow.getKey reads in the
            // duplicate check above. On BACKWARD the new view is inserted at childCount - 1, under
            // the current top, so the origin stays above while it exits. Otherwise it goes on top:
            // with 2 children, backward uses index 1 and forward index 2.
            destinationView = destinationKey.createView(traversal.createContext(destinationKey, parentView.getContext()));
            destinationView.setId(destinationKey.getId());

            if (destinationView.getBackground() == null) {
                // Set background if not already set
                destinationView.setBackgroundResource(windowBackgroundRes);
            }

            // Restore destination view state before the transition
            if (direction == Direction.BACKWARD) {
                traversal.getState(destinationKey).restore(destinationView);
            }

            // LayoutParams are always MATCH_PARENT
            parentView.addView(destinationView, direction == Direction.BACKWARD ? childCount - 1 : childCount, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The origin is removed, or persistent-exited, immediately with no animation.
        if (direction == Direction.REPLACE || originKey == null) {
            // We do not animate when replacing or no origin view
            removeOriginView(parentView, originView, originKey);
        } else {
            // Animate
            final AnimatorUtils.AnimatorFactory animatorFactory = direction == Direction.FORWARD ? destinationKey.getForwardAnimatorFactory() : originKey.getBackwardAnimatorFactory();
            animator = animatorFactory.create(parentView, originView, destinationView);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeOriginView(parentView, originView, originKey);
                }
            });
            animator.start();
        }

        // Completes as soon as the animator starts. The origin view is only removed later, in
        // onAnimationEnd.
        callback.onTraversalCompleted();
    }

    /**
     * A persistent origin stays in the container and only gets onExitPersistentView. Others are
     * detached.
     */
    private void removeOriginView(ViewGroup parentView, View originView, ViewScreen originScreen) {
        if (originScreen == null || originView == null) return;
        InputMethodUtils.hideSoftKeyboard(originView);

        if (originScreen.isPersistent()) {
            originScreen.onExitPersistentView(originView);
        } else {
            parentView.removeView(originView);
        }
    }
}
