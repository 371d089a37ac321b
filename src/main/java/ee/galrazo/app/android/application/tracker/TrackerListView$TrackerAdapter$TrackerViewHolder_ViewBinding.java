/*
 * Binds the two TextViews of one tracker row, nameView and statusTimeView, from the row view given
 * as source, and clears both on unbind. Only the constructor with an explicit source exists;
 * TrackerViewHolder passes its itemView as that source.
 */
package ee.galrazo.app.android.application.tracker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class TrackerListView$TrackerAdapter$TrackerViewHolder_ViewBinding implements Unbinder {
  private TrackerListView.TrackerAdapter.TrackerViewHolder target;

  @UiThread
  public TrackerListView$TrackerAdapter$TrackerViewHolder_ViewBinding(TrackerListView.TrackerAdapter.TrackerViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a row layout without either ID fails here rather than later
    // when the row is bound.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.trackerListItemName, "field 'nameView'", TextView.class);
    target.statusTimeView = Utils.findRequiredViewAsType(source, R.id.trackerListItemStatusTime, "field 'statusTimeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackerListView.TrackerAdapter.TrackerViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.statusTimeView = null;
  }
}
