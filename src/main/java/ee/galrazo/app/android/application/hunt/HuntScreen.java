/*
 * A navigation screen with no state of its own that shows the hunt view. Because it has no
 * properties, CREATOR reads nothing from the parcel and simply builds a new instance, and
 * AutoValue treats every instance as equal.
 */
package ee.galrazo.app.android.application.hunt;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;

@AutoValue
public abstract class HuntScreen extends BaseViewScreen {
    public static final Parcelable.Creator<HuntScreen> CREATOR = new Parcelable.ClassLoaderCreator<HuntScreen>() {
        @Override
        public HuntScreen createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        @Override
        public HuntScreen createFromParcel(Parcel source, ClassLoader loader) {
            // Nothing is read, so unparcelling consumes no bytes.
            return HuntScreen.create();
        }

        @Override
        public HuntScreen[] newArray(int size) {
            return new HuntScreen[size];
        }
    };

    public static HuntScreen create() {
        return new AutoValue_HuntScreen();
    }

    @Override
    public int getId() {
        // Every instance returns the same fixed resource id.
        return R.id.huntScreen;
    }

    @Override
    public View createView(Context context) {
        return new HuntScreenView(context);
    }
}
