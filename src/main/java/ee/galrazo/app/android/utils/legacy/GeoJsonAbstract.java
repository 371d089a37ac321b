/*
 * Base type for GeoJSON-like map features that draw themselves on a GoogleMap. Subclasses supply
 * the geometry, the drawing, and a flat array of [longitude, latitude] positions through
 * getCoordinatesForCalc. From that array this class derives LatLng points and a camera update
 * fitting them. Properties holds the style values that the subclasses' draw methods read. The
 * static dash helpers cut a path into short polylines whose lengths depend on the current camera
 * zoom.
 */
package ee.galrazo.app.android.utils.legacy;

import android.graphics.Color;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import ee.galrazo.app.android.application.map.MapGeometryHolder;
import ee.galrazo.app.android.application.map.MapView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class GeoJsonAbstract {

    public static final String TAG_GEOJSON = "geoJson";
    public static final String TAG_GEOMETRY = "geometry";
    public static final String TAG_GEOMETRY_TYPE = "type";
    public static final String GEOMETRY_TYPE_POLYGON = "Polygon";
    public static final String GEOMETRY_TYPE_POINT = "Point";
    public static final String GEOMETRY_TYPE_LINESTRING = "LineString";
    private static final String tag = GeoJsonAbstract.class.getSimpleName();
    private Properties properties;
    private String type;

    public abstract MapGeometryHolder draw(GoogleMap map);

    public abstract Geometry getGeometry();

    /**
     * Builds bounds enclosing every point and a camera update that fits them with 20 px padding.
     * With no points, LatLngBounds.Builder.build() throws IllegalStateException, so a feature
     * needs at least one position.
     */
    public CameraUpdate getCameraUpdate() {
        LatLng[] latLongs = getCoordLatLngArray();
        LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
        for (int i = 0; i < latLongs.length; i++) {
            latLngBoundsBuilder.include(latLongs[i]);
        }
        return CameraUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build(), 20);
    }

    public abstract Double[][] getCoordinatesForCalc();

    /**
     * Positions are in GeoJSON order, longitude first, so index 1 becomes the latitude and index 0
     * the longitude: [24.5, 59.0] gives LatLng(59.0, 24.5).
     */
    public LatLng[] getCoordLatLngArray() {
        Double[][] inCoords = getCoordinatesForCalc();
        LatLng[] outCoords = new LatLng[inCoords.length];
        for (int i = 0; i < inCoords.length; i++) {
            outCoords[i] = new LatLng(inCoords[i][1], inCoords[i][0]);
        }
        return outCoords;
    }

    Properties getProperties() {
        return properties;
    }

    void setProperties(Properties properties) {
        this.properties = properties;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Draws a dashed path through the points in order, with one createDashedLine call per
     * consecutive pair, and returns every polyline made. Fewer than two points draw nothing and
     * return an empty list.
     */
    public static List<Polyline> createDashedPolyLine(GoogleMap map, LatLng[] points, int color, float weight, String dashArray) {
        List<Polyline> polylines = new ArrayList<Polyline>();
        LatLng prevP = null;
        for (LatLng p : points) {
            if (prevP == null) {
                prevP = p;
            } else {
                polylines.addAll(createDashedLine(map, prevP, p, color, weight, dashArray));
                prevP = p;
            }
        }
        return polylines;
    }

    /**
     * dashArray must hold at least two comma-separated integers, dash length then gap length, or
     * parsing throws. Lengths are in degrees, treating latitude and longitude as plane
     * coordinates. Each pattern unit is 0.03 degrees, scaled by 100 / zoom^4. Example: "5,10" at
     * zoom 10 gives a scale of 100 / 10000 = 0.01, so dashes of 0.0015 and gaps of 0.003 degrees.
     */
    public static List<Polyline> createDashedLine(GoogleMap map, LatLng latLngOrig, LatLng latLngDest, int color, float weight, String dashArray) {
        List<Polyline> polylines = new ArrayList<Polyline>();
        if (dashArray == null) {
            throw new RuntimeException("Invalid data. Dashed line should have dashArray.");
        }

        List<String> dashList = Arrays.asList(dashArray.split(","));
        int dashLen = Integer.valueOf(dashList.get(0));
        int gapLen = Integer.valueOf(dashList.get(1));

        double totalLen = Math.sqrt(Math.pow(latLngOrig.latitude - latLngDest.latitude, 2) + Math.pow(latLngOrig.longitude - latLngDest.longitude, 2));
        final double DASH_LEN_DIST = 0.03 * dashLen;
        final double GAP_LEN_DIST = 0.03 * gapLen;
        final double ZOOM_ADJUSTMENT = 100;

        // Here x is the latitude and y the longitude.
        double x1 = latLngOrig.latitude;
        double y1 = latLngOrig.longitude;
        double x2 = latLngDest.latitude;
        double y2 = latLngDest.longitude;

        // Ordering the ends so that x1 <= x2 lets the loop always step forward in x and stop once
        // x reaches x2.
        if (x1 > x2) {
            double tmpx1 = x1;
            double tmpy1 = y1;
            x1 = x2;
            y1 = y2;
            x2 = tmpx1;
            y2 = tmpy1;
        }

        double slope = (y2 - y1) / (x2 - x1);

        double zoom = 1f / (map.getCameraPosition().zoom * map.getCameraPosition().zoom * map.getCameraPosition().zoom * map.getCameraPosition().zoom) * ZOOM_ADJUSTMENT;
        double x = x1;
        double y = y1;

        boolean gap = false;
        int counter = 0;
        LatLng p1 = new LatLng(x1, y1);

        double countingLen = 0;
        double ddash = DASH_LEN_DIST * zoom;
        double dgap = GAP_LEN_DIST * zoom;
        double d, dx, dy;

        // Steps alternate between the two lengths. A polyline is added on every second step, the
        // dash steps, starting with the first.
        do {
            counter++;

            if (gap) {
                gap = false;
                d = dgap;
            } else {
                gap = true;
                d = ddash;
            }

            // Once the running length passes the segment length, the step is shortened so the last
            // dash or gap ends at the far point.
            countingLen += d;
            if (countingLen > totalLen) {
                d = d - (countingLen - totalLen);
            }

            // Splits the step length d along the line's direction: dx = d / sqrt(1 + slope^2) and
            // dy = dx * slope, so sqrt(dx^2 + dy^2) = d.
            dx = Math.sqrt(d * d / (1 + slope * slope));
            dy = dx * slope;


            x += dx;
            y += dy;
            LatLng p2 = new LatLng(x, y);

            // gap was flipped to true above when this step was a dash, so only dash steps add a
            // polyline, each running from the previous end point to the new one.
            if (gap) {
                Polyline polyline = map.addPolyline(new PolylineOptions()
                        .add(p1, p2)
                        .color(color)
                        .width(weight)
                        .zIndex(MapView.AREA_MARKER_POLYLINE_Z_INDEX));

                polylines.add(polyline);
            }

            p1 = p2;

        } while (x < x2);

        return polylines;
    }

    public static class Properties {
        private Double opacity;
        private Boolean stroke;
        private String dashArray;
        private Integer weight;
        private String color;

        /**
         * Returns false for every instance, so the subclasses' draw methods take their non-dashed
         * paths.
         */
        boolean hasDashedBorder() {
            return false;
        }

        /**
         * True only when stroke is set and true; a null stroke counts as no border.
         */
        boolean hasBorder() {
            return !(getStroke() == null) && getStroke().booleanValue();
        }

        int getBorderThickness() {
            return getWeight();
        }

        /**
         * Parses the colour, using opaque black when it is missing or unparseable, and multiplies
         * its alpha by opacity, which must be set. Example: "#ff0000" (alpha 255) with opacity 0.5
         * gives alpha (int) 127.5 = 127, with red 255.
         */
        int getColorWithOpacityApplied() {
            double opacity = getOpacity();

            int col;
            try {
                col = Color.parseColor(getColor());
            } catch (Exception e) {
                col = Color.BLACK;
            }

            int alpha = Color.alpha(col);
            int red = Color.red(col);
            int green = Color.green(col);
            int blue = Color.blue(col);
            return Color.argb((int) (alpha * opacity), red, green, blue);
        }

        Double getOpacity() {
            return opacity;
        }

        void setOpacity(Double opacity) {
            this.opacity = opacity;
        }

        Boolean getStroke() {
            return stroke;
        }

        void setStroke(Boolean stroke) {
            this.stroke = stroke;
        }

        String getDashArray() {
            return dashArray;
        }

        void setDashArray(String dashArray) {
            this.dashArray = dashArray;
        }

        Integer getWeight() {
            return weight;
        }

        void setWeight(Integer weight) {
            this.weight = weight;
        }

        /**
         * Expands the three-digit forms of black and white to six digits, which Color.parseColor
         * accepts. Other three-digit values pass through unchanged, fail to parse and become
         * black.
         */
        String getColor() {
            if ("#000".equals(color)) {
                return "#000000";
            } else if ("#fff".equals(color)) {
                return "#ffffff";
            }
            return color;
        }

        void setColor(String color) {
            this.color = color;
        }
    }

    /**
     * Non-static inner base for each subclass's geometry; it carries only the geometry type name.
     */
    public abstract class Geometry {
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
