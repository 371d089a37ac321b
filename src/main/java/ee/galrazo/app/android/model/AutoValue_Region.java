/*
 * Immutable value holding a region string, a numeric country code and a country display name, with
 * value-based equality and hashing. The constructor refuses null for both strings, so their
 * accessors never return null.
 */
package ee.galrazo.app.android.model;

final class AutoValue_Region extends Region {
  private final String region;
  private final int countryCode;
  private final String countryDisplayName;

  AutoValue_Region(
      String region,
      int countryCode,
      String countryDisplayName) {
    // The null checks run before each assignment, so a bad argument aborts construction with the
    // field's name in the message.
    if (region == null) {
      throw new NullPointerException("Null region");
    }
    this.region = region;
    this.countryCode = countryCode;
    if (countryDisplayName == null) {
      throw new NullPointerException("Null countryDisplayName");
    }
    this.countryDisplayName = countryDisplayName;
  }

  @Override
  public String region() {
    return region;
  }

  @Override
  public int countryCode() {
    return countryCode;
  }

  @Override
  public String countryDisplayName() {
    return countryDisplayName;
  }

  @Override
  public String toString() {
    return "Region{"
        + "region=" + region + ", "
        + "countryCode=" + countryCode + ", "
        + "countryDisplayName=" + countryDisplayName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Region implementation can match, because the other object's fields are read through its
    // accessors rather than its private fields.
    if (o instanceof Region) {
      Region that = (Region) o;
      return (this.region.equals(that.region()))
           && (this.countryCode == that.countryCode())
           && (this.countryDisplayName.equals(that.countryDisplayName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing, so the order of the
    // fields affects the result.
    int h = 1;
    h *= 1000003;
    h ^= this.region.hashCode();
    h *= 1000003;
    h ^= this.countryCode;
    h *= 1000003;
    h ^= this.countryDisplayName.hashCode();
    return h;
  }

}
