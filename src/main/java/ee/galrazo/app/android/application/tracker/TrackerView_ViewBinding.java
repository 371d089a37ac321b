/*
 * Binds TrackerView's views and click handlers by resource id and releases them again. The
 * constructor finds each required view in the source hierarchy, assigns it to the matching
 * TrackerView field, and wraps every clickable view in a DebouncingOnClickListener that calls the
 * named handler. The clickable views are kept in fields so unbind can remove their listeners and
 * clear TrackerView's references. The layout must be inflated before binding, which is why
 * TrackerView's constructor inflates before it calls ButterKnife.bind(this).
 */
package ee.galrazo.app.android.application.tracker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

/**
 * Holds the bound target until unbind clears it, and unbind uses that field to detect a second
 * call.
 */
public class TrackerView_ViewBinding implements Unbinder {
  private TrackerView target;

  /**
   * These six fields keep references to the clickable views. The path and interval buttons are
   * also stored in TrackerView fields, but the call and tracking buttons are reachable only
   * through these fields.
   */
  private View view2131755240;

  private View view2131755225;

  private View view2131755207;

  private View view2131755250;

  private View view2131755249;

  private View view2131755239;

  /**
   * Binds the view to its own hierarchy by using the target itself as the source.
   */
  @UiThread
  public TrackerView_ViewBinding(TrackerView target) {
    this(target, target);
  }

  @UiThread
  public TrackerView_ViewBinding(final TrackerView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type. The quoted
    // string names the field in the error message.
    target.roleView = Utils.findRequiredViewAsType(source, R.id.trackerRole, "field 'roleView'", TextView.class);
    target.deviceIdView = Utils.findRequiredViewAsType(source, R.id.trackerDeviceId, "field 'deviceIdView'", TextView.class);
    target.phoneNoView = Utils.findRequiredViewAsType(source, R.id.trackerPhoneNo, "field 'phoneNoView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.trackerName, "field 'nameView'", TextView.class);
    target.notesView = Utils.findRequiredViewAsType(source, R.id.trackerNotes, "field 'notesView'", TextView.class);
    // The path button is both assigned to a field and wired to onPathButtonClick, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.trackerPathButton, "field 'pathButton' and method 'onPathButtonClick'");
    target.pathButton = Utils.castView(view, R.id.trackerPathButton, "field 'pathButton'", ImageButton.class);
    view2131755240 = view;
    // The debouncing listener drops a click that arrives while an earlier click on any such
    // listener is still being handled. This stops a fast double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPathButtonClick();
      }
    });
    target.statusTimeView = Utils.findRequiredViewAsType(source, R.id.trackerStatusTime, "field 'statusTimeView'", TextView.class);
    target.statusVoltageView = Utils.findRequiredViewAsType(source, R.id.trackerStatusVoltage, "field 'statusVoltageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trackerIntervalButton, "field 'intervalButton' and method 'onIntervalButtonClick'");
    target.intervalButton = Utils.castView(view, R.id.trackerIntervalButton, "field 'intervalButton'", Button.class);
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntervalButtonClick();
      }
    });
    // The call button has no field in TrackerView. Only its click handler is wired, so the view is
    // looked up without a cast.
    view = Utils.findRequiredView(source, R.id.trackerCallButton, "method 'onCallButtonClick'");
    view2131755207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trackerTrackingOnButton, "method 'onTrackingOnButtonClick'");
    view2131755250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackingOnButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trackerTrackingOffButton, "method 'onTrackingOffButtonClick'");
    view2131755249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackingOffButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trackerOffButton, "method 'onOffButtonClick'");
    view2131755239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOffButtonClick();
      }
    });
  }

  /**
   * Throws on a second call, then clears every TrackerView field it set and removes each listener.
   * Clearing these references lets the views and the target be garbage collected separately.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrackerView target = this.target;
    // The target is cleared before anything else, so a repeated unbind is reported instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roleView = null;
    target.deviceIdView = null;
    target.phoneNoView = null;
    target.nameView = null;
    target.notesView = null;
    target.pathButton = null;
    target.statusTimeView = null;
    target.statusVoltageView = null;
    target.intervalButton = null;

    // Removing each listener before dropping the reference stops a detached view from calling back
    // into TrackerView.
    view2131755240.setOnClickListener(null);
    view2131755240 = null;
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755207.setOnClickListener(null);
    view2131755207 = null;
    view2131755250.setOnClickListener(null);
    view2131755250 = null;
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755239.setOnClickListener(null);
    view2131755239 = null;
  }
}
