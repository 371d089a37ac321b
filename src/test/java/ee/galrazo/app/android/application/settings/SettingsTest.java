/*
 * Drives the settings screen through the AppTest helpers. A registered user opens it from the
 * drawer. List preferences are changed by tapping an entry in their dialog, and their summaries
 * are read back from the SettingsFragment in the current activity. The second test picks a
 * language on the locale screen and checks that the activity comes back with Estonian resources.
 * Every lookup goes through preference, so the settings screen must be showing whenever it is
 * called.
 */
package ee.galrazo.app.android.application.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;
import android.support.v7.widget.Toolbar;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.home.LocaleScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {

    @Test public void settingsShowAndChangeTheDeviceSettings() {
        register("Jaan");
        drawer(R.id.homeMenuSettings);
        assertTrue(screen() instanceof SettingsScreen);

        // Index 1 is the second entry of the distance-unit dialog. The summary is read straight
        // after, on the same screen, so it must follow the pick at once.
        pick(R.string.settings_distance_unit_key, 1);
        assertEquals("Imperial", summary(R.string.settings_distance_unit_key));
        pick(R.string.settings_location_interval_send_key, 2);
        assertEquals("Every 60 seconds", summary(R.string.settings_location_interval_send_key));

        // Without a licence polling is held at 30 s and names above markers are off, both locked.
        assertEquals("Every 30 seconds", summary(R.string.settings_location_interval_poll_key));
        assertFalse(preference(R.string.settings_location_interval_poll_key).isEnabled());
        CheckBoxPreference markerText = (CheckBoxPreference) preference(R.string.settings_marker_text_key);
        assertFalse(markerText.isChecked());
        assertFalse(markerText.isEnabled());
        assertTrue(summary(R.string.settings_license_key).startsWith("Licence expired on "));
        // This expectation is the build's version name and code as shown in the summary, so it has
        // to change whenever those do.
        assertEquals("2.0.4 (9)", summary(R.string.settings_version_key));
    }

    @Test public void languageFromSettingsRecreatesTheAppInIt() {
        register("Mari");
        drawer(R.id.homeMenuSettings);
        preference(R.string.settings_locale_key).performClick();
        // idle runs before the check so that the navigation queued by the click has happened.
        idle();
        assertTrue(screen() instanceof LocaleScreen);

        pickLanguage(1);
        // The activity is recreated, so this polls instead of idling once, and every later lookup
        // goes through activity() afresh rather than through views held from before.
        waitFor(() -> screen() instanceof SettingsScreen);
        assertEquals("et", activity().getResources().getConfiguration().locale.getLanguage());
        assertEquals("Eesti", summary(R.string.settings_locale_key));
        // The app's own texts follow the pick: these are the strings of values-et.
        assertEquals("Seaded", this.<Toolbar>find(R.id.toolbar).getTitle().toString());
        assertEquals("Keel", preference(R.string.settings_locale_key).getTitle().toString());
        assertTrue(summary(R.string.settings_license_key).startsWith("Litsents aegus "));
    }

    /**
     * Looks the preference up by its key string on every call, so it still works after the
     * activity is recreated. If the settings fragment isn't in the current activity, fragment is
     * null and this throws.
     */
    private Preference preference(int keyId) {
        SettingsFragment fragment = (SettingsFragment) activity().getSupportFragmentManager()
                .findFragmentById(R.id.settingsFragment);
        return fragment.findPreference(context().getString(keyId));
    }

    /**
     * Throws if the preference has no summary, because getSummary is dereferenced without a check.
     */
    private String summary(int keyId) {
        return preference(keyId).getSummary().toString();
    }

    /** Taps the list preference and the entry at index in its dialog. */
    private void pick(int keyId, int index) {
        preference(keyId).performClick();
        // idle lets the dialog appear before its list is clicked. The dialog's list listener picks
        // by position, which is why the item view passed can be null.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        // idle again, so the dialog's dismissal and the preference change land before any summary
        // is read.
        idle();
    }
}
