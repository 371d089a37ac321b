/*
 * Stores places in a SQLite table and keeps it in step with either a full list of places or one
 * changed place. The list form of put compares the incoming places with every row read through
 * query, matching them by id and Place.equals. It then inserts, rewrites and deletes rows to
 * match. The single form deletes or upserts one place according to its deleted flag. Results come
 * back as a Transaction. createPlace and createContentValues map rows to and from Place, and the
 * shared phone numbers are held in one comma-joined text column.
 */
package ee.galrazo.app.android.infrastructure.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.infrastructure.gson.PlaceJsonSerializer;
import ee.galrazo.app.android.model.Place;
import ee.galrazo.app.android.model.Transaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlaceTable implements DatabaseHelper.Table {
    private static final String TABLE_NAME = "place";
    private static final String ID = "id";
    private static final String CREATOR_PHONE_NO = "creator_phone_no";
    private static final String CREATED_AT = "created_at";
    private static final String SHARED_PHONE_NOS = "shared_phone_nos";
    private static final String OWNER = "owner";
    private static final String NOTES = "notes";
    private static final String TYPE = "type";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String GEO_JSON = "geo_json";
    private static final String[] COLUMNS = {
            ID,
            CREATOR_PHONE_NO,
            CREATED_AT,
            SHARED_PHONE_NOS,
            OWNER,
            NOTES,
            TYPE,
            LATITUDE,
            LONGITUDE,
            GEO_JSON
    };
    /**
     * Only latitude, longitude and geo_json may be NULL; a place without a LatLng is stored with
     * both coordinate columns NULL.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " " +
            "(" +
                    ID + " TEXT PRIMARY KEY NOT NULL," +
                    CREATOR_PHONE_NO + " TEXT NOT NULL," +
                    CREATED_AT + " INTEGER NOT NULL," +
                    SHARED_PHONE_NOS + " TEXT NOT NULL," +
                    OWNER + " TEXT NOT NULL," +
                    NOTES + " TEXT NOT NULL," +
                    TYPE + " TEXT NOT NULL," +
                    LATITUDE + " REAL," +
                    LONGITUDE + " REAL," +
                    GEO_JSON + " TEXT" +
            ");";
    private static final String DELETE_TABLE =
            "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    @Override public void createTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override public void deleteTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(DELETE_TABLE);
    }

    /**
     * Newest places come first, ordered by created_at descending.
     */
    public static List<Place> query(SQLiteDatabase sqLiteDatabase) {
        List<Place> places = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.query(TABLE_NAME, COLUMNS, null, null, null, null, CREATED_AT + " DESC");
        while (cursor.moveToNext()) {
            places.add(createPlace(cursor));
        }
        cursor.close();

        return places;
    }

    /**
     * Treats the list as the full new state. Example: the stored ids are A and B, and the incoming
     * list holds an unchanged B plus C. A is deleted, B is left alone because it equals the stored
     * row, and C is inserted. Duplicate ids keep only the last item.
     */
    public static Transaction<Place> put(SQLiteDatabase sqLiteDatabase, List<Place> places) {
        List<Place> created = new ArrayList<>();
        List<Place> updated = new ArrayList<>();
        List<Place> deleted = new ArrayList<>();
        Map<String, Place> placesById = new HashMap<>();
        for (Place place : places) {
            placesById.put(place.id(), place);
        }
        List<Place> currentPlaces = query(sqLiteDatabase);
        for (Place currentPlace : currentPlaces) {
            Place place = placesById.get(currentPlace.id());
            if (place == null) {
                // Item was deleted, add to list of deleted items
                deleted.add(currentPlace);
                continue;
            }
            // Ensure that item was changed
            if (!currentPlace.equals(place)) {
                updated.add(place);
            }
            // Remove item, to avoid it being considered new or updated
            placesById.remove(place.id());
        }
        // Only ids with no stored row remain in the map, so each one is a new place.
        for (Place place : placesById.values()) {
            // Place was created
            insertOrUpdate(sqLiteDatabase, place);
            created.add(place);
        }
        for (Place place : updated) {
            // Place was updated
            insertOrUpdate(sqLiteDatabase, place);
        }
        String[] deletedPlaceIds = new String[deleted.size()];
        for (int i = 0; i < deletedPlaceIds.length; i++) {
            // Place was deleted
            deletedPlaceIds[i] = deleted.get(i).id();
        }
        // An empty deleted list yields IN(null), which matches no row, so nothing is removed.
        sqLiteDatabase.delete(TABLE_NAME,
                ID + " IN(" + DatabaseHelper.placeHolders(deletedPlaceIds.length) + ")", deletedPlaceIds);
        return Transaction.create(created, updated, deleted);
    }

    /**
     * A place flagged as deleted is removed by id and reported as deleted, even when no row had
     * that id. Any other place is written with replace-on-conflict. It is reported as updated when
     * its id was already stored and as created otherwise, whether or not its fields changed.
     */
    public static Transaction<Place> put(SQLiteDatabase sqLiteDatabase, Place place) {
        Transaction<Place> transaction;
        if (place.deleted()) {
            // Place was deleted
            sqLiteDatabase.delete(TABLE_NAME, ID + " = ?", new String[]{place.id()});
            transaction = Transaction.createDeleted(place);
        } else {
            boolean created = true;
            Cursor cursor = sqLiteDatabase.query(TABLE_NAME, new String[]{ID}, ID + " = ?",
                    new String[]{place.id()}, null, null, null);
            // moveToFirst is false for an empty result, which leaves created true.
            if (cursor.moveToFirst() && cursor.getCount() != 0) {
                // Place already exists
                created = false;
            }
            cursor.close();

            insertOrUpdate(sqLiteDatabase, place);
            transaction = created ? Transaction.createCreated(place) : Transaction.createUpdated(place);
        }
        return transaction;
    }

    /**
     * CONFLICT_REPLACE swaps out any row with the same id, so this serves for both new and
     * existing places.
     */
    private static void insertOrUpdate(SQLiteDatabase sqLiteDatabase, Place place) {
        sqLiteDatabase.insertWithOnConflict(TABLE_NAME, null, createContentValues(place),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Coordinates and geo_json are read with the null-aware helpers. A LatLng is built only when
     * both coordinates are present; otherwise it is null. The type is rebuilt from its stored key
     * together with the geo_json text parsed by PlaceJsonSerializer.
     */
    private static Place createPlace(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex(ID));
        String creatorPhoneNo = cursor.getString(cursor.getColumnIndex(CREATOR_PHONE_NO));
        long createdAt = cursor.getLong(cursor.getColumnIndex(CREATED_AT));
        String sharedPhoneNos = cursor.getString(cursor.getColumnIndex(SHARED_PHONE_NOS));
        String owner = cursor.getString(cursor.getColumnIndex(OWNER));
        String notes = cursor.getString(cursor.getColumnIndex(NOTES));
        String typeKey = cursor.getString(cursor.getColumnIndex(TYPE));
        Double latitude = DatabaseHelper.getDouble(cursor, LATITUDE);
        Double longitude = DatabaseHelper.getDouble(cursor, LONGITUDE);
        String geoJson = DatabaseHelper.getString(cursor, GEO_JSON);
        LatLng latLng = latitude == null || longitude == null ? null
                : new LatLng(latitude, longitude);
        // TextUtils.split turns the comma-joined numbers back into a list; an empty stored string
        // gives an empty list.
        return Place.create(id, creatorPhoneNo, createdAt, Arrays.asList(TextUtils.split(sharedPhoneNos, ",")),
                owner, notes, PlaceJsonSerializer.createType(typeKey, PlaceJsonSerializer.createGeoJsonObject(geoJson)),
                latLng, geoJson);
    }

    private static ContentValues createContentValues(Place place) {
        LatLng latLng = place.latLng();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID, place.id());
        contentValues.put(CREATOR_PHONE_NO, place.creatorPhoneNo());
        contentValues.put(CREATED_AT, place.createdAt());
        // Numbers are joined with commas, so a list holding "1" and "2" is stored as "1,2", and an
        // empty list is stored as an empty string.
        contentValues.put(SHARED_PHONE_NOS, TextUtils.join(",", place.sharedPhoneNos()));
        contentValues.put(OWNER, place.owner());
        contentValues.put(NOTES, place.notes());
        // Only the type's key is stored; createPlace rebuilds the type from it.
        contentValues.put(TYPE, place.type().key());
        contentValues.put(LATITUDE, latLng == null ? null : latLng.latitude);
        contentValues.put(LONGITUDE, latLng == null ? null : latLng.longitude);
        contentValues.put(GEO_JSON, place.geoJson());
        return contentValues;
    }
}
