/*
 * Gives the field-less HomeScreen value semantics: any two HomeScreen instances are equal and
 * every one hashes to 1.
 */
package ee.galrazo.app.android.application.home;

final class AutoValue_HomeScreen extends HomeScreen {
  @Override
  public String toString() {
    return "HomeScreen{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    return (o == this) || ((o instanceof HomeScreen));
  }

  @Override
  public int hashCode() {
    return 1;
  }
}
