/*
 * Follows one hunt marker through create, edit and delete, checking each step from a second phone
 * that reads the hunt's locations from the server. The test starts a hunt, keeps its code and goes
 * back to Home. It then places the marker through the map's long-press menu. Each save returns to
 * Home, after which antsSees confirms the server's copy. The own marker reaches the map only
 * through polling, so the test waits for it before tapping it and opening the editor from its info
 * window.
 */
package ee.galrazo.app.android.application.hunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.home.HomeScreen;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HuntLocationTest extends AppTest {
    /**
     * A fresh random token per test instance keeps this second phone apart from others.
     */
    private final String antsToken = UUID.randomUUID().toString();
    private final String antsPhoneNo = newPhoneNo();

    /** The hunt's locations as another hunter's phone gets them. */
    private String antsSees(String code) {
        // The number's plus sign is sent URL-encoded as %2B, followed by 372 and the generated
        // digits.
        return otherPhone("GET", "hl?pin=" + code + "&v=9&pn=%2B372" + antsPhoneNo, antsToken, null);
    }

    @Test public void markAHuntLocation() {
        register("Jaan");
        startHunt();
        String code = this.<TextView>find(R.id.huntInfoCode).getText().toString();
        activity().onBackPressed();
        waitForScreen(HomeScreen.class);

        LatLng stand = new LatLng(58.3, 26.6);
        mapMenu(stand, R.string.hunting_marker_title);
        waitForScreen(HuntLocationCreateScreen.class);
        // A hunt location's editor hides the owner label and the share picker that a plain place's
        // editor offers.
        assertEquals(View.GONE, find(R.id.placeUpdateOwnerLabel).getVisibility());
        assertEquals(View.GONE, find(R.id.placeUpdateShares).getVisibility());
        pickPlaceType(0);
        type(R.id.placeUpdateNotes, "Stand 3");
        menu(R.id.doneButton);
        waitForScreen(HomeScreen.class);
        assertTrue(antsSees(code).contains("Stand 3"));

        // The own entry's marker comes with the next poll of the hunt's locations; its info window opens the editor.
        waitFor(35000, () -> map().markers.stream().anyMatch(marker -> stand.equals(marker.getPosition())));
        map().tapMarker(stand);
        map().clickInfoWindow();
        waitForScreen(HuntLocationUpdateScreen.class);
        type(R.id.placeUpdateNotes, "Stand 4");
        menu(R.id.doneButton);
        waitForScreen(HomeScreen.class);
        // The updated note replaces the old one on the server, reached through the marker's info
        // window.
        assertTrue(antsSees(code).contains("Stand 4"));

        map().tapMarker(stand);
        map().clickInfoWindow();
        waitForScreen(HuntLocationUpdateScreen.class);
        menu(R.id.deleteButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Turned while the delete runs: the recreated editor still goes back when it ends.
        controller.recreate();
        waitForScreen(HomeScreen.class);
        // Both earlier notes contained "Stand", so its absence proves the entry was removed rather
        // than renamed.
        assertFalse(antsSees(code).contains("Stand"));
    }
}
