/*
 * Contract for loading, creating, deleting and updating trackers and their locations as RxJava
 * streams; getTrackers emits Transaction batches, while updateTrackerInterval and
 * updateTrackerStatus are plain synchronous calls.
 */
package ee.galrazo.app.android.model;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface TrackerRepository {

    Observable<Transaction<Tracker>> getTrackers();
    Completable refreshTrackers();
    Observable<List<Tracker>> getTrackerLocationUpdates();
    Single<List<HuntLocation>> getTrackersLocations();
    Completable createTracker(Tracker tracker);
    Single<HuntLocation> getTrackerLocationPath(HuntLocation location);
    Completable deleteTracker(Tracker tracker);
    Tracker updateTrackerInterval(Tracker tracker, Integer interval);
    Observable<Object> pingTrackers();
    void updateTrackerStatus(Tracker tracker, @Tracker.Status String status);
}
