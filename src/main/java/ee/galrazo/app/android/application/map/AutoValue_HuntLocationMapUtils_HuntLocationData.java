/*
 * Immutable bundle of a Location, Settings, a User and a list of HuntLocation, all of which the
 * constructor requires to be non-null. The accessors hand back the stored references unchanged,
 * including the list, so equality and the hash follow whatever the caller later does to that list.
 * equals compares all four values against any HuntLocationData, and hashCode mixes them in
 * declaration order.
 */
package ee.galrazo.app.android.application.map;

import android.location.Location;

import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.Settings;
import ee.galrazo.app.android.model.User;

import java.util.List;

@SuppressWarnings("all")
final class AutoValue_HuntLocationMapUtils_HuntLocationData extends HuntLocationMapUtils.HuntLocationData {

  private final Location location;
  private final Settings settings;
  private final User user;
  /**
   * Stored as given with no copy, so changes made to the list after construction show in
   * locations(), equals and hashCode.
   */
  private final List<HuntLocation> locations;

  AutoValue_HuntLocationMapUtils_HuntLocationData(
      Location location,
      Settings settings,
      User user,
      List<HuntLocation> locations) {
    // The checks run in parameter order, so the first null argument is named in the exception
    // message and construction stops before any later field is assigned.
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
    if (settings == null) {
      throw new NullPointerException("Null settings");
    }
    this.settings = settings;
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
    if (locations == null) {
      throw new NullPointerException("Null locations");
    }
    this.locations = locations;
  }

  @Override
  Location location() {
    return location;
  }

  @Override
  Settings settings() {
    return settings;
  }

  @Override
  User user() {
    return user;
  }

  @Override
  List<HuntLocation> locations() {
    return locations;
  }

  @Override
  public String toString() {
    return "HuntLocationData{"
         + "location=" + location + ", "
         + "settings=" + settings + ", "
         + "user=" + user + ", "
         + "locations=" + locations
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HuntLocationMapUtils.HuntLocationData) {
      HuntLocationMapUtils.HuntLocationData that = (HuntLocationMapUtils.HuntLocationData) o;
      return (this.location.equals(that.location()))
           && (this.settings.equals(that.settings()))
           && (this.user.equals(that.user()))
           && (this.locations.equals(that.locations()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For field hashes a, b, c and d, the result is
    // (((((((1*1000003)^a)*1000003)^b)*1000003)^c)*1000003)^d in int arithmetic, and overflow
    // wraps silently.
    int h = 1;
    h *= 1000003;
    h ^= this.location.hashCode();
    h *= 1000003;
    h ^= this.settings.hashCode();
    h *= 1000003;
    h ^= this.user.hashCode();
    h *= 1000003;
    h ^= this.locations.hashCode();
    return h;
  }

}
