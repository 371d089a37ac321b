/*
 * Fills the sub-header holder's single text view from the inflated row and clears it again on
 * unbind, in the same way as the location-row binding.
 */
package ee.galrazo.app.android.application.hunt;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public final class HuntLocationAdapter$SubHeaderViewHolder_ViewBinding implements Unbinder {
  private HuntLocationAdapter.SubHeaderViewHolder target;

  @UiThread
  public HuntLocationAdapter$SubHeaderViewHolder_ViewBinding(
      HuntLocationAdapter.SubHeaderViewHolder target, View source) {
    this.target = target;

    // Throws, with a message naming the field, if the row has no view with this id or that view is
    // not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.listSubHeader, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    HuntLocationAdapter.SubHeaderViewHolder target = this.target;
    // A second unbind call throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
