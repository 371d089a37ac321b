/*
 * Connects the permissions button in a PermissionsScreenView's layout to its onButtonClick method
 * through a debouncing click listener. No field of the target is set; only the button view is
 * kept, so that unbind can remove the listener.
 */
package ee.galrazo.app.android.application.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class PermissionsScreenView_ViewBinding implements Unbinder {
  private PermissionsScreenView target;

  private View permissionsButtonView;

  @UiThread
  public PermissionsScreenView_ViewBinding(PermissionsScreenView target) {
    this(target, target);
  }

  @UiThread
  public PermissionsScreenView_ViewBinding(final PermissionsScreenView target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.permissionsButton, "method 'onButtonClick'");
    permissionsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listener drops the button's reference to the target.
    permissionsButtonView.setOnClickListener(null);
    permissionsButtonView = null;
  }
}
