/*
 * Wires the form's phone view, email label and email field to views found by id, and clears them
 * on unbind so the form stops holding them.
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
import ee.galrazo.app.android.widget.phone.PhoneView;

public class UserCreateView_ViewBinding implements Unbinder {
  private UserCreateView target;

  @UiThread
  public UserCreateView_ViewBinding(UserCreateView target) {
    // The form is its own search root for its child views.
    this(target, target);
  }

  @UiThread
  public UserCreateView_ViewBinding(UserCreateView target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, instead of
    // leaving a null field for onDoneButtonClick to hit.
    target.phoneNoView = Utils.findRequiredViewAsType(source, R.id.userCreatePhoneNo, "field 'phoneNoView'", PhoneView.class);
    target.emailLabelView = Utils.findRequiredViewAsType(source, R.id.userCreateEmailLabel, "field 'emailLabelView'", TextInputLayout.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.userCreateEmail, "field 'emailView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCreateView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNoView = null;
    target.emailLabelView = null;
    target.emailView = null;
  }
}
