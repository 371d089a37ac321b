/*
 * Binds the three child views of UserVerifyView by id and clears them again on unbind.
 */
package ee.galrazo.app.android.application.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class UserVerifyView_ViewBinding implements Unbinder {
  private UserVerifyView target;

  @UiThread
  public UserVerifyView_ViewBinding(UserVerifyView target) {
    // The view itself is the root that is searched for its children.
    this(target, target);
  }

  @UiThread
  public UserVerifyView_ViewBinding(UserVerifyView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // is used in that error message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.userVerifyText, "field 'textView'", TextView.class);
    target.codeLabelView = Utils.findRequiredViewAsType(source, R.id.userVerifyCodeLabel, "field 'codeLabelView'", TextInputLayout.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.userVerifyCode, "field 'codeView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVerifyView target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.codeLabelView = null;
    target.codeView = null;
  }
}
