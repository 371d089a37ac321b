/*
 * Assigns LocaleScreenView's toolbar and list fields from its layout and clears them again on
 * unbind. No listeners are set, so unbind only nulls the fields; a second unbind throws.
 */
package ee.galrazo.app.android.application.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class LocaleScreenView_ViewBinding implements Unbinder {
  private LocaleScreenView target;

  @UiThread
  public LocaleScreenView_ViewBinding(LocaleScreenView target) {
    this(target, target);
  }

  @UiThread
  public LocaleScreenView_ViewBinding(LocaleScreenView target, View source) {
    this.target = target;

    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.localeList, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocaleScreenView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.listView = null;
  }
}
