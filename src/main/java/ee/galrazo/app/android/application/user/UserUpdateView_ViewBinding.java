/*
 * Binds the five form views of a UserUpdateView from its layout into the view's fields, and clears
 * them again on unbind. No listeners are set, so unbind only nulls fields, and a second unbind
 * throws.
 */
package ee.galrazo.app.android.application.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class UserUpdateView_ViewBinding implements Unbinder {
    private UserUpdateView target;

    @UiThread
    public UserUpdateView_ViewBinding(UserUpdateView target) {
        this(target, target);
    }

    @UiThread
    public UserUpdateView_ViewBinding(UserUpdateView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another class, and
        // the quoted member is named in the message.
        target.phoneNoView = Utils.findRequiredViewAsType(source, R.id.userUpdatePhoneNo, "field 'phoneNoView'", EditText.class);
        target.nameLabelView = Utils.findRequiredViewAsType(source, R.id.userUpdateNameLabel, "field 'nameLabelView'", TextInputLayout.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.userUpdateName, "field 'nameView'", EditText.class);
        target.roleView = Utils.findRequiredViewAsType(source, R.id.userUpdateRole, "field 'roleView'", RoleView.class);
        // roleErrorView is typed as a plain View, so no class check is needed.
        target.roleErrorView = Utils.findRequiredView(source, R.id.userUpdateRoleError, "field 'roleErrorView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UserUpdateView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneNoView = null;
        target.nameLabelView = null;
        target.nameView = null;
        target.roleView = null;
        target.roleErrorView = null;
    }
}
