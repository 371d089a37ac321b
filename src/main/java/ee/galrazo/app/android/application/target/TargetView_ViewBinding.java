/*
 * Binds TargetView's six view fields to children found under a source view and sends clicks on the
 * delete button to onCurrentDeleteButtonClick. unbind() undoes both by clearing the fields and
 * removing the listener, and it can run only once.
 */
package ee.galrazo.app.android.application.target;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class TargetView_ViewBinding implements Unbinder {
  private TargetView target;

  /**
   * Kept so that unbind() can remove the click listener from the same view it was set on.
   */
  private View currentDeleteButtonView;

  @UiThread
  public TargetView_ViewBinding(TargetView target) {
    this(target, target);
  }

  @UiThread
  public TargetView_ViewBinding(final TargetView target, View source) {
    this.target = target;

    View view;
    target.currentSubHeaderView = Utils.findRequiredView(source, R.id.targetCurrentSubHeader, "field 'currentSubHeaderView'");
    target.currentCardView = Utils.findRequiredView(source, R.id.targetCurrentCard, "field 'currentCardView'");
    target.currentTextView = Utils.findRequiredViewAsType(source, R.id.targetCurrentText, "field 'currentTextView'", TextView.class);
    target.currentDistanceView = Utils.findRequiredViewAsType(source, R.id.targetCurrentDistance, "field 'currentDistanceView'", TextView.class);
    // The delete button is looked up once as a plain View for the listener and then cast for the
    // typed field. The message names both uses.
    view = Utils.findRequiredView(source, R.id.targetCurrentDeleteButton, "field 'currentDeleteButton' and method 'onCurrentDeleteButtonClick'");
    target.currentDeleteButton = Utils.castView(view, R.id.targetCurrentDeleteButton, "field 'currentDeleteButton'", ImageButton.class);
    currentDeleteButtonView = view;
    // Debounced, so quick repeat taps are dropped instead of each one clearing the target again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrentDeleteButtonClick();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.targetList, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentSubHeaderView = null;
    target.currentCardView = null;
    target.currentTextView = null;
    target.currentDistanceView = null;
    target.currentDeleteButton = null;
    target.listView = null;

    // Uses the saved view because target is already null at this point. Removing the listener ends
    // the link from the button back to the TargetView method.
    currentDeleteButtonView.setOnClickListener(null);
    currentDeleteButtonView = null;
  }
}
