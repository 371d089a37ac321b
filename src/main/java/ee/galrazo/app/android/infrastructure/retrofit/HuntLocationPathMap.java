/*
 * Turns a JSON path response into a copy of a given HuntLocation whose path holds only the points
 * from the last 24 hours. apply reads the "path" array and splits each string entry on single
 * spaces as "seconds latitude longitude". It builds Location objects in array order. A null or
 * non-object response, or a "path" that is missing or not an array, yields an empty path rather
 * than an error. Malformed entries throw NumberFormatException or ArrayIndexOutOfBoundsException
 * out of apply.
 */
package ee.galrazo.app.android.infrastructure.retrofit;

import android.location.Location;
import android.text.format.DateUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.model.HuntLocation;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class HuntLocationPathMap implements Function<JsonElement, HuntLocation> {

    private final HuntLocation location;

    /**
     * The source location whose other fields are copied into every result.
     */
    HuntLocationPathMap(HuntLocation location) {
        this.location = location;
    }

    @Override
    public HuntLocation apply(@NonNull JsonElement response) throws Exception {
        List<Location> path = new ArrayList<>();
        JsonArray pathJson = null;

        if (response != null && response.isJsonObject()) {
            JsonObject jsonObject = response.getAsJsonObject();

            if (jsonObject.has("path") && jsonObject.get("path").isJsonArray()) {
                pathJson = jsonObject.getAsJsonArray("path");
            }
        }

        if (pathJson != null) {
            for (JsonElement locationJson : pathJson) {
                // JSON objects, arrays and JSON null entries are skipped.
                if (locationJson.isJsonPrimitive()) {
                    String[] locationParts = locationJson.getAsString().split(" ");
                    // Seconds to milliseconds, e.g. "100 59.4 24.7" gives a time of 100000.
                    long locationTime = Long.parseLong(locationParts[0]) * DateUtils.SECOND_IN_MILLIS;
                    long now = System.currentTimeMillis();
                    // A point exactly 24 hours old is kept. Future timestamps give a negative
                    // difference and are kept too.
                    if (now - locationTime <= DateUtils.DAY_IN_MILLIS) {
                        // Limit locations to last 24 hours.
                        Location locationHistory = new Location(LocationService.UNKNOWN);
                        locationHistory.setTime(locationTime);
                        locationHistory.setLatitude(Double.parseDouble(locationParts[1]));
                        locationHistory.setLongitude(Double.parseDouble(locationParts[2]));
                        path.add(locationHistory);
                    }
                }
            }
        }

        // The path is set even when empty, so a response with no recent points gives an empty
        // path.
        return HuntLocation.builder(this.location)
                .setPath(path)
                .build();
    }
}
