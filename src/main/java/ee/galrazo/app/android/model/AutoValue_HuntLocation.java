/*
 * Immutable snapshot of one participant's position in a hunt, with role, contact details, device
 * data, a recent tail of locations and an optional full path. Instances come only from the nested
 * Builder, because the constructor is private, and build() is the single place where missing
 * values are caught. The Builder can start empty or from an existing snapshot. A caller changes
 * one property and builds a new value instead of mutating the old one.
 */
package ee.galrazo.app.android.model;

import android.location.Location;

import java.util.List;

final class AutoValue_HuntLocation extends HuntLocation {

  private final String huntCode;
  private final Location location;
  private final String role;
  private final String name;
  private final String phoneNo;
  private final long updatedAt;
  private final String deviceId;
  private final List<Location> tail;
  private final boolean showPath;
  private final List<Location> path;
  private final String ownerPhone;
  private final String voltage;

  /**
   * Takes the values as given without checks. build() has already rejected any null, which is what
   * lets equals and hashCode dereference every field.
   */
  private AutoValue_HuntLocation(
      String huntCode,
      Location location,
      String role,
      String name,
      String phoneNo,
      long updatedAt,
      String deviceId,
      List<Location> tail,
      boolean showPath,
      List<Location> path,
      String ownerPhone,
      String voltage) {
    this.huntCode = huntCode;
    this.location = location;
    this.role = role;
    this.name = name;
    this.phoneNo = phoneNo;
    this.updatedAt = updatedAt;
    this.deviceId = deviceId;
    this.tail = tail;
    this.showPath = showPath;
    this.path = path;
    this.ownerPhone = ownerPhone;
    this.voltage = voltage;
  }

  @Override
  public String huntCode() {
    return huntCode;
  }

  @Override
  public Location location() {
    return location;
  }

  @Override
  public String role() {
    return role;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String phoneNo() {
    return phoneNo;
  }

  @Override
  public long updatedAt() {
    return updatedAt;
  }

  @Override
  public String deviceId() {
    return deviceId;
  }

  /**
   * Returns the same list object that was passed to setTail or copied from a source. No copy is
   * made here, so tail and path are shared with whoever supplied them.
   */
  @Override
  public List<Location> tail() {
    return tail;
  }

  @Override
  public boolean showPath() {
    return showPath;
  }

  @Override
  public List<Location> path() {
    return path;
  }

  @Override
  public String ownerPhone() {
    return ownerPhone;
  }

  @Override
  public String voltage() {
    return voltage;
  }

  @Override
  public String toString() {
    return "HuntLocation{"
        + "huntCode=" + huntCode + ", "
        + "location=" + location + ", "
        + "role=" + role + ", "
        + "name=" + name + ", "
        + "phoneNo=" + phoneNo + ", "
        + "updatedAt=" + updatedAt + ", "
        + "deviceId=" + deviceId + ", "
        + "tail=" + tail + ", "
        + "showPath=" + showPath + ", "
        + "path=" + path + ", "
        + "ownerPhone=" + ownerPhone + ", "
        + "voltage=" + voltage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares all twelve properties, and the two location lists are compared through List.equals.
    // Two snapshots of the same device with different updatedAt values are therefore unequal.
    if (o instanceof HuntLocation) {
      HuntLocation that = (HuntLocation) o;
      return this.huntCode.equals(that.huntCode())
          && this.location.equals(that.location())
          && this.role.equals(that.role())
          && this.name.equals(that.name())
          && this.phoneNo.equals(that.phoneNo())
          && this.updatedAt == that.updatedAt()
          && this.deviceId.equals(that.deviceId())
          && this.tail.equals(that.tail())
          && this.showPath == that.showPath()
          && this.path.equals(that.path())
          && this.ownerPhone.equals(that.ownerPhone())
          && this.voltage.equals(that.voltage());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003 and XOR fold as the other value types; the boolean
    // showPath adds 1231 or 1237.
    int h = 1;
    h *= 1000003;
    h ^= this.huntCode.hashCode();
    h *= 1000003;
    h ^= this.location.hashCode();
    h *= 1000003;
    h ^= this.role.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.phoneNo.hashCode();
    h *= 1000003;
    h ^= (this.updatedAt >>> 32) ^ this.updatedAt;
    h *= 1000003;
    h ^= this.deviceId.hashCode();
    h *= 1000003;
    h ^= this.tail.hashCode();
    h *= 1000003;
    h ^= this.showPath ? 1231 : 1237;
    h *= 1000003;
    h ^= this.path.hashCode();
    h *= 1000003;
    h ^= this.ownerPhone.hashCode();
    h *= 1000003;
    h ^= this.voltage.hashCode();
    return h;
  }

  /**
   * Mutable collector for the twelve properties. Setters return the builder for chaining and store
   * any value, null included, leaving validation to build().
   */
  static final class Builder implements HuntLocation.Builder {
    private String huntCode;
    private Location location;
    private String role;
    private String name;
    private String phoneNo;
    /**
     * updatedAt and showPath use boxed types so that null can mean "not yet set", which a
     * primitive 0 or false could not express.
     */
    private Long updatedAt;
    private String deviceId;
    private List<Location> tail;
    private Boolean showPath;
    private List<Location> path;
    private String ownerPhone;
    private String voltage;
    Builder() {
    }
    /**
     * Copies every property from the source, so build() succeeds straight away and only the
     * properties set afterwards differ. For example, calling setVoltage on a copy yields a new
     * snapshot with just the voltage changed.
     */
    Builder(HuntLocation source) {
      this.huntCode = source.huntCode();
      this.location = source.location();
      this.role = source.role();
      this.name = source.name();
      this.phoneNo = source.phoneNo();
      this.updatedAt = source.updatedAt();
      this.deviceId = source.deviceId();
      this.tail = source.tail();
      this.showPath = source.showPath();
      this.path = source.path();
      this.ownerPhone = source.ownerPhone();
      this.voltage = source.voltage();
    }
    @Override
    public HuntLocation.Builder setHuntCode(String huntCode) {
      this.huntCode = huntCode;
      return this;
    }
    @Override
    public HuntLocation.Builder setLocation(Location location) {
      this.location = location;
      return this;
    }
    @Override
    public HuntLocation.Builder setRole(String role) {
      this.role = role;
      return this;
    }
    @Override
    public HuntLocation.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public HuntLocation.Builder setPhoneNo(String phoneNo) {
      this.phoneNo = phoneNo;
      return this;
    }
    @Override
    public HuntLocation.Builder setUpdatedAt(long updatedAt) {
      // Boxes the primitive, so once this is called, updatedAt counts as set even when the value
      // is 0.
      this.updatedAt = updatedAt;
      return this;
    }
    @Override
    public HuntLocation.Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }
    @Override
    public HuntLocation.Builder setTail(List<Location> tail) {
      this.tail = tail;
      return this;
    }
    @Override
    public HuntLocation.Builder setShowPath(boolean showPath) {
      this.showPath = showPath;
      return this;
    }
    @Override
    public HuntLocation.Builder setPath(List<Location> path) {
      this.path = path;
      return this;
    }
    @Override
    public HuntLocation.Builder setOwnerPhone(String ownerPhone) {
      this.ownerPhone = ownerPhone;
      return this;
    }
    @Override
    public HuntLocation.Builder setVoltage(String voltage) {
      this.voltage = voltage;
      return this;
    }
    @Override
    public HuntLocation build() {
      // Appends a space and the name of each unset property in declaration order. For example, an
      // unset role and path give " role path".
      String missing = "";
      if (this.huntCode == null) {
        missing += " huntCode";
      }
      if (this.location == null) {
        missing += " location";
      }
      if (this.role == null) {
        missing += " role";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (this.phoneNo == null) {
        missing += " phoneNo";
      }
      if (this.updatedAt == null) {
        missing += " updatedAt";
      }
      if (this.deviceId == null) {
        missing += " deviceId";
      }
      if (this.tail == null) {
        missing += " tail";
      }
      if (this.showPath == null) {
        missing += " showPath";
      }
      if (this.path == null) {
        missing += " path";
      }
      if (this.ownerPhone == null) {
        missing += " ownerPhone";
      }
      if (this.voltage == null) {
        missing += " voltage";
      }
      // Throws when anything is missing, for example "Missing required properties: role path".
      // Otherwise updatedAt and showPath unbox safely, since both were checked non-null.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order. Reordering them would silently swap
      // values of the same type, such as name and phoneNo.
      return new AutoValue_HuntLocation(
          this.huntCode,
          this.location,
          this.role,
          this.name,
          this.phoneNo,
          this.updatedAt,
          this.deviceId,
          this.tail,
          this.showPath,
          this.path,
          this.ownerPhone,
          this.voltage);
    }
  }

}
