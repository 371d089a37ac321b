/*
 * Looks up the three child views of a location list row and stores them in the holder's fields,
 * then clears them again on unbind. The constructor must run on the UI thread with the inflated
 * row as source. Each lookup throws, naming the field, if the id is missing or the view is of
 * another type.
 */
package ee.galrazo.app.android.application.hunt;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public final class HuntLocationAdapter$HuntLocationViewHolder_ViewBinding implements Unbinder {
  private HuntLocationAdapter.HuntLocationViewHolder target;

  @UiThread
  public HuntLocationAdapter$HuntLocationViewHolder_ViewBinding(
      HuntLocationAdapter.HuntLocationViewHolder target, View source) {
    this.target = target;

    target.userNameView = Utils.findRequiredViewAsType(source, R.id.huntLocationListItemUserName, "field 'userNameView'", TextView.class);
    target.distanceToView = Utils.findRequiredViewAsType(source, R.id.huntLocationListItemDistanceTo, "field 'distanceToView'", TextView.class);
    target.pathButton = Utils.findRequiredViewAsType(source, R.id.huntLocationListItemPathButton, "field 'pathButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    HuntLocationAdapter.HuntLocationViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, and the target reference is dropped before
    // the fields are cleared, so this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameView = null;
    target.distanceToView = null;
    target.pathButton = null;
  }
}
