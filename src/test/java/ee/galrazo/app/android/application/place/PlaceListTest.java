/*
 * Checks the places list opened from Home's drawer. Places that Ants's phone shares with this user
 * show up, refresh picks up new ones, the filter narrows rows, and rows still work after the list
 * is reattached. It also checks that two quick backs land cleanly on Home, and that selecting a
 * shared place without a licence opens the licence screen.
 */
package ee.galrazo.app.android.application.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.home.HomeScreen;
import ee.galrazo.app.android.application.home.HomeScreenView;
import ee.galrazo.app.android.application.user.UserLicenseScreen;

import java.util.UUID;

import org.junit.Test;

public class PlaceListTest extends AppTest {
    private final String antsToken = UUID.randomUUID().toString();
    /**
     * Stored with its plus sign; where it goes into a URL, substring(1) drops the + so that %2B
     * can stand in front.
     */
    private final String antsPhoneNo = "+372" + newPhoneNo();

    /** Ants's phone saves a place and shares it with this number. */
    private void antsSharesPlace(String notes, String phoneNo) {
        // sharedPhones is a comma-joined list of the target number and Ants's own. assertNotNull
        // fails the test if the save gets no answer.
        assertNotNull(otherPhone("POST", "pl?pn=%2B" + antsPhoneNo.substring(1), antsToken, "{\"uuid\":\"" + UUID.randomUUID()
                + "\",\"creatorPhone\":\"" + antsPhoneNo + "\",\"created\":1,\"sharedPhones\":\"" + phoneNo + "," + antsPhoneNo
                + "\",\"owner\":\"Ants\",\"notes\":\"" + notes + "\",\"type\":\"ic_place_saline\",\"latitude\":58.4,\"longitude\":26.7}"));
    }

    @Test public void findAPlaceInMyList() {
        String me = "+372" + register("Mari");
        antsSharesPlace("Salt lick by the oak", me);
        menu(R.id.homeMenuButton);
        this.<NavigationView>find(R.id.homeMenu).getMenu().performIdentifierAction(R.id.homeMenuPlaces, 0);
        waitForScreen(PlaceListScreen.class);
        RecyclerView list = find(R.id.placeListRecycler);
        // Exactly one row: only Ants's shared place is listed.
        waitFor(() -> list.getChildCount() == 1);

        antsSharesPlace("Feeding stand", me);
        // Calls the list's refresh directly, as a swipe would, so the second shared place loads.
        this.<PlaceListView>find(R.id.placeList).onRefresh();
        waitFor(() -> list.getChildCount() == 2);
        // "SALT" matches "Salt lick by the oak" but not "Feeding stand", so the filter ignores
        // case.
        this.<SearchView>find(R.id.placeListFilter).setQuery("SALT", false);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Salt lick by the oak", ((TextView) list.getChildAt(0).findViewById(R.id.placeListItemNotes)).getText().toString());

        // Taken off the window and put back, the list still answers its rows' buttons.
        reattach(find(R.id.placeList));
        assertTrue(list.getChildAt(0).findViewById(R.id.placeListItemUpdateButton).performClick());
        waitForScreen(PlaceUpdateScreen.class);
        assertEquals("Salt lick by the oak", this.<TextView>find(R.id.placeUpdateNotes).getText().toString());
        // Two backs in a row, the second while the first one's exit animation runs: Home, with no screen left over.
        activity().onBackPressed();
        activity().onBackPressed();
        waitForScreen(HomeScreen.class);
        // The top view must be Home's own view, so the place editor's view was removed despite the
        // second back.
        assertTrue(top() instanceof HomeScreenView);
        // Reopens the list through the drawer for a fresh view tree.
        drawer(R.id.homeMenuPlaces);
        waitForScreen(PlaceListScreen.class);

        // Ants's place is not on the map without a licence: selecting it shows the licence gate.
        RecyclerView shown = find(R.id.placeListRecycler);
        waitFor(() -> shown.getChildCount() > 0);
        assertTrue(shown.getChildAt(0).performClick());
        waitForScreen(UserLicenseScreen.class);
    }
}
