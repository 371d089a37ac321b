/*
 * Immutable tag that carries a non-null place id string. equals and hashCode depend on the id
 * alone, so tags for the same id compare equal.
 */
package ee.galrazo.app.android.application.map;

@SuppressWarnings("all")
final class AutoValue_PlaceMapUtils_PlaceTag extends PlaceMapUtils.PlaceTag {

  private final String id;

  AutoValue_PlaceMapUtils_PlaceTag(
      String id) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
  }

  @Override
  String id() {
    return id;
  }

  @Override
  public String toString() {
    return "PlaceTag{"
         + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any PlaceTag through its id() accessor.
    if (o instanceof PlaceMapUtils.PlaceTag) {
      PlaceMapUtils.PlaceTag that = (PlaceMapUtils.PlaceTag) o;
      return (this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    return h;
  }

}
