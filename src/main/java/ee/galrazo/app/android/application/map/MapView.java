/*
 * Wraps a Google map in a view and turns its click, marker, long-press and info-window events into
 * app actions: distance measuring, a long-press menu that sets or clears a target or opens create
 * screens, and toggling immersive mode. Once the map is ready, onMapReady restores the last
 * camera, sets up the UI and button placement, registers this view for every event, subscribes to
 * menu clicks, location updates and map-layer settings, and then hands the map to each MapUtils
 * helper. The helpers come from injected factories and share selection, info-window rendering and
 * saved state. onSaveState and onRestoreState must write and read the parcel in the same order.
 * onDetachedFromWindow undoes the subscriptions and helper bindings made in onMapReady.
 */
package ee.galrazo.app.android.application.map;

import android.Manifest.permission;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.ui.IconGenerator;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.hunt.HuntLocationCreateScreen;
import ee.galrazo.app.android.application.place.PlaceCreateScreen;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.interfaces.WindowService;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.MapLayers;
import ee.galrazo.app.android.model.Place;
import ee.galrazo.app.android.model.PlaceRepository;
import ee.galrazo.app.android.model.Target;
import ee.galrazo.app.android.model.TargetRepository;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.ParcelUtils;
import ee.galrazo.app.android.utils.legacy.TileProviderFactory;
import ee.galrazo.app.android.utils.legacy.WMSTileProvider;
import ee.galrazo.app.android.utils.task.TaskManager;
import ee.galrazo.app.android.widget.GoogleMapView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements all six map listener and adapter interfaces itself, so onMapReady can register this
 * one instance for every event.
 */
public class MapView extends GoogleMapView implements
        GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLongClickListener,
        GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnInfoWindowCloseListener
{
    /**
     * Filled by the application component's inject call in the constructor, which must run before
     * any field below is read.
     */
    @Inject
    Formatter formatter;
    @Inject
    NavigationService navigationService;
    @Inject
    TaskManager taskManager;
    @Inject
    LocationService locationService;
    @Inject
    DeviceSettings deviceSettings;
    @Inject
    UserRepository userRepository;
    @Inject
    PlaceRepository placeRepository;
    @Inject
    HuntRepository huntRepository;
    @Inject
    TargetRepository targetRepository;
    @Inject
    WindowService windowService;
    /**
     * Each factory yields one helper for this view. The list order is the order in which helpers
     * are asked about info windows, so the first helper that accepts a tag wins.
     */
    @Inject
    List<MapUtils.Factory> mapViewUtilsFactories;

    /**
     * Created anew in each onMapReady and disposed on detach. It is null until the map is first
     * ready.
     */
    private CompositeDisposable disposables;
    /**
     * Null until onMapReady; updateLocationPermission and updateMapLayers do nothing while it is
     * null.
     */
    private GoogleMap googleMap;
    private OnMapReadyCallback onMapReadyCallback;

    /**
     * Draw order for map overlays, where higher values are drawn on top: MaaAmet tiles at 50 sit
     * under area shapes at 75–76, paths at 100, the measure line at 200, the 24h track at 400 and
     * the destination at 500.
     */
    public static final float PATHS_POLYLINE_Z_INDEX = 100.0f;
    public static final float AREA_MARKER_POLYGON_Z_INDEX = 75.0f;
    public static final float AREA_MARKER_POLYLINE_Z_INDEX = 76.0f;
    public static final float TRACK_24h_POLYLINE_Z_INDEX = 400.0f;
    public static final float DESTINATION_Z_INDEX = 500.0f;
    private static final float MAAAMET_TILES_Z_INDEX = 50.0f;
    private static final float MEASURE_POLYLINE_Z_INDEX = 200.0f;

    /**
     * Shared by all instances; the static block sets both intervals to 5000 ms at high accuracy
     * before any view subscribes with it.
     */
    private static final LocationRequest locationRequest = new LocationRequest();

    /**
     * The menu view lives inside the dialog that a long press shows, and its item stream drives
     * onContextMenuItemClick.
     */
    private final MapContextMenuView contextMenuView;
    private final Dialog contextMenuDialog;

    // Utils related
    private final List<MapUtils> mapUtils;

    // Tile related
    private TileOverlay tileOverlay;

    // Measure distance related
    private final Subject<List<LatLng>> measureDistanceSubject = PublishSubject.create();
    /**
     * Draws the numbered bitmaps used as measure-point markers.
     */
    private final IconGenerator iconGenerator;
    /**
     * Created on the first measure point and reused after that; removed and set to null when
     * measure mode is turned off.
     */
    private Polyline measureLine;

    // State restore related
    private boolean firstAttach = true;

    /**
     * measurePositions and measureMarkers grow together, one marker per position. measurePositions
     * is also the list emitted to subscribers and the one written to the parcel.
     */
    private boolean isMeasureMode = false;
    private final List<LatLng> measurePositions = new ArrayList<>();
    private final List<Marker> measureMarkers = new ArrayList<>();
    /**
     * Set when an info window closes, so that the next map click is swallowed instead of toggling
     * immersive mode; that click clears it again.
     */
    private boolean infoWindowClosed = false;

    static
    {
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    //<editor-fold desc="Constructors">
    public MapView(Context context)
    {
        this(context, null);
    }

    public MapView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Injection must come before the factory loop below, which reads mapViewUtilsFactories.
        Application.getApplicationComponent(context).inject(this);

        mapUtils = new ArrayList<>();
        iconGenerator = new IconGenerator(context);

        contextMenuView = new MapContextMenuView(context);
        contextMenuView.setId(R.id.mapContextMenu);
        contextMenuDialog = new AlertDialog.Builder(context)
                .setView(contextMenuView)
                .create();

        // One helper per factory, built once and kept for the whole life of the view across
        // attaches.
        for (MapUtils.Factory factory : mapViewUtilsFactories) {
            mapUtils.add(factory.create(context));
        }
    }
    //</editor-fold>

    //<editor-fold desc="Init">
    public void setOnMapReadyCallback(OnMapReadyCallback onMapReadyCallback)
    {
        // Must be set before the map becomes ready, because onMapReady forwards the map only to
        // the callback set at that moment.
        this.onMapReadyCallback = onMapReadyCallback;
    }
    //</editor-fold>

    //<editor-fold desc="Public">
    public void updateLocationPermission()
    {
        // The map's my-location layer needs fine-location permission, so it is enabled only when
        // that permission is granted.
        if (googleMap != null) {
            boolean hasLocationAccess = (ContextCompat.checkSelfPermission(getContext(), permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            googleMap.setMyLocationEnabled(hasLocationAccess);
        }
    }

    public void selectPlace(Place place)
    {
        // Every helper receives the place through setObject, whatever its type.
        for (MapUtils utils : mapUtils) {
            utils.setObject(place);
        }
    }

    public void selectHuntLocation(HuntLocation huntLocation)
    {
        for (MapUtils utils : mapUtils) {
            utils.setObject(huntLocation);
        }
    }

    public void huntAutoZoom()
    {
        // Only helpers that are HuntLocationMapUtils take part; if there are none, the call does
        // nothing.
        for (MapUtils utils : mapUtils) {
            if (utils instanceof HuntLocationMapUtils) {
                ((HuntLocationMapUtils)utils).autoZoom();
            }
        }
    }

    /**
     * Returns the subject itself. It emits the live measurePositions list, not a copy, after each
     * added point, and the empty list when measure mode ends. Being a PublishSubject, it shows
     * subscribers only the emissions made after they subscribe.
     */
    public Observable<List<LatLng>> getMeasurePath()
    {
        return measureDistanceSubject;
    }

    /**
     * Requires googleMap to be set. Adds one point, one marker and a longer line, then emits the
     * path.
     */
    void addMeasurePosition(LatLng latLng)
    {
        measurePositions.add(latLng);

        // Labels the marker with its 1-based position: the position is appended before the size is
        // read, so the third point gets the text 3.
        Bitmap iconBitmap = iconGenerator.makeIcon(String.valueOf(measurePositions.size()));
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(iconBitmap);

        Marker marker = googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(icon));

        measureMarkers.add(marker);

        // The line is made once; setPoints then replaces its whole vertex list with the current
        // positions on each call.
        if (measureLine == null) {
            measureLine = googleMap.addPolyline(new PolylineOptions()
                    .width(5)
                    .color(Color.RED)
                    .zIndex(MEASURE_POLYLINE_Z_INDEX));
        }

        measureLine.setPoints(measurePositions);

        measureDistanceSubject.onNext(measurePositions);
    }

    /**
     * Turning the mode on only sets the flag, so existing points stay. Turning it off clears the
     * positions, removes every marker and the line, and emits the empty list so subscribers can
     * reset.
     */
    public void setMeasureMode(boolean isMeasureMode)
    {
        this.isMeasureMode = isMeasureMode;
        if (!this.isMeasureMode) {
            measurePositions.clear();
            for (Marker marker : measureMarkers) {
                marker.remove();
            }
            measureMarkers.clear();
            if (measureLine != null) {
                measureLine.remove();
                measureLine = null;
            }

            measureDistanceSubject.onNext(measurePositions);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Event handlers">
    @Override
    public void onMapClick(LatLng latLng)
    {
        // Precedence is measure mode first, then the one-shot close flag, then the immersive
        // toggle.
        if (isMeasureMode) {
            addMeasurePosition(latLng);
        }
        else if (infoWindowClosed) {
            infoWindowClosed = false;
        }
        else {
            windowService.toggleImmersiveMode();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        // Returning true suppresses the map's default marker handling (info window and camera
        // move), and only in measure mode; otherwise the default runs.
        boolean consumedEvent = false;
        if (isMeasureMode) {
            // Snaps the measure point to the marker's exact position.
            addMeasurePosition(marker.getPosition());
            consumedEvent = true;
        }

        return consumedEvent;
    }

    @Override
    public void onMapLongClick(LatLng latLng)
    {
        // The coordinate is stored on the menu view so onContextMenuItemClick can read it back
        // when an item is chosen.
        contextMenuView.setLatLng(latLng);
        contextMenuDialog.show();
    }
    //</editor-fold>

    //<editor-fold desc="Context menu handlers">
    void onContextMenuItemClick(MapContextMenuView.Item item)
    {
        // Reads the coordinate that onMapLongClick stored.
        LatLng latLng = contextMenuView.getLatLng();

        contextMenuDialog.dismiss();

        if (item.equals(MapContextMenuView.TARGET_CREATE)) {
            // Subscribed without handlers, so the write runs and its result is ignored.
            targetRepository.setTarget(Target.create(latLng)).subscribe();
        }
        else if (item.equals(MapContextMenuView.TARGET_DELETE)) {
            // Stores Target.NULL to clear the current target.
            targetRepository.setTarget(Target.NULL).subscribe();
        }
        else if (item.equals(MapContextMenuView.PLACE_CREATE)) {
            navigationService.go(getContext(), PlaceCreateScreen.create(latLng));
        }
        else if (item.equals(MapContextMenuView.HUNT_LOCATION_CREATE)) {
            navigationService.go(getContext(), HuntLocationCreateScreen.create(latLng));
        }
    }
    //</editor-fold>

    void updateMapLayers(MapLayers mapLayers)
    {
        // Runs on each MapLayers emission; with no map yet there is nothing to change.
        if(googleMap != null){
            // Remove old tile layer
            if (tileOverlay != null) {
                tileOverlay.remove();
            }

            int mapLayersTiles = mapLayers.tiles();
            int googleMapType = googleMap.getMapType();

            // Each branch changes the type only when it differs from the current one. For example,
            // with tiles() = TILES_SATELLITE on a map that is already satellite, no branch matches
            // and only the overlay removal above takes effect. An unknown tiles value likewise
            // changes nothing else.
            if (mapLayersTiles == MapLayers.TILES_NORMAL && googleMapType != GoogleMap.MAP_TYPE_NORMAL) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
            else if (mapLayersTiles == MapLayers.TILES_SATELLITE && googleMapType != GoogleMap.MAP_TYPE_SATELLITE) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
            else if (mapLayersTiles == MapLayers.TILES_TERRAIN && googleMapType != GoogleMap.MAP_TYPE_TERRAIN) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            }
            else if (mapLayersTiles == MapLayers.TILES_HYBRID && googleMapType != GoogleMap.MAP_TYPE_HYBRID) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
            else if (mapLayersTiles == MapLayers.TILES_ESTONIA_LAND_BOARD || mapLayersTiles == MapLayers.TILES_ESTONIA_LAND_BOARD_ORTO) {
                // Disable base layer
                googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);

                // Get MaaAmet tiles
                WMSTileProvider tileProvider = (mapLayersTiles == MapLayers.TILES_ESTONIA_LAND_BOARD)
                        ? TileProviderFactory.getMaaametPohikaartTileProvider()
                        : TileProviderFactory.getMaaametOrtoTileProvider();

                // Add overlay
                TileOverlayOptions options = new TileOverlayOptions();
                // With the map type set to NONE, these tiles at z 50 take the place of the base
                // map rather than sitting on top of it.
                options.tileProvider(tileProvider);
                options.visible(true);
                options.zIndex(MAAAMET_TILES_Z_INDEX);

                // The handle is kept so the next update can remove this overlay.
                tileOverlay = googleMap.addTileOverlay(options);
            }
        }
    }

    //<editor-fold desc="InfoWindowAdapter implementation">
    @Override
    public View getInfoWindow(Marker marker)
    {
        // Returning null keeps the default window frame and makes the map call getInfoContents for
        // the body.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker)
    {
        // Only markers with a tag are handled. The first helper whose canHandleInfoWindow accepts
        // the tag builds the view; a null result leaves the map's default contents.
        View view = null;

        Object tag = marker.getTag();
        if (tag != null) {
            for (MapUtils utils : mapUtils) {
                if (utils.canHandleInfoWindow(tag)) {
                    view = utils.getInfoContents(tag);
                    break;
                }
            }
        }

        return view;
    }
    //</editor-fold>

    //<editor-fold desc="OnInfoWindowClickListener implementation">
    @Override
    public void onInfoWindowClick(Marker marker)
    {
        // Uses the same first-match rule as getInfoContents, so the helper that drew a window also
        // handles clicks on it.
        Object tag = marker.getTag();
        if (tag != null) {
            for (MapUtils utils : mapUtils) {
                if (utils.canHandleInfoWindow(tag)) {
                    utils.onInfoWindowClick(tag);
                    break;
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="OnInfoWindowCloseListener implementation">
    @Override
    public void onInfoWindowClose(Marker marker)
    {
        // onMapClick reads this to skip one immersive toggle.
        infoWindowClosed = true;
    }
    //</editor-fold>

    //<editor-fold desc="OnMapReadyCallback implementation">
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // Call super
        super.onMapReady(googleMap);

        // Assign google map
        this.googleMap = googleMap;

        // Center map
        CameraPosition cameraPosition = deviceSettings.getLastCameraPosition();
        // With no saved camera, the map keeps its default position.
        if (cameraPosition != null) {
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

        // Set location binding accordingly
        updateLocationPermission();

        // UI Settings
        UiSettings ui = googleMap.getUiSettings();
        // These flags enable the my-location button and toolbar that configureMapButtons then
        // moves.
        ui.setZoomControlsEnabled(false);
        ui.setMapToolbarEnabled(true);
        ui.setMyLocationButtonEnabled(true);
        ui.setCompassEnabled(true);
        ui.setAllGesturesEnabled(true);

        // Move the MyLocation button to the bottom start corner and the toolbar to the top end corner
        configureMapButtons();

        // Map callbacks
        googleMap.setOnMapClickListener(this);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnMapLongClickListener(this);
        googleMap.setInfoWindowAdapter(this);
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.setOnInfoWindowCloseListener(this);

        // Pass "onMapReady" to the callback
        if (onMapReadyCallback != null) {
            // Forwarded after this view's listeners are set, so the callback can replace any of
            // them. It runs before the subscriptions and helper attach below.
            onMapReadyCallback.onMapReady(googleMap);
        }

        // Listen to context menu item clicks, location updates and map layer changes
        disposables = new CompositeDisposable();

        // Subscribe to events
        disposables.add(contextMenuView
                .getItemClick()
                .subscribe(new Consumer<MapContextMenuView.Item>()
                {
                    // Routes each item emitted by the menu view back into this view.
                    @Override
                    public void accept(MapContextMenuView.Item item) throws Exception
                    {
                        onContextMenuItemClick(item);
                    }
                }));

        // Subscribe to location changes
        disposables.add(locationService.requestLocation(locationRequest).subscribe());

        // Subscribe to tile changes
        disposables.add(deviceSettings
                .getMapLayers()
                .subscribe(new Consumer<MapLayers>()
                {
                    // Each MapLayers emission re-applies the base type and the overlay.
                    @Override
                    public void accept(MapLayers mapLayers) throws Exception
                    {
                        updateMapLayers(mapLayers);
                    }
                }));

        // Notify utils of attach
        for (MapUtils utils : mapUtils) {
            // firstAttach stays true until onRestoreState runs, so it tells each helper whether
            // this attach follows a state restore.
            utils.onAttach(googleMap, firstAttach);
        }

        // Restore measure points if necessary
        if (!firstAttach && isMeasureMode) {
            // After a restore, the positions came back from the parcel but the markers and line
            // did not. Re-adding each point through addMeasurePosition rebuilds markers labelled
            // 1..n and the line, and emits once per point. The list is copied and then cleared
            // because addMeasurePosition appends, and without the clear each point would appear
            // twice.
            List<LatLng> measurePositionsCopy = new ArrayList<>(measurePositions);
            measurePositions.clear();
            for (LatLng latLng : measurePositionsCopy) {
                addMeasurePosition(latLng);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="View overrides">
    @Override
    protected void onDetachedFromWindow()
    {
        // Hide if visible
        contextMenuDialog.dismiss();

        // Instruct utils to unbind, whatever they bound
        for (MapUtils utils : mapUtils) {
            // Pairs with the onAttach call each helper received in onMapReady.
            utils.onDetach();
        }

        // Stop listening to context menu item clicks, location updates and map layer changes
        if (disposables != null) {
            // Null when the view detaches before the map was ever ready.
            disposables.dispose();
        }

        // Call super
        super.onDetachedFromWindow();
    }
    //</editor-fold>

    //<editor-fold desc="State overrides">
    @Override
    public void onSaveState(Parcel state)
    {
        // Save data kept by parent
        super.onSaveState(state);
        // The parcel order is parent data, the dialog bundle, each helper in list order, the
        // measure flag, then the positions. onRestoreState reads in exactly this order, so any new
        // field must take the same slot in both methods.
        state.writeBundle(contextMenuDialog.onSaveInstanceState());

        // Save data kept by utils
        for (MapUtils utils : mapUtils) {
            utils.onSaveState(state);
        }

        // Save flags
        ParcelUtils.writeBoolean(isMeasureMode, state);
        // Only positions are saved; the markers and line are rebuilt from them in the next
        // onMapReady.
        state.writeTypedList(measurePositions);
    }

    @Override
    public void onRestoreState(Parcel state)
    {
        // Restore data kept by parent
        super.onRestoreState(state);
        // Uses this class's loader to unmarshal the bundle.
        contextMenuDialog.onRestoreInstanceState(state.readBundle(getClass().getClassLoader()));

        // Restore data kept by utils
        for (MapUtils utils : mapUtils) {
            utils.onRestoreState(state);
        }

        // Restore flags
        isMeasureMode = ParcelUtils.readBoolean(state);
        // Cleared so restored points replace any already present instead of being appended to
        // them. Setting firstAttach to false afterwards makes the next onMapReady rebuild the
        // measure markers.
        measurePositions.clear();
        state.readTypedList(measurePositions, LatLng.CREATOR);

        // Restore finished
        firstAttach = false;
    }
    //</editor-fold>

    //<editor-fold desc="Helper methods">
    private void configureMapButtons()
    {
        // Find required resources
        int mapToolbarMargin = getResources().getDimensionPixelSize(R.dimen.google_map_toolbar_margin);

        // Find views by their position in the map's internal view hierarchy
        View mapSubView = getChildAt(0);
        // Depends on the map's internal child order: child 0 of this view, its child 2 as the
        // button RelativeLayout, and inside that child 0 as the my-location button and child 3 as
        // the toolbar. Any lookup that does not match simply skips its step.
        if (mapSubView != null && mapSubView instanceof ViewGroup) {
            View mapButtons = ((ViewGroup) mapSubView).getChildAt(2);
            if (mapButtons != null && mapButtons instanceof RelativeLayout) {
                RelativeLayout innerLayout = (RelativeLayout) mapButtons;

                // Adjust MyLocation margins
                View myLocationButton = innerLayout.getChildAt(0);
                if (myLocationButton != null) {
                    // Both the right and end rules are removed so the button leaves the end edge
                    // in either layout direction; it is then pinned to bottom-start.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myLocationButton.getLayoutParams();

                    // Remove current positioning
                    params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.removeRule(RelativeLayout.ALIGN_PARENT_END);

                    // Add new positioning
                    params.addRule(RelativeLayout.ALIGN_PARENT_START);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    // Apply new margins
                    params.setMargins(0, 0, 0, 0);
                    // Margins are zeroed first, so only the start and bottom edges get the toolbar
                    // margin dimension.
                    params.setMarginStart(mapToolbarMargin);
                    params.bottomMargin = mapToolbarMargin;

                    // Apply new params
                    myLocationButton.setLayoutParams(params);
                }

                // Adjust Toolbar margins
                View toolbarButton = innerLayout.getChildAt(3);
                if (toolbarButton != null) {
                    // Mirrors the button: the toolbar moves from bottom-end to top-end, with the
                    // margin on top and end.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarButton.getLayoutParams();

                    // Remove current positioning
                    params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    // Add new positioning
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.ALIGN_PARENT_END);

                    // Apply new margins
                    params.setMargins(0, 0, 0, 0);
                    params.topMargin = mapToolbarMargin;
                    params.setMarginEnd(mapToolbarMargin);

                    // Apply new params
                    toolbarButton.setLayoutParams(params);
                }
            }
        }
    }
    //</editor-fold>
}
