/*
 * Immutable place category: a non-null key plus two drawable resource ids, drawable and
 * mapDrawable. Equality needs all three to match, so the same key with different icons gives
 * unequal types.
 */
package ee.galrazo.app.android.model;

import android.support.annotation.DrawableRes;

final class AutoValue_Place_Type extends Place.Type {

  private final String key;
  private final int drawable;
  private final int mapDrawable;

  AutoValue_Place_Type(
      String key,
      int drawable,
      int mapDrawable) {
    // Only the key is checked; the resource ids are plain ints, and 0 is accepted.
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    this.drawable = drawable;
    this.mapDrawable = mapDrawable;
  }

  @Override
  public String key() {
    return key;
  }

  @DrawableRes
  @Override
  public int drawable() {
    return drawable;
  }

  @DrawableRes
  @Override
  public int mapDrawable() {
    return mapDrawable;
  }

  @Override
  public String toString() {
    return "Type{"
        + "key=" + key + ", "
        + "drawable=" + drawable + ", "
        + "mapDrawable=" + mapDrawable
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Place.Type implementation can compare equal, since its values are read through
    // accessors.
    if (o instanceof Place.Type) {
      Place.Type that = (Place.Type) o;
      return this.key.equals(that.key())
          && this.drawable == that.drawable()
          && this.mapDrawable == that.mapDrawable();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the key first, then XORs in each resource id after multiplying by 1000003.
    int h = 1;
    h *= 1000003;
    h ^= this.key.hashCode();
    h *= 1000003;
    h ^= this.drawable;
    h *= 1000003;
    h ^= this.mapDrawable;
    return h;
  }

}
