/*
 * Assigns a place list row's four views to its holder and clears them on unbind. It has only the
 * two-argument constructor because the holder is not itself a View, so the views are found in the
 * item view passed as source.
 */
package ee.galrazo.app.android.application.place;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class PlaceAdapter$PlaceViewHolder_ViewBinding implements Unbinder {
  private PlaceAdapter.PlaceViewHolder target;

  @UiThread
  public PlaceAdapter$PlaceViewHolder_ViewBinding(PlaceAdapter.PlaceViewHolder target, View source) {
    this.target = target;

    target.typeView = Utils.findRequiredViewAsType(source, R.id.placeListItemType, "field 'typeView'", ImageView.class);
    target.ownerView = Utils.findRequiredViewAsType(source, R.id.placeListItemOwner, "field 'ownerView'", TextView.class);
    target.notesView = Utils.findRequiredViewAsType(source, R.id.placeListItemNotes, "field 'notesView'", TextView.class);
    target.updateButton = Utils.findRequiredViewAsType(source, R.id.placeListItemUpdateButton, "field 'updateButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // No listeners are set here, so unbind only nulls fields; the adapter sets the listeners on
    // every bind.
    PlaceAdapter.PlaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeView = null;
    target.ownerView = null;
    target.notesView = null;
    target.updateButton = null;
  }
}
