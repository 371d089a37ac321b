/*
 * Reactive access to the current hunt and its shared locations. Hunt changes arrive as a stream,
 * getCurrent answers synchronously, and create, join, delete and post each emit a single result.
 */
package ee.galrazo.app.android.model;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface HuntRepository {

    Observable<Hunt> getHunt();
    Hunt getCurrent();
    Maybe<List<HuntLocation>> getHuntLocations();
    Single<HuntLocation> getLocationPath(HuntLocation location);
    Single<Hunt> createHunt();
    Single<Hunt> joinHunt(String huntCode);
    Single<Hunt> deleteHunt(Hunt hunt);
    Single<HuntLocation> postLocation(HuntLocation location);
    Single<HuntLocation> deleteLocation(HuntLocation location);
}
