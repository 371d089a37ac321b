/*
 * Fills SettingsScreenView's toolbarView from the R.id.toolbar view and clears it again on unbind;
 * the ButterKnife.bind call in the view's constructor leads here.
 */
package ee.galrazo.app.android.application.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class SettingsScreenView_ViewBinding implements Unbinder {
  private SettingsScreenView target;

  @UiThread
  public SettingsScreenView_ViewBinding(SettingsScreenView target) {
    // The view is both target and source, so the toolbar is looked up inside the view itself.
    this(target, target);
  }

  @UiThread
  public SettingsScreenView_ViewBinding(SettingsScreenView target, View source) {
    this.target = target;

    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsScreenView target = this.target;
    // Target is nulled on the first unbind, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
  }
}
