/*
 * Binds a context-menu row holder's label: the constructor finds the TextView with id
 * android.R.id.text1 inside the source view, requires it to exist with that type, and stores it on
 * the holder; unbind clears it.
 */
package ee.galrazo.app.android.application.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MapContextMenuView$ItemAdapter$ItemViewHolder_ViewBinding
  implements Unbinder {
  private MapContextMenuView.ItemAdapter.ItemViewHolder target;

  @UiThread
  public MapContextMenuView$ItemAdapter$ItemViewHolder_ViewBinding(MapContextMenuView.ItemAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapContextMenuView.ItemAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
