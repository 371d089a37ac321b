/*
 * Immutable record of a tracked device: identity and contact strings, creation, modification and
 * status timestamps, an optional interval and an optional last HuntLocation. Instances come only
 * from the nested Builder. Its build() requires every property except interval and location, and
 * it names the missing ones in an IllegalStateException. A Builder may be seeded from an existing
 * Tracker to produce a changed copy.
 */
package ee.galrazo.app.android.model;

import android.support.annotation.Nullable;

final class AutoValue_Tracker extends Tracker {
  private final String type;
  private final String deviceId;
  private final String phoneNo;
  private final String name;
  private final String role;
  private final String notes;
  private final String owner;
  private final String ownerPhone;
  private final long createdAt;
  private final long modifiedAt;
  /**
   * Only interval and location may be null. Every other reference field is non-null in any
   * instance built through the Builder.
   */
  private final Integer interval;
  private final String status;
  private final long statusUpdatedAt;
  private final HuntLocation location;

  /**
   * The constructor is private, so the Builder's checks are the only route to an instance; the
   * constructor itself does no null checks.
   */
  private AutoValue_Tracker(
      String type,
      String deviceId,
      String phoneNo,
      String name,
      String role,
      String notes,
      String owner,
      String ownerPhone,
      long createdAt,
      long modifiedAt,
      @Nullable Integer interval,
      String status,
      long statusUpdatedAt,
      @Nullable HuntLocation location) {
    this.type = type;
    this.deviceId = deviceId;
    this.phoneNo = phoneNo;
    this.name = name;
    this.role = role;
    this.notes = notes;
    this.owner = owner;
    this.ownerPhone = ownerPhone;
    this.createdAt = createdAt;
    this.modifiedAt = modifiedAt;
    this.interval = interval;
    this.status = status;
    this.statusUpdatedAt = statusUpdatedAt;
    this.location = location;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String deviceId() {
    return deviceId;
  }

  @Override
  public String phoneNo() {
    return phoneNo;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String role() {
    return role;
  }

  @Override
  public String notes() {
    return notes;
  }

  @Override
  public String owner() {
    return owner;
  }

  @Override
  public String ownerPhone() {
    return ownerPhone;
  }

  @Override
  public long createdAt() {
    return createdAt;
  }

  @Override
  public long modifiedAt() {
    return modifiedAt;
  }

  @Nullable
  @Override
  public Integer interval() {
    return interval;
  }

  @Override
  public String status() {
    return status;
  }

  @Override
  public long statusUpdatedAt() {
    return statusUpdatedAt;
  }

  @Nullable
  @Override
  public HuntLocation location() {
    return location;
  }

  @Override
  public String toString() {
    // The string includes every field, including phone numbers and notes, and prints "null" for an
    // absent interval or location.
    return "Tracker{"
        + "type=" + type + ", "
        + "deviceId=" + deviceId + ", "
        + "phoneNo=" + phoneNo + ", "
        + "name=" + name + ", "
        + "role=" + role + ", "
        + "notes=" + notes + ", "
        + "owner=" + owner + ", "
        + "ownerPhone=" + ownerPhone + ", "
        + "createdAt=" + createdAt + ", "
        + "modifiedAt=" + modifiedAt + ", "
        + "interval=" + interval + ", "
        + "status=" + status + ", "
        + "statusUpdatedAt=" + statusUpdatedAt + ", "
        + "location=" + location
        + "}";
  }

  /**
   * Mutable staging area for a Tracker. It is not tied to any instance and can be reused: each
   * build() creates a new value from the current fields.
   */
  static final class Builder implements Tracker.Builder {
    private String type;
    private String deviceId;
    private String phoneNo;
    private String name;
    private String role;
    private String notes;
    private String owner;
    private String ownerPhone;
    /**
     * Boxed Long fields let an unset timestamp (null) be told apart from a timestamp of 0, which
     * counts as set.
     */
    private Long createdAt;
    private Long modifiedAt;
    private Integer interval;
    private String status;
    private Long statusUpdatedAt;
    private HuntLocation location;
    Builder() {
    }
    /**
     * The source's primitive accessors are autoboxed, so all three timestamps are non-null after
     * copying. interval and location copy their possibly null values.
     */
    Builder(Tracker source) {
      this.type = source.type();
      this.deviceId = source.deviceId();
      this.phoneNo = source.phoneNo();
      this.name = source.name();
      this.role = source.role();
      this.notes = source.notes();
      this.owner = source.owner();
      this.ownerPhone = source.ownerPhone();
      this.createdAt = source.createdAt();
      this.modifiedAt = source.modifiedAt();
      this.interval = source.interval();
      this.status = source.status();
      this.statusUpdatedAt = source.statusUpdatedAt();
      this.location = source.location();
    }
    @Override
    public Tracker.Builder setType(String type) {
      this.type = type;
      return this;
    }
    @Override
    public Tracker.Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }
    @Override
    public Tracker.Builder setPhoneNo(String phoneNo) {
      this.phoneNo = phoneNo;
      return this;
    }
    @Override
    public Tracker.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public Tracker.Builder setRole(String role) {
      this.role = role;
      return this;
    }
    @Override
    public Tracker.Builder setNotes(String notes) {
      this.notes = notes;
      return this;
    }
    @Override
    public Tracker.Builder setOwner(String owner) {
      this.owner = owner;
      return this;
    }
    @Override
    public Tracker.Builder setOwnerPhone(String ownerPhone) {
      this.ownerPhone = ownerPhone;
      return this;
    }
    @Override
    public Tracker.Builder setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
      return this;
    }
    @Override
    public Tracker.Builder setModifiedAt(long modifiedAt) {
      this.modifiedAt = modifiedAt;
      return this;
    }
    @Override
    public Tracker.Builder setInterval(@Nullable Integer interval) {
      this.interval = interval;
      return this;
    }
    @Override
    public Tracker.Builder setStatus(String status) {
      this.status = status;
      return this;
    }
    @Override
    public Tracker.Builder setStatusUpdatedAt(long statusUpdatedAt) {
      this.statusUpdatedAt = statusUpdatedAt;
      return this;
    }
    @Override
    public Tracker.Builder setLocation(@Nullable HuntLocation location) {
      this.location = location;
      return this;
    }
    @Override
    public Tracker build() {
      // The checks run in declaration order, so the message lists missing names in that order. For
      // example, it reads "Missing required properties: deviceId status" when only those two were
      // left unset.
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (this.deviceId == null) {
        missing += " deviceId";
      }
      if (this.phoneNo == null) {
        missing += " phoneNo";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (this.role == null) {
        missing += " role";
      }
      if (this.notes == null) {
        missing += " notes";
      }
      if (this.owner == null) {
        missing += " owner";
      }
      if (this.ownerPhone == null) {
        missing += " ownerPhone";
      }
      if (this.createdAt == null) {
        missing += " createdAt";
      }
      if (this.modifiedAt == null) {
        missing += " modifiedAt";
      }
      // There is no check for interval between modifiedAt and status, nor for location after
      // statusUpdatedAt, which matches their @Nullable constructor parameters.
      if (this.status == null) {
        missing += " status";
      }
      if (this.statusUpdatedAt == null) {
        missing += " statusUpdatedAt";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The three Long fields are unboxed into the constructor's long parameters; the checks above
      // guarantee they are non-null at this point.
      return new AutoValue_Tracker(
          this.type,
          this.deviceId,
          this.phoneNo,
          this.name,
          this.role,
          this.notes,
          this.owner,
          this.ownerPhone,
          this.createdAt,
          this.modifiedAt,
          this.interval,
          this.status,
          this.statusUpdatedAt,
          this.location);
    }
  }

}
