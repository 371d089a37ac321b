/*
 * Base for end-to-end tests that run the whole app in Robolectric. One StubServer is started on
 * the port of api_base_url and kept for later tests. launch builds the activity, and the helpers
 * then find views on the top screen, click, type, use menus and dialogs, and wait for asynchronous
 * work by idling the main looper in a loop. register chains them into a full sign-up. otherPhone
 * and otherPhoneRequest make raw HTTP calls as another user's app. unhandledErrors installs an Rx
 * error handler, and resetRx removes it after each test.
 */
package ee.galrazo.app.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.application.home.HomeScreen;
import ee.galrazo.app.android.application.home.PermissionsScreenView;
import ee.galrazo.app.android.application.hunt.HuntScreen;
import ee.galrazo.app.android.application.user.UserUpdateScreen;
import ee.galrazo.app.android.application.user.UserVerifyScreen;

import flow.Flow;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.maps.ShadowGoogleMap;
import stubs.maps.ShadowMapView;
import stubserver.StubServer;

/** Runs the app as a user would, in Robolectric, against the stubs/ server on the api_base_url port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static and started only when still null, so later tests in the same class loader reuse the
     * running server.
     */
    protected static StubServer server;
    /**
     * Seeded from the clock, in the range 0 to 99999, so that separate runs start from different
     * phone numbers.
     */
    private static int phones = (int) (System.currentTimeMillis() % 100000);
    protected ActivityController<Activity> controller;

    @Before public void startServer() throws Exception {
        if (server == null) {
            // Only the port of the configured base URL is used; the server listens where the app
            // will call.
            server = StubServer.start(Uri.parse(context().getString(R.string.api_base_url)).getPort());
        }
    }

    @After public void resetRx() {
        // Clears any error handler installed by unhandledErrors, so it does not carry into the
        // next test.
        RxJavaPlugins.reset();
    }

    /** From here on, the errors that no subscriber handles (on a phone they end the app). */
    protected static List<Throwable> unhandledErrors() {
        // Copy-on-write because RxJava may report errors from a worker thread while the test reads
        // the list.
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        return errors;
    }

    /** Takes the view out of its parent and puts it back, as a parent that re-adds a child does. */
    protected static void reattach(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        // The index is kept so the view goes back to the same place; top relies on the last child
        // being the top screen.
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(view, index);
        idle();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A phone number no other test has used, digits after the default region's code. */
    protected static String newPhoneNo() {
        // Example: phones 12345 becomes 12346, times 10 is 123460, plus 5550000 is 5673460, plus a
        // random digit gives 5673460 to 5673469. Results stay between 5550000 and 6549999.
        return String.valueOf(5550000 + (++phones % 100000) * 10 + (int) (Math.random() * 10));
    }

    protected Activity launch(boolean grantPermissions) {
        TelephonyManager telephonyManager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // Set before the activity is built, so the telephony shadow already reports the country
        // when the app starts.
        shadowOf(telephonyManager).setNetworkCountryIso("ee");
        if (grantPermissions) {
            // Without this, the app starts with PermissionsScreenView.PERMISSIONS not granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsScreenView.PERMISSIONS);
        }
        // setup takes the activity through create, start and resume; the idle after it runs the
        // work they posted.
        controller = Robolectric.buildActivity(Activity.class).setup();
        idle();
        return activity();
    }

    protected Activity activity() {
        return controller.get();
    }

    protected Object screen() {
        return Flow.get(activity()).getHistory().top();
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idles the main thread until the condition holds, while the network and the server work (up to 40 s: an
     * unlicensed user's hunt locations are polled every 30 s).
     */
    protected static void waitFor(BooleanSupplier condition) {
        waitFor(40000, condition);
    }

    protected static void waitFor(long timeoutMillis, BooleanSupplier condition) {
        // A deadline, not a count of tries, so slow server replies get the full time.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked once more after each idle, and the test fails only after
            // the deadline has passed.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // A short sleep lets the server and network threads run between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void waitForScreen(Class<?> screenClass) {
        waitFor(() -> screenClass.isInstance(screen()));
    }

    /** The view of the screen on top: the last child of the container. */
    protected View top() {
        ViewGroup container = activity().findViewById(R.id.container);
        // Assumes the container holds at least one screen view; the newest screen is added last.
        return container.getChildAt(container.getChildCount() - 1);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T find(int id) {
        View view = top().findViewById(id);
        // Searches the top screen first, so an id used by an older screen that is still in the
        // container does not match; views outside it, such as the toolbar, come from the whole
        // activity.
        return view != null ? (T) view : (T) activity().findViewById(id);
    }

    protected void click(int id) {
        // performClick returns false when the view has no click listener, which fails the test.
        assertTrue(find(id).performClick());
        idle();
    }

    protected void type(int id, String text) {
        EditText editText = find(id);
        editText.setText(text);
        idle();
    }

    protected void menu(int itemId) {
        Toolbar toolbar = find(R.id.toolbar);
        // Returns false when no item with this id is handled, which fails the test.
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
        idle();
    }

    /** Picks an entry of the home screen's drawer menu. */
    protected void drawer(int itemId) {
        NavigationView menu = activity().findViewById(R.id.homeMenu);
        menu.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Taps the row or button of the dialog on top that shows the text. */
    protected static void clickInDialog(int textRes) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> views = new ArrayList<>();
        waitFor(() -> {
            // Repeated until the dialog shows the text, since its rows may fill in after
            // asynchronous work.
            root.findViewsWithText(views, context().getString(textRes), View.FIND_VIEWS_WITH_TEXT);
            return !views.isEmpty();
        });
        View view = views.get(0);
        // The text view inside a row or button is often not clickable itself, so the search climbs
        // to the nearest ancestor that is.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        idle();
    }

    /** Starts the app with a language chosen and registers a new user through the app's own screens. */
    protected String register(String name) {
        launch(true);
        // The first entry of the language list is chosen before the phone screen appears.
        pickLanguage(0);
        String phoneNo = newPhoneNo();
        type(R.id.phoneNumber, phoneNo);
        menu(R.id.doneButton);
        waitForScreen(UserVerifyScreen.class);
        // Stands in for the verification call; the app then moves on to the profile screen.
        ringing();
        waitForScreen(UserUpdateScreen.class);
        type(R.id.userUpdateName, name);
        click(R.id.roleBlue);
        menu(R.id.doneButton);
        waitForScreen(HomeScreen.class);
        return phoneNo;
    }

    protected void pickLanguage(int position) {
        ListView list = find(R.id.localeList);
        // The position is passed as the row id too.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    /** A request from another phone's app, its token trusted on first use and bound to its pn. */
    protected static String otherPhoneRequest(String phoneNo, String method, String path, String body) {
        // "%2B" is the URL-encoded plus sign. Example: "msg/ABC/0" becomes
        // "msg/ABC/0?pn=%2B3725999999" with token "phone-3725999999"; a path that already has a
        // query gets "&" instead.
        return otherPhone(method, path + (path.contains("?") ? "&" : "?") + "pn=%2B" + phoneNo, "phone-" + phoneNo, body);
    }

    /** An incoming call, as the flash-call verification expects. */
    protected static void ringing() {
        TelephonyManager telephonyManager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING, "+3726000000");
        idle();
    }

    /** The map stand-in behind Home's map view. */
    protected ShadowGoogleMap map() {
        // Two extractions: the shadow of the map view gives its GoogleMap, and that map's own
        // shadow is returned.
        return Shadow.extract(((ShadowMapView) Shadow.extract(find(R.id.map))).getMap());
    }

    /** A long press on the map, then the item with this text in its menu. */
    protected void mapMenu(LatLng latLng, int textRes) {
        map().longPress(latLng);
        idle();
        ArrayList<View> views = new ArrayList<>();
        // Only the first view with the text is clicked, and the test fails if the menu shows none.
        ShadowDialog.getLatestDialog().findViewById(R.id.mapContextMenu)
                .findViewsWithText(views, context().getString(textRes), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(views.get(0).performClick());
        idle();
    }

    /** In a place form: the type button, then the type at this position of its grid. */
    protected void pickPlaceType(int position) {
        click(R.id.placeUpdateType);
        ViewGroup types = ShadowDialog.getLatestDialog().findViewById(R.id.placeTypeList);
        // The grid may fill after the dialog opens, so the test waits until the wanted position
        // exists.
        waitFor(() -> types.getChildCount() > position);
        assertTrue(types.getChildAt(position).performClick());
        idle();
    }

    /** A tap on Home's floating hunt button (the menu button, which has no id). */
    protected void openHuntMenu() {
        ViewGroup menu = find(R.id.homeMapHuntMenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            // Only the unnamed button is clicked; children that have ids are the menu's own
            // entries.
            if (child instanceof FloatingActionButton && child.getId() == View.NO_ID) {
                assertTrue(child.performClick());
            }
        }
        idle();
    }

    /** From Home: the hunt menu's create button, then the hunt screen. */
    protected void startHunt() {
        openHuntMenu();
        click(R.id.homeMapHuntCreateButton);
        waitForScreen(HuntScreen.class);
    }

    /** Another user's phone calling the server as its own app would (token and pn its own); returns the body, or null for an error status. */
    protected static String otherPhone(String method, String path, String token, String json) {
        try {
            // The path is appended to the base URL as given, so it must not start with a slash
            // when the base URL ends with one.
            HttpURLConnection connection = (HttpURLConnection) new URL(context().getString(R.string.api_base_url) + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("auth-token", token);
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode sends the request; any status but 200, including other 2xx, gives
            // null.
            return connection.getResponseCode() != 200 ? null : new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
