/*
 * Checks the share picker reached from a new place's editor. Numbers are validated and listed,
 * rows can be removed, the count goes back to the editor on done, and the saved place reaches the
 * shared number on the server. Leaving the picker with unsaved edits asks first, and confirming
 * drops them.
 */
package ee.galrazo.app.android.application.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.home.HomeScreen;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PlaceSharesTest extends AppTest {

    private void addPhoneNo(String phoneNo) {
        type(R.id.placeSharesPickerPhoneNo, phoneNo);
        click(R.id.placeSharesPickerCreateButton);
    }

    @Test public void shareAPlaceWithPhoneNumbers() {
        register("Jaan");
        mapMenu(new LatLng(58.38, 26.72), R.string.map_place_create_button);
        waitForScreen(PlaceCreateScreen.class);
        pickPlaceType(0);
        type(R.id.placeUpdateNotes, "Salt lick by the oak");
        click(R.id.placeUpdateShares);
        waitForScreen(PlaceSharesScreen.class);

        // Text that is not a phone number sets an error on the field's TextInputLayout.
        addPhoneNo("not a number");
        assertEquals(context().getString(R.string.enter_correct_number),
                this.<TextInputLayout>find(R.id.placeSharesPickerPhoneNoLabel).getError().toString());
        String friend = newPhoneNo();
        // The number is entered with a space; the list later shows it as "+372" plus the digits,
        // with the space gone.
        addPhoneNo("+372 " + friend);
        addPhoneNo("+3725550000");
        RecyclerView list = find(R.id.placeSharesPickerList);
        waitFor(() -> list.getChildCount() == 2);
        // The second row, +3725550000, is deleted by its own button, leaving only the friend.
        list.getChildAt(1).findViewById(R.id.placeSharesPickerListItemDeleteButton).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("+372" + friend, ((TextView) list.getChildAt(0).findViewById(R.id.placeSharesPickerListItemPhoneNo)).getText().toString());
        menu(R.id.doneButton);
        waitForScreen(PlaceCreateScreen.class);
        // Back in the editor, the count shows the one number kept.
        assertEquals("1", this.<TextView>find(R.id.placeSharesCount).getText().toString());

        menu(R.id.doneButton);
        waitForScreen(HomeScreen.class);
        // The friend's phone now finds the place among those shared with its number.
        String friendsPlaces = otherPhone("GET", "pl/v2?timestamp=0&pn=%2B372" + friend, UUID.randomUUID().toString(), null);
        assertTrue(friendsPlaces.contains("Salt lick by the oak"));
    }

    @Test public void leavingThePickerWithEditsAsksFirst() {
        register("Jaan");
        mapMenu(new LatLng(58.3, 26.6), R.string.map_place_create_button);
        waitForScreen(PlaceCreateScreen.class);
        click(R.id.placeUpdateShares);
        waitForScreen(PlaceSharesScreen.class);
        addPhoneNo("+3725550000");
        activity().onBackPressed();
        // Back with an added number stays on the picker behind a dialog. Its positive button
        // leaves, and the count stays 0, so the addition was dropped.
        assertTrue(screen() instanceof PlaceSharesScreen);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForScreen(PlaceCreateScreen.class);
        assertEquals("0", this.<TextView>find(R.id.placeSharesCount).getText().toString());
    }
}
