/*
 * Looks up the region row's text view by id, checks its type and stores it in the holder's field.
 * unbind clears the field and can be called only once; the target is nulled first, so a repeat
 * call throws.
 */
package ee.galrazo.app.android.widget.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class RegionListView$RegionAdapter$RegionViewHolder_ViewBinding implements Unbinder {
  private RegionListView.RegionAdapter.RegionViewHolder target;

  @UiThread
  public RegionListView$RegionAdapter$RegionViewHolder_ViewBinding(RegionListView.RegionAdapter.RegionViewHolder target,
      View source) {
    this.target = target;

    // Fails if the row layout lacks this id or the view under it has another type.
    target.textView = Utils.findRequiredViewAsType(source, R.id.phoneRegionListItem, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionListView.RegionAdapter.RegionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
