/*
 * Binds the toolbar and the verify form of a UserVerifyScreenView into its fields and nulls them
 * on unbind. A lookup throws when a view is missing or has the wrong type, and unbinding twice
 * throws IllegalStateException.
 */
package ee.galrazo.app.android.application.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class UserVerifyScreenView_ViewBinding implements Unbinder {
    private UserVerifyScreenView target;

    @UiThread
    public UserVerifyScreenView_ViewBinding(UserVerifyScreenView target) {
        // The view is its own search root.
        this(target, target);
    }

    @UiThread
    public UserVerifyScreenView_ViewBinding(UserVerifyScreenView target, View source) {
        this.target = target;

        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
        target.userVerifyView = Utils.findRequiredViewAsType(source, R.id.userVerify, "field 'userVerifyView'", UserVerifyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserVerifyScreenView target = this.target;
        // target also serves as the bound flag, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarView = null;
        target.userVerifyView = null;
    }
}
