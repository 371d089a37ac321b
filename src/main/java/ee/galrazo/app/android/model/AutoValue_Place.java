/*
 * Immutable saved place with a creator, a sharing list, an owner, notes, a Place.Type, an optional
 * point, optional GeoJSON text and a deleted flag. Every reference except latLng and geoJson must
 * be non-null at construction. Those two may be null, and equals and hashCode handle that case
 * explicitly while dereferencing the rest directly. Both methods cover all ten fields.
 */
package ee.galrazo.app.android.model;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

final class AutoValue_Place extends Place {

  private final String id;
  private final String creatorPhoneNo;
  private final long createdAt;
  private final List<String> sharedPhoneNos;
  private final String owner;
  private final String notes;
  private final Place.Type type;
  private final LatLng latLng;
  private final String geoJson;
  private final boolean deleted;

  /**
   * Checks the required references in parameter order and throws NullPointerException for the
   * first null one. createdAt and deleted are primitives, and a null latLng or geoJson is stored
   * as is.
   */
  AutoValue_Place(
      String id,
      String creatorPhoneNo,
      long createdAt,
      List<String> sharedPhoneNos,
      String owner,
      String notes,
      Place.Type type,
      @Nullable LatLng latLng,
      @Nullable String geoJson,
      boolean deleted) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (creatorPhoneNo == null) {
      throw new NullPointerException("Null creatorPhoneNo");
    }
    this.creatorPhoneNo = creatorPhoneNo;
    this.createdAt = createdAt;
    if (sharedPhoneNos == null) {
      throw new NullPointerException("Null sharedPhoneNos");
    }
    this.sharedPhoneNos = sharedPhoneNos;
    if (owner == null) {
      throw new NullPointerException("Null owner");
    }
    this.owner = owner;
    if (notes == null) {
      throw new NullPointerException("Null notes");
    }
    this.notes = notes;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.latLng = latLng;
    this.geoJson = geoJson;
    this.deleted = deleted;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String creatorPhoneNo() {
    return creatorPhoneNo;
  }

  @Override
  public long createdAt() {
    return createdAt;
  }

  /**
   * Returns the list given to the constructor, not a copy; an empty list is accepted.
   */
  @Override
  public List<String> sharedPhoneNos() {
    return sharedPhoneNos;
  }

  @Override
  public String owner() {
    return owner;
  }

  @Override
  public String notes() {
    return notes;
  }

  @Override
  public Place.Type type() {
    return type;
  }

  @Nullable
  @Override
  public LatLng latLng() {
    return latLng;
  }

  @Nullable
  @Override
  public String geoJson() {
    return geoJson;
  }

  @Override
  public boolean deleted() {
    return deleted;
  }

  @Override
  public String toString() {
    return "Place{"
        + "id=" + id + ", "
        + "creatorPhoneNo=" + creatorPhoneNo + ", "
        + "createdAt=" + createdAt + ", "
        + "sharedPhoneNos=" + sharedPhoneNos + ", "
        + "owner=" + owner + ", "
        + "notes=" + notes + ", "
        + "type=" + type + ", "
        + "latLng=" + latLng + ", "
        + "geoJson=" + geoJson + ", "
        + "deleted=" + deleted
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Place) {
      Place that = (Place) o;
      // The other side is read through its accessors, so any Place subclass with matching values
      // is equal. sharedPhoneNos is compared with List.equals, so the same numbers in a different
      // order make the places unequal. The two optional fields count as equal when both are null.
      return this.id.equals(that.id())
          && this.creatorPhoneNo.equals(that.creatorPhoneNo())
          && this.createdAt == that.createdAt()
          && this.sharedPhoneNos.equals(that.sharedPhoneNos())
          && this.owner.equals(that.owner())
          && this.notes.equals(that.notes())
          && this.type.equals(that.type())
          && (this.latLng == null ? that.latLng() == null : this.latLng.equals(that.latLng()))
          && (this.geoJson == null ? that.geoJson() == null : this.geoJson.equals(that.geoJson()))
          && this.deleted == that.deleted();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.creatorPhoneNo.hashCode();
    h *= 1000003;
    // createdAt is folded to 32 bits by XOR-ing its high and low halves.
    h ^= (this.createdAt >>> 32) ^ this.createdAt;
    h *= 1000003;
    h ^= this.sharedPhoneNos.hashCode();
    h *= 1000003;
    h ^= this.owner.hashCode();
    h *= 1000003;
    h ^= this.notes.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    // A null optional field contributes 0, matching equals, which treats two nulls as equal.
    h ^= (this.latLng == null) ? 0 : this.latLng.hashCode();
    h *= 1000003;
    h ^= (this.geoJson == null) ? 0 : this.geoJson.hashCode();
    h *= 1000003;
    // deleted adds 1231 if true or 1237 if false, so a deleted copy of a place hashes differently.
    h ^= this.deleted ? 1231 : 1237;
    return h;
  }

}
