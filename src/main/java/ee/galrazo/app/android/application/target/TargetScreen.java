/*
 * Describes the target navigation screen as a stateless key: a fixed view id, a factory for
 * TargetScreenView, and a parcel creator. Because the screen carries no fields, create() and both
 * createFromParcel overloads return a fresh AutoValue_TargetScreen, and all such instances compare
 * equal.
 */
package ee.galrazo.app.android.application.target;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;

public abstract class TargetScreen extends BaseViewScreen {

    @Override
    public int getId() {
        return R.id.targetScreen;
    }

    public static TargetScreen create() {
        return new AutoValue_TargetScreen();
    }

    @Override
    public View createView(Context context) {
        return new TargetScreenView(context);
    }

    /**
     * The parcel is never read. Restoring just builds a new screen, which loses nothing because
     * the screen holds no state.
     */
    public static final Parcelable.Creator<TargetScreen> CREATOR =
            new Parcelable.ClassLoaderCreator<TargetScreen>() {
                @Override
                public TargetScreen createFromParcel(Parcel parcel, ClassLoader classLoader) {
                    return TargetScreen.create();
                }

                @Override
                public TargetScreen createFromParcel(Parcel parcel) {
                    return createFromParcel(parcel, null);
                }

                @Override
                public TargetScreen[] newArray(int size) {
                    return new TargetScreen[size];
                }
            };

}
