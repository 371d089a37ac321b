/*
 * Describes the language screen for the flow navigation layer: its id and the view it creates.
 * Instances come only from create, which returns the concrete AutoValue_LocaleScreen subclass.
 */
package ee.galrazo.app.android.application.home;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;

/**
 * Screen for choosing the app language. It holds no state, so restoring yields a fresh instance.
 */
public abstract class LocaleScreen extends BaseViewScreen {

    /**
     * Reads nothing from the parcel; both overloads end in create, and the loader argument is
     * ignored.
     */
    public static final Parcelable.Creator<LocaleScreen> CREATOR = new Parcelable.ClassLoaderCreator<LocaleScreen>() {
        @Override
        public LocaleScreen createFromParcel(Parcel source, ClassLoader loader) {
            return LocaleScreen.create();
        }

        @Override
        public LocaleScreen createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        @Override
        public LocaleScreen[] newArray(int size) {
            return new LocaleScreen[size];
        }
    };

    public static LocaleScreen create() {
        return new AutoValue_LocaleScreen();
    }

    /**
     * Identifies this screen by a layout resource id.
     */
    @Override
    public int getId() {
        return R.id.localeScreen;
    }

    /**
     * Every call builds a new LocaleScreenView; nothing is cached on the screen.
     */
    @Override
    public View createView(Context context) {
        return new LocaleScreenView(context);
    }
}
