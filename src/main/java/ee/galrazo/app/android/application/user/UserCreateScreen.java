/*
 * Describes the user-creation screen for navigation: it reports a fixed id and builds a
 * UserCreateScreenView when asked for its view. It has no fields, so it can be rebuilt from a
 * parcel without reading any data.
 */
package ee.galrazo.app.android.application.user;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;

@AutoValue
public abstract class UserCreateScreen extends BaseViewScreen {
    /**
     * Restoring from a parcel ignores the parcel and class loader and returns a fresh instance,
     * because the screen holds no state to read back.
     */
    public static final Parcelable.Creator<UserCreateScreen> CREATOR =
            new Parcelable.ClassLoaderCreator<UserCreateScreen>() {
                @Override
                public UserCreateScreen createFromParcel(Parcel parcel, ClassLoader classLoader) {
                    return create();
                }

                @Override
                public UserCreateScreen createFromParcel(Parcel parcel) {
                    return createFromParcel(parcel, null);
                }

                @Override
                public UserCreateScreen[] newArray(int size) {
                    return new UserCreateScreen[size];
                }
            };

    public static UserCreateScreen create() {
        return new AutoValue_UserCreateScreen();
    }

    @Override
    public int getId() {
        return R.id.userCreateScreen;
    }

    @Override
    public View createView(Context context) {
        return new UserCreateScreenView(context);
    }
}
