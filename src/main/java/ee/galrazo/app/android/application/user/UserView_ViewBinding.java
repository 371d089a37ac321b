/*
 * Binds the name, phone and role views of UserView by id. It also puts a click listener on the
 * bound root that forwards to UserView.onClick. unbind releases both.
 */
package ee.galrazo.app.android.application.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class UserView_ViewBinding implements Unbinder {
  private UserView target;

  private View viewSource;

  @UiThread
  public UserView_ViewBinding(UserView target) {
    this(target, target);
  }

  @UiThread
  public UserView_ViewBinding(final UserView target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.userName, "field 'nameView'", TextView.class);
    target.phoneNoView = Utils.findRequiredViewAsType(source, R.id.userPhoneNo, "field 'phoneNoView'", TextView.class);
    target.roleView = Utils.findRequiredViewAsType(source, R.id.userRole, "field 'roleView'", ImageView.class);
    // Kept so that unbind can remove the listener from the same view it was set on.
    viewSource = source;
    // Butter Knife's debouncing listener drops clicks that arrive before its posted re-enable
    // runs, so a rapid double tap publishes the user only once.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserView target = this.target;
    // A second unbind throws, since target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.phoneNoView = null;
    target.roleView = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
