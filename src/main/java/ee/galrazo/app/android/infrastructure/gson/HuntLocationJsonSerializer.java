/*
 * Converts a HuntLocation to and from JSON: a flat object of identity, position and device members
 * plus a tail array of earlier points, each holding latitude, longitude and time. Serializing
 * writes the current position's latitude, longitude and bearing and writes the tail points in list
 * order. Deserializing reads leniently through GsonUtils, rebuilds android Location objects for
 * the position and for each tail point, and sorts the tail newest first. HUNT_LOCATION_LIST_TYPE
 * lets Gson read a JSON array of these locations.
 */
package ee.galrazo.app.android.infrastructure.gson;

import android.location.Location;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.model.HuntLocation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HuntLocationJsonSerializer
        implements JsonSerializer<HuntLocation>,
                   JsonDeserializer<HuntLocation> {

    private static final String NAME = "name";
    private static final String TIME = "time";
    private static final String CELLNUMBER = "cellnumber";
    private static final String LATITUDE = "latitude";
    /**
     * The position's longitude travels under "longnitude", while tail points use "longitude"; both
     * directions use these constants, so editing one string changes the wire format for both
     * sides.
     */
    private static final String LONGITUDE = "longnitude";
    private static final String BEARING = "bearing";
    private static final String IMEI = "imei";
    private static final String PIN = "pin";
    private static final String ROLE = "role";
    private static final String TAIL = "tail";
    public static final String OWNER_PHONE = "ownerPhone";
    private static final String VOLTAGE = "voltage";

    /**
     * Keys inside each tail point object; two of them match top-level keys, but they are read from
     * the nested object.
     */
    private static final String TAIL_LATITUDE = "latitude";
    private static final String TAIL_LONGITUDE = "longitude";
    private static final String TAIL_TIME = "time";

    public static final Type HUNT_LOCATION_LIST_TYPE = new TypeToken<List<HuntLocation>>(){}.getType();

    @Override
    public JsonElement serialize(HuntLocation src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) return JsonNull.INSTANCE;

        final JsonObject result = new JsonObject();

        result.addProperty(NAME, src.name());
        // The update time goes under time at the top level; the position Location's own time is
        // not written.
        result.addProperty(TIME, src.updatedAt());
        result.addProperty(CELLNUMBER, src.phoneNo());
        result.addProperty(LATITUDE, src.location().getLatitude());
        result.addProperty(LONGITUDE, src.location().getLongitude());
        result.addProperty(BEARING, src.location().getBearing());
        result.addProperty(IMEI, src.deviceId());
        result.addProperty(PIN, src.huntCode());
        result.addProperty(ROLE, src.role());

        final JsonArray tail = new JsonArray();
        // Tail points keep their list order and carry time but no bearing.
        for (Location point : src.tail()) {
            final JsonObject tailPoint = new JsonObject();
            tailPoint.addProperty(TAIL_LATITUDE, point.getLatitude());
            tailPoint.addProperty(TAIL_LONGITUDE, point.getLongitude());
            tailPoint.addProperty(TAIL_TIME, point.getTime());
            tail.add(tailPoint);
        }
        result.add(TAIL, tail);

        result.addProperty(OWNER_PHONE, src.ownerPhone());
        result.addProperty(VOLTAGE, src.voltage());

        return result;
    }

    @Override
    public HuntLocation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) return null;
        if (!json.isJsonObject())
            throw new IllegalArgumentException("HuntLocation has to be JsonObject, given: " + json);

        final JsonObject obj = json.getAsJsonObject();

        final String name = GsonUtils.getAsString(obj, NAME);
        final long time = GsonUtils.getAsLong(obj, TIME);
        final String cellNumber = GsonUtils.getAsString(obj, CELLNUMBER);
        final double latitude = GsonUtils.getAsDouble(obj, LATITUDE);
        final double longitude = GsonUtils.getAsDouble(obj, LONGITUDE);
        final float bearing = GsonUtils.getAsFloat(obj, BEARING);
        final String imei = GsonUtils.getAsString(obj, IMEI);
        final String pin = GsonUtils.getAsString(obj, PIN);
        final String role = GsonUtils.getAsString(obj, ROLE);
        final JsonArray tailJson = GsonUtils.getAsJsonArray(obj, TAIL);
        final String ownerPhone = GsonUtils.getAsString(obj, OWNER_PHONE);
        final String voltage = GsonUtils.getAsString(obj, VOLTAGE);

        // LocationService.UNKNOWN serves as the provider name for every Location built from JSON.
        final Location currentLocation = new Location(LocationService.UNKNOWN);
        currentLocation.setLatitude(latitude);
        currentLocation.setLongitude(longitude);
        // The position's time is left unset; the update time is passed separately as time.
        currentLocation.setBearing(bearing);

        final List<Location> tail = new ArrayList<>();
        // A missing or non-array tail leaves an empty list rather than null.
        if (tailJson != null) {
            for (JsonElement point : tailJson) {
                // Entries that are not objects, such as numbers or nulls, are skipped instead of
                // failing the whole parse.
                if (!point.isJsonObject()) continue;

                final JsonObject pointObj = point.getAsJsonObject();
                final double lat = GsonUtils.getAsDouble(pointObj, TAIL_LATITUDE);
                final double lon = GsonUtils.getAsDouble(pointObj, TAIL_LONGITUDE);
                final long t = GsonUtils.getAsLong(pointObj, TAIL_TIME);

                final Location loc = new Location(LocationService.UNKNOWN);
                loc.setLatitude(lat);
                loc.setLongitude(lon);
                loc.setTime(t);
                tail.add(loc);
            }

            // Newest point first
            Collections.sort(tail, new Comparator<Location>() {
                @Override
                public int compare(Location lhs, Location rhs) {
                    final long l = lhs.getTime();
                    final long r = rhs.getTime();

                    if (l == r) return 0;
                    // For times 100 and 200 this returns 1, placing the point at 200 first;
                    // comparing rather than subtracting keeps a large gap between two long times
                    // from overflowing the int result, and points with equal times keep their
                    // input order because Collections.sort is stable.
                    return l < r ? 1 : -1;
                }
            });
        }

        // Arguments follow HuntLocation.deserialize's order, not the JSON member order: pin first,
        // then position, role, name, phone, time, device id, tail, owner phone and voltage.
        return HuntLocation.deserialize(
                pin,
                currentLocation,
                role,
                name,
                cellNumber,
                time,
                imei,
                tail,
                ownerPhone == null ? "" : ownerPhone,
                voltage == null ? "" : voltage);
    }
}
