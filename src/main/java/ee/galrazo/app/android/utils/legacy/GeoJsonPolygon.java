/*
 * A polygon feature whose geometry holds rings of [longitude, latitude] positions. Only the first
 * ring feeds getCoordinatesForCalc, so only that ring is drawn and used for camera bounds.
 */
package ee.galrazo.app.android.utils.legacy;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;

import ee.galrazo.app.android.application.map.MapGeometryHolder;
import ee.galrazo.app.android.application.map.MapView;

import java.util.List;

public class GeoJsonPolygon extends GeoJsonAbstract {

    private Geometry geometry;

    /**
     * Draws the first ring as a polygon whose fill and stroke share the opacity-adjusted colour,
     * with weight as the stroke width at the polygon z-index. The dashed outline list stays null
     * unless hasDashedBorder is true, and the holder receives it as it is.
     */
    @Override
    public MapGeometryHolder draw(GoogleMap map) {
        LatLng[] polygonPoints = getCoordLatLngArray();
        Properties props = getProperties();
        int col = props.getColorWithOpacityApplied();
        if (props.hasBorder()) {
            props.getBorderThickness();
        }

        List<Polyline> polylines = null;
        if (props.hasDashedBorder()) {
            polylines = createDashedPolyLine(map, polygonPoints, col, props.getWeight(), props.getDashArray());
        }

        PolygonOptions po = new PolygonOptions();
        po.add(polygonPoints);
        po.zIndex(MapView.AREA_MARKER_POLYGON_Z_INDEX);
        po.fillColor(col);
        po.strokeColor(col);
        po.strokeWidth(props.getWeight());
        Polygon polygon = map.addPolygon(po);

        return MapGeometryHolder.create(polygon, polylines);
    }

    @Override
    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    @Override
    public Double[][] getCoordinatesForCalc() {
        // Index 0 is the first ring; an empty coordinates array makes this throw.
        return getGeometry().getCoordinates()[0];
    }

    @SuppressWarnings("unused")
    public class Geometry extends GeoJsonAbstract.Geometry {

        private Double[][][] coordinates;

        public Double[][][] getCoordinates() {
            return coordinates;
        }

        public void setCoordinates(Double[][][] coordinates) {
            this.coordinates = coordinates;
        }
    }
}
