/*
 * Keeps per-device preferences in the application's default SharedPreferences and exposes two
 * groups of them, Settings and MapLayers, as streams. Each stream starts from a BehaviorSubject
 * seeded with the stored values at construction. The matching set method writes the values with
 * apply() and then pushes them into the subject. A map step records each passing value in a field
 * that the getCurrent methods read, and delivery then moves to the main thread. The other values,
 * such as the account name, language, device id, sync stamps and camera position, are read and
 * written directly on each call.
 */
package ee.galrazo.app.android.infrastructure.android;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.model.MapLayers;
import ee.galrazo.app.android.model.Settings;
import ee.galrazo.app.android.utils.LegacyUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Locale;
import java.util.UUID;

public class AndroidDeviceSettings implements DeviceSettings
{
    /**
     * All keys share the default preferences file, so each name must stay unique within it and
     * must stay unchanged, or values saved under the old name are no longer found.
     */
    private static final String KEY_ACCOUNT_NAME = "accountName";
    private static final String KEY_LOCALE_LANGUAGE = "localeLanguage";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_LAST_PLACE_SYNC = "lastPlaceSync";
    private static final String KEY_LAST_CHAT_MESSAGE_SYNC = "lastChatMessageSync";

    /**
     * The camera position is stored as three separate floats, not as one value.
     */
    private static final String KEY_LAST_CAMERA_POSITION_ZOOM = "lastCameraPositionZoom";
    private static final String KEY_LAST_CAMERA_POSITION_LONGITUDE = "lastCameraPositionLongitude";
    private static final String KEY_LAST_CAMERA_POSITION_LATITUDE = "lastCameraPositionLatitude";

    private static final String KEY_LOCATION_INTERVAL_SEND = "locationIntervalSend";
    private static final String KEY_LOCATION_INTERVAL_POLL = "locationIntervalPoll";
    private static final String KEY_DISTANCE_UNIT = "distanceUnit";
    private static final String KEY_MARKER_TEXT = "markerText";

    private static final String KEY_MAP_LAYERS_TILES = "mapLayersTiles";
    private static final String KEY_MAP_LAYERS_MARKERS = "mapLayersMarkers";

    private final Application application;
    /**
     * Behavior subjects replay their latest value, so every new subscriber first receives the
     * current Settings or MapLayers.
     */
    private final Subject<Settings> getSettingsSubject;
    private final Subject<MapLayers> getMapLayersSubject;
    private final Observable<Settings> getSettingsObservable;
    private final Observable<MapLayers> getMapLayersObservable;

    /**
     * These hold the last value that passed through a stream's map step. They stay DEFAULT, not
     * the stored values, until something subscribes to getSettings() or getMapLayers().
     */
    private Settings currentSettings = Settings.DEFAULT;
    private MapLayers currentMapLayers = MapLayers.DEFAULT;

    public AndroidDeviceSettings(Application application)
    {
        this.application = application;

        // Seeding with the cached values lets the first emission reflect what was saved before the
        // app restarted.
        this.getSettingsSubject = BehaviorSubject.createDefault(getSettingsFromCache());
        // The map runs once per subscriber per value, on the thread that emitted it: the
        // subscribing thread for the replayed value, or the setSettings caller for later ones. The
        // field is therefore updated before observeOn hands the value to the main thread.
        this.getSettingsObservable =
                this.getSettingsSubject.map(new Function<Settings, Settings>() {
                    @Override
                    public Settings apply(Settings settings) throws Exception {
                        currentSettings = settings;
                        return settings;
                    }
                }).observeOn(AndroidSchedulers.mainThread());

        this.getMapLayersSubject = BehaviorSubject.createDefault(getMapLayersFromCache());
        this.getMapLayersObservable =
                this.getMapLayersSubject.map(new Function<MapLayers, MapLayers>() {
                    @Override
                    public MapLayers apply(MapLayers mapLayers) throws Exception {
                        currentMapLayers = mapLayers;
                        return mapLayers;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    @Nullable
    public String getAccountName()
    {
        SharedPreferences preferences = getPreferences();
        // Returns null until an account name has been stored. Passing null to putString removes
        // the key, so setAccountName(null) brings this back to null.
        return preferences.getString(KEY_ACCOUNT_NAME, null);
    }

    @Override
    public void setAccountName(@Nullable String accountName)
    {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_ACCOUNT_NAME, accountName);
        editor.apply();
    }

    @Override
    public Settings getCurrentSettings()
    {
        // Returns the value cached by the stream's map step, so it can lag a setSettings call
        // until that emission has passed through a subscriber.
        return currentSettings;
    }

    @Override
    public Observable<Settings> getSettings()
    {
        return getSettingsObservable;
    }

    @Override
    public void setSettings(Settings settings)
    {
        // The new values are persisted first and then emitted, so subscribers and later cache
        // reads agree.
        saveSettingsToCache(settings);
    }

    @Override
    public MapLayers getCurrentMapLayers()
    {
        return currentMapLayers;
    }

    @Override
    public Observable<MapLayers> getMapLayers()
    {
        return getMapLayersObservable;
    }

    @Override
    public void setMapLayers(MapLayers mapLayers)
    {
        saveMapLayersToCache(mapLayers);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Locale getLocale()
    {
        SharedPreferences preferences = getPreferences();
        Locale locale;

        // A language stored through setLanguage takes precedence over the system locale.
        String language = preferences.getString(KEY_LOCALE_LANGUAGE, null);
        if (language != null) {
            locale = LegacyUtils.getLocaleByLanguage(language);
        } else {
            Configuration configuration = application.getResources().getConfiguration();
            // From API 24 the configuration holds a list of locales and the first entry is used.
            // Older versions expose only the single deprecated locale field, which is why
            // deprecation warnings are suppressed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = configuration.getLocales().get(0);
            } else {
                locale = configuration.locale;
            }
        }

        return locale;
    }

    @Override
    public void setLanguage(String language)
    {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_LOCALE_LANGUAGE, language);
        editor.apply();
    }

    @Override
    @Nullable
    public String getLanguage()
    {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(KEY_LOCALE_LANGUAGE, null);
    }

    @Override
    public String getDeviceId()
    {
        SharedPreferences preferences = getPreferences();
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);

        // The id is created lazily. The first call stores a random UUID, and later calls return
        // that same string until the preferences are cleared.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(KEY_DEVICE_ID, deviceId);
            editor.apply();
        }

        return deviceId;
    }

    @Override
    public long getLastPlaceSync()
    {
        SharedPreferences preferences = getPreferences();
        // Reading this value also consumes it. The stored stamp is returned and replaced with the
        // current time, so a first call returns 0 and the next returns the time of that first
        // call.
        long lastPlaceSync = preferences.getLong(KEY_LAST_PLACE_SYNC, 0L);

        SharedPreferences.Editor editor = preferences.edit();
        // The new stamp is written before the caller has synced anything, so a sync that then
        // fails still counts as done.
        editor.putLong(KEY_LAST_PLACE_SYNC, System.currentTimeMillis());
        editor.apply();

        return lastPlaceSync;
    }

    @Override
    public long getLastChatMessageSync()
    {
        SharedPreferences preferences = getPreferences();
        // Returns 0 when no chat sync has been recorded. Unlike getLastPlaceSync, this read does
        // not change the stored value.
        return preferences.getLong(KEY_LAST_CHAT_MESSAGE_SYNC, 0L);
    }

    @Override
    public void setLastChatMessageSync(long lastChatMessageSync)
    {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_LAST_CHAT_MESSAGE_SYNC, lastChatMessageSync);
        editor.apply();
    }

    @Override
    public void setLastCameraPosition(@NonNull CameraPosition lastCameraPosition)
    {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        // Latitude and longitude are narrowed from double to float, which keeps only about seven
        // significant digits.
        editor.putFloat(KEY_LAST_CAMERA_POSITION_LATITUDE, (float)lastCameraPosition.target.latitude);
        editor.putFloat(KEY_LAST_CAMERA_POSITION_LONGITUDE, (float)lastCameraPosition.target.longitude);
        editor.putFloat(KEY_LAST_CAMERA_POSITION_ZOOM, lastCameraPosition.zoom);
        editor.apply();
    }

    @Override
    @Nullable
    public CameraPosition getLastCameraPosition()
    {
        SharedPreferences preferences = getPreferences();

        float latitude = preferences.getFloat(KEY_LAST_CAMERA_POSITION_LATITUDE, 0);
        float longitude = preferences.getFloat(KEY_LAST_CAMERA_POSITION_LONGITUDE, 0);
        float zoom = preferences.getFloat(KEY_LAST_CAMERA_POSITION_ZOOM, 0);

        // All three values at 0 are taken to mean nothing was saved. A position genuinely saved at
        // latitude 0, longitude 0 and zoom 0 therefore also reads back as null.
        return latitude == 0 && longitude == 0 && zoom == 0
                ? null
                : CameraPosition.builder()
                        .target(new LatLng(latitude, longitude))
                        .zoom(zoom)
                        .build();
    }

    private SharedPreferences getPreferences()
    {
        // The preferences are looked up on each call. Every method in this class shares this
        // single default file.
        return PreferenceManager.getDefaultSharedPreferences(this.application);
    }

    private Settings getSettingsFromCache()
    {
        SharedPreferences preferences = getPreferences();

        // The builder starts from DEFAULT, so any field not read here keeps its default. Each
        // stored key falls back to the matching default when absent.
        return Settings.builder(Settings.DEFAULT)
                .setLocationIntervalSend(preferences.getInt(KEY_LOCATION_INTERVAL_SEND, Settings.DEFAULT.locationIntervalSend()))
                .setLocationIntervalPoll(preferences.getInt(KEY_LOCATION_INTERVAL_POLL, Settings.DEFAULT.locationIntervalPoll()))
                .setDistanceUnit(preferences.getInt(KEY_DISTANCE_UNIT, Settings.DEFAULT.distanceUnit()))
                .setMarkerText(preferences.getBoolean(KEY_MARKER_TEXT, Settings.DEFAULT.markerText()))
                .build();
    }

    private void saveSettingsToCache(Settings settings)
    {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_LOCATION_INTERVAL_SEND, settings.locationIntervalSend());
        editor.putInt(KEY_LOCATION_INTERVAL_POLL, settings.locationIntervalPoll());
        editor.putInt(KEY_DISTANCE_UNIT, settings.distanceUnit());
        editor.putBoolean(KEY_MARKER_TEXT, settings.markerText());
        editor.apply();

        // This emission reaches getCurrentSettings only through a subscriber of getSettings().
        getSettingsSubject.onNext(settings);
    }

    private MapLayers getMapLayersFromCache()
    {
        SharedPreferences preferences = getPreferences();

        // Each layer falls back to the matching MapLayers.DEFAULT value when its key has never
        // been written.
        return MapLayers.create(
                preferences.getInt(KEY_MAP_LAYERS_TILES, MapLayers.DEFAULT.tiles()),
                preferences.getInt(KEY_MAP_LAYERS_MARKERS, MapLayers.DEFAULT.markers())
        );
    }

    private void saveMapLayersToCache(MapLayers mapLayers)
    {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_MAP_LAYERS_TILES, mapLayers.tiles());
        editor.putInt(KEY_MAP_LAYERS_MARKERS, mapLayers.markers());
        editor.apply();

        // Emitted after apply(), whose in-memory update is immediate, so a fresh cache read would
        // already see these values.
        getMapLayersSubject.onNext(mapLayers);
    }
}
