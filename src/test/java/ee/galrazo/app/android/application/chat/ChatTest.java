/*
 * Tests chat messages inside a hunt, from the user's own phone and from another hunter. Sending
 * without a hunt gives a toast. After a hunt is started, a message shows in the list and on the
 * server. A message posted by another phone arrives through the hunt service's poll, raises the
 * unread badge to 1, keeps it there when Home is reattached, and clears it when the chat tab
 * opens.
 */
package ee.galrazo.app.android.application.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.hunt.HuntScreen;
import ee.galrazo.app.android.application.hunt.HuntService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ChatTest extends AppTest {

    @Test public void sendAndReceiveMessagesInAHunt() {
        register("Jaan");
        click(R.id.homeNavigationChat);
        type(R.id.chatMessageText, "Tere");
        click(R.id.chatMessageSendButton);
        // Without a hunt nothing is sent; only the toast tells the user.
        assertEquals(context().getString(R.string.messages_only_hunting), ShadowToast.getTextOfLatestToast());

        click(R.id.homeNavigationMap);
        click(R.id.homeMapHuntCreateButton);
        waitForScreen(HuntScreen.class);
        // The hunt code read here is the pin used in the server paths and the JSON body below.
        String code = this.<TextView>find(R.id.huntInfoCode).getText().toString();
        // Back from the hunt screen to Home, where the chat tab is.
        activity().onBackPressed();
        click(R.id.homeNavigationChat);
        type(R.id.chatMessageText, "Tere");
        click(R.id.chatMessageSendButton);
        waitFor(() -> texts(find(R.id.chatMessageList)).contains("Tere"));
        // Read back through the server as another phone, to show the message was stored, not only
        // listed.
        waitFor(() -> otherPhoneRequest("3725999999", "GET", "msg/" + code + "/0", null).contains("Tere"));

        // Another hunter writes while this user is on the map; the hunt service's poll brings it in.
        click(R.id.homeNavigationMap);
        otherPhoneRequest("3725999999", "POST", "msg", "{\"id\":\"m1\",\"pin\":\"" + code + "\",\"author\":\"Mari\","
                + "\"role\":\"red\",\"timestamp\":" + System.currentTimeMillis() + ",\"message\":\"Kus sa oled?\"}");
        // The service intent the app started is taken from the shadow and built in Robolectric,
        // since Robolectric does not start services by itself; create starts its poll.
        Robolectric.buildService(HuntService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create();
        TextView badge = find(R.id.homeNavigationChatCount);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        // Home taken off the window and put back while on the map: the history it gets again is not unread.
        reattach(top());
        // Waits half a second while idling, giving any late recount time to change the badge.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals("1", badge.getText().toString());
        click(R.id.homeNavigationChat);
        // Opening the chat counts the messages as read and hides the badge.
        assertEquals(View.GONE, badge.getVisibility());
        assertTrue(texts(find(R.id.chatMessageList)).contains("Kus sa oled?"));
    }

    private static String texts(View view) {
        // Each TextView adds its text and a newline, and a ViewGroup then adds its children's
        // texts in order, depth first.
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
