/*
 * ButterKnife binding for PortalView. It finds the text, label and code views, stores them in the
 * view's fields and wires the login button to onLoginButtonClick. unbind clears those fields and
 * removes the button listener.
 */
package ee.galrazo.app.android.application.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class PortalView_ViewBinding implements Unbinder {
  private PortalView target;

  /**
   * The login button is kept so that unbind can remove its click listener.
   */
  private View view2131755175;

  @UiThread
  public PortalView_ViewBinding(PortalView target) {
    // Uses the view itself as the root for every lookup.
    this(target, target);
  }

  @UiThread
  public PortalView_ViewBinding(final PortalView target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.portalText, "field 'textView'", TextView.class);
    target.codeLabelView = Utils.findRequiredViewAsType(source, R.id.portalCodeLabel, "field 'codeLabelView'", TextInputLayout.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.portalCode, "field 'codeView'", EditText.class);
    // Only needed as a plain View to attach the listener. The description names the method in the
    // error if the button is missing.
    view = Utils.findRequiredView(source, R.id.portalLoginButton, "method 'onLoginButtonClick'");
    view2131755175 = view;
    // DebouncingOnClickListener drops a second click that arrives before the next frame, so a
    // quick double tap calls onLoginButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PortalView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.codeLabelView = null;
    target.codeView = null;

    // Removing the listener releases the anonymous class, which refers to the target view.
    view2131755175.setOnClickListener(null);
    view2131755175 = null;
  }
}
