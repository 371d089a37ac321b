/*
 * Connects PlaceSharesPickerView to its inflated layout. The constructor finds the label, the
 * phone field, the create button and the list by id, stores them on the view, and routes
 * create-button clicks to onCreateButtonClick. unbind reverses all of this and may be called only
 * once.
 */
package ee.galrazo.app.android.application.place;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class PlaceSharesPickerView_ViewBinding implements Unbinder {
  private PlaceSharesPickerView target;

  private View createButtonView;

  @UiThread
  public PlaceSharesPickerView_ViewBinding(PlaceSharesPickerView target) {
    // The one-argument form uses the view itself as the root for every lookup.
    this(target, target);
  }

  @UiThread
  public PlaceSharesPickerView_ViewBinding(final PlaceSharesPickerView target, View source) {
    this.target = target;

    target.phoneNoLabelView = Utils.findRequiredViewAsType(source, R.id.placeSharesPickerPhoneNoLabel, "field 'phoneNoLabelView'", TextInputLayout.class);
    target.phoneNoView = Utils.findRequiredViewAsType(source, R.id.placeSharesPickerPhoneNo, "field 'phoneNoView'", AutoCompleteTextView.class);
    View view;
    // The create button is found once and then cast, because the same View is needed both as a
    // field and for the click listener; if it is missing, the error names both uses.
    view = Utils.findRequiredView(source, R.id.placeSharesPickerCreateButton, "field 'createButton' and method 'onCreateButtonClick'");
    target.createButton = Utils.castView(view, R.id.placeSharesPickerCreateButton, "field 'createButton'", ImageButton.class);
    // Kept so that unbind can detach the click listener after the target's fields are cleared.
    createButtonView = view;
    // Rapid repeated taps are debounced before they reach onCreateButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateButtonClick();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.placeSharesPickerList, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceSharesPickerView target = this.target;
    // A second unbind fails, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNoLabelView = null;
    target.phoneNoView = null;
    target.createButton = null;
    target.listView = null;

    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
