/*
 * Looks up TrackerScreenView's toolbar and tracker child views by id and stores them in its
 * fields. unbind clears those fields again. A binding can be unbound only once.
 */
package ee.galrazo.app.android.application.tracker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class TrackerScreenView_ViewBinding implements Unbinder {
  private TrackerScreenView target;

  @UiThread
  public TrackerScreenView_ViewBinding(TrackerScreenView target) {
    // With one argument, the target is both the owner of the fields and the view tree that is
    // searched.
    this(target, target);
  }

  @UiThread
  public TrackerScreenView_ViewBinding(TrackerScreenView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the requested class.
    // The quoted field name identifies the field in that error.
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.trackerView = Utils.findRequiredViewAsType(source, R.id.tracker, "field 'trackerView'", TrackerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackerScreenView target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.trackerView = null;
  }
}
