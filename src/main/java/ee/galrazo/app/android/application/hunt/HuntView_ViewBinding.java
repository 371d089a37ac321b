/*
 * Binds HuntView's list field to the view with id huntLocationList and clears it again on unbind.
 */
package ee.galrazo.app.android.application.hunt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class HuntView_ViewBinding implements Unbinder {
  private HuntView target;

  @UiThread
  public HuntView_ViewBinding(HuntView target) {
    // Uses the view itself as the source in which the list is looked up.
    this(target, target);
  }

  @UiThread
  public HuntView_ViewBinding(HuntView target, View source) {
    this.target = target;

    // Fails at once if the id is missing or is not a RecyclerView.
    target.huntLocationListView = Utils.findRequiredViewAsType(source, R.id.huntLocationList,
        "field 'huntLocationListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuntView target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huntLocationListView = null;
  }
}
