/*
 * Finds the toolbar and the trackerUpdate child of TrackerUpdateScreenView by id and assigns them
 * to its fields. unbind releases them. The binding allows exactly one unbind.
 */
package ee.galrazo.app.android.application.tracker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class TrackerUpdateScreenView_ViewBinding implements Unbinder {
  private TrackerUpdateScreenView target;

  @UiThread
  public TrackerUpdateScreenView_ViewBinding(TrackerUpdateScreenView target) {
    // The view is used both as the field owner and as the root searched for child ids.
    this(target, target);
  }

  @UiThread
  public TrackerUpdateScreenView_ViewBinding(TrackerUpdateScreenView target, View source) {
    this.target = target;

    // Both lookups fail at once if an id is missing or the view has another class, rather than
    // leaving a field null.
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.trackerUpdateView = Utils.findRequiredViewAsType(source, R.id.trackerUpdate, "field 'trackerUpdateView'", TrackerUpdateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackerUpdateScreenView target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.trackerUpdateView = null;
  }
}
