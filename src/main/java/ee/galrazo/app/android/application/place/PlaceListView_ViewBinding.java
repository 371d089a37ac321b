/*
 * ButterKnife binding that looks up the filter, refresh and recycler views by id, writes them into
 * a PlaceListView's fields, and clears them again on unbind.
 */
package ee.galrazo.app.android.application.place;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class PlaceListView_ViewBinding implements Unbinder {
  private PlaceListView target;

  @UiThread
  public PlaceListView_ViewBinding(PlaceListView target) {
    // The one-argument form searches the view's own hierarchy as the root.
    this(target, target);
  }

  @UiThread
  public PlaceListView_ViewBinding(PlaceListView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has another type, so the inflated layout
    // must contain all three views.
    target.filterView = Utils.findRequiredViewAsType(source, R.id.placeListFilter, "field 'filterView'", SearchView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.placeListRefresh, "field 'refreshView'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.placeListRecycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceListView target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterView = null;
    target.refreshView = null;
    target.recyclerView = null;
  }
}
