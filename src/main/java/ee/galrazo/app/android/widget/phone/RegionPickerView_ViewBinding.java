/*
 * Looks up the search field and region list by id, checks their types and stores them in
 * RegionPickerView's fields. unbind nulls them and can be called only once; the target is cleared
 * first, so a repeat call throws.
 */
package ee.galrazo.app.android.widget.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class RegionPickerView_ViewBinding implements Unbinder {
  private RegionPickerView target;

  @UiThread
  public RegionPickerView_ViewBinding(RegionPickerView target) {
    // The picker view is both the object whose fields are set and the root searched for children.
    this(target, target);
  }

  @UiThread
  public RegionPickerView_ViewBinding(RegionPickerView target, View source) {
    this.target = target;

    target.filterView = Utils.findRequiredViewAsType(source, R.id.phoneRegionPickerFilter, "field 'filterView'", SearchView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.phoneRegionPickerList, "field 'listView'", RegionListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionPickerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterView = null;
    target.listView = null;
  }
}
