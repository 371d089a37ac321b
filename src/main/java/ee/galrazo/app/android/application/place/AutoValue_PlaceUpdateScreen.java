/*
 * Immutable wrapper around one non-null Place for the update screen. Equality and hashing delegate
 * to Place.equals and Place.hashCode, so two screens match exactly when their places do.
 */
package ee.galrazo.app.android.application.place;

import ee.galrazo.app.android.model.Place;

final class AutoValue_PlaceUpdateScreen extends PlaceUpdateScreen {

  private final Place place;

  AutoValue_PlaceUpdateScreen(
      Place place) {
    if (place == null) {
      throw new NullPointerException("Null place");
    }
    this.place = place;
  }

  @Override
  protected Place place() {
    return place;
  }

  @Override
  public String toString() {
    return "PlaceUpdateScreen{"
        + "place=" + place
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlaceUpdateScreen) {
      PlaceUpdateScreen that = (PlaceUpdateScreen) o;
      return (this.place.equals(that.place()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Example: the seed 1 times 1000003 gives 1000003, which is then XORed with place.hashCode()
    // to give the result.
    h$ *= 1000003;
    h$ ^= place.hashCode();
    return h$;
  }

}
