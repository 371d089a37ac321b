/*
 * Lenient readers for single members of a Gson JsonObject, used by the serializers in this
 * package. Each looks the member up, checks its JSON kind and returns a fallback instead of
 * throwing when the member is absent or of another kind: 0 for int, long, float and double, null
 * for the boxed Short, Byte and Character and for the element getters, false for boolean, and an
 * empty string for String. All numeric getters go through getAsNumber, which in turn uses
 * getAsJsonPrimitive.
 */
package ee.galrazo.app.android.infrastructure.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

final class GsonUtils {

    /**
     * Generic List<String> type, which a plain Class object cannot express because of erasure.
     */
    static final Type LIST_STRING = new TypeToken<List<String>>(){}.getType();

    static int getAsInt(JsonObject object, String memberName) {
        final Number number = getAsNumber(object, memberName);
        return number == null ? 0 : number.intValue();
    }

    static long getAsLong(JsonObject object, String memberName) {
        final Number number = getAsNumber(object, memberName);
        return number == null ? 0L : number.longValue();
    }

    static Short getAsShort(JsonObject object, String memberName) {
        final Number number = getAsNumber(object, memberName);
        // Narrows without a range check: 40000 becomes -25536 as a short.
        return number == null ? null : Short.valueOf(number.shortValue());
    }

    static float getAsFloat(JsonObject object, String memberName) {
        final Number number = getAsNumber(object, memberName);
        return number == null ? 0.0f : number.floatValue();
    }

    static double getAsDouble(JsonObject object, String memberName) {
        final Number number = getAsNumber(object, memberName);
        return number == null ? 0.0d : number.doubleValue();
    }

    static Byte getAsByte(JsonObject object, String memberName) {
        final Number number = getAsNumber(object, memberName);
        return number == null ? null : Byte.valueOf(number.byteValue());
    }

    static Number getAsNumber(JsonObject object, String memberName) {
        final JsonPrimitive primitive = getAsJsonPrimitive(object, memberName);
        // Null only when the member is absent or not a primitive; other primitives, such as
        // strings, go on to Gson's getAsNumber.
        return primitive == null ? null : primitive.getAsNumber();
    }

    static boolean getAsBoolean(JsonObject object, String memberName) {
        final JsonPrimitive primitive = getAsJsonPrimitive(object, memberName);
        // True only for a real JSON boolean true; the string "true" or the number 1 gives false.
        return primitive != null && primitive.isBoolean() && primitive.getAsBoolean();
    }

    static Character getAsCharacter(JsonObject object, String memberName) {
        final JsonPrimitive primitive = getAsJsonPrimitive(object, memberName);
        // Only a one-character JSON string yields a Character; "ab", "" or a number give null.
        return primitive != null && primitive.isString() && primitive.getAsString().length() == 1 ? Character.valueOf(primitive.getAsCharacter()) : null;
    }

    static String getAsString(JsonObject object, String memberName) {
        final JsonPrimitive primitive = getAsJsonPrimitive(object, memberName);
        // Numbers and booleans are not converted: 42 under the key gives "" rather than "42".
        return primitive != null && primitive.isString() ? primitive.getAsString() : "";
    }

    static JsonPrimitive getAsJsonPrimitive(JsonObject object, String memberName) {
        final JsonElement member = object.get(memberName);
        // JsonObject.get returns null for an absent member, so absent and wrong-kind members both
        // give null.
        return member != null && member.isJsonPrimitive() ? member.getAsJsonPrimitive() : null;
    }

    static JsonNull getAsJsonNull(JsonObject object, String memberName) {
        final JsonElement member = object.get(memberName);
        // An explicit JSON null yields JsonNull while a missing member yields Java null, so
        // callers can tell the two apart.
        return member != null && member.isJsonNull() ? member.getAsJsonNull() : null;
    }

    static JsonArray getAsJsonArray(JsonObject object, String memberName) {
        final JsonElement member = object.get(memberName);
        return member != null && member.isJsonArray() ? member.getAsJsonArray() : null;
    }

    static JsonObject getAsJsonObject(JsonObject object, String memberName) {
        final JsonElement member = object.get(memberName);
        return member != null && member.isJsonObject() ? member.getAsJsonObject() : null;
    }
}
