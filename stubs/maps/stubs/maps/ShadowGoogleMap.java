// A stand-in for the Google Maps renderer: a GoogleMap that keeps what the app adds in memory, projects with Web
// Mercator, lands camera moves at once, and offers the user's taps (tap, longPress, tapMarker, clickInfoWindow,
// closeInfoWindow) to the launcher and tests.
package stubs.maps;

import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

@Implements(GoogleMap.class)
public class ShadowGoogleMap {
    View view;
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();
    public final List<TileOverlay> tileOverlays = new ArrayList<>();
    public final UiSettings uiSettings = Shadow.newInstanceOf(UiSettings.class);
    public int mapType = GoogleMap.MAP_TYPE_NORMAL;
    public int[] padding = new int[4];
    public boolean myLocationEnabled;
    public Marker infoWindowMarker;
    /** What the app's InfoWindowAdapter gave for the shown info window (null: the default window). */
    public View infoWindowView;
    private GoogleMap.OnMapClickListener mapClick;
    private GoogleMap.OnMapLongClickListener mapLongClick;
    private GoogleMap.OnMarkerClickListener markerClick;
    private GoogleMap.InfoWindowAdapter infoWindowAdapter;
    private GoogleMap.OnInfoWindowClickListener infoWindowClick;
    private GoogleMap.OnInfoWindowCloseListener infoWindowClose;
    private GoogleMap.OnCameraIdleListener cameraIdle;

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Marker marker = Shadow.newInstanceOf(Marker.class);
        ((ShadowMarker) Shadow.extract(marker)).init(this, options);
        markers.add(marker);
        return marker;
    }

    @Implementation
    protected Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = Shadow.newInstanceOf(Polyline.class);
        ((ShadowPolyline) Shadow.extract(polyline)).init(this, options);
        polylines.add(polyline);
        return polyline;
    }

    @Implementation
    protected Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = Shadow.newInstanceOf(Polygon.class);
        ((ShadowPolygon) Shadow.extract(polygon)).init(this, options);
        polygons.add(polygon);
        return polygon;
    }

    @Implementation
    protected TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = Shadow.newInstanceOf(TileOverlay.class);
        ((ShadowTileOverlay) Shadow.extract(overlay)).init(this, options);
        tileOverlays.add(overlay);
        return overlay;
    }

    void remove(Object item) {
        markers.removeIf(x -> x == item);
        polylines.removeIf(x -> x == item);
        polygons.removeIf(x -> x == item);
        tileOverlays.removeIf(x -> x == item);
        if (infoWindowMarker == item) {
            infoWindowMarker = null;
            infoWindowView = null;
        }
    }

    @Implementation
    protected UiSettings getUiSettings() {
        return uiSettings;
    }

    @Implementation
    protected int getMapType() {
        return mapType;
    }

    @Implementation
    protected void setMapType(int type) {
        mapType = type;
    }

    @Implementation
    protected void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    @Implementation
    protected void setPadding(int left, int top, int right, int bottom) {
        padding = new int[] {left, top, right, bottom};
    }

    @Implementation
    protected CameraPosition getCameraPosition() {
        return camera;
    }

    @Implementation
    protected void moveCamera(CameraUpdate update) {
        setCamera(ShadowCameraUpdateFactory.apply(update, this));
    }

    @Implementation
    protected void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private void setCamera(CameraPosition position) {
        camera = position;
        if (cameraIdle != null) {
            cameraIdle.onCameraIdle();
        }
    }

    @Implementation
    protected Projection getProjection() {
        double world = worldSize(), cx = x(camera.target.longitude), cy = y(camera.target.latitude);
        double dx = size(true) / 2.0 / world, dy = size(false) / 2.0 / world;
        LatLng nearLeft = at(cx - dx, cy + dy), nearRight = at(cx + dx, cy + dy);
        LatLng farLeft = at(cx - dx, cy - dy), farRight = at(cx + dx, cy - dy);
        Projection projection = Shadow.newInstanceOf(Projection.class);
        ((ShadowProjection) Shadow.extract(projection)).region =
                new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
        return projection;
    }

    /** The camera that shows bounds within the view, less padding on each side (newLatLngBounds). */
    CameraPosition fit(LatLngBounds bounds, int padding) {
        double x1 = x(bounds.southwest.longitude), x2 = x(bounds.northeast.longitude);
        double y1 = y(bounds.northeast.latitude), y2 = y(bounds.southwest.latitude);
        if (x2 < x1) {
            x2 += 1;
        }
        double scale = Math.min(Math.max(1, size(true) - 2 * padding) / (x2 - x1),
                Math.max(1, size(false) - 2 * padding) / (y2 - y1)) / (256 * density());
        float zoom = (float) Math.max(2, Math.min(21, Math.log(scale) / Math.log(2)));
        return new CameraPosition(at((x1 + x2) / 2, (y1 + y2) / 2), zoom, 0, 0);
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /** The view's width or height in pixels; the screen's while the view is not laid out. */
    private int size(boolean width) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int size = width ? view.getWidth() : view.getHeight();
        return size > 0 ? size : width ? metrics.widthPixels : metrics.heightPixels;
    }

    private double worldSize() {
        return 256 * density() * Math.pow(2, camera.zoom);
    }

    // Web Mercator on a world of size 1.
    private static double x(double longitude) {
        return longitude / 360 + 0.5;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng at(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), (x - 0.5) * 360);
    }

    @Implementation
    protected void setOnMapClickListener(GoogleMap.OnMapClickListener listener) {
        mapClick = listener;
    }

    @Implementation
    protected void setOnMapLongClickListener(GoogleMap.OnMapLongClickListener listener) {
        mapLongClick = listener;
    }

    @Implementation
    protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
        markerClick = listener;
    }

    @Implementation
    protected void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    @Implementation
    protected void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
        infoWindowClick = listener;
    }

    @Implementation
    protected void setOnInfoWindowCloseListener(GoogleMap.OnInfoWindowCloseListener listener) {
        infoWindowClose = listener;
    }

    @Implementation
    protected void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
        cameraIdle = listener;
    }

    void showInfoWindow(Marker marker) {
        if (infoWindowMarker != marker) {
            closeInfoWindow();
        }
        infoWindowMarker = marker;
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        infoWindowView = window != null || infoWindowAdapter == null ? window : infoWindowAdapter.getInfoContents(marker);
    }

    // The user's actions.

    /** A tap on the map where no marker is: closes an open info window, then calls the map click listener. */
    public void tap(LatLng latLng) {
        closeInfoWindow();
        if (mapClick != null) {
            mapClick.onMapClick(latLng);
        }
    }

    public void longPress(LatLng latLng) {
        if (mapLongClick != null) {
            mapLongClick.onMapLongClick(latLng);
        }
    }

    /**
     * A tap at a position: hits the topmost visible marker within 24 dp and calls the marker click listener;
     * unless that consumes it, the info window opens and the camera centres on the marker. With no marker
     * there it is a plain tap. Returns the marker hit, or null.
     */
    public Marker tapMarker(LatLng latLng) {
        double best = 24 * density(), world = worldSize();
        Marker hit = null;
        for (Marker marker : markers) {
            ShadowMarker shadow = Shadow.extract(marker);
            double distance = world * Math.hypot(x(shadow.position.longitude) - x(latLng.longitude),
                    y(shadow.position.latitude) - y(latLng.latitude));
            if (shadow.visible && distance <= best) {
                best = distance;
                hit = marker;
            }
        }
        if (hit == null) {
            tap(latLng);
        } else if (markerClick == null || !markerClick.onMarkerClick(hit)) {
            showInfoWindow(hit);
            setCamera(new CameraPosition(hit.getPosition(), camera.zoom, camera.tilt, camera.bearing));
        }
        return hit;
    }

    public void clickInfoWindow() {
        if (infoWindowMarker != null && infoWindowClick != null) {
            infoWindowClick.onInfoWindowClick(infoWindowMarker);
        }
    }

    public void closeInfoWindow() {
        Marker marker = infoWindowMarker;
        if (marker != null) {
            infoWindowMarker = null;
            infoWindowView = null;
            if (infoWindowClose != null) {
                infoWindowClose.onInfoWindowClose(marker);
            }
        }
    }
}
