/*
 * Immutable value holding a business's id, map position, type, title, notes and Uri, all of which
 * must be non-null at construction. Accessors return the stored references, and toString lists
 * every field in declaration order.
 */
package ee.galrazo.app.android.model;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

final class AutoValue_Business extends Business {

  private final String id;
  private final LatLng latLng;
  private final String type;
  private final String title;
  private final String notes;
  private final Uri uri;

  /**
   * Checks each argument in parameter order and throws NullPointerException naming the first null
   * one. For example, a null title with a valid id, latLng and type gives "Null title", and the
   * half-built object is discarded.
   */
  AutoValue_Business(
      String id,
      LatLng latLng,
      String type,
      String title,
      String notes,
      Uri uri) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (latLng == null) {
      throw new NullPointerException("Null latLng");
    }
    this.latLng = latLng;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (notes == null) {
      throw new NullPointerException("Null notes");
    }
    this.notes = notes;
    if (uri == null) {
      throw new NullPointerException("Null uri");
    }
    this.uri = uri;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public LatLng latLng() {
    return latLng;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String notes() {
    return notes;
  }

  @Override
  public Uri uri() {
    return uri;
  }

  /**
   * Prints every field through string concatenation, so each field's own toString decides its
   * format.
   */
  @Override
  public String toString() {
    return "Business{"
        + "id=" + id + ", "
        + "latLng=" + latLng + ", "
        + "type=" + type + ", "
        + "title=" + title + ", "
        + "notes=" + notes + ", "
        + "uri=" + uri
        + "}";
  }

}
