/*
 * Converts a ChatMessage to and from a flat JSON object with id, pin, author, role, timestamp and
 * message members. The author is flattened to the user's name and role on the way out and rebuilt
 * from just those two on the way in, so other user fields do not survive a round trip.
 * CHAT_MESSAGE_LIST_TYPE lets Gson read a JSON array of these messages.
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
import com.google.gson.reflect.TypeToken;

import ee.galrazo.app.android.model.ChatMessage;
import ee.galrazo.app.android.model.User;

import java.lang.reflect.Type;
import java.util.List;

public class ChatMessageJsonSerializer
        implements JsonSerializer<ChatMessage>,
                   JsonDeserializer<ChatMessage> {

    private static final String ID = "id";
    private static final String PIN = "pin";
    private static final String AUTHOR = "author";
    private static final String ROLE = "role";
    private static final String TIMESTAMP = "timestamp";
    private static final String MESSAGE = "message";

    public static final Type CHAT_MESSAGE_LIST_TYPE = new TypeToken<List<ChatMessage>>(){}.getType();

    @Override
    public JsonElement serialize(ChatMessage src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) return JsonNull.INSTANCE;

        final JsonObject result = new JsonObject();

        result.addProperty(ID, src.id());
        // The message's hunt code travels under the pin key and is read back from it in
        // deserialize.
        result.addProperty(PIN, src.huntCode());
        // The message must carry a user here, since its name and role are both read from it.
        result.addProperty(AUTHOR, src.user().name());
        result.addProperty(ROLE, src.user().role());
        result.addProperty(TIMESTAMP, src.createdAt());
        result.addProperty(MESSAGE, src.text());

        return result;
    }

    @Override
    public ChatMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) return null;
        if (!json.isJsonObject())
            throw new IllegalArgumentException("ChatMessage has to be JsonObject, given: " + json);

        final JsonObject obj = json.getAsJsonObject();

        final String id = GsonUtils.getAsString(obj, ID);
        final String pin = GsonUtils.getAsString(obj, PIN);
        final String author = GsonUtils.getAsString(obj, AUTHOR);
        final String role = GsonUtils.getAsString(obj, ROLE);
        // A missing timestamp reads as 0.
        final long timestamp = GsonUtils.getAsLong(obj, TIMESTAMP);
        final String message = GsonUtils.getAsString(obj, MESSAGE);

        final User user = User.builder()
                .setName(author)
                .setRole(role)
                .build();

        // Every message read from JSON gets false for all three trailing boolean arguments.
        return ChatMessage.create(id, pin, user, timestamp, message, false, false, false);
    }
}
