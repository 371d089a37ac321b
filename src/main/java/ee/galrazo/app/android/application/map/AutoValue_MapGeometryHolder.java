/*
 * Immutable holder for optional map geometry: a list of polylines, one polygon and a list of
 * polylines that border that polygon. Every field may be null, so equals and hashCode guard each
 * one. The lists are kept by the reference the constructor receives.
 */
package ee.galrazo.app.android.application.map;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

@SuppressWarnings("all")
final class AutoValue_MapGeometryHolder extends MapGeometryHolder {

  private final List<Polyline> polylines;
  private final Polygon polygon;
  private final List<Polyline> polygonBorders;

  AutoValue_MapGeometryHolder(
      @Nullable List<Polyline> polylines,
      @Nullable Polygon polygon,
      @Nullable List<Polyline> polygonBorders) {
    // There are no null checks, so a missing piece of geometry is simply stored as null.
    this.polylines = polylines;
    this.polygon = polygon;
    this.polygonBorders = polygonBorders;
  }

  @Nullable
  @Override
  protected List<Polyline> polylines() {
    return polylines;
  }

  @Nullable
  @Override
  protected Polygon polygon() {
    return polygon;
  }

  @Nullable
  @Override
  protected List<Polyline> polygonBorders() {
    return polygonBorders;
  }

  @Override
  public String toString() {
    return "MapGeometryHolder{"
         + "polylines=" + polylines + ", "
         + "polygon=" + polygon + ", "
         + "polygonBorders=" + polygonBorders
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MapGeometryHolder) {
      MapGeometryHolder that = (MapGeometryHolder) o;
      // Two nulls count as equal, while a null compared with a non-null value is unequal.
      return ((this.polylines == null) ? (that.polylines() == null) : this.polylines.equals(that.polylines()))
           && ((this.polygon == null) ? (that.polygon() == null) : this.polygon.equals(that.polygon()))
           && ((this.polygonBorders == null) ? (that.polygonBorders() == null) : this.polygonBorders.equals(that.polygonBorders()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field adds 0, so a holder with all three fields null hashes to 1000003 cubed, wrapped
    // to int.
    h ^= (polylines == null) ? 0 : this.polylines.hashCode();
    h *= 1000003;
    h ^= (polygon == null) ? 0 : this.polygon.hashCode();
    h *= 1000003;
    h ^= (polygonBorders == null) ? 0 : this.polygonBorders.hashCode();
    return h;
  }

}
