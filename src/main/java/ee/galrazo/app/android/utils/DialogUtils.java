/*
 * Builds, without showing, a confirmation dialog for unsaved changes; the listener runs only on
 * OK, while Cancel has a null listener and just dismisses.
 */
package ee.galrazo.app.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import ee.galrazo.app.android.R;

public final class DialogUtils {

    public static Dialog unsavedChangesDialog(Context context,
                                              DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.unsaved_changes_message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

}
