/*
 * Immutable tag that identifies a map item by a non-null device id string. Two tags are equal
 * exactly when their device ids are equal, which lets them serve as lookup keys.
 */
package ee.galrazo.app.android.application.map;

@SuppressWarnings("all")
final class AutoValue_HuntLocationMapUtils_HuntLocationTag extends HuntLocationMapUtils.HuntLocationTag {

  private final String deviceId;

  AutoValue_HuntLocationMapUtils_HuntLocationTag(
      String deviceId) {
    // Rejecting null here lets equals and hashCode call methods on deviceId without a guard.
    if (deviceId == null) {
      throw new NullPointerException("Null deviceId");
    }
    this.deviceId = deviceId;
  }

  @Override
  String deviceId() {
    return deviceId;
  }

  @Override
  public String toString() {
    return "HuntLocationTag{"
         + "deviceId=" + deviceId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HuntLocationMapUtils.HuntLocationTag) {
      HuntLocationMapUtils.HuntLocationTag that = (HuntLocationMapUtils.HuntLocationTag) o;
      return (this.deviceId.equals(that.deviceId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.deviceId.hashCode();
    return h;
  }

}
