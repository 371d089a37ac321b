/*
 * An immutable value for HuntLocationCreateScreen that holds one non-null LatLng. Two screens are
 * equal when their coordinates are equal, whatever their concrete class.
 */
package ee.galrazo.app.android.application.hunt;

import com.google.android.gms.maps.model.LatLng;

final class AutoValue_HuntLocationCreateScreen extends HuntLocationCreateScreen {

  private final LatLng latLng;

  AutoValue_HuntLocationCreateScreen(
      LatLng latLng) {
    // Rejecting null lets equals and hashCode use latLng without checks.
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
    return "HuntLocationCreateScreen{"
        + "latLng=" + latLng
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HuntLocationCreateScreen) {
      HuntLocationCreateScreen that = (HuntLocationCreateScreen) o;
      return (this.latLng.equals(that.latLng()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // The hash is 1 multiplied by 1000003 and then XORed with latLng's hash.
    h$ *= 1000003;
    h$ ^= latLng.hashCode();
    return h$;
  }

}
