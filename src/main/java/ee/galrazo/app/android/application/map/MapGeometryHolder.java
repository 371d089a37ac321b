/*
 * Groups the map shapes drawn for one object so they can be shown, hidden, removed or framed
 * together. The factories fill either a list of polylines or a polygon with its border polylines
 * and leave the other parts null. Each operation skips any part that is null.
 */
package ee.galrazo.app.android.application.map;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

@AutoValue
public abstract class MapGeometryHolder {

    /**
     * Null when the holder was built from a polygon.
     */
    @Nullable protected abstract List<Polyline> polylines();

    @Nullable protected abstract Polygon polygon();

    /**
     * Holds whatever list was passed with the polygon, which may itself be null.
     */
    @Nullable protected abstract List<Polyline> polygonBorders();

    void setVisibility(boolean visibility) {
        List<Polyline> polylines = polylines();
        Polygon polygon = polygon();
        List<Polyline> polygonBorders = polygonBorders();

        if (polylines != null) {
            for (Polyline polyline : polylines) {
                polyline.setVisible(visibility);
            }
        }

        if (polygon != null) {
            polygon.setVisible(visibility);
        }

        if (polygonBorders != null) {
            for (Polyline polyline : polygonBorders) {
                polyline.setVisible(visibility);
            }
        }
    }

    /**
     * The shapes are taken off the map, but the holder still refers to them afterwards.
     */
    void removeAll() {
        List<Polyline> polylines = polylines();
        Polygon polygon = polygon();
        List<Polyline> polygonBorders = polygonBorders();

        if (polylines != null) {
            for (Polyline polyline : polylines) {
                polyline.remove();
            }
        }

        if (polygon != null) {
            polygon.remove();
        }

        if (polygonBorders != null) {
            for (Polyline polyline : polygonBorders) {
                polyline.remove();
            }
        }
    }

    LatLngBounds getBounds() {
        // Every point of every present shape widens the bounds; for example, points (1,1) and
        // (3,2) give southwest (1,1) and northeast (3,2).
        LatLngBounds.Builder builder = LatLngBounds.builder();

        List<Polyline> polylines = polylines();
        if (polylines != null) {
            for (Polyline polyline : polylines) {
                for (LatLng latLng : polyline.getPoints()) {
                    builder.include(latLng);
                }
            }
        }

        Polygon polygon = polygon();
        if (polygon != null) {
            for (LatLng latLng : polygon.getPoints()) {
                builder.include(latLng);
            }
        }

        List<Polyline> polygonBorders = polygonBorders();
        if (polygonBorders != null) {
            for (Polyline polyline : polygonBorders) {
                for (LatLng latLng : polyline.getPoints()) {
                    builder.include(latLng);
                }
            }
        }

        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, for
        // example for an empty polyline list.
        return builder.build();
    }

    /**
     * Wraps the single line in an immutable one-element list.
     */
    public static MapGeometryHolder create(Polyline polyline) {
        return create(Collections.singletonList(polyline));
    }

    public static MapGeometryHolder create(List<Polyline> polylines) {
        return new AutoValue_MapGeometryHolder(polylines, null, null);
    }

    public static MapGeometryHolder create(Polygon polygon, List<Polyline> polygonBorders) {
        return new AutoValue_MapGeometryHolder(null, polygon, polygonBorders);
    }
}
