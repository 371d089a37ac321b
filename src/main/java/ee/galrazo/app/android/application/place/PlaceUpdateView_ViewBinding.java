/*
 * Binds and unbinds the six child views of a PlaceUpdateView by id, storing each in the view's
 * package-private field.
 */
package ee.galrazo.app.android.application.place;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.widget.LatLngView;

public class PlaceUpdateView_ViewBinding implements Unbinder {
  private PlaceUpdateView target;

  @UiThread
  public PlaceUpdateView_ViewBinding(PlaceUpdateView target) {
    this(target, target);
  }

  /**
   * Each lookup fails if its id is missing or holds another view type, and the error message names
   * the field. The one-argument constructor searches the target itself.
   */
  @UiThread
  public PlaceUpdateView_ViewBinding(PlaceUpdateView target, View source) {
    this.target = target;

    target.typeView = Utils.findRequiredViewAsType(source, R.id.placeUpdateType, "field 'typeView'", PlaceTypeView.class);
    target.latLngView = Utils.findRequiredViewAsType(source, R.id.placeUpdateLatLng, "field 'latLngView'", LatLngView.class);
    target.ownerLabelView = Utils.findRequiredViewAsType(source, R.id.placeUpdateOwnerLabel, "field 'ownerLabelView'", TextInputLayout.class);
    target.ownerView = Utils.findRequiredViewAsType(source, R.id.placeUpdateOwner, "field 'ownerView'", EditText.class);
    target.notesView = Utils.findRequiredViewAsType(source, R.id.placeUpdateNotes, "field 'notesView'", EditText.class);
    target.placeSharesView = Utils.findRequiredViewAsType(source, R.id.placeUpdateShares, "field 'placeSharesView'", PlaceSharesView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceUpdateView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeView = null;
    target.latLngView = null;
    target.ownerLabelView = null;
    target.ownerView = null;
    target.notesView = null;
    target.placeSharesView = null;
  }
}
