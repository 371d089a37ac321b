/*
 * Binds CompassView's three view fields by id from a source view and fails if any view is missing
 * or of the wrong type. unbind nulls the fields; calling it a second time throws.
 */
package ee.galrazo.app.android.application.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class CompassView_ViewBinding implements Unbinder {
  private CompassView target;

  @UiThread
  public CompassView_ViewBinding(CompassView target) {
    // The one-argument form searches the view itself, which suits a view that inflates its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public CompassView_ViewBinding(CompassView target, View source) {
    this.target = target;

    // If the id is not found or the view has another type, this throws an exception whose message
    // includes the quoted field description.
    target.compassImage = Utils.findRequiredViewAsType(source, R.id.imageViewCompass, "field 'compassImage'", ImageView.class);
    target.destinationImage = Utils.findRequiredViewAsType(source, R.id.imageViewDestinationArrow, "field 'destinationImage'", ImageView.class);
    target.distanceView = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'distanceView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompassView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so any later unbind call reaches the check
    // above and throws.
    this.target = null;

    target.compassImage = null;
    target.destinationImage = null;
    target.distanceView = null;
  }
}
