/*
 * Holds a single doNotAskAgain flag and gives PermissionsScreen value semantics. Equality, hashing
 * and the text form all come from that one flag.
 */
package ee.galrazo.app.android.application.home;

final class AutoValue_PermissionsScreen extends PermissionsScreen {

  private final boolean doNotAskAgain;

  AutoValue_PermissionsScreen(
      boolean doNotAskAgain) {
    this.doNotAskAgain = doNotAskAgain;
  }

  @Override
  protected boolean isDoNotAskAgain() {
    return doNotAskAgain;
  }

  @Override
  public String toString() {
    return "PermissionsScreen{"
        + "doNotAskAgain=" + doNotAskAgain
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PermissionsScreen) {
      PermissionsScreen that = (PermissionsScreen) o;
      // Compares through isDoNotAskAgain() so that any PermissionsScreen subclass is compared by
      // the same flag.
      return (this.doNotAskAgain == that.isDoNotAskAgain());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Worked numbers: 1 * 1000003 = 1000003, which is then XORed with 1231 for true or 1237 for
    // false, so the two flag values hash differently.
    h ^= doNotAskAgain ? 1231 : 1237;
    return h;
  }
}
