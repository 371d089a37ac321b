/*
 * Immutable hunt record of its user, code and creation time, with user and code required to be
 * non-null. Equality and hashing cover all three fields, so two hunts with the same code but
 * different creation times are distinct.
 */
package ee.galrazo.app.android.model;

final class AutoValue_Hunt extends Hunt {

  private final User user;
  private final String code;
  private final long createdAt;

  AutoValue_Hunt(
      User user,
      String code,
      long createdAt) {
    // Checks user before code, so when both are null the message is "Null user".
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    this.createdAt = createdAt;
  }

  @Override
  public User user() {
    return user;
  }

  @Override
  public String code() {
    return code;
  }

  @Override
  public long createdAt() {
    return createdAt;
  }

  @Override
  public String toString() {
    return "Hunt{"
        + "user=" + user + ", "
        + "code=" + code + ", "
        + "createdAt=" + createdAt
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Hunt) {
      Hunt that = (Hunt) o;
      return this.user.equals(that.user())
          && this.code.equals(that.code())
          && this.createdAt == that.createdAt();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.user.hashCode();
    h *= 1000003;
    h ^= this.code.hashCode();
    h *= 1000003;
    // Mixes both 32-bit halves of createdAt, so times that differ only above bit 31 still change
    // the hash.
    h ^= (this.createdAt >>> 32) ^ this.createdAt;
    return h;
  }

}
