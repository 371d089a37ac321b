/*
 * Finds the toolbar and the PlaceUpdateView inside a PlaceUpdateScreenView, assigns them to its
 * fields, and clears them again on unbind. The one-argument constructor searches the view itself,
 * while the two-argument form searches a given source view.
 */
package ee.galrazo.app.android.application.place;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class PlaceUpdateScreenView_ViewBinding implements Unbinder {
  private PlaceUpdateScreenView target;

  @UiThread
  public PlaceUpdateScreenView_ViewBinding(PlaceUpdateScreenView target) {
    this(target, target);
  }

  @UiThread
  public PlaceUpdateScreenView_ViewBinding(PlaceUpdateScreenView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type,
    // so binding fails unless the layout has both views.
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.placeUpdateView = Utils.findRequiredViewAsType(source, R.id.placeUpdate, "field 'placeUpdateView'", PlaceUpdateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceUpdateScreenView target = this.target;
    // The target is cleared before the fields, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.placeUpdateView = null;
  }
}
