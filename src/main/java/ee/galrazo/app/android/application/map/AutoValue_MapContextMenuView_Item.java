/*
 * Immutable menu item that holds only a string resource id. Equality and the hash come from that
 * int alone, so items with the same textRes are equal.
 */
package ee.galrazo.app.android.application.map;

import android.support.annotation.StringRes;

@SuppressWarnings("all")
final class AutoValue_MapContextMenuView_Item extends MapContextMenuView.Item {

  private final int textRes;

  AutoValue_MapContextMenuView_Item(
      @StringRes int textRes) {
    // There is no range check, so any int, including 0, is stored; @StringRes only guides lint.
    this.textRes = textRes;
  }

  @StringRes
  @Override
  int textRes() {
    return textRes;
  }

  @Override
  public String toString() {
    return "Item{"
         + "textRes=" + textRes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MapContextMenuView.Item) {
      MapContextMenuView.Item that = (MapContextMenuView.Item) o;
      return (this.textRes == that.textRes());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For textRes 0 the hash is 1000003, because XOR with 0 leaves the value unchanged.
    h ^= this.textRes;
    return h;
  }

}
