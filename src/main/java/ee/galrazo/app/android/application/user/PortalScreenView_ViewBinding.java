/*
 * ButterKnife binding for PortalScreenView. It finds the toolbar under the source view and stores
 * it in toolbarView, and unbind clears that field and its own target reference.
 */
package ee.galrazo.app.android.application.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class PortalScreenView_ViewBinding implements Unbinder {
  private PortalScreenView target;

  @UiThread
  public PortalScreenView_ViewBinding(PortalScreenView target) {
    // Uses the view itself as the root for the lookup.
    this(target, target);
  }

  @UiThread
  public PortalScreenView_ViewBinding(PortalScreenView target, View source) {
    this.target = target;

    // Fails with an error naming toolbarView if the layout has no toolbar of that type.
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortalScreenView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
  }
}
