/*
 * Assigns PlaceSharesView's count view and makes the whole view a tap target that calls onClick.
 * The listener goes on source itself, so the binding keeps source in viewSource to detach it on
 * unbind after clearing the target's field.
 */
package ee.galrazo.app.android.application.place;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

/**
 * Binds the count view and routes taps on the whole row to onClick.
 */
public class PlaceSharesView_ViewBinding implements Unbinder {
  private PlaceSharesView target;

  private View viewSource;

  @UiThread
  public PlaceSharesView_ViewBinding(PlaceSharesView target) {
    this(target, target);
  }

  @UiThread
  public PlaceSharesView_ViewBinding(final PlaceSharesView target, View source) {
    this.target = target;

    target.countView = Utils.findRequiredViewAsType(source, R.id.placeSharesCount, "field 'countView'", TextView.class);
    // With the one-argument constructor source is the target, so the listener sits on
    // PlaceSharesView; a later setOnClickListener on that view replaces this one.
    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceSharesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countView = null;

    // Detaching drops the view's reference to the listener, which captures the target.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
