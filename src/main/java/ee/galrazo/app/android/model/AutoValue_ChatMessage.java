/*
 * Immutable chat message in a hunt, carrying the sender, creation time, text and three status
 * flags. Object references are checked non-null on construction, which lets equals and hashCode
 * call methods on them without guards. The two stay consistent because both cover all eight
 * fields.
 */
package ee.galrazo.app.android.model;

final class AutoValue_ChatMessage extends ChatMessage {

  private final String id;
  private final String huntCode;
  private final User user;
  private final long createdAt;
  private final String text;
  private final boolean currentUser;
  private final boolean pending;
  private final boolean read;

  /**
   * Only the four reference fields are checked. createdAt and the flags are primitives and take
   * any value, including a zero or negative time.
   */
  AutoValue_ChatMessage(
      String id,
      String huntCode,
      User user,
      long createdAt,
      String text,
      boolean currentUser,
      boolean pending,
      boolean read) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (huntCode == null) {
      throw new NullPointerException("Null huntCode");
    }
    this.huntCode = huntCode;
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
    this.createdAt = createdAt;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    this.currentUser = currentUser;
    this.pending = pending;
    this.read = read;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String huntCode() {
    return huntCode;
  }

  @Override
  public User user() {
    return user;
  }

  @Override
  public long createdAt() {
    return createdAt;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public boolean currentUser() {
    return currentUser;
  }

  @Override
  public boolean pending() {
    return pending;
  }

  @Override
  public boolean read() {
    return read;
  }

  @Override
  public String toString() {
    return "ChatMessage{"
        + "id=" + id + ", "
        + "huntCode=" + huntCode + ", "
        + "user=" + user + ", "
        + "createdAt=" + createdAt + ", "
        + "text=" + text + ", "
        + "currentUser=" + currentUser + ", "
        + "pending=" + pending + ", "
        + "read=" + read
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ChatMessage subclass can compare equal, since the other side is read through its
    // accessors rather than its fields.
    if (o instanceof ChatMessage) {
      ChatMessage that = (ChatMessage) o;
      return this.id.equals(that.id())
          && this.huntCode.equals(that.huntCode())
          && this.user.equals(that.user())
          && this.createdAt == that.createdAt()
          && this.text.equals(that.text())
          && this.currentUser == that.currentUser()
          && this.pending == that.pending()
          && this.read == that.read();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in order: multiply by 1000003, then XOR in the field's hash. Swapping the
    // values of two fields of the same type therefore usually changes the result.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.huntCode.hashCode();
    h *= 1000003;
    h ^= this.user.hashCode();
    h *= 1000003;
    // XORs the long's high and low halves, and the compound assignment keeps only the low 32 bits.
    // For example, createdAt 5000000000 folds to 5000000001, which contributes 705032705.
    h ^= (this.createdAt >>> 32) ^ this.createdAt;
    h *= 1000003;
    h ^= this.text.hashCode();
    h *= 1000003;
    // Uses 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
    h ^= this.currentUser ? 1231 : 1237;
    h *= 1000003;
    h ^= this.pending ? 1231 : 1237;
    h *= 1000003;
    h ^= this.read ? 1231 : 1237;
    return h;
  }

}
