/*
 * Describes the home screen to the navigation layer: its view id, a factory for HomeScreenView, a
 * persistent flag, and enter/exit hooks forwarded to that view. It holds no state, so every
 * instance from create is equal to every other.
 */
package ee.galrazo.app.android.application.home;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;

public abstract class HomeScreen extends BaseViewScreen {

    /**
     * The parcel contents and class loader are ignored. A fresh instance from create() is equal to
     * the one that was written, because the screen has no fields.
     */
    public static final Parcelable.Creator<HomeScreen> CREATOR = new Parcelable.ClassLoaderCreator<HomeScreen>() {
        @Override
        public HomeScreen createFromParcel(Parcel source, ClassLoader loader) {
            return HomeScreen.create();
        }

        @Override
        public HomeScreen createFromParcel(Parcel source) {
            // The loader-less form delegates with a null loader, which is never read.
            return createFromParcel(source, null);
        }

        @Override
        public HomeScreen[] newArray(int size) {
            return new HomeScreen[size];
        }
    };

    public static HomeScreen create() {
        return new AutoValue_HomeScreen();
    }

    @Override
    public int getId() {
        return R.id.homeScreen;
    }

    @Override
    public View createView(Context context) {
        return new HomeScreenView(context);
    }

    @Override
    public boolean isPersistent() {
        // Always true for this screen; the two persistent-view hooks below depend on it.
        return true;
    }

    @Override
    public void onEnterPersistentView(View view) {
        // Views of any other type are ignored without error.
        if (view instanceof HomeScreenView) {
            ((HomeScreenView) view).onEnter();
        }
    }

    @Override
    public void onExitPersistentView(View view) {
        if (view instanceof HomeScreenView) {
            ((HomeScreenView) view).onExit();
        }
    }
}
