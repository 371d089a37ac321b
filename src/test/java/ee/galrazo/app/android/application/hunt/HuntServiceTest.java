package ee.galrazo.app.android.application.hunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

public class HuntServiceTest extends AppTest {

    @Test public void postsTheDeviceLocationWithAnOngoingNotification() {
        register("Peeter");
        click(R.id.homeMapHuntCreateButton);
        waitForScreen(HuntScreen.class);
        String code = this.<TextView>find(R.id.huntInfoCode).getText().toString();
        HuntService service = Robolectric.buildService(HuntService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().get();
        idle();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(context().getString(R.string.hunting_active_desc, code), shadowOf(notification).getContentText());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        move(58.38, 26.72);
        waitFor(() -> otherPhone("3725888888", "GET", "hl?pin=" + code, null).contains("58.38"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        move(58.39, 26.73);
        waitFor(() -> otherPhone("3725888888", "GET", "hl?pin=" + code, null).contains("58.39"));
    }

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
