/*
 * Turns the map's tile coordinates into WMS GetMap URLs. UrlTileProvider calls getTileUrl for each
 * tile it needs and fetches the image at the returned URL as that tile.
 */
package ee.galrazo.app.android.utils.legacy;

import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Fetches 256x256 map tiles from a WMS service with GetMap requests in Web Mercator (EPSG:3857),
 * the projection of the map's own tiles.
 */
public class WMSTileProvider extends UrlTileProvider {

    private static final int TILE_SIZE = 256;

    /**
     * Half the width of the Web Mercator world in metres, so x and y run from -ORIGIN_SHIFT to
     * ORIGIN_SHIFT.
     */
    private static final double ORIGIN_SHIFT = 20037508.342789244;

    private static final String GET_MAP_FORMAT = "%s?SERVICE=WMS&VERSION=1.1.1&REQUEST=GetMap&LAYERS=%s&STYLES="
            + "&SRS=EPSG:3857&BBOX=%f,%f,%f,%f&WIDTH=%d&HEIGHT=%d&FORMAT=image/png";

    private final String url;
    private final String layers;

    public WMSTileProvider(String url, String layers) {
        // Tiles are declared as 256 by 256 pixels, matching the WIDTH and HEIGHT sent in each
        // request.
        super(TILE_SIZE, TILE_SIZE);
        this.url = url;
        this.layers = layers;
    }

    /**
     * Tile x runs east and y south from the north-west corner; zoom z has 2^z tiles a side.
     */
    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        // At zoom 0 one tile spans the whole world, about 40075017 m. At zoom 1 each of the 2
        // tiles a side spans 20037508.34 m.
        double tileSize = 2 * ORIGIN_SHIFT / (1 << zoom);
        double minX = -ORIGIN_SHIFT + x * tileSize;
        // At zoom 1 with x 1 and y 0, minX is 0 and maxY is 20037508.34, so the box runs from 0, 0
        // to 20037508.34, 20037508.34, the north-east quarter.
        double maxY = ORIGIN_SHIFT - y * tileSize;
        try {
            // Locale.US keeps dots in the %f coordinates on any device. BBOX takes minX, minY,
            // maxX, maxY in that order.
            return new URL(String.format(Locale.US, GET_MAP_FORMAT, url, layers,
                    minX, maxY - tileSize, minX + tileSize, maxY, TILE_SIZE, TILE_SIZE));
        } catch (MalformedURLException e) {
            // The exception is rethrown unchecked because getTileUrl cannot declare
            // MalformedURLException.
            throw new IllegalStateException(e);
        }
    }
}
