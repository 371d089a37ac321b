/*
 * Tests the background service that posts the phone's location during a hunt. Each test gets into
 * a hunt through the UI and then builds the HuntService the app asked to start. It uses
 * Robolectric's buildService with the last started-service intent, because Robolectric does not
 * run started services on its own. Fake GPS fixes from move() reach the service through the shadow
 * LocationManager, and a second phone's requests check what the server received. The second test
 * ends the hunt from its creator's phone and expects the next post to stop the service, return to
 * Home and show a chat notice.
 */
package ee.galrazo.app.android.application.hunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.home.HomeScreen;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

public class HuntServiceTest extends AppTest {

    @Test public void postsTheDeviceLocationWithAnOngoingNotification() {
        register("Peeter");
        click(R.id.homeMapHuntCreateButton);
        waitForScreen(HuntScreen.class);
        String code = this.<TextView>find(R.id.huntInfoCode).getText().toString();
        // create() runs the service's onCreate; idle() then lets its first queued work and the
        // foreground notification happen.
        HuntService service = Robolectric.buildService(HuntService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().get();
        idle();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The notification text must carry the hunt code, formatted into hunting_active_desc.
        assertEquals(context().getString(R.string.hunting_active_desc, code), shadowOf(notification).getContentText());
        // FLAG_ONGOING_EVENT is one bit in flags, so it is masked out rather than compared.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        move(58.38, 26.72);
        waitFor(() -> otherPhoneRequest("3725888888", "GET", "hl?pin=" + code, null).contains("58.38"));
        // Advancing the shadow clock puts the second fix's elapsed-realtime stamp 10 seconds past
        // the first one's.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        move(58.39, 26.73);
        waitFor(() -> otherPhoneRequest("3725888888", "GET", "hl?pin=" + code, null).contains("58.39"));
    }

    @Test public void aHuntItsCreatorFinishedEndsAtTheNextPost() {
        register("Priit");
        JsonObject hunt = JsonParser.parseString(
                otherPhoneRequest("3725666666", "GET", "hunt/create?creatorName=Mari&imei=3566", null)).getAsJsonObject();
        click(R.id.homeMapHuntJoinButton);
        AlertDialog join = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) join.findViewById(R.id.huntJoinCode)).setText(hunt.get("pin").getAsString());
        join.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForScreen(HuntScreen.class);
        // The hunt's info view, taken off the window and put back, still follows the hunt.
        reattach(find(R.id.huntInfo));
        // The service is created before the hunt is destroyed, so it is the service's next post
        // that meets the ended hunt.
        Robolectric.buildService(HuntService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        otherPhoneRequest("3725666666", "GET", "hunt/destroy?creatorName=Mari&creatorPhone=%2B3725666666&pin="
                + hunt.get("pin").getAsString() + "&createdTime=" + hunt.get("created").getAsLong(), null);

        move(58.38, 26.72);
        // Polls until the app has stopped a service; only then are Home and the chat notice
        // checked.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null);
        waitForScreen(HomeScreen.class);
        click(R.id.homeNavigationChat);
        TextView notice = find(R.id.chatMessageListItemText);
        assertEquals(context().getString(R.string.chat_message_hunt_destroyed_text), notice.getText().toString());
    }

    /**
     * Builds a GPS fix at the given point, stamped with the wall clock and with elapsed realtime,
     * and pushes it to listeners through the shadow LocationManager. idle() runs their callbacks
     * on the main looper.
     */
    private static void move(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }
}
