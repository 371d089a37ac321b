/*
 * Immutable tag keyed by one non-null id string. Equality and hashing depend only on that id, so
 * two tags for the same id are interchangeable as keys.
 */
package ee.galrazo.app.android.application.map;

@SuppressWarnings("all")
final class AutoValue_BusinessMapUtils_BusinessTag extends BusinessMapUtils.BusinessTag {

  private final String id;

  AutoValue_BusinessMapUtils_BusinessTag(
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
    return "BusinessTag{"
         + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BusinessMapUtils.BusinessTag) {
      BusinessMapUtils.BusinessTag that = (BusinessMapUtils.BusinessTag) o;
      return (this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is 1000003 XOR the id's hash, which is fixed for a given id.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    return h;
  }

}
