/*
 * Checks map places end to end through the ShadowGoogleMap stub: creating from a long-press,
 * editing from the marker's info window, deleting from the list, and the editor's type check and
 * discard prompt. createPlace drives the create flow at the fixed point OAK and taps the new
 * marker, so its info window is open for notes() to read.
 */
package ee.galrazo.app.android.application.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.home.HomeScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.maps.ShadowGoogleMap;

public class PlaceTest extends AppTest {
    /**
     * Every created place sits here, so markers are found by position equality.
     */
    private static final LatLng OAK = new LatLng(58.5, 25.5);

    /** Long-press → create place → a type and notes → save; the marker shows once the server has it. */
    private Marker createPlace(ShadowGoogleMap map, String notes) {
        map.longPress(OAK);
        clickInDialog(R.string.map_place_create_button);
        assertTrue(screen() instanceof PlaceCreateScreen);
        pickPlaceType(0);
        type(R.id.placeUpdateNotes, notes);
        menu(R.id.doneButton);
        waitForScreen(HomeScreen.class);
        waitFor(() -> map.markers.stream().anyMatch(m -> OAK.equals(m.getPosition())));
        // Tapping opens the info window that notes() reads; the tapped marker is returned for
        // later identity checks.
        return map.tapMarker(OAK);
    }

    @Test public void createPlaceOnTheMap() {
        register("Mati");
        ShadowGoogleMap map = map();
        createPlace(map, "Feeder by the oak");
        assertEquals("Feeder by the oak", notes(map));
    }

    @Test public void editFromInfoWindowAndDeleteFromList() {
        register("Mati");
        ShadowGoogleMap map = map();
        Marker marker = createPlace(map, "Feeder");
        map.clickInfoWindow();
        assertTrue(screen() instanceof PlaceUpdateScreen);
        type(R.id.placeUpdateNotes, "Feeder, refilled");
        menu(R.id.doneButton);
        waitForScreen(HomeScreen.class);
        // Tapping again shows the info window with the updated notes.
        map.tapMarker(OAK);
        assertEquals("Feeder, refilled", notes(map));

        ((NavigationView) find(R.id.homeMenu)).getMenu().performIdentifierAction(R.id.homeMenuPlaces, 0);
        waitFor(() -> this.<RecyclerView>find(R.id.placeListRecycler).getChildCount() == 1);
        this.<RecyclerView>find(R.id.placeListRecycler).getChildAt(0).findViewById(R.id.placeListItemUpdateButton).performClick();
        idle();
        assertTrue(screen() instanceof PlaceUpdateScreen);
        menu(R.id.deleteButton);
        // OK confirms the delete; the list then empties.
        clickInDialog(android.R.string.ok);
        waitForScreen(PlaceListScreen.class);
        waitFor(() -> this.<RecyclerView>find(R.id.placeListRecycler).getChildCount() == 0);
        // Compared by identity, so the check is that this marker object has left the map's list.
        assertTrue(map.markers.stream().noneMatch(m -> m == marker));
    }

    @Test public void placeNeedsATypeAndBackAsksBeforeDroppingEdits() {
        register("Mati");
        ShadowGoogleMap map = map();
        // Marker count taken before, to prove the discarded edit added nothing.
        int markers = map.markers.size();
        map.longPress(OAK);
        clickInDialog(R.string.map_place_create_button);
        type(R.id.placeUpdateNotes, "No type");
        menu(R.id.doneButton);
        // Saving without a type shows a toast and keeps the editor open.
        assertEquals(context().getString(R.string.place_update_type_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof PlaceCreateScreen);

        // Back with unsaved notes asks first; OK then leaves for Home.
        activity().onBackPressed();
        idle();
        assertTrue(screen() instanceof PlaceCreateScreen);
        clickInDialog(android.R.string.ok);
        assertTrue(screen() instanceof HomeScreen);
        assertEquals(markers, map.markers.size());
    }

    private static String notes(ShadowGoogleMap map) {
        return ((TextView) map.infoWindowView.findViewById(R.id.mapPlaceMarkerInfoNotes)).getText().toString();
    }
}
