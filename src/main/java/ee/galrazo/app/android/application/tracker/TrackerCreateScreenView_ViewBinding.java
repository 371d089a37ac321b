/*
 * ButterKnife binding that finds the toolbar and tracker form in the screen view's layout and
 * clears those fields on unbind.
 */
package ee.galrazo.app.android.application.tracker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class TrackerCreateScreenView_ViewBinding implements Unbinder {
  private TrackerCreateScreenView target;

  @UiThread
  public TrackerCreateScreenView_ViewBinding(TrackerCreateScreenView target) {
    this(target, target);
  }

  @UiThread
  public TrackerCreateScreenView_ViewBinding(TrackerCreateScreenView target, View source) {
    this.target = target;

    // Lookups throw if an id is missing or its view has another type, naming the field in the
    // message.
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.trackerCreateView = Utils.findRequiredViewAsType(source, R.id.trackerCreate, "field 'trackerCreateView'", TrackerCreateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackerCreateScreenView target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.trackerCreateView = null;
  }
}
