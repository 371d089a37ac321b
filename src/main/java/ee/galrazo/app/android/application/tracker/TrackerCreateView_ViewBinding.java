/*
 * ButterKnife binding for TrackerCreateView: it finds the type spinner and the label and input
 * pairs for device id, phone number and name in the inflated layout, and nulls all those fields on
 * unbind.
 */
package ee.galrazo.app.android.application.tracker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class TrackerCreateView_ViewBinding implements Unbinder {
  private TrackerCreateView target;

  @UiThread
  public TrackerCreateView_ViewBinding(TrackerCreateView target) {
    // The view itself is the source searched, so the layout must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public TrackerCreateView_ViewBinding(TrackerCreateView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, naming the field,
    // so a layout mismatch fails at bind time rather than at first use.
    target.typeView = Utils.findRequiredViewAsType(source, R.id.trackerCreateType, "field 'typeView'", Spinner.class);
    target.deviceIdLabelView = Utils.findRequiredViewAsType(source, R.id.trackerCreateDeviceIdLabel, "field 'deviceIdLabelView'", TextInputLayout.class);
    target.deviceIdView = Utils.findRequiredViewAsType(source, R.id.trackerCreateDeviceId, "field 'deviceIdView'", EditText.class);
    target.phoneNoLabelView = Utils.findRequiredViewAsType(source, R.id.trackerCreatePhoneNoLabel, "field 'phoneNoLabelView'", TextInputLayout.class);
    target.phoneNoView = Utils.findRequiredViewAsType(source, R.id.trackerCreatePhoneNo, "field 'phoneNoView'", EditText.class);
    target.nameLabelView = Utils.findRequiredViewAsType(source, R.id.trackerCreateNameLabel, "field 'nameLabelView'", TextInputLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.trackerCreateName, "field 'nameView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackerCreateView target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeView = null;
    target.deviceIdLabelView = null;
    target.deviceIdView = null;
    target.phoneNoLabelView = null;
    target.phoneNoView = null;
    target.nameLabelView = null;
    target.nameView = null;
  }
}
