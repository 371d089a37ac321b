/*
 * Describes the navigation screen for editing one User. It builds a UserUpdateScreenView for that
 * user and writes the user to a parcel, so CREATOR can rebuild the screen from that parcel later.
 */
package ee.galrazo.app.android.application.user;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;
import ee.galrazo.app.android.model.User;

@AutoValue
public abstract class UserUpdateScreen extends BaseViewScreen {
    public static final Parcelable.Creator<UserUpdateScreen> CREATOR = new Parcelable.ClassLoaderCreator<UserUpdateScreen>() {

        @Override
        public UserUpdateScreen createFromParcel(Parcel parcel, ClassLoader classLoader) {
            // Reads back exactly what writeToParcel wrote, which is the user alone. The class
            // loader is ignored, so these two methods must stay in step.
            return UserUpdateScreen.create(User.CREATOR.createFromParcel(parcel));
        }

        @Override
        public UserUpdateScreen createFromParcel(Parcel parcel) {
            return createFromParcel(parcel, null);
        }

        @Override
        public UserUpdateScreen[] newArray(int size) {
            return new UserUpdateScreen[size];
        }
    };

    protected abstract User user();

    @Override
    public int getId() {
        return R.id.userUpdateScreen;
    }

    public static UserUpdateScreen create(User user) {
        // AutoValue supplies user() and value equality from this single field.
        return new AutoValue_UserUpdateScreen(user);
    }

    @Override
    public View createView(Context context) {
        return new UserUpdateScreenView(context, user());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        user().writeToParcel(parcel, flags);
    }
}
