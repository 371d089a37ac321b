/*
 * Value type for the place list screen with no fields: any two PlaceListScreen instances are
 * equal, and every instance hashes to 1.
 */
package ee.galrazo.app.android.application.place;

final class AutoValue_PlaceListScreen extends PlaceListScreen {

  AutoValue_PlaceListScreen() {
  }

  @Override
  public String toString() {
    return "PlaceListScreen{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // With no fields to compare, the type alone decides equality.
    if (o instanceof PlaceListScreen) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    return h$;
  }

}
