/*
 * Declares device-local storage used across the app. Settings and map layers come both as a
 * current snapshot and as an Observable; the rest are plain getters and setters, some of them
 * nullable.
 */
package ee.galrazo.app.android.interfaces;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;

import ee.galrazo.app.android.model.MapLayers;
import ee.galrazo.app.android.model.Settings;

import io.reactivex.Observable;

import java.util.Locale;

/**
 * Values kept on the device itself: the remembered account, user settings, map layers, language,
 * device id, sync times and the last camera position.
 */
public interface DeviceSettings {

    @Nullable
    String getAccountName();

    void setAccountName(@Nullable String accountName);

    Settings getCurrentSettings();

    /**
     * Use getCurrentSettings for a one-off read and this Observable to keep following values.
     */
    Observable<Settings> getSettings();

    void setSettings(Settings settings);

    MapLayers getCurrentMapLayers();

    Observable<MapLayers> getMapLayers();

    void setMapLayers(MapLayers mapLayers);

    /**
     * getLocale always gives a Locale, while getLanguage may give null.
     */
    Locale getLocale();

    void setLanguage(String language);

    @Nullable
    String getLanguage();

    String getDeviceId();

    long getLastPlaceSync();

    long getLastChatMessageSync();

    void setLastChatMessageSync(long lastChatMessageSync);

    void setLastCameraPosition(@NonNull CameraPosition lastCameraPosition);

    @Nullable
    CameraPosition getLastCameraPosition();
}
