/*
 * A parcelable screen value that carries one flag, whether the user chose not to be asked again,
 * and builds a PermissionsScreenView from it. create is how instances are made. CREATOR rebuilds a
 * screen by reading the flag back with ParcelUtils and passing it to create.
 */
package ee.galrazo.app.android.application.home;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;
import ee.galrazo.app.android.utils.ParcelUtils;

@AutoValue
public abstract class PermissionsScreen extends BaseViewScreen {
  public static final Parcelable.Creator<PermissionsScreen> CREATOR = new Parcelable.ClassLoaderCreator<PermissionsScreen>() {
    @Override
    public PermissionsScreen createFromParcel(Parcel in, ClassLoader loader) {
      return create(
        ParcelUtils.readBoolean(in)
      );
    }

    @Override
    public PermissionsScreen createFromParcel(Parcel in) {
      // The plain form delegates to the loader form with a null loader.
      return createFromParcel(in, null);
    }

    @Override
    public PermissionsScreen[] newArray(int size) {
      return new PermissionsScreen[size];
    }
  };

  @Override
  public int getId() {
    return R.id.permissionsScreen;
  }

  @Override
  public View createView(Context context) {
    // The flag is fixed when the view is built, and the view uses it to choose between the
    // settings page and a permission request.
    return new PermissionsScreenView(context, isDoNotAskAgain());
  }

  protected abstract boolean isDoNotAskAgain();

  public static PermissionsScreen create(boolean isDoNotAskAgain) {
    return new AutoValue_PermissionsScreen(
      isDoNotAskAgain
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Written with ParcelUtils.writeBoolean, so CREATOR's readBoolean must stay its counterpart.
    ParcelUtils.writeBoolean(isDoNotAskAgain(), dest);
  }
}
