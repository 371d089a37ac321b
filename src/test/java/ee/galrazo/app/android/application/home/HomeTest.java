/*
 * Checks that a newly registered user without a licence is stopped at both gated features. The
 * compass tab shows a UserLicenseView in place of the compass, and the map's measure button opens
 * UserLicenseScreen.
 */
package ee.galrazo.app.android.application.home;

import static org.junit.Assert.assertTrue;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.user.UserLicenseScreen;
import ee.galrazo.app.android.application.user.UserLicenseView;

import org.junit.Test;

public class HomeTest extends AppTest {

    @Test public void measureAndCompassAreLicenceGated() {
        register("Mati");
        click(R.id.homeNavigationCompass);
        // The view found under the compass id is itself the licence view, so the gate stands where
        // the compass would be.
        assertTrue(find(R.id.compass) instanceof UserLicenseView);

        click(R.id.homeNavigationMap);
        click(R.id.homeMapMeasureButton);
        assertTrue(screen() instanceof UserLicenseScreen);
    }
}
