/*
 * Binds TrackerUpdateView's four form widgets (name label, name field, role picker and notes
 * field) to its fields by id. unbind sets them back to null. The two-argument constructor does the
 * lookups in a given view tree, and the one-argument form searches the target itself. After one
 * unbind, the binding is spent.
 */
package ee.galrazo.app.android.application.tracker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.user.RolePickerView;

public class TrackerUpdateView_ViewBinding implements Unbinder {
  private TrackerUpdateView target;

  @UiThread
  public TrackerUpdateView_ViewBinding(TrackerUpdateView target) {
    // Searches the target's own view tree for the child ids.
    this(target, target);
  }

  @UiThread
  public TrackerUpdateView_ViewBinding(TrackerUpdateView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class. The name label must
    // be a TextInputLayout and the role view a RolePickerView.
    target.nameLabelView = Utils.findRequiredViewAsType(source, R.id.trackerUpdateNameLabel, "field 'nameLabelView'", TextInputLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.trackerUpdateName, "field 'nameView'", EditText.class);
    target.roleView = Utils.findRequiredViewAsType(source, R.id.trackerUpdateRole, "field 'roleView'", RolePickerView.class);
    target.notesView = Utils.findRequiredViewAsType(source, R.id.trackerUpdateNotes, "field 'notesView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackerUpdateView target = this.target;
    // The target is cleared first, so any later unbind call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view's references to these widgets after unbinding.
    target.nameLabelView = null;
    target.nameView = null;
    target.roleView = null;
    target.notesView = null;
  }
}
