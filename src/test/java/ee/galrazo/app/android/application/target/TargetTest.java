/*
 * Checks map targets end to end. A long press on the ShadowGoogleMap opens a dialog that creates
 * or deletes a target, and the map's markers show the result. Before registering, a truncated file
 * is written under the name the app stores its target in, so the run also proves that such a file
 * causes no unhandled error. Finally the targets screen is shown to sit behind the licence view.
 */
package ee.galrazo.app.android.application.target;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.design.widget.NavigationView;

import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.user.UserLicenseView;
import ee.galrazo.app.android.model.Target;

import java.io.OutputStream;
import java.util.List;

import org.junit.Test;

import stubs.maps.ShadowGoogleMap;

public class TargetTest extends AppTest {

    @Test public void setAndClearTargetOnTheMap() throws Exception {
        // A stored target cut short, as by a failed write, reads as no target.
        List<Throwable> errors = unhandledErrors();
        // The file has to exist before register starts the app, so that loading meets the cut-off
        // JSON.
        try (OutputStream file = context().openFileOutput(Target.class.getName(), Context.MODE_PRIVATE)) {
            file.write("{\"latitude\":".getBytes());
        }
        register("Mati");
        ShadowGoogleMap map = map();
        LatLng latLng = new LatLng(58.4, 26.1);
        map.longPress(latLng);
        clickInDialog(R.string.map_target_create_button);
        waitFor(() -> map.markers.stream().anyMatch(m -> latLng.equals(m.getPosition())));
        assertTrue(errors.toString(), errors.isEmpty());

        map.longPress(latLng);
        clickInDialog(R.string.map_target_delete_button);
        // Deleting must remove the marker at exactly the pressed position, not merely change the
        // marker count.
        waitFor(() -> map.markers.stream().noneMatch(m -> latLng.equals(m.getPosition())));

        NavigationView drawer = find(R.id.homeMenu);
        drawer.getMenu().performIdentifierAction(R.id.homeMenuTargets, 0);
        idle();
        assertTrue(screen() instanceof TargetScreen);
        assertTrue(find(R.id.userLicense) instanceof UserLicenseView);
    }
}
