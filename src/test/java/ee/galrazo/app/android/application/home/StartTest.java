/*
 * Drives the first-launch path: permissions, then language, then account creation. launch(false)
 * opens on PermissionsScreen and launch(true) goes straight to LocaleScreen. The permission test
 * feeds results into onRequestPermissionsResult by hand. idle() after each result lets the app
 * react before the next assertion. The last test stores a language name in the UserDataStorage
 * preferences before launch, to check that start picks it up.
 */
package ee.galrazo.app.android.application.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.user.UserCreateScreen;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test public void permissionsScreenAsksUntilAllAreGranted() {
        launch(false);
        assertTrue(screen() instanceof PermissionsScreen);
        click(R.id.permissionsButton);
        // One press asks for every entry of PERMISSIONS at once, so the request's length must
        // equal the array's length.
        assertEquals(PermissionsScreenView.PERMISSIONS.length,
                shadowOf(activity()).getLastRequestedPermission().requestedPermissions.length);

        // After a full denial the same button no longer asks again; it opens the app's system
        // settings page, as the next started activity shows.
        int[] denied = new int[PermissionsScreenView.PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity().onRequestPermissionsResult(0, PermissionsScreenView.PERMISSIONS, denied);
        idle();
        click(R.id.permissionsButton);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity()).getNextStartedActivity().getAction());

        // new int[n] is all zeros, which equals PERMISSION_GRANTED. Both the shadow application's
        // permission state and the reported result therefore say granted before the screen is
        // expected to move on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsScreenView.PERMISSIONS);
        activity().onRequestPermissionsResult(0, PermissionsScreenView.PERMISSIONS, new int[PermissionsScreenView.PERMISSIONS.length]);
        idle();
        assertTrue(screen() instanceof LocaleScreen);
    }

    @Test public void languageThenAccountRouteTheUser() {
        launch(true);
        assertTrue(screen() instanceof LocaleScreen);
        pickLanguage(0);
        assertTrue(screen() instanceof UserCreateScreen);
    }

    /**
     * The stored name "Eesti" makes start skip LocaleScreen and set the default locale's language
     * to "et".
     */
    @Test public void legacyLanguageIsCopiedOnStart() {
        context().getSharedPreferences("UserDataStorage", Context.MODE_PRIVATE).edit()
                .putString("SELECTED_LANGUAGE", "Eesti").commit();
        launch(true);
        assertTrue(screen() instanceof UserCreateScreen);
        assertEquals("et", Locale.getDefault().getLanguage());
    }
}
