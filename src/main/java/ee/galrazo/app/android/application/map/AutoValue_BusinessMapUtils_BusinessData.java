/*
 * Immutable value object that pairs a MapLayers with a Transaction of Business objects as a
 * BusinessMapUtils.BusinessData. The constructor refuses null for both, so the accessors, equals
 * and hashCode read the fields without checks. Equality and hashing go by field value, so two
 * instances built from equal inputs compare equal.
 */
package ee.galrazo.app.android.application.map;

import ee.galrazo.app.android.model.Business;
import ee.galrazo.app.android.model.MapLayers;
import ee.galrazo.app.android.model.Transaction;

@SuppressWarnings("all")
final class AutoValue_BusinessMapUtils_BusinessData extends BusinessMapUtils.BusinessData {

  private final MapLayers mapLayers;
  private final Transaction<Business> transaction;

  AutoValue_BusinessMapUtils_BusinessData(
      MapLayers mapLayers,
      Transaction<Business> transaction) {
    // The checks run in parameter order, so a null transaction is only reported once mapLayers has
    // passed.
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
  MapLayers mapLayers() {
    return mapLayers;
  }

  @Override
  Transaction<Business> transaction() {
    return transaction;
  }

  @Override
  public String toString() {
    return "BusinessData{"
         + "mapLayers=" + mapLayers + ", "
         + "transaction=" + transaction
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any BusinessData subclass and reads the other side through its accessors rather than
    // its fields.
    if (o instanceof BusinessMapUtils.BusinessData) {
      BusinessMapUtils.BusinessData that = (BusinessMapUtils.BusinessData) o;
      return (this.mapLayers.equals(that.mapLayers()))
           && (this.transaction.equals(that.transaction()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is folded in by multiplying by 1000003 and then XORing, so the order of the
    // fields affects the result.
    h *= 1000003;
    h ^= this.mapLayers.hashCode();
    h *= 1000003;
    h ^= this.transaction.hashCode();
    return h;
  }

}
