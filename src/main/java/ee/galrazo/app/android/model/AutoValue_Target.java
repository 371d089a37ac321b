/*
 * Immutable pair of an optional map coordinate and an optional HuntLocation, either or both of
 * which may be null, with null-aware equality and hashing.
 */
package ee.galrazo.app.android.model;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

final class AutoValue_Target extends Target {
  private final LatLng latLng;
  private final HuntLocation huntLocation;

  AutoValue_Target(
      @Nullable LatLng latLng,
      @Nullable HuntLocation huntLocation) {
    this.latLng = latLng;
    this.huntLocation = huntLocation;
  }

  @Nullable
  @Override
  public LatLng latLng() {
    return latLng;
  }

  @Nullable
  @Override
  public HuntLocation huntLocation() {
    return huntLocation;
  }

  @Override
  public String toString() {
    return "Target{"
        + "latLng=" + latLng + ", "
        + "huntLocation=" + huntLocation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Target) {
      Target that = (Target) o;
      // Two nulls compare equal, and a null against a non-null value is unequal. equals is only
      // called on a field that is non-null.
      return ((this.latLng == null) ? (that.latLng() == null) : this.latLng.equals(that.latLng()))
           && ((this.huntLocation == null) ? (that.huntLocation() == null) : this.huntLocation.equals(that.huntLocation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field contributes 0, so a Target with both fields null hashes to the overflowed int
    // product 1000003 * 1000003.
    h ^= (latLng == null) ? 0 : this.latLng.hashCode();
    h *= 1000003;
    h ^= (huntLocation == null) ? 0 : this.huntLocation.hashCode();
    return h;
  }

}
