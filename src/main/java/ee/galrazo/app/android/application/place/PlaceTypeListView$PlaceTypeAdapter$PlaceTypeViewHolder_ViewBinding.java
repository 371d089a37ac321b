/*
 * Looks up the image view inside a place type list row, stores it on the row's view holder, and
 * clears it again on unbind. Binding happens once in the constructor, and unbinding works exactly
 * once.
 */
package ee.galrazo.app.android.application.place;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public final class PlaceTypeListView$PlaceTypeAdapter$PlaceTypeViewHolder_ViewBinding implements Unbinder {
  private PlaceTypeListView.PlaceTypeAdapter.PlaceTypeViewHolder target;

  @UiThread
  public PlaceTypeListView$PlaceTypeAdapter$PlaceTypeViewHolder_ViewBinding(PlaceTypeListView.PlaceTypeAdapter.PlaceTypeViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no placeTypeListItemImage or that view is not an ImageView; the
    // message names field 'imageView'.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.placeTypeListItemImage, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlaceTypeListView.PlaceTypeAdapter.PlaceTypeViewHolder target = this.target;
    // The target is cleared before the field, so a second unbind finds null here and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
