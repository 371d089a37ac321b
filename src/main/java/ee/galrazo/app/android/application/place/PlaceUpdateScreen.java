/*
 * A navigation screen for editing one existing Place, and the Place is its only state.
 * writeToParcel writes just the place; CREATOR reads a Place back and wraps it through create, so
 * both sides must stay in step. createView builds a PlaceUpdateScreenView filled with that place.
 */
package ee.galrazo.app.android.application.place;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;
import ee.galrazo.app.android.model.Place;

public abstract class PlaceUpdateScreen extends BaseViewScreen {
  public static final Parcelable.Creator<PlaceUpdateScreen> CREATOR = new Parcelable.ClassLoaderCreator<PlaceUpdateScreen>() {
    @Override
    public PlaceUpdateScreen createFromParcel(Parcel in, ClassLoader loader) {
      // The loader is not used; the Place is read with Place.CREATOR from the current parcel
      // position.
      return PlaceUpdateScreen.create(Place.CREATOR.createFromParcel(in));
    }

    @Override
    public PlaceUpdateScreen createFromParcel(Parcel parcel) {
      return createFromParcel(parcel, null);
    }

    @Override
    public PlaceUpdateScreen[] newArray(int size) {
      return new PlaceUpdateScreen[size];
    }
  };

  @Override
  public int getId() {
    // Every instance reports the same id, whatever place it holds.
    return R.id.placeUpdateScreen;
  }

  public static PlaceUpdateScreen create(Place place) {
    return new AutoValue_PlaceUpdateScreen(place);
  }

  @Override
  public View createView(Context context) {
    // Always opens as a place, not a hunt location, including after restore.
    return new PlaceUpdateScreenView(context)
        .setPlace(false, place());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only the place is written, which is all createFromParcel reads back.
    place().writeToParcel(dest, flags);
  }

  protected abstract Place place();
}
