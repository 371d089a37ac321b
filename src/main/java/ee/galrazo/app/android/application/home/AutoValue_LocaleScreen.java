/*
 * Gives the field-less LocaleScreen value semantics: any two LocaleScreen instances are equal and
 * every one hashes to 1.
 */
package ee.galrazo.app.android.application.home;

final class AutoValue_LocaleScreen extends LocaleScreen {
  @Override
  public String toString() {
    return "LocaleScreen{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    return (o == this) || ((o instanceof LocaleScreen));
  }

  @Override
  public int hashCode() {
    return 1;
  }
}
