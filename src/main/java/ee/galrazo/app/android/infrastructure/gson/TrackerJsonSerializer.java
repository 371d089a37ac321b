/*
 * Maps a Tracker to and from a flat JSON object of ten members for Gson. Most members keep the
 * model's names, but deviceId is stored as "imei" and phoneNo as "cellNumber", so the constants,
 * not the accessor names, define the wire format. Deserialization reads each member and rebuilds
 * the Tracker through its builder. A null Tracker maps to JSON null and back to null.
 */
package ee.galrazo.app.android.infrastructure.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import ee.galrazo.app.android.model.Tracker;

import java.lang.reflect.Type;

public class TrackerJsonSerializer implements JsonSerializer<Tracker>, JsonDeserializer<Tracker> {

    private static final String TYPE = "type";
    /**
     * Wire name for the device id, shared by serialize and deserialize.
     */
    private static final String IMEI = "imei";
    /**
     * Wire name for the tracker's phone number.
     */
    private static final String CELL_NUMBER = "cellNumber";
    private static final String NAME = "name";
    private static final String ROLE = "role";
    private static final String NOTES = "notes";
    private static final String OWNER = "owner";
    private static final String OWNER_PHONE = "ownerPhone";
    private static final String CREATED = "created";
    private static final String MODIFIED = "modified";

    @Override
    public JsonElement serialize(Tracker src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement result;

        if (src == null) {

            result = JsonNull.INSTANCE;

        } else {

            JsonObject serializedTracker = new JsonObject();

            // A null value is written as an explicit JSON null member rather than being left out.
            serializedTracker.addProperty(TYPE, src.type());
            serializedTracker.addProperty(IMEI, src.deviceId());
            serializedTracker.addProperty(CELL_NUMBER, src.phoneNo());
            serializedTracker.addProperty(NAME, src.name());
            serializedTracker.addProperty(ROLE, src.role());
            serializedTracker.addProperty(NOTES, src.notes());
            serializedTracker.addProperty(OWNER, src.owner());
            serializedTracker.addProperty(OWNER_PHONE, src.ownerPhone());
            serializedTracker.addProperty(CREATED, src.createdAt());
            serializedTracker.addProperty(MODIFIED, src.modifiedAt());

            result = serializedTracker;
        }

        return result;
    }

    @Override
    public Tracker deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {

        Tracker deserialized;

        // A missing or JSON null element gives a null Tracker, the reverse of the null branch in
        // serialize.
        if (json == null || json.isJsonNull()) {

            deserialized = null;

        } else if (json.isJsonObject()) {

            JsonObject object = json.getAsJsonObject();

            String type = GsonUtils.getAsString(object, TYPE);
            String deviceId = GsonUtils.getAsString(object, IMEI);
            String phoneNo = GsonUtils.getAsString(object, CELL_NUMBER);
            String name = GsonUtils.getAsString(object, NAME);
            String role = GsonUtils.getAsString(object, ROLE);
            String notes = GsonUtils.getAsString(object, NOTES);
            String owner = GsonUtils.getAsString(object, OWNER);
            String ownerPhone = GsonUtils.getAsString(object, OWNER_PHONE);
            long createdAt = GsonUtils.getAsLong(object, CREATED);
            long modifiedAt = GsonUtils.getAsLong(object, MODIFIED);

            // Each member read above is passed to the matching builder setter, and build then
            // produces the Tracker.
            deserialized = Tracker
                .builder()
                .setType(type)
                .setDeviceId(deviceId)
                .setPhoneNo(phoneNo)
                .setName(name)
                .setRole(role)
                .setNotes(notes)
                .setOwner(owner)
                .setOwnerPhone(ownerPhone)
                .setCreatedAt(createdAt)
                .setModifiedAt(modifiedAt)
                .build();

        } else {

            // Arrays and primitives are rejected with IllegalArgumentException, not Gson's
            // JsonParseException.
            throw new IllegalArgumentException("Tracker has to be JsonObject, given: " + json);
        }

        return deserialized;
    }
}
