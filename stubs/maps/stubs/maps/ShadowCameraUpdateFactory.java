// A stand-in for the Google Maps renderer: camera updates as functions of the map they are applied to.
package stubs.maps;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

@Implements(CameraUpdateFactory.class)
public class ShadowCameraUpdateFactory {
    private static final Map<CameraUpdate, Function<ShadowGoogleMap, CameraPosition>> UPDATES = new WeakHashMap<>();

    static CameraPosition apply(CameraUpdate update, ShadowGoogleMap map) {
        return UPDATES.get(update).apply(map);
    }

    private static CameraUpdate update(Function<ShadowGoogleMap, CameraPosition> function) {
        // The update is an empty shadow object that means something only through apply against a
        // ShadowGoogleMap. The real factory's updates are applied by the Maps renderer.
        CameraUpdate update = Shadow.newInstanceOf(CameraUpdate.class);
        UPDATES.put(update, function);
        return update;
    }

    @Implementation
    protected static CameraUpdate newCameraPosition(CameraPosition position) {
        return update(map -> position);
    }

    @Implementation
    protected static CameraUpdate newLatLng(LatLng latLng) {
        return update(map -> new CameraPosition(latLng, map.camera.zoom, map.camera.tilt, map.camera.bearing));
    }

    @Implementation
    protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return update(map -> map.fit(bounds, padding));
    }
}
