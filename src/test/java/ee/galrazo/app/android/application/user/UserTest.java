/*
 * Tests registration along three paths: the normal one through register, a fallback where the
 * number is verified with an SMS code read from the test server, and a malformed number. The SMS
 * test also has to get past the region picker, whose filtered list ignores a tap until its layout
 * is done. Each flow starts with launch(true) and the language at index 0, then moves on from the
 * create screen through the done menu item.
 */
package ee.galrazo.app.android.application.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.widget.phone.RegionListView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class UserTest extends AppTest {

    @Test public void registerByFlashCallAndCompleteProfile() {
        String phoneNo = register("Mati");
        assertEquals("Mati", this.<TextView>find(R.id.userName).getText().toString());
        // The profile shows the full number, while register returned it without the +372 prefix.
        assertEquals("+372" + phoneNo, this.<TextView>find(R.id.userPhoneNo).getText().toString());
    }

    @Test public void withoutFlashCallTheSmsCodeVerifies() throws Exception {
        launch(true);
        pickLanguage(0);
        // In the region picker a tap on a row while the filtered list waits for its layout is ignored; the next one picks.
        click(R.id.phoneRegion);
        Dialog picker = ShadowDialog.getLatestDialog();
        RegionListView regions = picker.findViewById(R.id.phoneRegionPickerList);
        // Waiting for more than one row makes sure the unfiltered list is laid out before the
        // filter is set.
        waitFor(() -> regions.getChildCount() > 1);
        // The full count is kept so that the loop below can tell when the filter has taken effect.
        int all = regions.getAdapter().getItemCount();
        ((SearchView) picker.findViewById(R.id.phoneRegionPickerFilter)).setQuery("Estonia", false);
        // Sleeps briefly and runs one pending main-looper task per pass until the adapter count
        // differs from the unfiltered one. If the filter never changes the count, this loop never
        // ends.
        while (regions.getAdapter().getItemCount() == all) {
            Thread.sleep(10);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // This first tap lands while the filtered rows still await layout, so it is ignored and
        // the picker stays open.
        assertTrue(regions.getChildAt(0).performClick());
        assertTrue(picker.isShowing());
        waitFor(() -> regions.getChildCount() == 1);
        // Once only the one matching row is laid out, a tap on it picks the region and closes the
        // picker.
        assertTrue(regions.getChildAt(0).performClick());
        idle();
        assertFalse(picker.isShowing());
        String phoneNo = newPhoneNo();
        type(R.id.phoneNumber, phoneNo);
        menu(R.id.doneButton);
        waitForScreen(UserVerifyScreen.class);
        // Moves the main looper's clock a minute ahead so that delayed tasks run. The flow can
        // then reach the point where the server holds an SMS code for the number.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        waitFor(() -> server.smsCode("+372" + phoneNo) != null);

        // "0" is not the code, so verification fails with an error on the label and the verify
        // screen stays.
        type(R.id.userVerifyCode, "0");
        menu(R.id.doneButton);
        waitFor(() -> this.<TextInputLayout>find(R.id.userVerifyCodeLabel).getError() != null);
        assertTrue(screen() instanceof UserVerifyScreen);

        type(R.id.userVerifyCode, server.smsCode("+372" + phoneNo));
        menu(R.id.doneButton);
        waitForScreen(UserUpdateScreen.class);
        // An empty name is refused on the update screen itself, with the user_update_name_invalid
        // text on its label.
        type(R.id.userUpdateName, "");
        menu(R.id.doneButton);
        assertTrue(screen() instanceof UserUpdateScreen);
        assertEquals(context().getString(R.string.user_update_name_invalid),
                this.<TextInputLayout>find(R.id.userUpdateNameLabel).getError());
    }

    @Test public void invalidNumberShowsToastAndGoesBack() {
        launch(true);
        pickLanguage(0);
        // After this done the create screen must be showing before any number is typed.
        menu(R.id.doneButton);
        assertTrue(screen() instanceof UserCreateScreen);

        // A number this short is refused, and the refusal comes as a toast rather than an error on
        // a field label.
        type(R.id.phoneNumber, "55-12");
        menu(R.id.doneButton);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context().getString(R.string.user_create_phone_no_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof UserCreateScreen);
    }
}
