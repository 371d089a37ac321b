/*
 * Opens the app's SQLite database and lets each registered Table create or drop its own schema. On
 * first creation every table creates itself. On any version change, up or down, every table is
 * dropped and created again, so all stored rows are lost. It also gives the table classes shared
 * helpers for IN placeholders, nullable column reads and mapping between booleans and integers.
 */
package ee.galrazo.app.android.infrastructure.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Set;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "application.db";
    /**
     * Changing this number makes the framework call onUpgrade or onDowngrade on the next open,
     * which wipes every table.
     */
    private static final int DATABASE_VERSION = 6;
    private final Set<Table> tables;

    public DatabaseHelper(Context context, Set<Table> tables) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.tables = tables;
    }

    @Override public void onCreate(SQLiteDatabase sqLiteDatabase) {
        for (final Table table : tables) {
            table.createTable(sqLiteDatabase);
        }
    }

    @Override public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        for (final Table table : tables) {
            table.deleteTable(sqLiteDatabase);
        }
        onCreate(sqLiteDatabase);
    }
    @Override public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        onUpgrade(sqLiteDatabase, oldVersion, newVersion);
    }

    /**
     * Builds the question marks for an IN clause by joining length + 1 nulls with ",?," and then
     * stripping the null text. Example for 2: "null,?,null,?,null" becomes "null,?,?,null", then
     * "?,?,null", then "?,?". For 0 the result is "null", so IN(null) matches no row.
     */
    static String placeHolders(int length) {
        String[] objects = new String[length + 1];
        return TextUtils.join(",?,", objects)
                .replace(",null,", ",")
                .replace("null,", "")
                .replace(",null", "");
    }

    /**
     * Returns null when the column holds SQL NULL, so callers can tell a missing value from a
     * stored one. PlaceTable uses these helpers for its nullable columns.
     */
    static @Nullable String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
    static @Nullable Integer getInteger(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }
    static @Nullable Long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }
    static @Nullable Float getFloat(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return cursor.isNull(index) ? null : cursor.getFloat(index);
    }
    static @Nullable Double getDouble(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return cursor.isNull(index) ? null : cursor.getDouble(index);
    }
    static int fromBoolean(boolean value) {
        return value ? 1 : 0;
    }
    /**
     * Any nonzero value reads as true.
     */
    static boolean toBoolean(int value) {
        return value != 0;
    }

    public interface Table {
        void createTable(SQLiteDatabase sqLiteDatabase);
        void deleteTable(SQLiteDatabase sqLiteDatabase);
    }
}
