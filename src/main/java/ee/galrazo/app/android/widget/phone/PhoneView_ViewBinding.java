/*
 * Wires PhoneView's three annotated fields to the child views with matching ids, checking each
 * view's type, and nulls the fields again on unbind. Each binding can be unbound only once: target
 * is cleared first, so a second unbind throws.
 */
package ee.galrazo.app.android.widget.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class PhoneView_ViewBinding implements Unbinder {
  private PhoneView target;

  @UiThread
  public PhoneView_ViewBinding(PhoneView target) {
    // The view is both the object whose fields are set and the root searched for children.
    this(target, target);
  }

  @UiThread
  public PhoneView_ViewBinding(PhoneView target, View source) {
    this.target = target;

    // Fails at once if the id is absent or the view has another type, naming the field in the
    // message.
    target.regionView = Utils.findRequiredViewAsType(source, R.id.phoneRegion, "field 'regionView'", RegionView.class);
    target.numberLabelView = Utils.findRequiredViewAsType(source, R.id.phoneNumberLabel, "field 'numberLabelView'", TextInputLayout.class);
    target.numberView = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'numberView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regionView = null;
    target.numberLabelView = null;
    target.numberView = null;
  }
}
