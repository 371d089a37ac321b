/*
 * Wires UserCreateScreenView's toolbar and form fields to views found by id, and clears them again
 * on unbind. The constructor fills the fields, unbind nulls them, and a second unbind throws.
 */
package ee.galrazo.app.android.application.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class UserCreateScreenView_ViewBinding implements Unbinder {
  private UserCreateScreenView target;

  @UiThread
  public UserCreateScreenView_ViewBinding(UserCreateScreenView target) {
    // The target view also serves as the root searched for its child views.
    this(target, target);
  }

  @UiThread
  public UserCreateScreenView_ViewBinding(UserCreateScreenView target, View source) {
    this.target = target;

    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.userCreateView = Utils.findRequiredViewAsType(source, R.id.userCreate, "field 'userCreateView'", UserCreateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCreateScreenView target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.userCreateView = null;
  }
}
