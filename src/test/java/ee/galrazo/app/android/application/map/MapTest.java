/*
 * Checks the Home map through the ShadowGoogleMap stub, which records markers, map type and info
 * windows and lets the test tap, long-press and click them. One test walks through map layers,
 * hiding the app bar on map taps, a business marker and the licence link. Another builds a hunt
 * with its own stand and another hunter's location, then checks zoom and the info-window actions.
 * The last swaps RxJava's computation scheduler for a TestScheduler so that minute-based place
 * refreshes can be stepped by hand while a second phone saves places.
 */
package ee.galrazo.app.android.application.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonParser;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.home.HomeScreen;
import ee.galrazo.app.android.application.hunt.HuntLocationUpdateScreen;
import ee.galrazo.app.android.application.hunt.HuntScreen;
import ee.galrazo.app.android.application.user.UserLicenseScreen;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import stubs.maps.ShadowGoogleMap;
import stubs.maps.ShadowMapView;

public class MapTest extends AppTest {

    @Test public void browseLayersImmersiveModeAndBusinesses() {
        register("Mati");
        ShadowGoogleMap map = map();
        click(R.id.homeMapMapLayersButton);
        // The Land Board tiles option starts disabled for this user; satellite is picked and
        // confirmed with OK.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.mapLayersTilesEstoniaLandBoard).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(R.id.mapLayersTilesSatellite).performClick();
        clickInDialog(android.R.string.ok);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType);

        View appBar = find(R.id.appBar);
        // A map tap slides the app bar up by its full height and a second tap brings it back; 300
        // ms of main-looper time lets each move finish before Y is read.
        map.tap(new LatLng(58, 25));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(-appBar.getHeight(), appBar.getY(), 0);
        map.tap(new LatLng(58, 25));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0, appBar.getY(), 0);

        // This point holds a business stub marker. Its info window shows opening hours, and
        // clicking it opens the link in a browser and logs an event with the business id.
        map.tapMarker(new LatLng(58.3776, 26.7290));
        assertEquals("Open Mon-Fri 10-18", ((TextView) map.infoWindowView).getText().toString());
        map.clickInfoWindow();
        Intent browser = shadowOf(activity()).getNextStartedActivity();
        assertEquals("http://example.com/shop", browser.getDataString());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> "Event business_link_click stub-business-1".equals(log.msg)));

        click(R.id.homeMapMapLayersButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.mapLayersLicenseText).performClick();
        idle();
        assertTrue(screen() instanceof UserLicenseScreen);
    }

    @Test public void huntLocationInfoWindowsAndHuntZoom() throws Exception {
        register("Mati");
        ShadowGoogleMap map = map();
        click(R.id.homeMapHuntCreateButton);
        waitForScreen(HuntScreen.class);
        String pin = this.<TextView>find(R.id.huntInfoCode).getText().toString();
        activity().onBackPressed();
        idle();

        LatLng stand = new LatLng(58.31, 26.51);
        // With a hunt active, the long-press menu offers a hunting marker, which opens the
        // place-type editor.
        map.longPress(stand);
        clickInDialog(R.string.hunting_marker_title);
        pickPlaceType(0);
        type(R.id.placeUpdateNotes, "North stand");
        menu(R.id.doneButton);
        waitForScreen(HomeScreen.class);
        // Another hunter's location goes straight to the server. Together with the own stand, that
        // makes two markers tagged HuntLocationTag, which the wait counts.
        postLocation(pin, "{imei:'phone-2',name:'Jaan',cellnumber:'+3725550002',role:'red',latitude:58.32,longnitude:26.52,time:"
                + System.currentTimeMillis() + "}");
        waitFor(() -> map.markers.stream().filter(m -> m.getTag() instanceof HuntLocationMapUtils.HuntLocationTag).count() == 2);

        // Zoom centres the camera between the two hunt points: (58.31 + 58.32) / 2 = 58.315,
        // checked to within 0.001.
        click(R.id.homeMapHuntZoomButton);
        GoogleMap googleMap = ((ShadowMapView) Shadow.extract(find(R.id.map))).getMap();
        assertEquals(58.315, googleMap.getCameraPosition().target.latitude, 0.001);

        // A hunter's marker offers a call: clicking its info window dials the posted cellnumber as
        // a tel: link.
        map.tapMarker(new LatLng(58.32, 26.52));
        assertEquals("Jaan", ((TextView) map.infoWindowView.findViewById(R.id.mapHuntLocationMarkerInfoTitle)).getText().toString());
        map.clickInfoWindow();
        assertEquals("tel:+3725550002", shadowOf(activity()).getNextStartedActivity().getDataString());

        // The stand has no phone, so its call button is hidden and clicking its info window opens
        // the editor instead.
        map.tapMarker(stand);
        assertEquals(View.GONE, map.infoWindowView.findViewById(R.id.mapHuntLocationMarkerInfoCallButton).getVisibility());
        map.clickInfoWindow();
        assertTrue(screen() instanceof HuntLocationUpdateScreen);
    }

    @Test public void placesRefreshEveryMinute() {
        // Collected before the scheduler swap, so errors thrown during refreshes land in this
        // list.
        List<Throwable> errors = unhandledErrors();
        TestScheduler clock = new TestScheduler();
        // Every use of the computation scheduler now gets this clock, so timed refreshes run only
        // when advanceTimeBy moves it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // register's result is prefixed with the URL-encoded +372 to form this user's number in
        // requests.
        String me = "%2B372" + register("Mati");
        ShadowGoogleMap map = map();
        // Saved from this user's other phone: a path whose GeoJSON can't be read is left off the map, also when it
        // changes, and each place comes with a later refresh.
        String path = UUID.randomUUID().toString();
        // Each round saves the same broken path with new notes plus a readable place at that
        // latitude. It then advances one minute per poll until the place's marker shows, so the
        // second round proves that refreshes survive the changed bad path.
        for (double latitude : new double[] {58.1, 58.2}) {
            savePlace(me, path, "\"notes\":\"" + latitude + "\",\"type\":\"ic_place_other\","
                    + "\"geoJson\":{\"type\":\"Feature\",\"geometry\":{\"type\":\"LineString\",\"coordinates\":\"none\"}}");
            savePlace(me, UUID.randomUUID().toString(), "\"notes\":\"\",\"type\":\"ic_place_saline\",\"latitude\":" + latitude + ",\"longitude\":26.1");
            LatLng latLng = new LatLng(latitude, 26.1);
            waitFor(() -> {
                clock.advanceTimeBy(1, TimeUnit.MINUTES);
                return map.markers.stream().anyMatch(m -> latLng.equals(m.getPosition()));
            });
        }
        assertTrue(errors.toString(), errors.isEmpty());
    }

    /**
     * Posts a place as if from this user's other phone, using token "other-" plus the number.
     * creatorPhone carries the decoded + form, created is 1 and sharedPhones is empty.
     */
    private static void savePlace(String phoneNo, String uuid, String fields) {
        otherPhone("POST", "pl?pn=" + phoneNo, "other-" + phoneNo, "{\"uuid\":\"" + uuid + "\",\"creatorPhone\":\""
                + phoneNo.replace("%2B", "+") + "\",\"created\":1,\"sharedPhones\":\"\",\"owner\":\"Mati\"," + fields + "}");
    }

    /** Another hunter's phone posts its location to the hunt. */
    private static void postLocation(String pin, String json) throws Exception {
        // Bypasses otherPhone with a plain HttpURLConnection to the app's API base URL;
        // setDoOutput(true) turns the request into a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(context().getString(R.string.api_base_url) + "hl?pin=" + pin).openConnection();
        connection.setDoOutput(true);
        // Gson's JsonParser reads the lenient text, with single quotes and unquoted keys, and
        // rewrites it as strict JSON before sending.
        connection.getOutputStream().write(new JsonParser().parse(json).toString().getBytes("UTF-8"));
        assertEquals(200, connection.getResponseCode());
    }
}
