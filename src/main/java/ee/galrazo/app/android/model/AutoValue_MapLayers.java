/*
 * Immutable pair of integer values, tiles and markers, compared and hashed by value.
 */
package ee.galrazo.app.android.model;

final class AutoValue_MapLayers extends MapLayers {

  private final int tiles;
  private final int markers;

  AutoValue_MapLayers(
      int tiles,
      int markers) {
    this.tiles = tiles;
    this.markers = markers;
  }

  @Override
  public int tiles() {
    return tiles;
  }

  @Override
  public int markers() {
    return markers;
  }

  @Override
  public String toString() {
    return "MapLayers{"
        + "tiles=" + tiles + ", "
        + "markers=" + markers
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MapLayers) {
      MapLayers that = (MapLayers) o;
      return this.tiles == that.tiles()
          && this.markers == that.markers();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For example, tiles 2 and markers 3 give 1000003 ^ 2 = 1000001. Multiplying by 1000003
    // overflows int to -723379965, and ^ 3 then gives -723379968.
    int h = 1;
    h *= 1000003;
    h ^= this.tiles;
    h *= 1000003;
    h ^= this.markers;
    return h;
  }

}
