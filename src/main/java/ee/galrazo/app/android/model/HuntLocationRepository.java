/*
 * Streams the location list, each emission a full list, and reads or sets the path flag
 * synchronously.
 */
package ee.galrazo.app.android.model;

import io.reactivex.Observable;

import java.util.List;

/**
 * Locations of the current hunt, or of the user's trackers when no hunt is active. The path flag
 * is kept per device id.
 */
public interface HuntLocationRepository {

    Observable<List<HuntLocation>> getLocations();
    void setLocationShowPath(String deviceId, boolean showPath);
    boolean isLocationShowPath(String deviceId);
}
