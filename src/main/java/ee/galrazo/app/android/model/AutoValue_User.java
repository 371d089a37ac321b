/*
 * Immutable user record with five optional strings (phone number, email, name, role, token) and
 * two required license values, built through the nested Builder. build() checks only that both
 * license values were set, so any string may stay null. Equality and hashing treat a null string
 * as a value of its own.
 */
package ee.galrazo.app.android.model;

import android.support.annotation.Nullable;

final class AutoValue_User extends User {
  private final String phoneNo;
  private final String email;
  private final String name;
  private final String role;
  private final String token;
  private final long licenseValidTime;
  private final int licenseFunctions;

  /**
   * The constructor is private; instances come from Builder.build(), which passes the strings
   * through without checking them.
   */
  private AutoValue_User(
      @Nullable String phoneNo,
      @Nullable String email,
      @Nullable String name,
      @Nullable String role,
      @Nullable String token,
      long licenseValidTime,
      int licenseFunctions) {
    this.phoneNo = phoneNo;
    this.email = email;
    this.name = name;
    this.role = role;
    this.token = token;
    this.licenseValidTime = licenseValidTime;
    this.licenseFunctions = licenseFunctions;
  }

  @Nullable
  @Override
  public String phoneNo() {
    return phoneNo;
  }

  @Nullable
  @Override
  public String email() {
    return email;
  }

  @Nullable
  @Override
  public String name() {
    return name;
  }

  @Nullable
  @Override
  public String role() {
    return role;
  }

  @Nullable
  @Override
  public String token() {
    return token;
  }

  @Override
  public long licenseValidTime() {
    return licenseValidTime;
  }

  @Override
  public int licenseFunctions() {
    return licenseFunctions;
  }

  @Override
  public String toString() {
    return "User{"
        + "phoneNo=" + phoneNo + ", "
        + "email=" + email + ", "
        + "name=" + name + ", "
        + "role=" + role + ", "
        + "token=" + token + ", "
        + "licenseValidTime=" + licenseValidTime + ", "
        + "licenseFunctions=" + licenseFunctions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof User) {
      User that = (User) o;
      // Each string comparison is null-aware: two nulls match, and null against a value does not.
      // The license fields are compared as primitives.
      return ((this.phoneNo == null) ? (that.phoneNo() == null) : this.phoneNo.equals(that.phoneNo()))
           && ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.role == null) ? (that.role() == null) : this.role.equals(that.role()))
           && ((this.token == null) ? (that.token() == null) : this.token.equals(that.token()))
           && (this.licenseValidTime == that.licenseValidTime())
           && (this.licenseFunctions == that.licenseFunctions());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null string contributes 0 after the multiply, so Users whose strings are all null differ
    // in hash only by their license fields.
    h ^= (phoneNo == null) ? 0 : this.phoneNo.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : this.email.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (role == null) ? 0 : this.role.hashCode();
    h *= 1000003;
    h ^= (token == null) ? 0 : this.token.hashCode();
    h *= 1000003;
    // The long is folded to 32 bits by XOR-ing its high half into its low half, and the compound
    // assignment then narrows the result to int. For example, 0x1_0000_0002 gives 0x1_0000_0003,
    // whose low 32 bits contribute 3.
    h ^= (this.licenseValidTime >>> 32) ^ this.licenseValidTime;
    h *= 1000003;
    h ^= this.licenseFunctions;
    return h;
  }

  static final class Builder implements User.Builder {
    private String phoneNo;
    private String email;
    private String name;
    private String role;
    private String token;
    /**
     * These fields are boxed so that null means not yet set; they are the only two fields that
     * build() requires.
     */
    private Long licenseValidTime;
    private Integer licenseFunctions;
    Builder() {
    }
    /**
     * Copies all fields from source. The license values are autoboxed and so count as set, which
     * makes build() on an unchanged copy succeed.
     */
    Builder(User source) {
      this.phoneNo = source.phoneNo();
      this.email = source.email();
      this.name = source.name();
      this.role = source.role();
      this.token = source.token();
      this.licenseValidTime = source.licenseValidTime();
      this.licenseFunctions = source.licenseFunctions();
    }
    @Override
    public User.Builder setPhoneNo(@Nullable String phoneNo) {
      this.phoneNo = phoneNo;
      return this;
    }
    @Override
    public User.Builder setEmail(@Nullable String email) {
      this.email = email;
      return this;
    }
    @Override
    public User.Builder setName(@Nullable String name) {
      this.name = name;
      return this;
    }
    @Override
    public User.Builder setRole(@Nullable String role) {
      this.role = role;
      return this;
    }
    @Override
    public User.Builder setToken(@Nullable String token) {
      this.token = token;
      return this;
    }
    @Override
    public User.Builder setLicenseValidTime(long licenseValidTime) {
      this.licenseValidTime = licenseValidTime;
      return this;
    }
    @Override
    public User.Builder setLicenseFunctions(int licenseFunctions) {
      this.licenseFunctions = licenseFunctions;
      return this;
    }
    @Override
    public User build() {
      // Missing names are joined with leading spaces; for example, with neither license value set
      // the message is "Missing required properties: licenseValidTime licenseFunctions".
      String missing = "";
      if (this.licenseValidTime == null) {
        missing += " licenseValidTime";
      }
      if (this.licenseFunctions == null) {
        missing += " licenseFunctions";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing of the two license fields is reached only after both checks pass.
      return new AutoValue_User(
          this.phoneNo,
          this.email,
          this.name,
          this.role,
          this.token,
          this.licenseValidTime,
          this.licenseFunctions);
    }
  }

}
