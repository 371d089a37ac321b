/*
 * Covers hunts from the user's side: starting one, joining by code, seeing members with their
 * distance, finishing or leaving, and noticing a hunt that was ended elsewhere. Ants is a second
 * user whose phone talks to the server directly through otherPhone, with its own token and number,
 * so tests can have a hunt the app did not create. join() types a code into the join dialog.
 * huntServiceStopped drains Robolectric's queue of stopped services, so callers call it once to
 * clear old entries and again to look for a new stop. chatShows switches Home to the chat tab and
 * back to look for a notice.
 */
package ee.galrazo.app.android.application.hunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.home.HomeScreen;
import ee.galrazo.app.android.application.user.UserLicenseScreen;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HuntTest extends AppTest {
    private final String antsToken = UUID.randomUUID().toString();
    private final String antsPhoneNo = newPhoneNo();

    /** Ants, another registered user, starts a hunt on his phone. */
    private JsonObject antsHunt() {
        // The reply is a JSON object; tests read its pin and created fields.
        String hunt = otherPhone("GET", "hunt/create?creatorName=Ants&imei=ants&pn=%2B372" + antsPhoneNo, antsToken, null);
        return JsonParser.parseString(hunt).getAsJsonObject();
    }

    /**
     * Opens the map's hunt menu, fills the code into the join dialog and confirms. The outcome
     * comes later, so callers still wait for a toast or a screen.
     */
    private void join(String code) {
        openHuntMenu();
        click(R.id.homeMapHuntJoinButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.<EditText>findViewById(R.id.huntJoinCode).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static boolean isHuntService(Intent intent) {
        // Matches by component class name, so only intents aimed at HuntService count; a null
        // intent, as from an empty queue, gives false.
        return intent != null && HuntService.class.getName().equals(intent.getComponent().getClassName());
    }

    /** Whether HuntService was stopped since the last call. */
    private boolean huntServiceStopped() {
        boolean stopped = false;
        // Reads queued stops until null, so one call consumes them all, and |= keeps true once any
        // was HuntService. Example: a queue of [other, HuntService] returns true and leaves the
        // queue empty.
        for (Intent intent; (intent = shadowOf(activity().getApplication()).getNextStoppedService()) != null; ) {
            stopped |= isHuntService(intent);
        }
        return stopped;
    }

    private String text(int id) {
        return this.<TextView>find(id).getText().toString();
    }

    @Test public void startAHunt() throws Exception {
        // A hunt cache cut short, as by a failed write, reads as no hunt.
        List<Throwable> errors = unhandledErrors();
        // openFileOutput replaces the file named after Hunt's class, so it holds only the cut-off
        // text {"pin":.
        try (OutputStream cache = context().openFileOutput(Hunt.class.getName(), Context.MODE_PRIVATE)) {
            cache.write("{\"pin\":".getBytes());
        }
        register("Jaan");
        startHunt();
        // Errors are collected from before the broken write, so any failure while reading it shows
        // here, with the list as the message.
        assertTrue(errors.toString(), errors.isEmpty());
        // A new hunt gets a four-digit code, and because this user created it the button offers
        // finishing, not leaving.
        assertTrue(text(R.id.huntInfoCode).matches("\\d{4}"));
        assertEquals(context().getString(R.string.action_finish_hunt), text(R.id.huntInfoDeleteButton));
        assertTrue(isHuntService(shadowOf(activity().getApplication()).peekNextStartedService()));
    }

    @Test public void joinHuntByCode() {
        String code = antsHunt().get("pin").getAsString();
        register("Mari");
        // A code that matches no hunt makes joining fail with a toast, and the user stays on Home.
        join("0000");
        waitFor(() -> context().getString(R.string.join_hunting_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen() instanceof HomeScreen);

        join(code);
        waitForScreen(HuntScreen.class);
        assertEquals(code, text(R.id.huntInfoCode));
        // A user who joined is offered leaving rather than finishing.
        assertEquals(context().getString(R.string.action_leave_hunt), text(R.id.huntInfoDeleteButton));
        assertTrue(isHuntService(shadowOf(activity().getApplication()).peekNextStartedService()));
    }

    @Test public void huntMembersAndLocations() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(58.38);
        here.setLongitude(26.72);
        // The last known location is set before joining so distances have an origin. 58.38 against
        // Ants's posted 58.39 on the same longitude is 0.01 degree of latitude, about 1.11 km,
        // shown as "1.1 km".
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        String code = antsHunt().get("pin").getAsString();
        // Ants's own location is posted before Mari joins, so his row can appear once the hunt's
        // locations load.
        otherPhone("POST", "hl?pin=" + code, antsToken, "{\"name\":\"Ants\",\"time\":" + System.currentTimeMillis()
                + ",\"cellnumber\":\"+372" + antsPhoneNo + "\",\"latitude\":58.39,\"longnitude\":26.72,\"imei\":\"ants\",\"pin\":\"" + code
                + "\",\"role\":\"ic_role_red\"}");
        register("Mari");
        join(code);
        waitForScreen(HuntScreen.class);
        assertFalse(text(R.id.huntInfoCreatedAt).isEmpty());
        waitFor(() -> row("Ants") != null);
        assertEquals("1.1 km", ((TextView) row("Ants").findViewById(R.id.huntLocationListItemDistanceTo)).getText().toString());

        // The path button is licence-gated like compass and measure, so it leads to
        // UserLicenseScreen, and back returns to the hunt.
        assertTrue(row("Ants").findViewById(R.id.huntLocationListItemPathButton).performClick());
        idle();
        assertTrue(screen() instanceof UserLicenseScreen);
        activity().onBackPressed();
        waitForScreen(HuntScreen.class);

        // Clicking a row goes to the map with the info window open on Ants's marker at his posted
        // point.
        assertTrue(row("Ants").performClick());
        waitForScreen(HomeScreen.class);
        assertEquals(new LatLng(58.39, 26.72), map().infoWindowMarker.getPosition());
    }

    /**
     * Looks only at rows currently laid out as RecyclerView children. It returns null when none
     * shows the name, which callers use to poll.
     */
    private View row(String name) {
        RecyclerView list = find(R.id.huntLocationList);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.huntLocationListItemUserName);
            if (nameView != null && name.equals(nameView.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the Home chat tab shows a message with this text (and back to the map tab). */
    private boolean chatShows(int textRes) {
        BottomNavigationView navigation = find(R.id.homeNavigation);
        navigation.setSelectedItemId(R.id.homeNavigationChat);
        idle();
        ArrayList<View> views = new ArrayList<>();
        find(R.id.chat).findViewsWithText(views, context().getString(textRes), View.FIND_VIEWS_WITH_TEXT);
        navigation.setSelectedItemId(R.id.homeNavigationMap);
        return !views.isEmpty();
    }

    @Test public void finishOrLeaveHunt() {
        String code = antsHunt().get("pin").getAsString();
        register("Mari");
        join(code);
        waitForScreen(HuntScreen.class);
        // Clears earlier stop records so the next check sees only the stop caused by leaving.
        huntServiceStopped();
        // Leaving needs no confirmation, while finishing one's own hunt below goes through a
        // dialog.
        click(R.id.huntInfoDeleteButton);
        waitForScreen(HomeScreen.class);
        assertTrue(huntServiceStopped());
        waitFor(() -> chatShows(R.string.chat_message_leave_hunt_text));

        startHunt();
        String mine = text(R.id.huntInfoCode);
        click(R.id.huntInfoDeleteButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForScreen(HomeScreen.class);
        assertTrue(huntServiceStopped());
        waitFor(() -> chatShows(R.string.chat_message_destroy_hunt_text));
        // Once the hunt is finished its code no longer works: Ants's join attempt gives null.
        assertNull(otherPhone("GET", "hunt/join?pin=" + mine + "&imei=ants", antsToken, null));
    }

    @Test public void aHuntFinishedElsewhereEndsAtTheNextRequest() {
        JsonObject hunt = antsHunt();
        String code = hunt.get("pin").getAsString();
        register("Mari");
        join(code);
        waitForScreen(HuntScreen.class);
        // Back to Home keeps the user in the hunt. The hunt is then destroyed from Ants's phone
        // while this app does nothing.
        activity().onBackPressed();
        waitForScreen(HomeScreen.class);
        huntServiceStopped();
        otherPhone("GET", "hunt/destroy?creatorName=Ants&creatorPhone=%2B372" + antsPhoneNo + "&pin=" + code
                + "&createdTime=" + hunt.get("created").getAsLong(), antsToken, null);

        // Saving a hunt marker is the app's next hunt request, and its answer is expected to stop
        // the service and post the destroyed notice.
        mapMenu(new LatLng(58.3, 26.6), R.string.hunting_marker_title);
        waitForScreen(HuntLocationCreateScreen.class);
        pickPlaceType(0);
        menu(R.id.doneButton);
        waitForScreen(HomeScreen.class);
        waitFor(this::huntServiceStopped);
        waitFor(() -> chatShows(R.string.chat_message_hunt_destroyed_text));
    }
}
