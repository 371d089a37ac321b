/*
 * Immutable, generic grouping of three element lists, labelled created, updated and deleted, with
 * null-free construction and list-based equality and hashing.
 */
package ee.galrazo.app.android.model;

import java.util.List;

final class AutoValue_Transaction<T> extends Transaction<T> {
  private final List<T> created;
  private final List<T> updated;
  private final List<T> deleted;

  AutoValue_Transaction(
      List<T> created,
      List<T> updated,
      List<T> deleted) {
    // Each list must be non-null but may be empty. The references are stored as given, so later
    // changes made to a passed list show through the accessors.
    if (created == null) {
      throw new NullPointerException("Null created");
    }
    this.created = created;
    if (updated == null) {
      throw new NullPointerException("Null updated");
    }
    this.updated = updated;
    if (deleted == null) {
      throw new NullPointerException("Null deleted");
    }
    this.deleted = deleted;
  }

  @Override
  public List<T> created() {
    return created;
  }

  @Override
  public List<T> updated() {
    return updated;
  }

  @Override
  public List<T> deleted() {
    return deleted;
  }

  @Override
  public String toString() {
    return "Transaction{"
        + "created=" + created + ", "
        + "updated=" + updated + ", "
        + "deleted=" + deleted
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Transaction) {
      // The type argument is not compared. Transactions of different element types are equal when
      // their lists hold equal elements in the same order, as List.equals defines.
      Transaction<?> that = (Transaction<?>) o;
      return (this.created.equals(that.created()))
           && (this.updated.equals(that.updated()))
           && (this.deleted.equals(that.deleted()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.created.hashCode();
    h *= 1000003;
    h ^= this.updated.hashCode();
    h *= 1000003;
    h ^= this.deleted.hashCode();
    return h;
  }

}
