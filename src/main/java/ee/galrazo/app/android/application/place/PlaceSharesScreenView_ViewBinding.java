/*
 * Connects PlaceSharesScreenView to its layout. The constructor finds the toolbar and the embedded
 * picker by id and stores them, throwing if either is missing or has another type. unbind clears
 * both fields and refuses a second call.
 */
package ee.galrazo.app.android.application.place;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class PlaceSharesScreenView_ViewBinding implements Unbinder {
  private PlaceSharesScreenView target;

  @UiThread
  public PlaceSharesScreenView_ViewBinding(PlaceSharesScreenView target) {
    // Uses the view itself as the root for both lookups.
    this(target, target);
  }

  @UiThread
  public PlaceSharesScreenView_ViewBinding(PlaceSharesScreenView target, View source) {
    this.target = target;

    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.placeSharesPickerView = Utils.findRequiredViewAsType(source, R.id.placeSharesPicker, "field 'placeSharesPickerView'", PlaceSharesPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceSharesScreenView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.placeSharesPickerView = null;
  }
}
