/*
 * Immutable bundle of a Location, Settings, MapLayers and a Transaction of Place, and the
 * constructor refuses null for each. The accessors return the stored references. equals compares
 * all four against any PlaceData through that object's accessors, and hashCode mixes the same four
 * in declaration order. A change in any one field therefore makes a different value object.
 */
package ee.galrazo.app.android.application.map;

import android.location.Location;

import ee.galrazo.app.android.model.MapLayers;
import ee.galrazo.app.android.model.Place;
import ee.galrazo.app.android.model.Settings;
import ee.galrazo.app.android.model.Transaction;

@SuppressWarnings("all")
final class AutoValue_PlaceMapUtils_PlaceData extends PlaceMapUtils.PlaceData {

  private final Location location;
  private final Settings settings;
  private final MapLayers mapLayers;
  private final Transaction<Place> transaction;

  AutoValue_PlaceMapUtils_PlaceData(
      Location location,
      Settings settings,
      MapLayers mapLayers,
      Transaction<Place> transaction) {
    // Each argument is checked just before it is assigned. The first null found aborts
    // construction with a message naming that parameter.
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
    if (settings == null) {
      throw new NullPointerException("Null settings");
    }
    this.settings = settings;
    if (mapLayers == null) {
      throw new NullPointerException("Null mapLayers");
    }
    this.mapLayers = mapLayers;
    if (transaction == null) {
      throw new NullPointerException("Null transaction");
    }
    this.transaction = transaction;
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
  MapLayers mapLayers() {
    return mapLayers;
  }

  @Override
  Transaction<Place> transaction() {
    return transaction;
  }

  @Override
  public String toString() {
    return "PlaceData{"
         + "location=" + location + ", "
         + "settings=" + settings + ", "
         + "mapLayers=" + mapLayers + ", "
         + "transaction=" + transaction
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlaceMapUtils.PlaceData) {
      PlaceMapUtils.PlaceData that = (PlaceMapUtils.PlaceData) o;
      // The && operator short-circuits, so later fields are not compared once an earlier one
      // differs.
      return (this.location.equals(that.location()))
           && (this.settings.equals(that.settings()))
           && (this.mapLayers.equals(that.mapLayers()))
           && (this.transaction.equals(that.transaction()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Consistent with equals: each field compared there is folded in here with the
    // multiply-by-1000003-then-XOR step, in the same order.
    int h = 1;
    h *= 1000003;
    h ^= this.location.hashCode();
    h *= 1000003;
    h ^= this.settings.hashCode();
    h *= 1000003;
    h ^= this.mapLayers.hashCode();
    h *= 1000003;
    h ^= this.transaction.hashCode();
    return h;
  }

}
