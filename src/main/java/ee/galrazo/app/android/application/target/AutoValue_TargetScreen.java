/*
 * Concrete, field-free TargetScreen: its equals treats any TargetScreen as equal and every
 * instance hashes to 1, so screens are told apart by type alone.
 */
package ee.galrazo.app.android.application.target;

final class AutoValue_TargetScreen extends TargetScreen {

  AutoValue_TargetScreen() {
  }

  @Override
  public String toString() {
    return "TargetScreen{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TargetScreen) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }

}
