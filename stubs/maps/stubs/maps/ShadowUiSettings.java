// A stand-in for the Google Maps renderer: UiSettings kept in memory.
package stubs.maps;

import com.google.android.gms.maps.UiSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UiSettings.class)
public class ShadowUiSettings {
    public boolean zoomControls, mapToolbar, myLocationButton, compass, allGestures;

    @Implementation
    protected void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    @Implementation
    protected void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    @Implementation
    protected void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    @Implementation
    protected void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    @Implementation
    protected void setAllGesturesEnabled(boolean enabled) {
        allGestures = enabled;
    }
}
