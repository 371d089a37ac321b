/*
 * Binds the code and created-at text views and the delete button of a HuntInfoView, and routes
 * button clicks through a debouncing listener to onDeleteButtonClick. unbind clears those fields
 * and the listener, and throws if called a second time.
 */
package ee.galrazo.app.android.application.hunt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class HuntInfoView_ViewBinding implements Unbinder {
  private HuntInfoView target;

  private View deleteButtonClickableView;

  @UiThread
  public HuntInfoView_ViewBinding(HuntInfoView target) {
    this(target, target);
  }

  @UiThread
  public HuntInfoView_ViewBinding(final HuntInfoView target, View source) {
    this.target = target;

    View view;
    target.codeView = Utils.findRequiredViewAsType(source, R.id.huntInfoCode, "field 'codeView'", TextView.class);
    target.createdAtView = Utils.findRequiredViewAsType(source, R.id.huntInfoCreatedAt, "field 'createdAtView'", TextView.class);
    // Looked up once as a plain View, so the same instance serves as both the typed field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.huntInfoDeleteButton, "field 'deleteButton' and method 'onDeleteButtonClick'");
    // castView throws if the view with this id is not a Button.
    target.deleteButton = Utils.castView(view, R.id.huntInfoDeleteButton, "field 'deleteButton'", Button.class);
    deleteButtonClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target reachable after the binding's own reference is nulled.
    HuntInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeView = null;
    target.createdAtView = null;
    target.deleteButton = null;

    // The listener is removed through the stored view, because target.deleteButton has just been
    // set to null.
    deleteButtonClickableView.setOnClickListener(null);
    deleteButtonClickableView = null;
  }
}
