/*
 * Covers trackers through their screens and the test server: creation with validation, live status
 * reports, commands by call and SMS, and editing and deleting. Screens are entered with Flow
 * directly because the list itself sits behind the licence gate. Each test first registers a user,
 * which sets name and phoneNo. addTracker relies on both of these to build the tracker the server
 * should hold. Server state is read back with trackers, which queries by the owner's number from
 * another phone.
 */
package ee.galrazo.app.android.application.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.user.UserLicenseView;
import ee.galrazo.app.android.model.Tracker;

import flow.Flow;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TrackerTest extends AppTest {
    /**
     * Device id typed by addTracker. The status reports refer to the tracker by this imei, and the
     * delete check looks for it in the server's list.
     */
    private static final String IMEI = "490154203237518";
    /**
     * name and phoneNo are set per test from register. addTracker and trackers read them, so
     * register must come first in every test.
     */
    private String name;
    private String phoneNo;

    @Test public void trackerListIsBehindTheLicenceAndANewTrackerIsSaved() {
        phoneNo = "+372" + register(name = "Tiit");
        NavigationView drawer = find(R.id.homeMenu);
        drawer.getMenu().performIdentifierAction(R.id.homeMenuTrackers, 0);
        idle();
        assertTrue(screen() instanceof TrackerListScreen);
        assertTrue(find(R.id.userLicense) instanceof UserLicenseView);
        // No list view is inflated while the licence view stands in its place.
        assertNull(find(R.id.trackerList));

        // Behind the gate the list's add button opens the create screen.
        Flow.get(activity()).set(TrackerCreateScreen.create());
        idle();
        type(R.id.trackerCreateDeviceId, "490154203237519");
        type(R.id.trackerCreatePhoneNo, "123456");
        // With these values and no name typed, all three labels show an error and the create
        // screen stays.
        menu(R.id.doneButton);
        assertNotNull(this.<TextInputLayout>find(R.id.trackerCreateDeviceIdLabel).getError());
        assertNotNull(this.<TextInputLayout>find(R.id.trackerCreatePhoneNoLabel).getError());
        assertNotNull(this.<TextInputLayout>find(R.id.trackerCreateNameLabel).getError());
        assertTrue(screen() instanceof TrackerCreateScreen);

        Tracker tracker = addTracker();
        assertTrue(screen() instanceof TrackerListScreen);
        // The server stores the type as the string at Tracker.TYPES[1], the entry that addTracker
        // picks with spinner index 1.
        assertTrue(trackers().contains("\"type\":\"" + tracker.type() + "\""));
    }

    @Test public void controlATracker() {
        phoneNo = "+372" + register(name = "Toomas");
        Tracker tracker = addTracker();
        // The device reports its position and battery to the server.
        otherPhoneRequest("3725777777", "POST", "hl", "{\"imei\":\"" + IMEI + "\",\"latitude\":58.3,\"longnitude\":26.7,"
                + "\"time\":" + System.currentTimeMillis() + ",\"voltage\":\"4.1V\"}");
        // The report is sent before the screen opens, so the first value shown comes from the
        // server and not from a ping the screen started.
        Flow.get(activity()).set(TrackerScreen.create(tracker));
        idle();
        // This polls because the value only arrives after a server round trip.
        waitFor(() -> "4.1V".equals(this.<TextView>find(R.id.trackerStatusVoltage).getText().toString()));
        // The screen keeps pinging: each new report shows.
        for (String voltage : new String[] {"4.0V", "3.9V"}) {
            otherPhoneRequest("3725777777", "POST", "hl", "{\"imei\":\"" + IMEI + "\",\"latitude\":58.3,\"longnitude\":26.7,"
                    + "\"time\":" + System.currentTimeMillis() + ",\"voltage\":\"" + voltage + "\"}");
            // Each voltage must show before the next report is sent, so a stale earlier value
            // can't satisfy a later wait.
            waitFor(() -> voltage.equals(this.<TextView>find(R.id.trackerStatusVoltage).getText().toString()));
        }

        click(R.id.trackerCallButton);
        // The call goes to the tracker's own number as typed in addTracker, not to the owner's
        // number.
        Intent call = shadowOf(activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234567", call.getDataString());

        click(R.id.trackerTrackingOffButton);
        confirm();
        // The tracking-off command goes out as the SMS text "0", and only after the confirm dialog
        // is accepted.
        assertEquals("0", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());

        // The button is taken before the click so that the icon check looks at the same view the
        // click toggled.
        ImageButton path = find(R.id.trackerPathButton);
        click(R.id.trackerPathButton);
        assertEquals(R.drawable.ic_map_path_on, shadowOf(path.getDrawable()).getCreatedFromResId());
    }

    @Test public void editAndDeleteATracker() {
        phoneNo = "+372" + register(name = "Tarmo");
        Flow.get(activity()).set(TrackerScreen.create(addTracker()));
        idle();
        menu(R.id.updateButton);
        assertTrue(screen() instanceof TrackerUpdateScreen);
        // A name of only a space is refused like an empty one, and the update screen stays.
        type(R.id.trackerUpdateName, " ");
        menu(R.id.doneButton);
        assertNotNull(this.<TextInputLayout>find(R.id.trackerUpdateNameLabel).getError());
        type(R.id.trackerUpdateName, "Muki");
        menu(R.id.doneButton);
        waitForScreen(TrackerScreen.class);
        assertEquals("Muki", this.<TextView>find(R.id.trackerName).getText().toString());
        assertTrue(trackers().contains("Muki"));

        menu(R.id.deleteButton);
        confirm();
        // Deleting leaves the tracker screen. The server list is then checked for the imei.
        waitFor(() -> !(screen() instanceof TrackerScreen));
        assertFalse(trackers().contains(IMEI));
    }

    /** Fills the create screen as a user would and saves; returns the tracker the list would then hold. */
    private Tracker addTracker() {
        Flow.get(activity()).set(TrackerCreateScreen.create());
        idle();
        // Index 1 has to match Tracker.TYPES[1], which the expected tracker below is built with.
        this.<Spinner>find(R.id.trackerCreateType).setSelection(1);
        type(R.id.trackerCreateDeviceId, IMEI);
        type(R.id.trackerCreatePhoneNo, "5551234567");
        type(R.id.trackerCreateName, "Pontu");
        menu(R.id.doneButton);
        // Waits only until the create screen is gone. Callers check for themselves which screen
        // follows.
        waitFor(() -> !(screen() instanceof TrackerCreateScreen));
        // Built locally for comparison with what the server returns. Nothing here is read back
        // from the app.
        return Tracker.builder().setType(Tracker.TYPES[1]).setDeviceId(IMEI).setPhoneNo("5551234567").setName("Pontu")
                .setOwner(name).setOwnerPhone(phoneNo).build();
    }

    private String trackers() {
        // The plus of the owner's number is percent-encoded as %2B, so the path carries it
        // literally.
        return otherPhoneRequest("3725777777", "GET", "tracker/byphone/" + phoneNo.replace("+", "%2B"), null);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepts the latest dialog and idles. This throws if no dialog was shown or if it isn't
        // an AlertDialog.
        idle();
    }
}
