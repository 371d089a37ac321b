/*
 * Converts a Target to a JSON object with two members, latLng and huntLocation, and hands each one
 * to Gson's context so that the adapters registered for LatLng and HuntLocation do the work.
 * Reading builds the Target back from whichever of the two is present, preferring the coordinates.
 */
package ee.galrazo.app.android.infrastructure.gson;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.Target;

import java.lang.reflect.Type;

public class TargetJsonSerializer implements JsonSerializer<Target>, JsonDeserializer<Target> {

    private static final String LAT_LNG = "latLng";
    private static final String HUNT_LOCATION = "huntLocation";

    @Override
    public JsonElement serialize(Target target, Type type, JsonSerializationContext context) {
        JsonElement result;

        if (target == null) {
            result = JsonNull.INSTANCE;
        } else {
            JsonObject serializedTarget = new JsonObject();
            serializedTarget.add(LAT_LNG, context.serialize(target.latLng(), LatLng.class));
            serializedTarget.add(HUNT_LOCATION, context.serialize(target.huntLocation(), HuntLocation.class));
            result = serializedTarget;
        }

        return result;
    }

    @Override
    public Target deserialize(JsonElement json, Type type, JsonDeserializationContext context)
        throws JsonParseException {
        Target result;

        if (json == null || json.isJsonNull()) {
            // Null input gives the shared Target.NULL instance rather than a null reference.
            result = Target.NULL;
        } else {
            // The cast assumes an object; any other element throws ClassCastException.
            JsonObject targetJson = (JsonObject) json;

            LatLng latLng = context.deserialize(targetJson.get(LAT_LNG), LatLng.class);
            HuntLocation huntLocation = context.deserialize(targetJson.get(HUNT_LOCATION), HuntLocation.class);

            // A present latLng wins even if huntLocation is also set; otherwise the Target is
            // built from huntLocation, which is itself null when neither member holds a value.
            if (latLng != null) {
                result = Target.create(latLng);
            } else {
                result = Target.create(huntLocation);
            }
        }

        return result;
    }
}
