/*
 * Describes the license screen for navigation: it reports a fixed id and builds a
 * UserLicenseScreenView for display. Because it has no fields, it needs nothing from a parcel to
 * be rebuilt.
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
public abstract class UserLicenseScreen extends BaseViewScreen {
    /**
     * Both restore paths ignore the parcel and return a new instance. The single-argument form
     * passes a null class loader, which the first form never reads.
     */
    public static final Parcelable.Creator<UserLicenseScreen> CREATOR =
            new Parcelable.ClassLoaderCreator<UserLicenseScreen>() {
                @Override
                public UserLicenseScreen createFromParcel(Parcel parcel, ClassLoader classLoader) {
                    return create();
                }

                @Override
                public UserLicenseScreen createFromParcel(Parcel parcel) {
                    return createFromParcel(parcel, null);
                }

                @Override
                public UserLicenseScreen[] newArray(int size) {
                    return new UserLicenseScreen[size];
                }
            };

    public static UserLicenseScreen create() {
        return new AutoValue_UserLicenseScreen();
    }

    @Override
    public int getId() {
        return R.id.userLicenseScreen;
    }

    @Override
    public View createView(Context context) {
        // A new view is built on each call; none is cached on the screen.
        return new UserLicenseScreenView(context);
    }
}
