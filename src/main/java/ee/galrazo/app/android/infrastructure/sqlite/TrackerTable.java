/*
 * Stores one SQLite row per tracker device, keyed by deviceId. Each row holds the tracker's
 * descriptive fields, its status and, when known, its latest position. The tail and path point
 * lists are packed into text blobs. Reads go from query through createTracker, and writes go
 * through insertOrUpdate and createContentValues with REPLACE semantics, so writing an existing
 * deviceId overwrites its row. The list form of put syncs the table to a full tracker list and
 * reports the created, updated and deleted rows as a Transaction. updateLocations merges incoming
 * HuntLocations into the stored trackers and works out each tracker's status from how fresh its
 * position is.
 */
package ee.galrazo.app.android.infrastructure.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.text.TextUtils;

import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.Tracker;
import ee.galrazo.app.android.model.Transaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DatabaseHelper.Table only for creating and dropping the schema; all data access is
 * through static methods that take the open database.
 */
public final class TrackerTable implements DatabaseHelper.Table
{
  private static final String TABLE_NAME = "tracker";
  private static final String TYPE = "type";
  private static final String DEVICE_ID = "deviceId";
  private static final String PHONE_NO = "phoneNo";
  private static final String NAME = "name";
  private static final String ROLE = "role";
  private static final String NOTES = "notes";
  private static final String OWNER = "owner";
  private static final String OWNER_PHONE = "ownerPhone";
  private static final String CREATED_AT = "createdAt";
  private static final String MODIFIED_AT = "modifiedAt";
  private static final String STATUS = "status";
  private static final String INTERVAL = "interval";
  private static final String STATUS_UPDATED_AT = "statusUpdatedAt";
  private static final String LOCATION_LATITUDE = "locationLatitude";
  private static final String LOCATION_LONGITUDE = "locationLongitude";
  private static final String LOCATION_BEARING = "locationBearing";
  private static final String LOCATION_TIME = "locationTime";
  private static final String LOCATION_TAIL = "locationTail";
  private static final String LOCATION_SHOW_PATH = "locationShowPath";
  private static final String LOCATION_PATH = "locationPath";
  private static final String LOCATION_VOLTAGE = "locationVoltage";
  /**
   * deviceId is the primary key, which is what lets CONFLICT_REPLACE in insertOrUpdate overwrite
   * an existing tracker. interval and every location column may be NULL because a tracker can
   * exist without a known position.
   */
  private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
    + DEVICE_ID + " TEXT PRIMARY KEY NOT NULL,"
    + TYPE + " TEXT NOT NULL,"
    + PHONE_NO + " TEXT NOT NULL,"
    + NAME + " TEXT NOT NULL,"
    + ROLE + " TEXT NOT NULL,"
    + NOTES + " TEXT NOT NULL,"
    + OWNER + " TEXT NOT NULL,"
    + OWNER_PHONE + " TEXT NOT NULL,"
    + CREATED_AT + " INTEGER NOT NULL,"
    + MODIFIED_AT + " INTEGER NOT NULL,"
    + INTERVAL + " INTEGER,"
    + STATUS + " TEXT NOT NULL,"
    + STATUS_UPDATED_AT + " INTEGER NOT NULL,"
    + LOCATION_LATITUDE + " REAL,"
    + LOCATION_LONGITUDE + " REAL,"
    + LOCATION_BEARING + " REAL,"
    + LOCATION_TIME + " INTEGER,"
    + LOCATION_TAIL + " BLOB,"
    + LOCATION_SHOW_PATH + " INTEGER,"
    + LOCATION_PATH + " BLOB,"
    + LOCATION_VOLTAGE + " TEXT"
    + ");";
  private static final String DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
  /**
   * The order here does not matter to createTracker, which looks up each column by name rather
   * than by position.
   */
  private static final String[] COLUMNS = new String[]
  {
    TYPE, DEVICE_ID, PHONE_NO, NAME, ROLE, NOTES, OWNER, OWNER_PHONE,
    CREATED_AT, MODIFIED_AT, INTERVAL, STATUS, STATUS_UPDATED_AT,
    LOCATION_LATITUDE, LOCATION_LONGITUDE, LOCATION_BEARING, LOCATION_TIME, LOCATION_TAIL,
    LOCATION_SHOW_PATH, LOCATION_PATH, LOCATION_VOLTAGE
  };

  @Override
  public void createTable(SQLiteDatabase database)
  {
    database.execSQL(CREATE_TABLE);
  }

  @Override
  public void deleteTable(SQLiteDatabase database)
  {
    database.execSQL(DELETE_TABLE);
  }

  /**
   * Returns every stored tracker, newest createdAt first; an empty table yields an empty list. The
   * cursor is closed only after all rows are turned into Tracker objects.
   */
  public static List<Tracker> query(SQLiteDatabase database)
  {
    List<Tracker> trackers = new ArrayList<>();
    Cursor cursor = database.query(TABLE_NAME, COLUMNS, null, null, null, null,
      CREATED_AT + " DESC");
    while (cursor.moveToNext()) {
      trackers.add(createTracker(cursor));
    }
    cursor.close();
    return trackers;
  }

  /**
   * Makes the table match the given list by deviceId. For example, with A and B stored and B and C
   * given, B is updated, C is created and A is deleted. If the input repeats a deviceId, the later
   * entry wins because the map keeps the last put.
   */
  public static Transaction<Tracker> put(SQLiteDatabase database, List<Tracker> trackers)
  {
    List<Tracker> created = new ArrayList<>();
    List<Tracker> updated = new ArrayList<>();
    List<Tracker> deleted = new ArrayList<>();
    Map<String, Tracker> trackersByDeviceId = new HashMap<>();
    for (Tracker tracker : trackers) {
      trackersByDeviceId.put(tracker.deviceId(), tracker);
    }
    // The current rows are read before any write, so the created, updated and deleted split
    // reflects the table as it was on entry.
    List<Tracker> currentTrackers = query(database);
    for (Tracker currentTracker : currentTrackers) {
      Tracker tracker = trackersByDeviceId.get(currentTracker.deviceId());
      if (tracker == null) {
        deleted.add(currentTracker);
      } else {
        // The update starts from the stored tracker, so its stored status, statusUpdatedAt,
        // interval and location are kept. Only the descriptive fields and timestamps are taken
        // from the incoming tracker.
        Tracker updatedTracker = Tracker.builder(currentTracker)
          .setType(tracker.type())
          .setPhoneNo(tracker.phoneNo())
          .setName(tracker.name())
          .setRole(tracker.role())
          .setNotes(tracker.notes())
          .setOwner(tracker.owner())
          .setOwnerPhone(tracker.ownerPhone())
          .setCreatedAt(tracker.createdAt())
          .setModifiedAt(tracker.modifiedAt())
          .build();
        updated.add(updatedTracker);
        // Removing matched ids leaves only the trackers missing from the table, which the next
        // loop inserts as created.
        trackersByDeviceId.remove(tracker.deviceId());
      }
    }
    // New trackers are written exactly as given, including whatever status and location they
    // carry.
    for (Tracker tracker : trackersByDeviceId.values()) {
      insertOrUpdate(database, tracker);
      created.add(tracker);
    }
    for (Tracker tracker : updated) {
      insertOrUpdate(database, tracker);
    }
    String[] deletedDeviceIds = new String[deleted.size()];
    for (int i = 0; i < deletedDeviceIds.length; i++) {
      deletedDeviceIds[i] = deleted.get(i).deviceId();
    }
    // Binds each deleted deviceId as its own placeholder argument, so all removals happen in a
    // single DELETE statement.
    database.delete(TABLE_NAME, DEVICE_ID + " IN(" + DatabaseHelper.placeHolders(deletedDeviceIds.length) + ")", deletedDeviceIds);
    return Transaction.create(created, updated, deleted);
  }

  /**
   * Writes one tracker in full. Unlike the list form, its own status and location replace the
   * stored ones. An existence check made before the write decides whether the result is reported
   * as created or updated.
   */
  public static Transaction<Tracker> put(SQLiteDatabase database, Tracker tracker)
  {
    boolean isCreate = false;
    Cursor cursor = database.query(TABLE_NAME, new String[]{DEVICE_ID},
      DEVICE_ID + " = ?", new String[]{tracker.deviceId()}, null, null, null);
    // moveToFirst returns false on an empty result, so a missing deviceId marks this as a create.
    if (!cursor.moveToFirst() || cursor.getCount() == 0) {
      isCreate = true;
    }
    cursor.close();
    insertOrUpdate(database, tracker);
    return isCreate ? Transaction.createCreated(tracker)
      : Transaction.createUpdated(tracker);

  }

  /**
   * Removes the row by deviceId alone; the other fields of the given tracker are ignored.
   */
  public static void delete(SQLiteDatabase database, Tracker tracker)
  {
      database.delete(TABLE_NAME, DEVICE_ID + " = ?", new String[] { tracker.deviceId()
    });
  }

  /**
   * Merges a batch of positions into the stored trackers and returns the trackers whose state
   * changed. A null or empty batch returns an empty list without reading or writing the table.
   */
  public static List<Tracker> updateLocations(SQLiteDatabase database, List<HuntLocation> locations)
  {
    List<Tracker> updates;
    if (locations == null || locations.size() == 0) {
      updates  = Collections.emptyList();
    } else {
      String[] deviceIds = new String[locations.size()];
      // Keyed by deviceId, so if the batch holds two locations for one device, the later one is
      // used.
      Map<String, HuntLocation> locationsByDeviceId = new HashMap<>();
      for (int i = 0; i < deviceIds.length; i++) {
        HuntLocation location = locations.get(i);
        deviceIds[i] = location.deviceId();
        locationsByDeviceId.put(location.deviceId(), location);
      }
      List<Tracker> trackers = query(database);
      updates  = new ArrayList<>();
      for (Tracker tracker : trackers) {
        HuntLocation currentLocation = tracker.location();
        HuntLocation location = locationsByDeviceId.get(tracker.deviceId());
        // A stored tracker with no location in this batch is marked IDLE with the current time.
        // This change goes only into the returned list, because insertOrUpdate is not called on
        // this path.
        if (location == null) {
          Tracker updated = Tracker.builder(tracker)
              .setStatus("IDLE")
              .setStatusUpdatedAt(System.currentTimeMillis())
              .build();
          updates.add(updated);
          continue;
        }
        // An unchanged location adds nothing to the result and causes no write.
        if (!equals(location, currentLocation)) {
          Tracker.Builder builder = Tracker.builder(tracker)
            .setLocation(location);
          // Status is worked out again only when the location is newer than the last status
          // change. With a real fix under 15 s old it becomes TRACKING: at now=100000 and
          // updatedAt=90000 the diff is 10000, so TRACKING, while updatedAt=80000 gives 20000 and
          // falls through to IDLE. Without a fix, TRACKING_STARTED always moves to SEARCHING_GPS,
          // and SEARCHING_GPS stays only while the position is under 5 s old.
          if (tracker.statusUpdatedAt() < location.updatedAt()) {
            long diff = System.currentTimeMillis() - location.updatedAt();
            if (!isNull(location.location()) && diff < 15_000) {
              builder.setStatus("TRACKING");
            } else if (isNull(location.location()) && "TRACKING_STARTED".equals(tracker.status())) {
              builder.setStatus("SEARCHING_GPS");
            } else if (isNull(location.location()) && "SEARCHING_GPS".equals(tracker.status())
              && diff < 5_000) {
              builder.setStatus("SEARCHING_GPS");
            } else {
              builder.setStatus("IDLE");
            }
            // Stamping the status time with now means a later location whose updatedAt is not
            // newer than this leaves the status as it is.
            builder.setStatusUpdatedAt(System.currentTimeMillis());
          }
          Tracker updated = builder.build();
          insertOrUpdate(database, updated);
          updates.add(updated);
        }
      }
    }
    return updates;
  }

  /**
   * SQLite REPLACE deletes any row with the same deviceId and inserts a fresh one, so any column
   * missing from the ContentValues ends up NULL. For example, a tracker with no location clears
   * the stored position.
   */
  private static void insertOrUpdate(SQLiteDatabase database, Tracker tracker)
  {
    database.insertWithOnConflict(
      TrackerTable.TABLE_NAME,
      null,
      createContentValues(tracker),
      SQLiteDatabase.CONFLICT_REPLACE
    );
  }

  /**
   * Location columns are filled only when the tracker has a HuntLocation, and that HuntLocation
   * must carry a Location because its coordinates are read without a check. The stored time comes
   * from the HuntLocation's updatedAt, not from the Location's own time.
   */
  private static ContentValues createContentValues(Tracker tracker)
  {
    ContentValues contentValues = new ContentValues();
    contentValues.put(TrackerTable.TYPE, tracker.type());
    contentValues.put(TrackerTable.DEVICE_ID, tracker.deviceId());
    contentValues.put(TrackerTable.PHONE_NO, tracker.phoneNo());
    contentValues.put(TrackerTable.NAME, tracker.name());
    contentValues.put(TrackerTable.ROLE, tracker.role());
    contentValues.put(TrackerTable.NOTES, tracker.notes());
    contentValues.put(TrackerTable.OWNER, tracker.owner());
    contentValues.put(TrackerTable.OWNER_PHONE, tracker.ownerPhone());
    contentValues.put(TrackerTable.CREATED_AT, tracker.createdAt());
    contentValues.put(TrackerTable.MODIFIED_AT, tracker.modifiedAt());
    contentValues.put(TrackerTable.INTERVAL, tracker.interval());
    contentValues.put(TrackerTable.STATUS, tracker.status());
    contentValues.put(TrackerTable.STATUS_UPDATED_AT, tracker.statusUpdatedAt());
    HuntLocation location = tracker.location();
    if (location != null) {
      contentValues.put(TrackerTable.LOCATION_LATITUDE, location.location().getLatitude());
      contentValues.put(TrackerTable.LOCATION_LONGITUDE, location.location().getLongitude());
      contentValues.put(TrackerTable.LOCATION_BEARING, location.location().getBearing());
      contentValues.put(TrackerTable.LOCATION_TIME, location.updatedAt());
      contentValues.put(TrackerTable.LOCATION_TAIL, locationsToBlob(location.tail()));
      contentValues.put(TrackerTable.LOCATION_SHOW_PATH, DatabaseHelper.fromBoolean(location.showPath()));
      contentValues.put(TrackerTable.LOCATION_PATH, locationsToBlob(location.path()));
      contentValues.put(TrackerTable.LOCATION_VOLTAGE, location.voltage());
    }
    return contentValues;
  }

  /**
   * Builds a Tracker from the current cursor row. A location is rebuilt only when latitude,
   * longitude and time are all non-null, so a row missing any of them loads with no location.
   */
  private static Tracker createTracker(Cursor cursor)
  {
    String type = cursor.getString(cursor.getColumnIndex(TrackerTable.TYPE));
    String deviceId = cursor.getString(cursor.getColumnIndex(TrackerTable.DEVICE_ID));
    String phoneNo = cursor.getString(cursor.getColumnIndex(TrackerTable.PHONE_NO));
    String name = cursor.getString(cursor.getColumnIndex(TrackerTable.NAME));
    String role = cursor.getString(cursor.getColumnIndex(TrackerTable.ROLE));
    String notes = cursor.getString(cursor.getColumnIndex(TrackerTable.NOTES));
    String owner = cursor.getString(cursor.getColumnIndex(TrackerTable.OWNER));
    String ownerPhone = cursor.getString(cursor.getColumnIndex(TrackerTable.OWNER_PHONE));
    long createdAt = cursor.getLong(cursor.getColumnIndex(TrackerTable.CREATED_AT));
    long modifiedAt = cursor.getLong(cursor.getColumnIndex(TrackerTable.MODIFIED_AT));
    Integer interval = DatabaseHelper.getInteger(cursor, TrackerTable.INTERVAL);
    String status = cursor.getString(cursor.getColumnIndex(TrackerTable.STATUS));
    long statusUpdatedAt = cursor.getLong(cursor.getColumnIndex(TrackerTable.STATUS_UPDATED_AT));
    Double locationLatitude = DatabaseHelper.getDouble(cursor, TrackerTable.LOCATION_LATITUDE);
    Double locationLongitude = DatabaseHelper.getDouble(cursor, TrackerTable.LOCATION_LONGITUDE);
    Long locationTime = DatabaseHelper.getLong(cursor, TrackerTable.LOCATION_TIME);
    HuntLocation location = null;
    if (locationLatitude != null && locationLongitude != null && locationTime != null) {
      String locationVoltage = DatabaseHelper.getString(cursor, TrackerTable.LOCATION_VOLTAGE);
      Float locationBearing = DatabaseHelper.getFloat(cursor, TrackerTable.LOCATION_BEARING);
      boolean locationShowPath = DatabaseHelper.toBoolean(cursor.getInt(cursor.getColumnIndex(TrackerTable.LOCATION_SHOW_PATH)));
      int tailColumnIndex = cursor.getColumnIndex(TrackerTable.LOCATION_TAIL);
      List<Location> locationTail;
      if (cursor.isNull(tailColumnIndex)) {
        locationTail = Collections.emptyList();
      } else {
        locationTail = locationsFromBlob(cursor.getBlob(tailColumnIndex));
      }
      int pathColumnIndex = cursor.getColumnIndex(TrackerTable.LOCATION_PATH);
      List<Location> locationPath;
      if (cursor.isNull(pathColumnIndex)) {
        locationPath = Collections.emptyList();
      } else {
        locationPath = locationsFromBlob(cursor.getBlob(pathColumnIndex));
      }
      // The rebuilt point carries only latitude, longitude and bearing, with a missing bearing
      // read as 0. Its own time is not set; the position time lives in the HuntLocation's
      // updatedAt.
      Location point = new Location(LocationService.UNKNOWN);
      point.setLatitude(locationLatitude);
      point.setLongitude(locationLongitude);
      point.setBearing(locationBearing == null ? 0F : locationBearing);
      // The hunt code is always Hunt.NULL's, since no hunt is stored here. Role, name, phone and
      // owner phone are copied from the tracker's own columns.
      location = HuntLocation.builder()
        .setHuntCode(Hunt.NULL.code())
        .setLocation(point)
        .setRole(role)
        .setName(name)
        .setPhoneNo(phoneNo)
        .setUpdatedAt(locationTime)
        .setDeviceId(deviceId)
        .setTail(locationTail)
        .setShowPath(locationShowPath)
        .setPath(locationPath)
        .setOwnerPhone(ownerPhone)
        .setVoltage(locationVoltage)
        .build();
    }
    return Tracker.builder()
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
      .setInterval(interval)
      .setStatus(status)
      .setStatusUpdatedAt(statusUpdatedAt)
      .setLocation(location)
      .build();
  }

  /**
   * Encodes points as "lat,lon,time" joined by ";", so two points (1.5, 2.5, 100) and (3.0, 4.0,
   * 200) give "1.5,2.5,100;3.0,4.0,200". Bearing is not kept, so points read back have a bearing
   * of 0.
   */
  private static byte[] locationsToBlob(List<Location> locations)
  {
    String[] encodedPoints = new String[locations.size()];
    for (int i = 0; i < encodedPoints.length; i++) {
      Location location = locations.get(i);
      encodedPoints[i] = TextUtils.join(",", new String[] {
        String.valueOf(location.getLatitude()),
        String.valueOf(location.getLongitude()),
        String.valueOf(location.getTime())
      });
    }
    return TextUtils.join(";", encodedPoints)
      .getBytes();
  }
  /**
   * Reverses locationsToBlob by splitting on ";" and then on ",". Each entry must have all three
   * numeric fields, or parsing throws.
   */
  private static List<Location> locationsFromBlob(byte[] blob)
  {
    List<Location> locations = new ArrayList<>();
    String[] encodedPoints = TextUtils.split(new String(blob), ";");
    for (String encodedPoint : encodedPoints) {
      String[] fields = TextUtils.split(encodedPoint, ",");
      Location location = new Location(LocationService.UNKNOWN);
      location.setLatitude(Double.parseDouble(fields[0]));
      location.setLongitude(Double.parseDouble(fields[1]));
      location.setTime(Long.parseLong(fields[2]));
      locations.add(location);
    }
    return locations;
  }

  /**
   * A 0,0 coordinate is treated the same as a missing fix, so updateLocations never reports
   * TRACKING for it.
   */
  private static boolean isNull(Location location)
  {
    return location == null || (location.getLatitude() == 0 && location.getLongitude() == 0);
  }

  /**
   * Two null locations count as equal. Otherwise only the point, update time, tail, showPath, path
   * and voltage are compared; name, role, phone and hunt code are not.
   */
  private static boolean equals(HuntLocation location1, HuntLocation location2)
  {
    return (location1 == null && location2 == null) || (location1 != null && location2 != null
        && equals(location1.location(), location2.location())
        && location1.updatedAt() == location2.updatedAt()
        && equals(location1.tail(), location2.tail())
        && location1.showPath() == location2.showPath()
        && equals(location1.path(), location2.path())
        && location1.voltage().equals(location2.voltage()));
  }

  /**
   * Uses exact floating-point equality on latitude, longitude and bearing; time, altitude and
   * accuracy are ignored.
   */
  private static boolean equals(Location location1, Location location2)
  {
    return location1.getLatitude() == location2.getLatitude()
      && location1.getLongitude() == location2.getLongitude()
      && location1.getBearing() == location2.getBearing();
  }

  /**
   * Order matters: the lists are equal only when they have the same size and each pair at the same
   * index matches by the point comparison above.
   */
  private static boolean equals(List<Location> locations1, List<Location> locations2)
  {
    if (locations1.size() == locations2.size()) {
      for (int i = 0; i < locations1.size(); i++) {
        if (!equals(locations1.get(i), locations2.get(i))) {
          return false;
        }
      }
      return true;
    } else {
      return false;
    }
  }
}
