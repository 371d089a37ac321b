// A stand-in for the Google Maps renderer: a Projection holding the visible region of the camera it was taken at.
package stubs.maps;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Projection.class)
public class ShadowProjection {
    VisibleRegion region;

    @Implementation
    protected VisibleRegion getVisibleRegion() {
        return region;
    }
}
