/*
 * Stores chat messages in a SQLite table and merges incoming messages into it without ever
 * removing rows. The list form of put reads all stored messages through query and copies each
 * stored current-user flag onto the matching incoming message. It then inserts new ids and
 * rewrites changed ones. The single-message form checks whether the id exists and writes the
 * message either way. Both report what they wrote as a Transaction, and createChatMessage and
 * createContentValues map rows to and from ChatMessage.
 */
package ee.galrazo.app.android.infrastructure.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ee.galrazo.app.android.model.ChatMessage;
import ee.galrazo.app.android.model.Transaction;
import ee.galrazo.app.android.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMessageTable implements DatabaseHelper.Table {
    private static final String TABLE_NAME = "chat_message";
    private static final String ID = "id";
    private static final String HUNT_CODE = "hunt_code";
    private static final String USER_NAME = "user_name";
    private static final String USER_ROLE = "user_role";
    private static final String CREATED_AT = "created_at";
    private static final String TEXT = "message";
    private static final String CURRENT_USER = "is_current_user";
    private static final String PENDING = "is_pending";
    private static final String READ = "is_read";
    private static final String[] COLUMNS = {
            ID, HUNT_CODE, USER_NAME, USER_ROLE, CREATED_AT, TEXT, CURRENT_USER, PENDING, READ
    };
    /**
     * The three flags are kept as INTEGER columns holding 0 or 1. They are written through
     * DatabaseHelper.fromBoolean and read back through toBoolean.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " " +
            "(" +
                 ID + " TEXT PRIMARY KEY NOT NULL," +
                 HUNT_CODE + " TEXT NOT NULL," +
                 USER_NAME + " TEXT NOT NULL," +
                 USER_ROLE + " TEXT NOT NULL," +
                 CREATED_AT + " INTEGER NOT NULL," +
                 TEXT + " TEXT NOT NULL," +
                 CURRENT_USER + " INTEGER NOT NULL," +
                 PENDING + " INTEGER NOT NULL," +
                 READ + " INTEGER NOT NULL" +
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
     * Returns messages oldest first by created_at; SQLite decides the order of messages that share
     * the same created_at.
     */
    public static List<ChatMessage> query(SQLiteDatabase sqLiteDatabase) {
        List<ChatMessage> chatMessages = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.query(TABLE_NAME, COLUMNS, null, null, null, null, CREATED_AT + " ASC");
        while (cursor.moveToNext()) {
            chatMessages.add(createChatMessage(cursor));
        }
        cursor.close();

        return chatMessages;
    }

    /**
     * Unlike the list sync of the business and place tables, the deleted list of the returned
     * Transaction is always empty. Example: the stored ids are A and B, and the incoming ids are B
     * and C. A stays untouched. B is rewritten only if it still differs from the stored row after
     * the stored current-user flag is copied onto it. C is inserted. Duplicate ids in the input
     * collapse to the last one.
     */
    public static Transaction<ChatMessage> put(SQLiteDatabase sqLiteDatabase, List<ChatMessage> chatMessages) {
        List<ChatMessage> created = new ArrayList<>();
        List<ChatMessage> updated = new ArrayList<>();

        Map<String, ChatMessage> chatMessagesById = new HashMap<>();
        for (ChatMessage chatMessage : chatMessages) {
            chatMessagesById.put(chatMessage.id(), chatMessage);
        }
        List<ChatMessage> currentChatMessages = query(sqLiteDatabase);
        for (ChatMessage currentChatMessage : currentChatMessages) {
            ChatMessage chatMessage = chatMessagesById.get(currentChatMessage.id());
            if (chatMessage == null) {
                // Stored messages missing from the new list are kept
                continue;
            }
            // Keep the stored current-user flag
            chatMessage = ChatMessage.createWithCurrentUser(chatMessage, currentChatMessage.currentUser());
            // The flag is copied before this check, so a difference in the current-user flag alone
            // never marks a message as updated.
            if (!currentChatMessage.equals(chatMessage)) {
                updated.add(chatMessage);
            }
            // Remove item, to avoid it being considered new or updated
            chatMessagesById.remove(chatMessage.id());
        }
        // Entries left in the map have no stored row, so each one is reported as created.
        for (ChatMessage chatMessage : chatMessagesById.values()) {
            // ChatMessage was created
            insertOrUpdate(sqLiteDatabase, chatMessage);
            created.add(chatMessage);
        }
        for (ChatMessage chatMessage : updated) {
            // ChatMessage was updated
            insertOrUpdate(sqLiteDatabase, chatMessage);
        }
        return Transaction.create(created, updated, Collections.<ChatMessage>emptyList());
    }

    /**
     * Writes the message as given, including its own current-user flag. It is reported as updated
     * when a row with its id already exists and as created otherwise. It is reported as updated
     * even if nothing in the row changed.
     */
    public static Transaction<ChatMessage> put(SQLiteDatabase sqLiteDatabase, ChatMessage chatMessage) {
        boolean created = true;
        Cursor cursor = sqLiteDatabase.query(TABLE_NAME, new String[]{ID}, ID + " = ?",
                new String[]{chatMessage.id()}, null, null, null);
        // moveToFirst returns false on an empty result, so created stays true when no row has this
        // id.
        if (cursor.moveToFirst() && cursor.getCount() != 0) {
            // ChatMessage already exists
            created = false;
        }
        cursor.close();

        insertOrUpdate(sqLiteDatabase, chatMessage);
        return created ? Transaction.createCreated(chatMessage) : Transaction.createUpdated(chatMessage);
    }

    private static void insertOrUpdate(SQLiteDatabase sqLiteDatabase, ChatMessage chatMessage) {
        sqLiteDatabase.insertWithOnConflict(TABLE_NAME, null, createContentValues(chatMessage),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Always builds a User from the stored name and role. A special message, which is stored with
     * empty strings, therefore comes back with a User whose name and role are empty.
     */
    private static ChatMessage createChatMessage(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex(ID));
        String huntCode = cursor.getString(cursor.getColumnIndex(HUNT_CODE));
        String userName = cursor.getString(cursor.getColumnIndex(USER_NAME));
        String userRole = cursor.getString(cursor.getColumnIndex(USER_ROLE));
        long createdAt = cursor.getLong(cursor.getColumnIndex(CREATED_AT));
        String text = cursor.getString(cursor.getColumnIndex(TEXT));
        boolean currentUser = DatabaseHelper.toBoolean(cursor.getInt(cursor.getColumnIndex(CURRENT_USER)));
        boolean pending = DatabaseHelper.toBoolean(cursor.getInt(cursor.getColumnIndex(PENDING)));
        boolean read = DatabaseHelper.toBoolean(cursor.getInt(cursor.getColumnIndex(READ)));
        User user = User.builder().setName(userName).setRole(userRole).build();
        return ChatMessage.create(id, huntCode, user, createdAt, text, currentUser, pending, read);
    }

    private static ContentValues createContentValues(ChatMessage chatMessage) {
        // For a special message the user is not read at all; empty strings are stored instead so
        // the NOT NULL user columns still get a value.
        String userName = chatMessage.isSpecialMessage() ? "" : chatMessage.user().name();
        String userRole = chatMessage.isSpecialMessage() ? "" : chatMessage.user().role();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID, chatMessage.id());
        contentValues.put(HUNT_CODE, chatMessage.huntCode());
        contentValues.put(USER_NAME, userName);
        contentValues.put(USER_ROLE, userRole);
        contentValues.put(CREATED_AT, chatMessage.createdAt());
        contentValues.put(TEXT, chatMessage.text());
        contentValues.put(CURRENT_USER, DatabaseHelper.fromBoolean(chatMessage.currentUser()));
        contentValues.put(PENDING, DatabaseHelper.fromBoolean(chatMessage.pending()));
        contentValues.put(READ, DatabaseHelper.fromBoolean(chatMessage.read()));
        return contentValues;
    }
}
