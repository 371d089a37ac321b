/*
 * Binds TrackerListView's refresh layout and RecyclerView fields and sends clicks on the create
 * button to onCreateButtonClick; unbind nulls the fields and takes the listener off the button.
 * createButtonView is kept only so that unbind can reach the button again.
 */
package ee.galrazo.app.android.application.tracker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class TrackerListView_ViewBinding implements Unbinder {
  private TrackerListView target;

  private View createButtonView;

  @UiThread
  public TrackerListView_ViewBinding(TrackerListView target) {
    this(target, target);
  }

  @UiThread
  public TrackerListView_ViewBinding(final TrackerListView target, View source) {
    this.target = target;

    View view;
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.trackerListRefresh, "field 'refreshView'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.trackerListRecycler, "field 'recyclerView'", RecyclerView.class);
    // The button has no field in the view; it is looked up here only to receive the listener, and
    // the description names the method for the error message.
    view = Utils.findRequiredView(source, R.id.trackerListCreateButton, "method 'onCreateButtonClick'");
    createButtonView = view;
    // DebouncingOnClickListener ignores a click that follows another in quick succession, so a
    // double tap calls onCreateButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackerListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.recyclerView = null;

    // Removing the listener drops the button's reference to target through the anonymous class.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
