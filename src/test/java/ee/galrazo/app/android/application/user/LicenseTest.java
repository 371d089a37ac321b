/*
 * Exercises the licence screen for a user whose licence has expired. The screen is opened from the
 * settings preference. A refresh shows and then hides the progress view but leaves the licence
 * invalid. Paying starts a view intent carrying the country and the user's number, and a refused
 * code shows a toast. The second test checks that the portal screen shows the licence view instead
 * of its code field.
 */
package ee.galrazo.app.android.application.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.settings.SettingsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LicenseTest extends AppTest {

    @Test public void licenceRefreshPayAndRefusedCode() {
        String phoneNo = register("Peeter");
        drawer(R.id.homeMenuSettings);
        SettingsFragment settings = (SettingsFragment) activity().getSupportFragmentManager()
                .findFragmentById(R.id.settingsFragment);
        settings.findPreference(context().getString(R.string.settings_license_key)).performClick();
        idle();
        assertTrue(screen() instanceof UserLicenseScreen);
        assertTrue(this.<TextView>find(R.id.userLicenseInvalidText).getText().toString().startsWith("Licence expired on "));

        click(R.id.userLicenseRefreshButton);
        // The progress view is looked up once and its visibility is polled, so the refresh must
        // toggle this same view.
        View progress = activity().findViewById(R.id.progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() == View.GONE);
        // After the refresh the invalid text stays and the valid text is hidden, so the server
        // didn't renew the licence.
        assertEquals(View.VISIBLE, find(R.id.userLicenseInvalidText).getVisibility());
        assertEquals(View.GONE, find(R.id.userLicenseValidText).getVisibility());

        click(R.id.userLicensePayButton);
        Intent pay = shadowOf(activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertTrue(pay.getDataString().contains("country=ee"));
        // register returns the number without its prefix, and that form has to appear in the
        // payment link.
        assertTrue(pay.getDataString().contains(phoneNo));

        click(R.id.userLicenseCodeButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.huntJoinCode)).setText("123456");
        // The code dialog's field has the id huntJoinCode. The positive button sends the code, and
        // the server refuses it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Invalid code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the licence screen in its invalid state.
        assertEquals(View.VISIBLE, find(R.id.userLicenseInvalidText).getVisibility());
    }

    @Test public void portalLoginIsBehindTheLicence() {
        register("Toomas");
        drawer(R.id.homeMenuPortal);
        assertTrue(screen() instanceof PortalScreen);
        assertNotNull(find(R.id.userLicense));
        // portalCode is absent because the licence view is shown in its place.
        assertNull(find(R.id.portalCode));
    }
}
