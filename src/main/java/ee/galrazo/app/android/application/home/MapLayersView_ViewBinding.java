/*
 * Binds the views of the map-layers layout into the fields of a MapLayersView and connects the
 * license text's click to the view's handler. The constructor looks up each view by id under the
 * source view, and the lookup fails if a view is missing or has the wrong type. The four marker
 * checkboxes are looked up twice: once into their own fields and once more into the markers list.
 * unbind undoes all of this by nulling each field and removing the click listener, and it may be
 * called only once.
 */
package ee.galrazo.app.android.application.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class MapLayersView_ViewBinding implements Unbinder {
  private MapLayersView target;

  /**
   * Held here so that unbind can take the click listener off this same view; the target only gets
   * it as a plain View field.
   */
  private View licenseTextClickableView;

  @UiThread
  public MapLayersView_ViewBinding(MapLayersView target) {
    // Uses the target itself as the root for lookups, so the target's layout must already be
    // inflated when this runs.
    this(target, target);
  }

  @UiThread
  public MapLayersView_ViewBinding(final MapLayersView target, View source) {
    this.target = target;

    View view;
    target.tilesView = Utils.findRequiredViewAsType(source, R.id.mapLayersTiles, "field 'tilesView'", RadioGroup.class);
    target.tilesEstoniaLandBoardView = Utils.findRequiredViewAsType(source, R.id.mapLayersTilesEstoniaLandBoard, "field 'tilesEstoniaLandBoardView'", RadioButton.class);
    target.tilesEstoniaLandBoardOrtoView = Utils.findRequiredViewAsType(source, R.id.mapLayersTilesEstoniaLandBoardOrto, "field 'tilesEstoniaLandBoardOrtoView'", RadioButton.class);
    target.markerPlaces = Utils.findRequiredViewAsType(source, R.id.mapLayersMarkersPlaces, "field 'markerPlaces'", CheckBox.class);
    target.markerPaths = Utils.findRequiredViewAsType(source, R.id.mapLayersMarkersPaths, "field 'markerPaths'", CheckBox.class);
    target.markerAreas = Utils.findRequiredViewAsType(source, R.id.mapLayersMarkersAreas, "field 'markerAreas'", CheckBox.class);
    target.markerBusinesses = Utils.findRequiredViewAsType(source, R.id.mapLayersMarkersBusinesses, "field 'markerBusinesses'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mapLayersLicenseText, "field 'licenseTextView' and method 'onLicenseTextViewClick'");
    target.licenseTextView = view;
    licenseTextClickableView = view;
    // Clicks go through a debouncing listener and are forwarded to the target's
    // onLicenseTextViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLicenseTextViewClick();
      }
    });
    
    // Uses the same four ids as the single marker fields, in the order places, paths, areas,
    // businesses, so the list holds the same checkbox views as those fields.
    target.markers = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.mapLayersMarkersPlaces, "field 'markers'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.mapLayersMarkersPaths, "field 'markers'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.mapLayersMarkersAreas, "field 'markers'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.mapLayersMarkersBusinesses, "field 'markers'", CheckBox.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MapLayersView target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilesView = null;
    target.tilesEstoniaLandBoardView = null;
    target.tilesEstoniaLandBoardOrtoView = null;
    target.markerPlaces = null;
    target.markerPaths = null;
    target.markerAreas = null;
    target.markerBusinesses = null;
    target.licenseTextView = null;
    target.markers = null;

    // Removing the listener drops the view's reference to the target through the anonymous click
    // handler.
    licenseTextClickableView.setOnClickListener(null);
    licenseTextClickableView = null;
  }
}
