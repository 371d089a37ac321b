/*
 * A concrete SettingsScreen with no properties, so every instance prints as an empty record,
 * equals any SettingsScreen, and hashes to the constant 1.
 */
package ee.galrazo.app.android.application.settings;

final class AutoValue_SettingsScreen extends SettingsScreen {

  AutoValue_SettingsScreen() {
  }

  @Override
  public String toString() {
    return "SettingsScreen{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SettingsScreen) {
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
