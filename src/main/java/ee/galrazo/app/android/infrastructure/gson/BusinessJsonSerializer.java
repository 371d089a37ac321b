/*
 * Builds a Business from a JSON object; there is no serializing direction. Text members that are
 * missing or not strings become empty strings, and missing coordinates become 0.0, through
 * GsonUtils. The web link gets an http scheme when it has neither an http nor an https prefix, and
 * is then parsed into a Uri.
 */
package ee.galrazo.app.android.infrastructure.gson;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import ee.galrazo.app.android.model.Business;

import java.lang.reflect.Type;

public class BusinessJsonSerializer
        implements JsonDeserializer<Business> {

    private static final String NAME = "name";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String TYPE = "type";
    private static final String TITLE = "title";
    private static final String NOTES = "notes";
    private static final String WEBLINK = "weblink";

    @Override
    public Business deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // JSON null yields null, while any non-object such as an array or primitive throws
        // IllegalArgumentException rather than JsonParseException.
        if (json == null || json.isJsonNull()) return null;
        if (!json.isJsonObject())
            throw new IllegalArgumentException("Business has to be JsonObject, given: " + json);

        final JsonObject obj = json.getAsJsonObject();

        final String name = GsonUtils.getAsString(obj, NAME);
        final double latitude = GsonUtils.getAsDouble(obj, LATITUDE);
        final double longitude = GsonUtils.getAsDouble(obj, LONGITUDE);
        final String type = GsonUtils.getAsString(obj, TYPE);
        final String title = GsonUtils.getAsString(obj, TITLE);
        final String notes = GsonUtils.getAsString(obj, NOTES);
        final String weblink = GsonUtils.getAsString(obj, WEBLINK);

        LatLng latLng = new LatLng(latitude, longitude);
        // Links without a scheme default to http
        String link = weblink;
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            link = "http://" + link;
        }
        Uri url = Uri.parse(link);

        return Business.create(name, latLng, type, title, notes, url);
    }
}
