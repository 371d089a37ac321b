/*
 * Binds UserLicenseScreenView's toolbar by id and clears it on unbind; the single-argument
 * constructor searches the view itself.
 */
package ee.galrazo.app.android.application.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class UserLicenseScreenView_ViewBinding implements Unbinder {
  private UserLicenseScreenView target;

  @UiThread
  public UserLicenseScreenView_ViewBinding(UserLicenseScreenView target) {
    this(target, target);
  }

  @UiThread
  public UserLicenseScreenView_ViewBinding(UserLicenseScreenView target, View source) {
    this.target = target;

    // The lookup fails right away if no Toolbar with this id is inside source.
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLicenseScreenView target = this.target;
    // unbind is one-shot: target is nulled before the field, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
  }
}
