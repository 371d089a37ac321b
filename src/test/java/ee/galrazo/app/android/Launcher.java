/*
 * Starts the stub server and the app in Robolectric, then reports what the first screen shows. It
 * prints the top Flow history entry and the visible texts of the newest screen view, draws the
 * whole window into a bitmap and saves it as PNG. The server is stopped in a finally block, even
 * when any step fails.
 */
package ee.galrazo.app.android;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import flow.Flow;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Starts the app the way Android would, in Robolectric, against the stubs/ server: prints the
 * current screen and its texts and writes a PNG of the window to target/screen.png.
 * Run with: mvn test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test public void start() throws Exception {
        StubServer server = StubServer.start(StubServer.DEFAULT_PORT);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Runs the work that startup posted, so the first screen is in place before it is
            // read.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            System.out.println("Screen: " + Flow.get(activity).getHistory().top());
            ViewGroup container = activity.findViewById(R.id.container);
            printTexts(container.getChildAt(container.getChildCount() - 1));
            View window = activity.getWindow().getDecorView();
            // Sized from the decor view's laid-out size, which needs the native graphics mode set
            // on the class.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Window: target/screen.png");
        } finally {
            // Stopped even on failure, so the fixed port is free for the next run.
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A GONE or INVISIBLE view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; EditText and Button are TextViews too and are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
