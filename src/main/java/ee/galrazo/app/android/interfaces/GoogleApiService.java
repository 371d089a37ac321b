/*
 * Holds nothing and does nothing. LocationService receives it as a constructor argument.
 */
package ee.galrazo.app.android.interfaces;

import android.app.Application;

/**
 * The app's access to Google APIs. Location fixes come from the platform's LocationManager (see
 * LocationService), so nothing here is used yet.
 */
public class GoogleApiService {

    public GoogleApiService(Application application) {
    }
}
