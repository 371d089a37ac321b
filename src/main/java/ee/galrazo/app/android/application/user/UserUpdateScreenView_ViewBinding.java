/*
 * Fills UserUpdateScreenView's toolbar and userUpdateView fields from the R.id.toolbar and
 * R.id.userUpdate views and nulls both on unbind. The userUpdate view must be a UserUpdateView, or
 * the lookup fails.
 */
package ee.galrazo.app.android.application.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class UserUpdateScreenView_ViewBinding implements Unbinder {
  private UserUpdateScreenView target;

  @UiThread
  public UserUpdateScreenView_ViewBinding(UserUpdateScreenView target) {
    // Target and source are the same view, so both views are looked up inside it.
    this(target, target);
  }

  @UiThread
  public UserUpdateScreenView_ViewBinding(UserUpdateScreenView target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userUpdateView = Utils.findRequiredViewAsType(source, R.id.userUpdate, "field 'userUpdateView'", UserUpdateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserUpdateScreenView target = this.target;
    // The first unbind nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.userUpdateView = null;
  }
}
