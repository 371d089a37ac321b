/*
 * Navigation screen for the portal, identified by R.id.portalScreen, that builds a
 * PortalScreenView on demand and carries no state. Because it has no fields, the CREATOR ignores
 * the parcel and rebuilds the screen through create().
 */
package ee.galrazo.app.android.application.user;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.infrastructure.flow.BaseViewScreen;

public abstract class PortalScreen extends BaseViewScreen {

    @Override
    public int getId () {
        return R.id.portalScreen;
    }

    public static PortalScreen create () {
        return new AutoValue_PortalScreen();
    }

    @Override
    public View createView (Context context) {
        return new PortalScreenView(context);
    }

    public static final Parcelable.Creator<PortalScreen> CREATOR = new Parcelable.ClassLoaderCreator<PortalScreen>() {
        @Override
        public PortalScreen createFromParcel (Parcel source, ClassLoader loader) {
            // With nothing to read, the parcel and loader are ignored and a new instance is
            // returned that equals any other PortalScreen.
            return create();
        }

        @Override
        public PortalScreen createFromParcel (Parcel source) {
            // Delegates with a null loader, which the two-argument version never uses.
            return createFromParcel(source, null);
        }

        @Override
        public PortalScreen[] newArray (int size) {
            return new PortalScreen[size];
        }
    };

}
