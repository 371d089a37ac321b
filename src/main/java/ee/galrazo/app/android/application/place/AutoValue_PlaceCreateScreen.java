/*
 * Immutable value for a place-creation screen that holds one non-null LatLng. Equality, hashing
 * and the text form all depend on that coordinate alone, so two screens at the same point compare
 * equal.
 */
package ee.galrazo.app.android.application.place;

import com.google.android.gms.maps.model.LatLng;

final class AutoValue_PlaceCreateScreen extends PlaceCreateScreen {

  private final LatLng latLng;

  AutoValue_PlaceCreateScreen(
      LatLng latLng) {
    // Rejecting null here lets equals and hashCode dereference latLng without further checks.
    if (latLng == null) {
      throw new NullPointerException("Null latLng");
    }
    this.latLng = latLng;
  }

  @Override
  protected LatLng latLng() {
    return latLng;
  }

  @Override
  public String toString() {
    return "PlaceCreateScreen{"
        + "latLng=" + latLng
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlaceCreateScreen) {
      PlaceCreateScreen that = (PlaceCreateScreen) o;
      return (this.latLng.equals(that.latLng()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= latLng.hashCode();
    return h$;
  }

}
