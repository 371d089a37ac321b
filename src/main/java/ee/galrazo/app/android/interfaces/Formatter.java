/*
 * Formats distances, times, dates, HTML, coordinates, regions and role resources for display.
 * Distances are measured in metres, converted to feet for imperial by toUnits, and then made into
 * text by formatDistance. LocationService.UNKNOWN marks "no fix", and the distance methods check
 * for it. The role methods only forward to RoleFormatter.
 */
package ee.galrazo.app.android.interfaces;

import android.app.Application;
import android.location.Location;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.format.DateFormat;

import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.model.Region;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Turns values into display text. A distance unit is Settings.distanceUnit(): 1 is imperial (feet
 * and miles), any other value metric (metres and kilometres).
 */
public class Formatter {

    private static final int DISTANCE_UNIT_IMPERIAL = 1;
    private static final double FEET_IN_METRE = 3.28084;
    private static final int FEET_IN_MILE = 5280;
    private static final int METRES_IN_KILOMETRE = 1000;

    private final Application application;

    public Formatter(Application application) {
        this.application = application;
    }

    public static Location latLngToLocation(LatLng latLng) {
        // The Location copy constructor copies the UNKNOWN template, so the setters below leave
        // the shared constant untouched.
        Location location = new Location(LocationService.UNKNOWN);
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }

    public static LatLng locationToLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Empty while either location is LocationService.UNKNOWN, that is, before the first fix.
     */
    public CharSequence distance(Location location, Location anotherLocation, int distanceUnit) {
        // This is an identity check: only the UNKNOWN instance itself counts, and a copy made by
        // latLngToLocation does not.
        if (location == LocationService.UNKNOWN || anotherLocation == LocationService.UNKNOWN) {
            return "";
        }
        // For example, 1500 m between the two fixes in metric stays 1500 and is formatted as "1.5
        // km".
        return formatDistance(toUnits(location.distanceTo(anotherLocation), distanceUnit), distanceUnit);
    }

    /**
     * The length of the path through all its points.
     */
    public CharSequence distance(List<LatLng> path, int distanceUnit) {
        // An empty or one-point path never enters the loop and formats as "0 m" or "0 ft".
        double metres = 0;
        for (int index = 1; index < path.size(); index++) {
            metres += distanceInMetres(path.get(index - 1), path.get(index));
        }
        return formatDistance(toUnits(metres, distanceUnit), distanceUnit);
    }

    /**
     * @param distanceInUnits metres, or feet for imperial
     */
    public CharSequence distance(int distanceInUnits, int distanceUnit) {
        // No conversion happens here, because the caller already holds units.
        return formatDistance(distanceInUnits, distanceUnit);
    }

    /**
     * The distance in metres, or in feet for imperial.
     */
    public long distanceInUnits(LatLng latLng, LatLng anotherLatLng, int distanceUnit) {
        // For example, 100 m in imperial becomes 328.084 ft, which rounds to 328.
        return Math.round(toUnits(distanceInMetres(latLng, anotherLatLng), distanceUnit));
    }

    public CharSequence time(long time) {
        // The time format follows the device's 12- or 24-hour setting.
        return DateFormat.getTimeFormat(application).format(new Date(time));
    }

    public CharSequence date(long time) {
        return DateFormat.getDateFormat(application).format(new Date(time));
    }

    @SuppressWarnings("deprecation")
    public CharSequence html(String html) {
        return Html.fromHtml(html);
    }

    public CharSequence latLng(@Nullable LatLng latLng) {
        // Locale.US keeps a dot as the decimal separator on any device, for example "1.50000,
        // 2.25000".
        return latLng == null
                ? ""
                : String.format(Locale.US, "%.5f, %.5f", latLng.latitude, latLng.longitude);
    }

    /**
     * For example "Estonia (+372)".
     */
    public CharSequence region(@Nullable Region region) {
        return region == null
                ? ""
                : String.format(Locale.US, "%s (+%d)", region.countryDisplayName(), region.countryCode());
    }

    public String string(@StringRes int stringRes, Object... args) {
        return application.getString(stringRes, args);
    }

    public String normalizeRole(String role) {
        // The role methods pass their arguments to RoleFormatter's static methods unchanged.
        return RoleFormatter.normalize(role);
    }

    @DrawableRes
    public int roleDrawableRes(@Nullable String role) {
        return RoleFormatter.getDrawableRes(role);
    }

    @StringRes
    public int roleStringRes(@Nullable String role) {
        return RoleFormatter.getStringRes(role);
    }

    @DrawableRes
    public int roleMapDrawableRes(@Nullable String role, boolean isCurrentUser, boolean isIdle) {
        return RoleFormatter.getMapDrawableRes(role, isCurrentUser, isIdle);
    }

    @ColorInt
    public int roleColor(@Nullable String role, boolean isCurrentUser, boolean isIdle) {
        return RoleFormatter.getColor(role, isCurrentUser, isIdle);
    }

    private static double distanceInMetres(LatLng latLng, LatLng anotherLatLng) {
        // distanceBetween writes the distance into results[0]. A one-element array asks for the
        // distance alone.
        float[] results = new float[1];
        Location.distanceBetween(latLng.latitude, latLng.longitude,
                anotherLatLng.latitude, anotherLatLng.longitude, results);
        return results[0];
    }

    private static double toUnits(double metres, int distanceUnit) {
        // Metric passes through unchanged, and imperial multiplies: 1000 m becomes 3280.84 ft.
        return distanceUnit == DISTANCE_UNIT_IMPERIAL ? metres * FEET_IN_METRE : metres;
    }

    /**
     * Below a kilometre or a mile whole metres or feet, above it up to one decimal: "850 m",
     * "1.5 km", "2640 ft", "1 mi".
     */
    private static CharSequence formatDistance(double units, int distanceUnit) {
        // The pattern "0.#" drops a trailing zero (2.0 gives "2") and uses the default locale's
        // separator, unlike latLng. 7920 ft is at least a mile, so it gives "1.5 mi".
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        if (distanceUnit == DISTANCE_UNIT_IMPERIAL) {
            return units < FEET_IN_MILE
                    ? Math.round(units) + " ft"
                    : decimalFormat.format(units / FEET_IN_MILE) + " mi";
        }
        // The comparison runs before rounding, so 999.6 gives "1000 m" while exactly 1000 gives "1
        // km".
        return units < METRES_IN_KILOMETRE
                ? Math.round(units) + " m"
                : decimalFormat.format(units / METRES_IN_KILOMETRE) + " km";
    }
}
