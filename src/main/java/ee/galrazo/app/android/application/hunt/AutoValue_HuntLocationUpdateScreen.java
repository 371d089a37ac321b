/*
 * An immutable value for HuntLocationUpdateScreen that holds one non-null HuntLocation. Equality
 * and hash depend only on that location's own equals and hashCode.
 */
package ee.galrazo.app.android.application.hunt;

import ee.galrazo.app.android.model.HuntLocation;

final class AutoValue_HuntLocationUpdateScreen extends HuntLocationUpdateScreen {

  private final HuntLocation huntLocation;

  AutoValue_HuntLocationUpdateScreen(
      HuntLocation huntLocation) {
    // Rejecting null lets equals and hashCode call huntLocation without checks.
    if (huntLocation == null) {
      throw new NullPointerException("Null huntLocation");
    }
    this.huntLocation = huntLocation;
  }

  @Override
  protected HuntLocation huntLocation() {
    return huntLocation;
  }

  @Override
  public String toString() {
    return "HuntLocationUpdateScreen{"
        + "huntLocation=" + huntLocation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HuntLocationUpdateScreen) {
      HuntLocationUpdateScreen that = (HuntLocationUpdateScreen) o;
      // Matches any HuntLocationUpdateScreen subclass that has an equal location.
      return (this.huntLocation.equals(that.huntLocation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= huntLocation.hashCode();
    return h$;
  }

}
