/*
 * Declares reactive access to places and businesses: change-set streams for each, Completable
 * refreshes, a Single update of one place and a Single lookup of place types.
 */
package ee.galrazo.app.android.model;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Places and businesses arrive as Transaction change sets; the refresh calls fetch them from the
 * server.
 */
public interface PlaceRepository {

    Observable<Transaction<Place>> getPlaces();
    Completable refreshPlaces();
    Single<Place> updatePlace(Place place);
    Single<List<Place.Type>> findTypes();
    Observable<Transaction<Business>> getBusinesses();
    Completable refreshBusinesses();
}
