/*
 * Value implementation of UserVerifyScreen that holds one non-null User. Equality, hashing and
 * toString all follow that user, so two screens for equal users compare equal.
 */
package ee.galrazo.app.android.application.user;

import ee.galrazo.app.android.model.User;

@SuppressWarnings("unused")
final class AutoValue_UserVerifyScreen extends UserVerifyScreen {

  private final User user;

  AutoValue_UserVerifyScreen(
      User user) {
    // Null is rejected here, so equals and hashCode can dereference user without checks.
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
  }

  @Override
  protected User user() {
    return user;
  }

  @Override
  public String toString() {
    return "UserVerifyScreen{"
         + "user=" + user
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserVerifyScreen) {
      UserVerifyScreen that = (UserVerifyScreen) o;
      // Accepts any UserVerifyScreen and reads its user() accessor, not only this class.
      return (this.user.equals(that.user()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.user.hashCode();
    return h;
  }

}
