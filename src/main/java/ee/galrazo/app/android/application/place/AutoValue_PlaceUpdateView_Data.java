/*
 * Immutable bundle of the five values the place update view works with: an optional place type, a
 * coordinate, owner text, notes text and shared phone numbers. Only type may be null. The
 * constructor throws NullPointerException if any of the other four is null, checking them in
 * declaration order. Equality compares all five fields, and the hash folds them in the same order.
 */
package ee.galrazo.app.android.application.place;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.model.Place;

import java.util.List;

final class AutoValue_PlaceUpdateView_Data extends PlaceUpdateView.Data {

  private final Place.Type type;
  private final LatLng latLng;
  private final String owner;
  private final String notes;
  private final List<String> sharedPhoneNos;

  AutoValue_PlaceUpdateView_Data(
      @Nullable Place.Type type,
      LatLng latLng,
      String owner,
      String notes,
      List<String> sharedPhoneNos) {
    // type is assigned before any check because null is an allowed value for it.
    this.type = type;
    if (latLng == null) {
      throw new NullPointerException("Null latLng");
    }
    this.latLng = latLng;
    if (owner == null) {
      throw new NullPointerException("Null owner");
    }
    this.owner = owner;
    if (notes == null) {
      throw new NullPointerException("Null notes");
    }
    this.notes = notes;
    if (sharedPhoneNos == null) {
      throw new NullPointerException("Null sharedPhoneNos");
    }
    this.sharedPhoneNos = sharedPhoneNos;
  }

  @Nullable
  @Override
  Place.Type type() {
    return type;
  }

  @Override
  LatLng latLng() {
    return latLng;
  }

  @Override
  String owner() {
    return owner;
  }

  @Override
  String notes() {
    return notes;
  }

  @Override
  List<String> sharedPhoneNos() {
    return sharedPhoneNos;
  }

  @Override
  public String toString() {
    return "Data{"
        + "type=" + type + ", "
        + "latLng=" + latLng + ", "
        + "owner=" + owner + ", "
        + "notes=" + notes + ", "
        + "sharedPhoneNos=" + sharedPhoneNos
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlaceUpdateView.Data) {
      PlaceUpdateView.Data that = (PlaceUpdateView.Data) o;
      // A null type equals only another null type; this object's other four fields are never null,
      // so equals is called on them directly.
      return ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && (this.latLng.equals(that.latLng()))
           && (this.owner.equals(that.owner()))
           && (this.notes.equals(that.notes()))
           && (this.sharedPhoneNos.equals(that.sharedPhoneNos()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in the next field's hash, so
    // field order affects the result; a null type contributes 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : this.type.hashCode();
    h$ *= 1000003;
    h$ ^= latLng.hashCode();
    h$ *= 1000003;
    h$ ^= owner.hashCode();
    h$ *= 1000003;
    h$ ^= notes.hashCode();
    h$ *= 1000003;
    h$ ^= sharedPhoneNos.hashCode();
    return h$;
  }

}
