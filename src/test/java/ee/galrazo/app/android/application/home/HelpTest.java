/*
 * Checks that the drawer's help entry opens help_link in a browser with ACTION_VIEW, after a full
 * registration has reached Home.
 */
package ee.galrazo.app.android.application.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;

import org.junit.Test;

public class HelpTest extends AppTest {

    @Test public void helpOpensInTheBrowser() {
        register("Kalle");
        drawer(R.id.homeMenuHelp);
        // Robolectric records started activities instead of opening them, so the intent is read
        // from that record.
        Intent help = shadowOf(activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(context().getString(R.string.help_link), help.getDataString());
    }
}
