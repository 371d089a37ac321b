/*
 * Navigation screen for verifying one User. It hands the user to a new UserVerifyScreenView and
 * writes it to a parcel so CREATOR can rebuild the screen. It supplies its own transitions: going
 * forward the screen enters from the end edge, and going back it exits toward the end edge.
 */
package ee.galrazo.app.android.application.user;

import android.animation.Animator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.utils.AnimatorUtils;

@AutoValue
public abstract class UserVerifyScreen extends BaseViewScreen {

    public static final Parcelable.Creator<UserVerifyScreen> CREATOR = new Parcelable.ClassLoaderCreator<UserVerifyScreen>() {

        @Override
        public UserVerifyScreen createFromParcel(Parcel parcel, ClassLoader classLoader) {
            // The parcel holds only the user, matching writeToParcel, and the class loader goes
            // unused.
            return UserVerifyScreen.create(User.CREATOR.createFromParcel(parcel));
        }

        @Override
        public UserVerifyScreen createFromParcel(Parcel parcel) {
            // The plain overload goes through the class-loader one, so both build the screen the
            // same way.
            return createFromParcel(parcel, null);
        }

        @Override
        public UserVerifyScreen[] newArray(int size) {
            return new UserVerifyScreen[size];
        }
    };

    protected abstract User user();

    public static UserVerifyScreen create(User user) {
        return new AutoValue_UserVerifyScreen(user);
    }

    @Override
    public int getId() {
        return R.id.userVerifyScreen;
    }

    @Override
    public View createView(Context context) {
        return new UserVerifyScreenView(context, user());
    }

    @Override
    public AnimatorUtils.AnimatorFactory getForwardAnimatorFactory() {
        // Returns a factory rather than an animator, so the caller supplies the parent, origin and
        // destination views at create time.
        return new AnimatorUtils.AnimatorFactory() {
            @Override
            public Animator create(View parent, View origin, View destination) {
                return AnimatorUtils.screenEnterFromEnd(parent, origin, destination);
            }
        };
    }

    @Override
    public AnimatorUtils.AnimatorFactory getBackwardAnimatorFactory() {
        return new AnimatorUtils.AnimatorFactory() {
            @Override
            public Animator create(View parent, View origin, View destination) {
                // The reverse of the forward transition: the screen leaves toward the side it came
                // in from.
                return AnimatorUtils.screenExitToEnd(parent, origin, destination);
            }
        };
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        user().writeToParcel(parcel, flags);
    }
}
