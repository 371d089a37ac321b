/*
 * A line feature whose geometry holds a list of [longitude, latitude] positions.
 * getCoordinatesForCalc hands that list to the base class for conversion to LatLng, and draw adds
 * the points to the map as a polyline styled from the feature's Properties.
 */
package ee.galrazo.app.android.utils.legacy;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import ee.galrazo.app.android.application.map.MapGeometryHolder;
import ee.galrazo.app.android.application.map.MapView;

import java.util.Arrays;
import java.util.List;

public class GeoJsonLineString extends GeoJsonAbstract {

    private Geometry geometry;

    @Override
    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    @Override
    public Double[][] getCoordinatesForCalc() {
        return geometry.getCoordinates();
    }

    /**
     * Properties must be set. Because hasDashedBorder returns false, the result is one solid
     * polyline through all points, drawn with the opacity-adjusted colour and weight as its width
     * at the shared area z-index, then wrapped in a MapGeometryHolder.
     */
    @Override
    public MapGeometryHolder draw(GoogleMap map) {
        LatLng[] linePoints = getCoordLatLngArray();
        Properties props = getProperties();

        int col = props.getColorWithOpacityApplied();
        if (props.hasBorder()) {
            props.getBorderThickness();
        }
        if (props.hasDashedBorder()) {
            List<Polyline> polylines = createDashedPolyLine(map, linePoints, col, props.getWeight(), props.getDashArray());
            return MapGeometryHolder.create(polylines);
        } else {
            Iterable<LatLng> points = Arrays.asList(linePoints);

            PolylineOptions o = new PolylineOptions();
            o.zIndex(MapView.AREA_MARKER_POLYLINE_Z_INDEX);
            o.addAll(points);
            o.color(col);
            o.width(props.getWeight());

            Polyline polyline = map.addPolyline(o);
            return MapGeometryHolder.create(polyline);
        }
    }

    /**
     * Each position is one inner array, longitude first; the whole array is the line's point
     * sequence.
     */
    @SuppressWarnings("unused")
    public class Geometry extends GeoJsonAbstract.Geometry {

        private Double[][] coordinates;

        public Double[][] getCoordinates() {
            return coordinates;
        }

        @SuppressWarnings("unused")
        public void setCoordinates(Double[][] coordinates) {
            this.coordinates = coordinates;
        }
    }
}
