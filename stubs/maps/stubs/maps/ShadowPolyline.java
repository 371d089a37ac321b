// A stand-in for the Google Maps renderer: a polyline kept in memory.
package stubs.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

@Implements(Polyline.class)
public class ShadowPolyline {
    @RealObject private Polyline real;
    private ShadowGoogleMap map;
    public List<LatLng> points;
    public boolean visible;

    void init(ShadowGoogleMap map, PolylineOptions options) {
        this.map = map;
        points = new ArrayList<>(options.getPoints());
        visible = options.isVisible();
    }

    @Implementation
    protected void remove() {
        map.remove(real);
    }

    @Implementation
    protected List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    @Implementation
    protected void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    @Implementation
    protected void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Implementation(methodName = "equals")
    protected boolean isSame(Object other) {
        return other == real;
    }

    @Implementation(methodName = "hashCode")
    protected int identity() {
        return System.identityHashCode(real);
    }
}
