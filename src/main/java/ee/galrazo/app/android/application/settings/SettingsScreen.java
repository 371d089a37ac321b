package ee.galrazo.app.android.application.settings;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;

/**
 * This class is identified by its id and rebuilds its view from scratch. It holds no state
 * that would need to be saved.
 */
public abstract class SettingsScreen extends BaseViewScreen {

  @Override
  public int getId() {
    return R.id.settingsScreen;
  }

  public static SettingsScreen create() {
    return new AutoValue_SettingsScreen();
  }

  @Override
  public View createView(Context context) {
    return new SettingsScreenView(context);
  }

  /**
   * The parcel contents are ignored because the screen has no state, so restoring always yields a
   * fresh instance.
   */
  public static final Parcelable.Creator<SettingsScreen> CREATOR = new Parcelable.ClassLoaderCreator<SettingsScreen>() {
    @Override
    public SettingsScreen createFromParcel(Parcel source, ClassLoader loader) {
      return create();
    }

    @Override
    public SettingsScreen createFromParcel(Parcel source) {
      // Delegates to the loader variant. A null loader is fine because the loader is never used.
      return createFromParcel(source, null);
    }

    @Override
    public SettingsScreen[] newArray(int size) {
      return new SettingsScreen[size];
    }
  };
}
