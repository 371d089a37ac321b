/*
 * Describes the navigation destination for editing a place's share numbers, carrying that list of
 * phone numbers as its only value. writeToParcel writes the list and CREATOR rebuilds the screen
 * from it through create, so the list survives being saved. createView builds a
 * PlaceSharesScreenView seeded with the list. The two animator factories slide the screen in from
 * the end when entering and out to the end when leaving.
 */
package ee.galrazo.app.android.application.place;

import android.animation.Animator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;
import ee.galrazo.app.android.utils.AnimatorUtils;

import java.util.List;

@AutoValue
public abstract class PlaceSharesScreen extends BaseViewScreen {
    /**
     * AutoValue supplies the concrete class that holds phoneNos, with value-based equals and
     * hashCode.
     */
    public static PlaceSharesScreen create(List<String> phoneNos) {
        return new AutoValue_PlaceSharesScreen(phoneNos);
    }

    public static final Parcelable.Creator<PlaceSharesScreen> CREATOR =
            new Parcelable.ClassLoaderCreator<PlaceSharesScreen>() {
                @Override
                public PlaceSharesScreen createFromParcel(Parcel source, ClassLoader loader) {
                    // The class loader is not used, since the parcel holds only the string list
                    // that writeToParcel wrote.
                    return PlaceSharesScreen.create(source.createStringArrayList());
                }

                @Override
                public PlaceSharesScreen createFromParcel(Parcel source) {
                    // Passing a null loader is harmless because the method above ignores it.
                    return createFromParcel(source, null);
                }

                @Override
                public PlaceSharesScreen[] newArray(int size) {
                    return new PlaceSharesScreen[size];
                }
            };

    @Override
    public int getId() {
        return R.id.placeSharesScreen;
    }

    @Override
    public AnimatorUtils.AnimatorFactory getForwardAnimatorFactory() {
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
                return AnimatorUtils.screenExitToEnd(parent, origin, destination);
            }
        };
    }

    @Override
    public View createView(Context context) {
        return new PlaceSharesScreenView(context).setPhoneNos(phoneNos());
    }

    protected abstract List<String> phoneNos();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the list is written, which is exactly what CREATOR reads back.
        dest.writeStringList(phoneNos());
    }
}
