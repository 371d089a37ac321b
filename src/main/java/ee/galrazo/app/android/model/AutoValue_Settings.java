/*
 * Immutable settings value holding two interval values, a distance unit code and a marker-text
 * flag. The constructor is private, so the nested Builder is the only way to create one. The
 * Builder keeps boxed fields so that null means never set, and build() checks that all four were
 * set before creating the value. A Builder can also start from an existing Settings, so a copy can
 * be made and then selected fields changed.
 */
package ee.galrazo.app.android.model;

final class AutoValue_Settings extends Settings {
  private final int locationIntervalSend;
  private final int locationIntervalPoll;
  private final int distanceUnit;
  private final boolean markerText;

  private AutoValue_Settings(
      int locationIntervalSend,
      int locationIntervalPoll,
      int distanceUnit,
      boolean markerText) {
    this.locationIntervalSend = locationIntervalSend;
    this.locationIntervalPoll = locationIntervalPoll;
    this.distanceUnit = distanceUnit;
    this.markerText = markerText;
  }

  @Override
  public int locationIntervalSend() {
    return locationIntervalSend;
  }

  @Override
  public int locationIntervalPoll() {
    return locationIntervalPoll;
  }

  @Override
  public int distanceUnit() {
    return distanceUnit;
  }

  @Override
  public boolean markerText() {
    return markerText;
  }

  @Override
  public String toString() {
    return "Settings{"
        + "locationIntervalSend=" + locationIntervalSend + ", "
        + "locationIntervalPoll=" + locationIntervalPoll + ", "
        + "distanceUnit=" + distanceUnit + ", "
        + "markerText=" + markerText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Settings) {
      Settings that = (Settings) o;
      return (this.locationIntervalSend == that.locationIntervalSend())
           && (this.locationIntervalPoll == that.locationIntervalPoll())
           && (this.distanceUnit == that.distanceUnit())
           && (this.markerText == that.markerText());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.locationIntervalSend;
    h *= 1000003;
    h ^= this.locationIntervalPoll;
    h *= 1000003;
    h ^= this.distanceUnit;
    h *= 1000003;
    // The boolean contributes 1231 for true and 1237 for false, the same constants that
    // Boolean.hashCode uses.
    h ^= this.markerText ? 1231 : 1237;
    return h;
  }

  static final class Builder implements Settings.Builder {
    /**
     * Boxed types let null stand for an unset property; the primitive-typed setters can never
     * store null back into these fields.
     */
    private Integer locationIntervalSend;
    private Integer locationIntervalPoll;
    private Integer distanceUnit;
    private Boolean markerText;
    Builder() {
    }
    /**
     * Copies every property, so build() on an unchanged copy succeeds without calling any setter.
     */
    Builder(Settings source) {
      this.locationIntervalSend = source.locationIntervalSend();
      this.locationIntervalPoll = source.locationIntervalPoll();
      this.distanceUnit = source.distanceUnit();
      this.markerText = source.markerText();
    }
    @Override
    public Settings.Builder setLocationIntervalSend(int locationIntervalSend) {
      this.locationIntervalSend = locationIntervalSend;
      return this;
    }
    @Override
    public Settings.Builder setLocationIntervalPoll(int locationIntervalPoll) {
      this.locationIntervalPoll = locationIntervalPoll;
      return this;
    }
    @Override
    public Settings.Builder setDistanceUnit(int distanceUnit) {
      this.distanceUnit = distanceUnit;
      return this;
    }
    @Override
    public Settings.Builder setMarkerText(boolean markerText) {
      this.markerText = markerText;
      return this;
    }
    @Override
    public Settings build() {
      // Names of unset properties are appended, each with a leading space. For example, with only
      // distanceUnit and markerText unset the message is "Missing required properties:
      // distanceUnit markerText".
      String missing = "";
      if (this.locationIntervalSend == null) {
        missing += " locationIntervalSend";
      }
      if (this.locationIntervalPoll == null) {
        missing += " locationIntervalPoll";
      }
      if (this.distanceUnit == null) {
        missing += " distanceUnit";
      }
      if (this.markerText == null) {
        missing += " markerText";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed fields are unboxed here, and this line is reached only after the checks above
      // have shown that none is null.
      return new AutoValue_Settings(
          this.locationIntervalSend,
          this.locationIntervalPoll,
          this.distanceUnit,
          this.markerText);
    }
  }

}
