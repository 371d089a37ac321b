/*
 * Shows the map layers choice and converts between it and a MapLayers value. setMapLayers writes a
 * value into the radio group and check boxes and applies the license rule from the current user;
 * getMapLayers reads them back into a new value. A tap on the license text is published to
 * subscribers of onLicenseTextClick. The constructor injects before binding, and setMapLayers
 * relies on userRepository being set.
 */
package ee.galrazo.app.android.application.home;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.MapLayers;
import ee.galrazo.app.android.model.UserRepository;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;

import javax.inject.Inject;

/**
 * Content of the map layers dialog: one tile radio button per MapLayers.TILES_* value and one
 * check box per MapLayers.MARKERS_* bit. The Estonian Land Board tiles and the marker choice need
 * a valid license.
 */
public class MapLayersView extends NestedScrollView {

    /**
     * Maps each tile radio button id to its MapLayers tiles value.
     */
    private static final SparseIntArray TILES = new SparseIntArray(6);

    static {
        // Keys are radio button ids and values are tile constants, so lookups run both ways: get
        // maps an id to tiles, indexOfValue then keyAt maps tiles to an id.
        TILES.put(R.id.mapLayersTilesNormal, MapLayers.TILES_NORMAL);
        TILES.put(R.id.mapLayersTilesSatellite, MapLayers.TILES_SATELLITE);
        TILES.put(R.id.mapLayersTilesTerrain, MapLayers.TILES_TERRAIN);
        TILES.put(R.id.mapLayersTilesHybrid, MapLayers.TILES_HYBRID);
        TILES.put(R.id.mapLayersTilesEstoniaLandBoard, MapLayers.TILES_ESTONIA_LAND_BOARD);
        TILES.put(R.id.mapLayersTilesEstoniaLandBoardOrto, MapLayers.TILES_ESTONIA_LAND_BOARD_ORTO);
    }

    @Inject UserRepository userRepository;
    @Inject NavigationService navigationService;

    @BindView(R.id.mapLayersTiles) RadioGroup tilesView;
    @BindView(R.id.mapLayersTilesEstoniaLandBoard) RadioButton tilesEstoniaLandBoardView;
    @BindView(R.id.mapLayersTilesEstoniaLandBoardOrto) RadioButton tilesEstoniaLandBoardOrtoView;
    @BindView(R.id.mapLayersMarkersPlaces) CheckBox markerPlaces;
    @BindView(R.id.mapLayersMarkersPaths) CheckBox markerPaths;
    @BindView(R.id.mapLayersMarkersAreas) CheckBox markerAreas;
    @BindView(R.id.mapLayersMarkersBusinesses) CheckBox markerBusinesses;
    @BindView(R.id.mapLayersLicenseText) View licenseTextView;
    @BindViews({R.id.mapLayersMarkersPlaces, R.id.mapLayersMarkersPaths, R.id.mapLayersMarkersAreas, R.id.mapLayersMarkersBusinesses})
    List<CheckBox> markers;

    /**
     * A PublishSubject, so a subscriber sees only taps made after it subscribed; the emitted item
     * is the license text view itself.
     */
    private final Subject<Object> licenseTextClickSubject = PublishSubject.create();

    public MapLayersView(Context context) {
        super(context);
        Application.getApplicationComponent(context).inject(this);
        inflate(context, R.layout.map_layers, this);
        ButterKnife.bind(this);
    }

    /**
     * Reads the checked tile and the checked markers, OR-ed together.
     */
    public MapLayers getMapLayers() {
        // Each unchecked box adds 0, so with only places and areas checked the result is
        // MARKERS_PLACES | MARKERS_AREAS.
        int markers = (markerPlaces.isChecked() ? MapLayers.MARKERS_PLACES : 0)
                | (markerPaths.isChecked() ? MapLayers.MARKERS_PATHS : 0)
                | (markerAreas.isChecked() ? MapLayers.MARKERS_AREAS : 0)
                | (markerBusinesses.isChecked() ? MapLayers.MARKERS_BUSINESSES : 0);
        // With no radio button checked the id is -1, and SparseIntArray.get returns its default of
        // 0.
        return MapLayers.create(TILES.get(tilesView.getCheckedRadioButtonId()), markers);
    }

    /**
     * Shows the given layers, and enables the licensed choices only for a user with a valid
     * license.
     */
    public void setMapLayers(MapLayers mapLayers) {
        // indexOfValue scans the values linearly and keyAt turns the index back into a button id;
        // checking that id unchecks the other buttons in the group.
        tilesView.check(TILES.keyAt(TILES.indexOfValue(mapLayers.tiles())));
        markerPlaces.setChecked(mapLayers.hasMarker(MapLayers.MARKERS_PLACES));
        markerPaths.setChecked(mapLayers.hasMarker(MapLayers.MARKERS_PATHS));
        markerAreas.setChecked(mapLayers.hasMarker(MapLayers.MARKERS_AREAS));
        markerBusinesses.setChecked(mapLayers.hasMarker(MapLayers.MARKERS_BUSINESSES));

        // Checked state is set before enabling, so a box stays checked while disabled and
        // getMapLayers still reports it.
        boolean hasValidLicense = userRepository.getCurrent().hasValidLicense();
        tilesEstoniaLandBoardView.setEnabled(hasValidLicense);
        tilesEstoniaLandBoardOrtoView.setEnabled(hasValidLicense);
        for (CheckBox marker : markers) {
            marker.setEnabled(hasValidLicense);
        }
        // The license text is shown exactly when the licensed choices are disabled.
        licenseTextView.setVisibility(hasValidLicense ? GONE : VISIBLE);
    }

    public Observable<Object> onLicenseTextClick() {
        return licenseTextClickSubject;
    }

    @OnClick(R.id.mapLayersLicenseText)
    void onLicenseTextViewClick() {
        licenseTextClickSubject.onNext(licenseTextView);
    }
}
