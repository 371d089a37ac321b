/*
 * Connects TargetScreenView's toolbarView to the R.id.toolbar child found under the source view,
 * and unbind() clears it again.
 */
package ee.galrazo.app.android.application.target;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class TargetScreenView_ViewBinding implements Unbinder {
  private TargetScreenView target;

  @UiThread
  public TargetScreenView_ViewBinding(TargetScreenView target) {
    this(target, target);
  }

  @UiThread
  public TargetScreenView_ViewBinding(TargetScreenView target, View source) {
    this.target = target;

    // Throws if no R.id.toolbar child exists or if it is not a Toolbar, and names the field in the
    // message.
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetScreenView target = this.target;
    // target is set to null on the first unbind(), so a second call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
  }
}
