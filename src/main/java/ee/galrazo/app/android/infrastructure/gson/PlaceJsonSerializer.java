/*
 * Converts Place objects to and from the flat JSON object the app exchanges, acting as both Gson
 * serializer and deserializer. serialize flattens the Place: the type becomes a prefixed id, the
 * location becomes separate latitude and longitude, the phone list becomes one comma-joined
 * string, and the GeoJSON text becomes a nested object. deserialize reverses each step, and it
 * infers the type from the GeoJSON geometry when that geometry is a line or a polygon. The public
 * static helpers createType and createGeoJsonObject hold the type-inference and GeoJSON-parsing
 * rules.
 */
package ee.galrazo.app.android.infrastructure.gson;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;

import ee.galrazo.app.android.model.Place;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlaceJsonSerializer implements JsonSerializer<Place>, JsonDeserializer<Place> {

    private static final String UUID = "uuid";
    private static final String CREATOR_PHONE = "creatorPhone";
    private static final String CREATED = "created";
    private static final String SHARED_PHONES = "sharedPhones";
    private static final String OWNER = "owner";
    private static final String NOTES = "notes";
    private static final String TYPE = "type";
    /**
     * Prepended to the Place.Type key on write and stripped again on read, so a key "x" travels as
     * "ic_place_x".
     */
    private static final String TYPE_PREFIX = "ic_place_";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String GEO_JSON = "geoJson";
    private static final String DELETED = "deleted";

    /**
     * Separator for the single-string form of the shared phone list, used by both the join on
     * write and the split on read.
     */
    private static final String PHONE_NO_SEPARATOR = ",";

    @Override
    public JsonElement serialize(Place place, Type type, JsonSerializationContext context) {

        JsonElement result;

        if (place == null) {

            result = JsonNull.INSTANCE;

        } else {

            Place.Type placeType = place.type();
            LatLng latLng = place.latLng();

            String creatorPhoneNo = place.creatorPhoneNo();
            // Built as a new list so that adding the creator does not alter the list held by the
            // Place.
            List<String> sharedPhoneNos = new ArrayList<>();
            sharedPhoneNos.addAll(place.sharedPhoneNos());
            // The creator is always in the written list, but only once: shared [A] with creator C
            // writes "A,C", and shared [A, C] also writes "A,C".
            if (!sharedPhoneNos.contains(creatorPhoneNo)) {
                sharedPhoneNos.add(creatorPhoneNo);
            }
            String sharedPhoneNosString = TextUtils.join(PHONE_NO_SEPARATOR, sharedPhoneNos);

            String typeId = TYPE_PREFIX + placeType.key();
            Double latitude = latLng == null ? null : latLng.latitude;
            // Longitude follows latitude, so both are written as JSON null together when the Place
            // has no location.
            Double longitude = latitude == null ? null : latLng.longitude;

            JsonObject serialized = new JsonObject();

            serialized.addProperty(UUID, place.id());
            serialized.addProperty(CREATOR_PHONE, creatorPhoneNo);
            serialized.addProperty(CREATED, place.createdAt());
            serialized.addProperty(SHARED_PHONES, sharedPhoneNosString);
            serialized.addProperty(OWNER, place.owner());
            serialized.addProperty(NOTES, place.notes());
            serialized.addProperty(TYPE, typeId);
            serialized.addProperty(LATITUDE, latitude);
            serialized.addProperty(LONGITUDE, longitude);
            // The stored GeoJSON text is written as a nested object, not as a string; text that is
            // null or does not parse to an object becomes JSON null.
            serialized.add(GEO_JSON, createGeoJsonObject(place.geoJson()));
            serialized.addProperty(DELETED, place.deleted());

            result = serialized;
        }

        return result;
    }

    @Override
    public Place deserialize(JsonElement json, Type outType, JsonDeserializationContext context)
        throws JsonParseException {

        Place deserialized;

        if (json == null || json.isJsonNull()) {

            deserialized = null;

        } else if (json.isJsonObject()) {

            JsonObject object = json.getAsJsonObject();

            String uuid = GsonUtils.getAsString(object, UUID);
            String creatorPhoneNo = GsonUtils.getAsString(object, CREATOR_PHONE);
            long createdAt = GsonUtils.getAsLong(object, CREATED);
            String sharedPhoneNosString = GsonUtils.getAsString(object, SHARED_PHONES);
            String owner = GsonUtils.getAsString(object, OWNER);
            String notes = GsonUtils.getAsString(object, NOTES);
            String type = GsonUtils.getAsString(object, TYPE);
            double latitude = GsonUtils.getAsDouble(object, LATITUDE);
            double longitude = GsonUtils.getAsDouble(object, LONGITUDE);
            JsonObject geoJson = GsonUtils.getAsJsonObject(object, GEO_JSON);

            List<String> sharedPhoneNos = new ArrayList<>();
            // This is the inverse of the join in serialize: "A,C" splits to [A, C], and removing
            // creator C drops the copy that serialize appended, leaving [A]. List.remove drops
            // only the first match.
            sharedPhoneNos.addAll(Arrays.asList(TextUtils.split(sharedPhoneNosString, PHONE_NO_SEPARATOR)));
            sharedPhoneNos.remove(creatorPhoneNo);

            // A line or polygon geometry in the GeoJSON takes precedence over the stored type id;
            // see createType.
            Place.Type placeType = createType(type, geoJson);
            // Coordinates of exactly 0.0, 0.0 are treated as no location and give a null LatLng.
            LatLng latLng = latitude == 0.0 && longitude == 0.0 ? null : new LatLng(latitude, longitude);

            // The GeoJSON object is handed back as compact JSON text through toString, so its
            // formatting can differ from the text that was written.
            deserialized = Place.create(
                uuid,
                creatorPhoneNo,
                createdAt,
                sharedPhoneNos,
                owner,
                notes,
                placeType,
                latLng,
                geoJson == null ? null : geoJson.toString()
            );

        } else {

            // Any non-object element, such as a string or an array, is rejected with
            // IllegalArgumentException rather than JsonParseException.
            throw new IllegalArgumentException("Place has to be JsonObject, given: " + json);
        }

        return deserialized;
    }

    @Nullable
    private static String getGeoJsonType(@Nullable JsonObject geoJson) {

        String result;

        result = null;

        if (geoJson != null) {
            JsonObject geometry = GsonUtils.getAsJsonObject(geoJson, "geometry");

            if (geometry != null) {
                result = GsonUtils.getAsString(geometry, "type");
            }
        }

        return result;
    }

    /**
     * A LineString geometry yields PATH and a Polygon yields AREA, whatever the type string says.
     * Otherwise the prefix is stripped if present, so "ic_place_x" and "x" both resolve through
     * Place.Type.create("x"). TextUtils.equals accepts the null geometry type returned when there
     * is no GeoJSON.
     */
    public static Place.Type createType(String typeString, @Nullable JsonObject geoJson) {

        Place.Type result;

        String geoJsonType = getGeoJsonType(geoJson);

        if (TextUtils.equals(geoJsonType, "LineString")) {

            result = Place.Type.PATH;

        } else if (TextUtils.equals(geoJsonType, "Polygon")) {

            result = Place.Type.AREA;

        } else {

            result = Place.Type.create(
                typeString.startsWith(TYPE_PREFIX) ? typeString.substring(TYPE_PREFIX.length()) : typeString
            );

        }

        return result;
    }

    @Nullable
    public static JsonObject createGeoJsonObject(@Nullable String geoJsonString) {

        JsonObject geoJsonObject;

        if (geoJsonString != null) {

            try {
                StringReader stringReader = new StringReader(geoJsonString);
                JsonReader jsonReader = new JsonReader(stringReader);
                jsonReader.setLenient(true);

                JsonElement geoJsonElement = Streams.parse(jsonReader);

                if (geoJsonElement == null || !geoJsonElement.isJsonObject()) {
                    geoJsonObject = null;
                } else {
                    geoJsonObject = geoJsonElement.getAsJsonObject();
                }
            } catch (JsonParseException ignored) {
                geoJsonObject = null;
            }
        } else {
            geoJsonObject = null;
        }

        return geoJsonObject;
    }
}
