/*
 * Converts a Hunt to and from a flat JSON object with created, creator, creatorPhone and pin
 * members. Serializing flattens the creating user to a name and a phone number and omits both when
 * there is no user. Deserializing always builds a user from those strings, which are empty when
 * absent, and hands it to Hunt.deserialize with the pin and the creation time.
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

import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.model.User;

import java.lang.reflect.Type;

public class HuntJsonSerializer
        implements JsonSerializer<Hunt>,
                   JsonDeserializer<Hunt> {

    private static final String CREATED = "created";
    private static final String CREATOR = "creator";
    private static final String CREATOR_PHONE = "creatorPhone";
    private static final String PIN = "pin";

    @Override
    public JsonElement serialize(Hunt src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) return JsonNull.INSTANCE;

        final JsonObject result = new JsonObject();
        
        result.addProperty(CREATED,src.createdAt());

        User creator = src.user();
        // Without a creator both members are left out, so reading this JSON back yields a user
        // with an empty name and phone rather than no user.
        if (creator != null) {
            result.addProperty(CREATOR, creator.name());
            result.addProperty(CREATOR_PHONE, creator.phoneNo());
        }

        // The hunt code goes under the pin key, which deserialize reads back as the pin argument.
        result.addProperty(PIN, src.code());

        return result;
    }

    @Override
    public Hunt deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) return null;
        if (!json.isJsonObject())
            throw new IllegalArgumentException("Hunt has to be JsonObject, given: " + json);

        final JsonObject obj = json.getAsJsonObject();

        // A missing created member reads as 0.
        final long created = GsonUtils.getAsLong(obj, CREATED);
        final String creator = GsonUtils.getAsString(obj, CREATOR);
        final String creatorPhone = GsonUtils.getAsString(obj, CREATOR_PHONE);
        final String pin = GsonUtils.getAsString(obj, PIN);

        final User user = User.builder()
                .setName(creator)
                .setPhoneNo(creatorPhone)
                .build();

        return Hunt.deserialize(user, pin, created);
    }
}
