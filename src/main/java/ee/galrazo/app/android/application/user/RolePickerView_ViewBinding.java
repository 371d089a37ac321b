/*
 * ButterKnife binding for RolePickerView. It gives each of the six role buttons a debounced
 * listener that passes the clicked view to onRoleClick, then collects the same six views into
 * roleViews. unbind clears roleViews and removes every listener.
 */
package ee.galrazo.app.android.application.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class RolePickerView_ViewBinding implements Unbinder {
  private RolePickerView target;

  /**
   * One field per role button, each kept only so unbind can clear that button's listener.
   */
  private View view2131755187;

  private View view2131755183;

  private View view2131755184;

  private View view2131755185;

  private View view2131755186;

  private View view2131755188;

  @UiThread
  public RolePickerView_ViewBinding(RolePickerView target) {
    // Uses the view itself as the root for every lookup.
    this(target, target);
  }

  @UiThread
  public RolePickerView_ViewBinding(final RolePickerView target, View source) {
    this.target = target;

    View view;
    // Each button passes itself as p0 to onRoleClick, so one handler serves all six and can tell
    // which was clicked.
    view = Utils.findRequiredView(source, R.id.roleRed, "method 'onRoleClick'");
    view2131755187 = view;
    // Debouncing drops a second click that arrives before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roleBlue, "method 'onRoleClick'");
    view2131755183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roleGreen, "method 'onRoleClick'");
    view2131755184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roleOrange, "method 'onRoleClick'");
    view2131755185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rolePink, "method 'onRoleClick'");
    view2131755186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roleYellow, "method 'onRoleClick'");
    view2131755188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoleClick(p0);
      }
    });
    // Looked up again after the listeners, in the order red, blue, green, orange, pink, yellow.
    // RolePickerView loops over this list to deactivate all buttons and to find the active one, so
    // it must hold all six.
    target.roleViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.roleRed, "field 'roleViews'"), 
        Utils.findRequiredView(source, R.id.roleBlue, "field 'roleViews'"), 
        Utils.findRequiredView(source, R.id.roleGreen, "field 'roleViews'"), 
        Utils.findRequiredView(source, R.id.roleOrange, "field 'roleViews'"), 
        Utils.findRequiredView(source, R.id.rolePink, "field 'roleViews'"), 
        Utils.findRequiredView(source, R.id.roleYellow, "field 'roleViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    RolePickerView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the list drops the picker's references to the six buttons.
    target.roleViews = null;

    // Each listener is removed and its field cleared, in the order the fields are declared.
    view2131755187.setOnClickListener(null);
    view2131755187 = null;
    view2131755183.setOnClickListener(null);
    view2131755183 = null;
    view2131755184.setOnClickListener(null);
    view2131755184 = null;
    view2131755185.setOnClickListener(null);
    view2131755185 = null;
    view2131755186.setOnClickListener(null);
    view2131755186 = null;
    view2131755188.setOnClickListener(null);
    view2131755188 = null;
  }
}
