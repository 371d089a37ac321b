// A stand-in for the Google Maps renderer: a marker kept in memory.
package stubs.maps;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Marker.class)
public class ShadowMarker {
    @RealObject private Marker real;
    ShadowGoogleMap map;
    public LatLng position;
    public String title, snippet;
    public BitmapDescriptor icon;
    public Object tag;
    public float alpha;
    public boolean visible;

    void init(ShadowGoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        alpha = options.getAlpha();
        visible = options.isVisible();
    }

    @Implementation
    protected void remove() {
        map.remove(real);
    }

    @Implementation
    protected LatLng getPosition() {
        return position;
    }

    @Implementation
    protected void setPosition(LatLng position) {
        this.position = position;
    }

    @Implementation
    protected void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    @Implementation
    protected String getTitle() {
        return title;
    }

    @Implementation
    protected void setTitle(String title) {
        this.title = title;
    }

    @Implementation
    protected String getSnippet() {
        return snippet;
    }

    @Implementation
    protected void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    @Implementation
    protected Object getTag() {
        return tag;
    }

    @Implementation
    protected void setTag(Object tag) {
        this.tag = tag;
    }

    @Implementation
    protected void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Implementation
    protected void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Implementation
    protected void showInfoWindow() {
        map.showInfoWindow(real);
    }

    @Implementation
    protected void hideInfoWindow() {
        if (isInfoWindowShown()) {
            map.closeInfoWindow();
        }
    }

    @Implementation
    protected boolean isInfoWindowShown() {
        return map.infoWindowMarker == real;
    }
}
