/*
 * Fills HomeScreenView's view fields from its inflated layout and routes taps on five map buttons
 * to its handler methods. The constructor looks up every id in source and fails fast when one is
 * missing. unbind undoes the work: it clears the target's fields, detaches each click listener and
 * forgets the button views. The binding keeps the button references only so unbind can reach them,
 * and it must be unbound at most once.
 */
package ee.galrazo.app.android.application.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.map.MapScaleView;
import ee.galrazo.app.android.application.map.MapView;
import ee.galrazo.app.android.widget.ProgressView;

/**
 * Binds HomeScreenView's fields and wires its five map button click handlers.
 */
public class HomeScreenView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private HomeScreenView target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs each
   * button to drop its click listener.
   */
  private View huntZoomButtonView;

  private View mapLayersButtonView;

  private View measureButtonView;

  private View huntCreateButtonView;

  private View huntJoinButtonView;

  /**
   * Binds against the view itself, for a HomeScreenView whose layout is inflated into itself.
   */
  @UiThread
  public HomeScreenView_ViewBinding(HomeScreenView target) {
    this(target, target);
  }

  /**
   * Each lookup throws when the id is absent from source or the view has another type, with the
   * quoted field or method name in the message, so a layout change shows up at bind time rather
   * than as a later null.
   */
  @UiThread
  public HomeScreenView_ViewBinding(final HomeScreenView target, View source) {
    this.target = target;

    View view;
    target.coordinatorView = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorView'", CoordinatorLayout.class);
    target.appBarView = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarView'", AppBarLayout.class);
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", ProgressView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.homeNavigation, "field 'navigationView'", BottomNavigationView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.mapScaleView = Utils.findRequiredViewAsType(source, R.id.homeMapMapScale, "field 'mapScaleView'", MapScaleView.class);
    // Found as a plain View first because the same view serves both the field and the click
    // handler; castView then checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.homeMapHuntZoomButton, "field 'huntZoomButton' and method 'onHuntZoomButtonClick'");
    target.huntZoomButton = Utils.castView(view, R.id.homeMapHuntZoomButton, "field 'huntZoomButton'", ImageButton.class);
    huntZoomButtonView = view;
    // ButterKnife's debouncing listener drops a second tap that comes before the main thread has
    // handled the first, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHuntZoomButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.homeMapMapLayersButton, "field 'mapLayersButton' and method 'onMapLayersButtonClick'");
    target.mapLayersButton = Utils.castView(view, R.id.homeMapMapLayersButton, "field 'mapLayersButton'", ImageButton.class);
    mapLayersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapLayersButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.homeMapMeasureButton, "field 'measureButton' and method 'onMeasureButtonClick'");
    target.measureButton = Utils.castView(view, R.id.homeMapMeasureButton, "field 'measureButton'", ImageButton.class);
    measureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeasureButtonClick();
      }
    });
    target.measureDistanceView = Utils.findRequiredViewAsType(source, R.id.homeMapMeasureDistance, "field 'measureDistanceView'", TextView.class);
    target.mapToolbarView = Utils.findRequiredViewAsType(source, R.id.homeMapToolbar, "field 'mapToolbarView'", LinearLayout.class);
    target.huntMenuButton = Utils.findRequiredViewAsType(source, R.id.homeMapHuntMenu, "field 'huntMenuButton'", FloatingActionMenu.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.homeMenu, "field 'menuView'", NavigationView.class);
    // This button and the join button have no field in the target, only a handler, so the
    // reference kept here is the only one.
    view = Utils.findRequiredView(source, R.id.homeMapHuntCreateButton, "method 'onHuntCreateButtonClick'");
    huntCreateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHuntCreateButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.homeMapHuntJoinButton, "method 'onHuntJoinButtonClick'");
    huntJoinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHuntJoinButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorView = null;
    target.appBarView = null;
    target.toolbarView = null;
    target.progressView = null;
    target.navigationView = null;
    target.mapView = null;
    target.mapScaleView = null;
    target.huntZoomButton = null;
    target.mapLayersButton = null;
    target.measureButton = null;
    target.measureDistanceView = null;
    target.mapToolbarView = null;
    target.huntMenuButton = null;
    target.menuView = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the target.
    huntZoomButtonView.setOnClickListener(null);
    huntZoomButtonView = null;
    mapLayersButtonView.setOnClickListener(null);
    mapLayersButtonView = null;
    measureButtonView.setOnClickListener(null);
    measureButtonView = null;
    huntCreateButtonView.setOnClickListener(null);
    huntCreateButtonView = null;
    huntJoinButtonView.setOnClickListener(null);
    huntJoinButtonView = null;
  }
}
