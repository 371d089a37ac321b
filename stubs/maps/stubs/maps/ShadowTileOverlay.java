// A stand-in for the Google Maps renderer: a tile overlay kept in memory (its tiles are never fetched).
package stubs.maps;

import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(TileOverlay.class)
public class ShadowTileOverlay {
    @RealObject private TileOverlay real;
    private ShadowGoogleMap map;
    public TileOverlayOptions options;

    void init(ShadowGoogleMap map, TileOverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    @Implementation
    protected void remove() {
        map.remove(real);
    }
}
