/*
 * Wires one phone-number row of the picker list: the constructor finds the row's number text and
 * delete button inside the item view and stores them on the holder, and unbind clears them again.
 */
package ee.galrazo.app.android.application.place;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class PlaceSharesPickerView$PhoneNoAdapter$PhoneNoViewHolder_ViewBinding implements Unbinder {
  private PlaceSharesPickerView.PhoneNoAdapter.PhoneNoViewHolder target;

  @UiThread
  public PlaceSharesPickerView$PhoneNoAdapter$PhoneNoViewHolder_ViewBinding(PlaceSharesPickerView.PhoneNoAdapter.PhoneNoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted field name goes into that error message.
    target.phoneNoView = Utils.findRequiredViewAsType(source, R.id.placeSharesPickerListItemPhoneNo, "field 'phoneNoView'", TextView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.placeSharesPickerListItemDeleteButton, "field 'deleteButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceSharesPickerView.PhoneNoAdapter.PhoneNoViewHolder target = this.target;
    // A second unbind is rejected, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNoView = null;
    target.deleteButton = null;
  }
}
