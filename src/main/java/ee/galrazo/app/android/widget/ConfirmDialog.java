/*
 * Shows an OK/Cancel alert whose text comes from a string resource, and reports that resource id
 * to the listener from either button, so one dialog and one listener can serve several questions.
 * create wires both buttons once. Each show call stores the id and its formatted text, sets the
 * message and shows the dialog. The save and restore overrides carry both values across
 * recreation, so the buttons still report the id the dialog was last shown with.
 */
package ee.galrazo.app.android.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

/**
 * An OK/Cancel dialog whose message resource is also the action key: the listener gets the
 * resource the dialog was last shown with.
 */
public class ConfirmDialog extends AlertDialog {

    /**
     * Both keys go into the bundle that super returns, so they must differ from any key already in
     * it.
     */
    private static final String STATE_MESSAGE_RES = "confirmDialog:messageRes";
    private static final String STATE_MESSAGE = "confirmDialog:message";

    /**
     * Stays 0 until the first show or restore; the button listeners read it when clicked, not when
     * they are built.
     */
    @StringRes private int messageRes;
    private CharSequence message;

    protected ConfirmDialog(Context context, final OnConfirmDialogListener listener) {
        super(context);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the field at click time, so a dialog shown first for one resource and then
                // another reports the second.
                listener.onPositiveButtonClick(messageRes);
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onNegativeButtonClick(messageRes);
            }
        });
    }

    public static ConfirmDialog create(Context context, OnConfirmDialogListener listener) {
        return new ConfirmDialog(context, listener);
    }

    public void show(@StringRes int messageRes) {
        // No arguments, so the resource text is used exactly as written.
        showMessage(messageRes, getContext().getString(messageRes));
    }

    /**
     * The message is the resource formatted with the arguments.
     */
    public void show(@StringRes int messageRes, Object... args) {
        showMessage(messageRes, getContext().getString(messageRes, args));
    }

    private void showMessage(@StringRes int messageRes, CharSequence message) {
        // Stored before show so that a click, or a save taken while the dialog is up, sees this id
        // and text.
        this.messageRes = messageRes;
        this.message = message;
        setMessage(message);
        show();
    }

    /**
     * The action key and the formatted message are saved too, so a restored dialog reports the
     * same key.
     */
    @NonNull
    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt(STATE_MESSAGE_RES, messageRes);
        state.putCharSequence(STATE_MESSAGE, message);
        return state;
    }

    /**
     * The message is set before super, which shows the dialog again if it was showing.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle state) {
        messageRes = state.getInt(STATE_MESSAGE_RES);
        // The restored text is already formatted, so the arguments used by show are not needed
        // again.
        message = state.getCharSequence(STATE_MESSAGE);
        setMessage(message);
        super.onRestoreInstanceState(state);
    }

    public interface OnConfirmDialogListener {
        void onPositiveButtonClick(@StringRes int messageRes);

        void onNegativeButtonClick(@StringRes int messageRes);
    }
}
