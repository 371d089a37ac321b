// A stand-in for the Google Maps renderer: a MapView that needs no Google Play services and answers getMapAsync
// on the main looper after the work at hand (the first layout), as the real map does.
package stubs.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {
    private GoogleMap map;

    @Implementation
    protected void __constructor__(Context context, AttributeSet attrs, int defStyle) {
    }

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        map = null;
        getMap();
    }

    @Implementation
    protected void onStart() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onStop() {
    }

    @Implementation
    protected void onDestroy() {
        map = null;
    }

    @Implementation
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(getMap()));
    }

    /** The map this view shows (a new one after each onCreate); for the launcher and tests. */
    public GoogleMap getMap() {
        if (map == null) {
            map = Shadow.newInstanceOf(GoogleMap.class);
            ((ShadowGoogleMap) Shadow.extract(map)).view = realView;
        }
        return map;
    }
}
