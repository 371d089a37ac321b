/*
 * Hides the soft keyboard for a given view through the system InputMethodManager.
 */
package ee.galrazo.app.android.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputMethodUtils {

    /**
     * Hides the keyboard of the window the view is in. A view without a window does nothing.
     */
    public static void hideSoftKeyboard(View view) {
        // The manager is looked up from the view's own context.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
