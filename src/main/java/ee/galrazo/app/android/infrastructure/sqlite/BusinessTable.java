/*
 * Stores business records in a SQLite table and syncs that table to a full list of businesses. The
 * put method reads every stored row through query and matches rows to incoming items by id. It
 * then writes new and changed items with a replace-on-conflict insert, and deletes stored rows
 * missing from the list in one statement. The created, updated and deleted items come back as a
 * Transaction. Rows become Business objects in createBusiness and turn back into column values in
 * createContentValues, and both must use the same column names.
 */
package ee.galrazo.app.android.infrastructure.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.model.Business;
import ee.galrazo.app.android.model.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessTable implements DatabaseHelper.Table {
    private static final String TABLE_NAME = "business";
    private static final String ID = "id";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String TYPE = "type";
    private static final String TITLE = "title";
    private static final String NOTES = "notes";
    private static final String URI = "uri";
    private static final String[] COLUMNS = {
            ID, LATITUDE, LONGITUDE, TYPE, TITLE, NOTES, URI
    };
    /**
     * Every column is NOT NULL, so createContentValues has to supply a value for each field of a
     * Business before a row can be written.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " " +
            "(" +
                    ID + " TEXT PRIMARY KEY NOT NULL," +
                    LATITUDE + " REAL NOT NULL," +
                    LONGITUDE + " REAL NOT NULL," +
                    TYPE + " TEXT NOT NULL," +
                    TITLE + " TEXT NOT NULL," +
                    NOTES + " TEXT NOT NULL," +
                    URI + " TEXT NOT NULL" +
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
     * Reads all rows with no filter and no ORDER BY, so the list is in whatever order SQLite
     * returns. An empty table gives an empty list, and the cursor is closed before returning.
     */
    public static List<Business> query(SQLiteDatabase sqLiteDatabase) {
        List<Business> businesses = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.query(TABLE_NAME, COLUMNS, null, null, null, null, null);
        while (cursor.moveToNext()) {
            businesses.add(createBusiness(cursor));
        }
        cursor.close();

        return businesses;
    }

    /**
     * Treats the given list as the full new state. Example: the stored ids are A and B, and the
     * incoming list holds B with a new title plus C; A goes to deleted, B to updated and C to
     * created. If the incoming list holds the same id twice, the later item replaces the earlier
     * one in the map, so only the later one is written.
     */
    public static Transaction<Business> put(SQLiteDatabase sqLiteDatabase, List<Business> businesses) {
        List<Business> created = new ArrayList<>();
        List<Business> updated = new ArrayList<>();
        List<Business> deleted = new ArrayList<>();

        Map<String, Business> businessesById = new HashMap<>();
        for (Business business : businesses) {
            businessesById.put(business.id(), business);
        }
        List<Business> currentBusinesses = query(sqLiteDatabase);
        for (Business currentBusiness : currentBusinesses) {
            Business business = businessesById.get(currentBusiness.id());
            if (business == null) {
                // Item was deleted, add to list of deleted items
                deleted.add(currentBusiness);
                continue;
            }
            // Ensure that item was changed
            if (!businessesEqual(currentBusiness, business)) {
                updated.add(business);
            }
            // Remove item, to avoid it being considered new or updated
            businessesById.remove(business.id());
        }
        // Only ids with no stored row are left in the map at this point, so each one is new.
        for (Business business : businessesById.values()) {
            // Business was created
            insertOrUpdate(sqLiteDatabase, business);
            created.add(business);
        }
        for (Business business : updated) {
            // Business was updated
            insertOrUpdate(sqLiteDatabase, business);
        }
        String[] deletedBusinessIds = new String[deleted.size()];
        for (int i = 0; i < deletedBusinessIds.length; i++) {
            deletedBusinessIds[i] = deleted.get(i).id();
        }
        // With no deleted items the clause becomes IN(null), which matches no row, so the call
        // deletes nothing.
        sqLiteDatabase.delete(TABLE_NAME,
                ID + " " +
                        "IN(" + DatabaseHelper.placeHolders(deletedBusinessIds.length) + ")", deletedBusinessIds);
        return Transaction.create(created, updated, deleted);
    }

    /**
     * CONFLICT_REPLACE replaces the whole row that has the same primary key id, so one call serves
     * for both inserting and updating.
     */
    private static void insertOrUpdate(SQLiteDatabase sqLiteDatabase, Business business) {
        sqLiteDatabase.insertWithOnConflict(TABLE_NAME, null, createContentValues(business),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Reads each column by name, so the order of COLUMNS does not matter here. The stored text is
     * parsed back into a Uri, and the two coordinates into a LatLng.
     */
    private static Business createBusiness(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex(ID));
        double latitude = cursor.getDouble(cursor.getColumnIndex(LATITUDE));
        double longitude = cursor.getDouble(cursor.getColumnIndex(LONGITUDE));
        String type = cursor.getString(cursor.getColumnIndex(TYPE));
        String title = cursor.getString(cursor.getColumnIndex(TITLE));
        String notes = cursor.getString(cursor.getColumnIndex(NOTES));
        String uri = cursor.getString(cursor.getColumnIndex(URI));
        LatLng latLng = new LatLng(latitude, longitude);
        Uri link = Uri.parse(uri);
        return Business.create(id, latLng, type, title, notes, link);
    }

    private static ContentValues createContentValues(Business business) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID, business.id());
        contentValues.put(LATITUDE, business.latLng().latitude);
        contentValues.put(LONGITUDE, business.latLng().longitude);
        contentValues.put(TYPE, business.type());
        contentValues.put(TITLE, business.title());
        contentValues.put(NOTES, business.notes());
        contentValues.put(URI, business.uri().toString());
        return contentValues;
    }

    /**
     * Compares the six fields one by one with equals instead of using Business.equals. A row
     * counts as changed when any one of them differs.
     */
    private static boolean businessesEqual(Business business1, Business business2) {
        return business1.id().equals(business2.id()) &&
                business1.latLng().equals(business2.latLng()) &&
                business1.type().equals(business2.type()) &&
                business1.title().equals(business2.title()) &&
                business1.notes().equals(business2.notes()) &&
                business1.uri().equals(business2.uri());
    }
}
