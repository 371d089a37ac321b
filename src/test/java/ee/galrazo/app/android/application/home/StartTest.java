package ee.galrazo.app.android.application.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.user.UserCreateScreen;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test public void permissionsScreenAsksUntilAllAreGranted() {
        launch(false);
        assertTrue(screen() instanceof PermissionsScreen);
        click(R.id.permissionsButton);
        assertEquals(PermissionsScreenView.PERMISSIONS.length,
                shadowOf(activity()).getLastRequestedPermission().requestedPermissions.length);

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
}
