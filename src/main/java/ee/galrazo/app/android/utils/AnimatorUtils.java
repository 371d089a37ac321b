/*
 * Builds screen transition animators. Two fade one view while sliding it vertically by a fifth of
 * the container height; two slide an outgoing and an incoming view horizontally by the container
 * width. Each returns an unstarted AnimatorSet for the caller to start. Container size is read
 * when the method runs, so an unlaid-out container gives zero offsets. AnimatorFactory lets
 * callers pick one of the two-view transitions.
 */
package ee.galrazo.app.android.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;

public class AnimatorUtils {

    private static final int SCREEN_ENTER_DURATION = 225;
    private static final int SCREEN_EXIT_DURATION = 195;

    public static Animator screenEnterFromBottom(View fragmentContainer, View view) {
        // Integer division happens before the float conversion: a height of 1001 gives 200, not
        // 200.2, and a zero height leaves only the fade.
        float offsetY = fragmentContainer.getHeight() / 5;
        ObjectAnimator alpha = new ObjectAnimator();
        alpha.setPropertyName("alpha");
        alpha.setFloatValues(0, 1);
        ObjectAnimator y = new ObjectAnimator();
        y.setPropertyName("y");
        // y is the view's absolute position in its parent, so it ends at y 0, the parent's top
        // edge.
        y.setFloatValues(offsetY, 0);

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(alpha, y);
        animator.setDuration(SCREEN_ENTER_DURATION);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        // The set passes its target to both child animators, which were built without one.
        animator.setTarget(view);

        return animator;
    }

    public static Animator screenExitToBottom(View fragmentContainer, View view) {
        // Same fifth-of-height offset as the enter animation, so exit reverses the enter path.
        float offsetY = fragmentContainer.getHeight() / 5;
        ObjectAnimator alpha = new ObjectAnimator();
        alpha.setPropertyName("alpha");
        alpha.setFloatValues(1, 0);
        ObjectAnimator y = new ObjectAnimator();
        y.setPropertyName("y");
        y.setFloatValues(0, offsetY);

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(alpha, y);
        animator.setDuration(SCREEN_EXIT_DURATION);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.setTarget(view);

        return animator;
    }

    public static Animator screenEnterFromEnd(View fragmentContainer, View currentView, View newView) {
        int width = fragmentContainer.getWidth();

        ObjectAnimator currentViewObjectAnimator = new ObjectAnimator();
        currentViewObjectAnimator.setPropertyName("x");
        // With width 1080 the current view moves from x 0 to -1080 while the new one moves from
        // 1080 to 0, so both shift left together edge to edge; both are assumed to rest at x 0.
        currentViewObjectAnimator.setFloatValues(0, -width);
        currentViewObjectAnimator.setTarget(currentView);

        ObjectAnimator newViewObjectAnimator = new ObjectAnimator();
        newViewObjectAnimator.setPropertyName("x");
        newViewObjectAnimator.setFloatValues(width, 0);
        newViewObjectAnimator.setTarget(newView);

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(currentViewObjectAnimator, newViewObjectAnimator);
        animator.setDuration(SCREEN_ENTER_DURATION);
        animator.setInterpolator(new FastOutSlowInInterpolator());

        return animator;
    }

    public static Animator screenExitToEnd(View fragmentContainer, View currentView, View newView) {
        int width = fragmentContainer.getWidth();

        ObjectAnimator currentViewObjectAnimator = new ObjectAnimator();
        currentViewObjectAnimator.setPropertyName("x");
        // Mirror of the enter-from-end slide: the current view leaves to the right while the new
        // one arrives from the left.
        currentViewObjectAnimator.setFloatValues(0, width);
        currentViewObjectAnimator.setTarget(currentView);

        ObjectAnimator newViewObjectAnimator = new ObjectAnimator();
        newViewObjectAnimator.setPropertyName("x");
        newViewObjectAnimator.setFloatValues(-width, 0);
        newViewObjectAnimator.setTarget(newView);

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(currentViewObjectAnimator, newViewObjectAnimator);
        animator.setDuration(SCREEN_ENTER_DURATION);
        animator.setInterpolator(new FastOutSlowInInterpolator());

        return animator;
    }

    /**
     * Matches the signatures of screenEnterFromEnd and screenExitToEnd, so either can be passed as
     * a method reference.
     */
    public interface AnimatorFactory {
        Animator create(View fragmentContainer, View currentView, View newView);
    }
}
