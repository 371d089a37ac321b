/*
 * Assigns HuntScreenView's toolbar from its layout, failing at once when the id is missing or not
 * a Toolbar, and clears it on unbind; a second unbind throws because target is already null.
 */
package ee.galrazo.app.android.application.hunt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class HuntScreenView_ViewBinding implements Unbinder {
  private HuntScreenView target;

  @UiThread
  public HuntScreenView_ViewBinding(HuntScreenView target) {
    this(target, target);
  }

  @UiThread
  public HuntScreenView_ViewBinding(HuntScreenView target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuntScreenView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
