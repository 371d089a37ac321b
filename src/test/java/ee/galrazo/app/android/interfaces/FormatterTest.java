/*
 * Checks Formatter's distance text in unit 0 (metres and kilometres) and unit 1 (feet and miles),
 * for a plain number and for a path of two points.
 */
package ee.galrazo.app.android.interfaces;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormatterTest {

    @Test public void distancesInMetricAndImperialUnits() {
        Formatter formatter = new Formatter(RuntimeEnvironment.getApplication());
        assertEquals("850 m", formatter.distance(850, 0).toString());
        assertEquals("1.5 km", formatter.distance(1500, 0).toString());
        // In unit 1 the number is taken in feet, not converted from metres. So 2640 stays 2640 ft,
        // and 5280 ft shows as 1 mi.
        assertEquals("2640 ft", formatter.distance(2640, 1).toString());
        assertEquals("1 mi", formatter.distance(5280, 1).toString());

        LatLng start = new LatLng(58.0, 25.0);
        LatLng end = new LatLng(58.009, 25.0);
        assertEquals("1 km", formatter.distance(Arrays.asList(start, end), 0).toString());
        // The path is measured in metres and then converted. A 0.009° step of latitude is about
        // 1002.5 m, which shows as 1 km in unit 0 and as 3289 ft in unit 1 (1002.5 × 3.28084).
        assertEquals("3289 ft", formatter.distance(Arrays.asList(start, end), 1).toString());
    }
}
