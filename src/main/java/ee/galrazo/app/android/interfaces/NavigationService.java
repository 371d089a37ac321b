/*
 * Declares screen navigation per context, with back handling that registered listeners can
 * intercept and one slot of temp data handed between screens. getTempData's type is chosen by the
 * caller, so a wrong type shows up as a ClassCastException where the value is used.
 */
package ee.galrazo.app.android.interfaces;

import android.content.Context;

/**
 * Moves between screens of the navigation bound to a context. Temp data hands one object to the
 * next screen.
 */
public interface NavigationService {

    void go(Context context, Object screen);

    /**
     * @return false when nothing consumed the back request and no history was left to pop
     */
    boolean goBack(Context context);

    /**
     * Goes back, or shows the given screen when going back was not possible.
     */
    void goBack(Context context, Object screen);

    void set(Context context, Object screen);

    Object getCurrentScreen(Context context);

    void addOnGoBackListener(OnGoBackListener onGoBackListener);

    void removeOnGoBackListener(OnGoBackListener onGoBackListener);

    <T> void setTempData(T tempData);

    <T> T getTempData();

    /**
     * A listener returning false lets the back request go on to the navigation history.
     */
    interface OnGoBackListener {
        /**
         * @return true when the back request was consumed
         */
        boolean onGoBack();
    }
}
