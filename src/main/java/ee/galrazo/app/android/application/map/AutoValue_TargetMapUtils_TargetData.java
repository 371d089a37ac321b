/*
 * Immutable bundle of a Location, a list of HuntLocation and a Target, each of which must be
 * non-null at construction. The list is held by reference, so its later contents decide what
 * locations(), equals and hashCode see. Equality compares all three values against any TargetData,
 * and the hash mixes them in declaration order.
 */
package ee.galrazo.app.android.application.map;

import android.location.Location;

import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.Target;

import java.util.List;

@SuppressWarnings("all")
final class AutoValue_TargetMapUtils_TargetData extends TargetMapUtils.TargetData {

  private final Location location;
  private final List<HuntLocation> locations;
  private final Target target;

  AutoValue_TargetMapUtils_TargetData(
      Location location,
      List<HuntLocation> locations,
      Target target) {
    // The checks run in argument order, and a null aborts construction with a message naming the
    // parameter.
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
    if (locations == null) {
      throw new NullPointerException("Null locations");
    }
    this.locations = locations;
    if (target == null) {
      throw new NullPointerException("Null target");
    }
    this.target = target;
  }

  @Override
  Location location() {
    return location;
  }

  @Override
  List<HuntLocation> locations() {
    return locations;
  }

  @Override
  Target target() {
    return target;
  }

  @Override
  public String toString() {
    return "TargetData{"
         + "location=" + location + ", "
         + "locations=" + locations + ", "
         + "target=" + target
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TargetMapUtils.TargetData) {
      TargetMapUtils.TargetData that = (TargetMapUtils.TargetData) o;
      return (this.location.equals(that.location()))
           && (this.locations.equals(that.locations()))
           && (this.target.equals(that.target()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.location.hashCode();
    h *= 1000003;
    h ^= this.locations.hashCode();
    h *= 1000003;
    h ^= this.target.hashCode();
    return h;
  }

}
