/*
 * Binds MapContextMenuView's coordinate label and recycler from a source view by id, requiring
 * each to exist with the stated type; unbind nulls both fields again. The one-argument constructor
 * uses the view itself as the source.
 */
package ee.galrazo.app.android.application.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class MapContextMenuView_ViewBinding implements Unbinder {
  private MapContextMenuView target;

  @UiThread
  public MapContextMenuView_ViewBinding(MapContextMenuView target) {
    this(target, target);
  }

  @UiThread
  public MapContextMenuView_ViewBinding(MapContextMenuView target, View source) {
    this.target = target;

    target.latLngView = Utils.findRequiredViewAsType(source, R.id.mapContextMenuLatLng, "field 'latLngView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mapContextMenuRecycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapContextMenuView target = this.target;
    // Unbinding twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.latLngView = null;
    target.recyclerView = null;
  }
}
