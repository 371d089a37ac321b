/*
 * Keeps a local SQLite copy of trackers in step with a REST backend and publishes the changes as
 * Rx streams. Network calls go through a Retrofit-generated TrackerService, their results are
 * written to the table through TrackerTable, and the resulting Transaction is pushed into
 * trackersSubject, which getTrackers prefixes with a fresh table query. Location data flows
 * separately: pingTrackers polls the server, stores the locations and emits the affected trackers
 * into trackerLocationsSubject, which also receives status changes. Work is mostly subscribed on
 * the io scheduler, and most returned streams deliver on the Android main thread.
 */
package ee.galrazo.app.android.infrastructure.retrofit;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import ee.galrazo.app.android.infrastructure.okhttp.AuthInterceptor;
import ee.galrazo.app.android.infrastructure.sqlite.DatabaseHelper;
import ee.galrazo.app.android.infrastructure.sqlite.TrackerTable;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.Tracker;
import ee.galrazo.app.android.model.TrackerRepository;
import ee.galrazo.app.android.model.Transaction;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import static ee.galrazo.app.android.infrastructure.gson.HuntLocationJsonSerializer.HUNT_LOCATION_LIST_TYPE;
import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import static io.reactivex.schedulers.Schedulers.io;
import static java.util.concurrent.TimeUnit.SECONDS;

public class RetrofitTrackerRepository implements TrackerRepository
{
	private final TrackerService trackerService;
	private final UserRepository userRepository;

	/**
	 * Serialized because onNext is called from io threads of several operations that may run at
	 * once. As a PublishSubject it gives late subscribers only later events, which is why
	 * getTrackers starts each subscription with a table query.
	 */
	private final Subject<Transaction<Tracker>> trackersSubject = PublishSubject.<Transaction<Tracker>>create().toSerialized();
	/**
	 * A BehaviorSubject, so each new subscriber to getTrackerLocationUpdates first receives the
	 * latest tracker list.
	 */
	private final Subject<List<Tracker>> trackerLocationsSubject = BehaviorSubject.create();

	private final Observable<List<Tracker>> trackerLocationsObservable;

	private final SQLiteDatabase db;
	private final Gson gson;

	public RetrofitTrackerRepository(Retrofit retrofit,
									 UserRepository userRepository,
									 DatabaseHelper databaseHelper,
									 Gson gson)
	{
		trackerService = retrofit.create(TrackerService.class);
		this.userRepository = userRepository;
		// One writable handle is held for the repository's lifetime and passed to every
		// TrackerTable call.
		this.db = databaseHelper.getWritableDatabase();
		this.gson = gson;

		// Built once, so every caller of getTrackerLocationUpdates shares the same main-thread
		// view of the subject.
		this.trackerLocationsObservable =
				trackerLocationsSubject
						.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Observable<Transaction<Tracker>> getTrackers()
	{
		// startWith emits the current table contents as a created transaction before any live
		// change. The query runs on io at subscription time, so each subscriber gets its own
		// snapshot.
		return trackersSubject.startWith(
				Single.<Transaction<Tracker>>fromCallable(new Callable<Transaction<Tracker>>() {
					@Override
					public Transaction<Tracker> call() throws Exception {
						return Transaction.createCreated(TrackerTable.query(db));
					}
				}).subscribeOn(io()).toObservable())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Completable refreshTrackers()
	{
		// The current user is read when the method is called, not when the Completable is
		// subscribed.
		User user = userRepository.getCurrent();

		return trackerService.findTrackers(user.phoneNo())
				.map(new Function<DataResponse<List<Tracker>>, Object>() {
					@Override
					public Object apply(DataResponse<List<Tracker>> response) throws Exception {

						// The whole server list is put in one call, and the single resulting
						// transaction is forwarded to subscribers.
						Transaction<Tracker> transaction = TrackerTable.put(db, response.data);

						trackersSubject.onNext(transaction);

						// The value is dropped by toCompletable; only completion or error reaches
						// the caller.
						return new Object();
					}
				})
				.toCompletable()
				.subscribeOn(io())
				.observeOn(mainThread());
	}

	@Override
	public Completable createTracker(Tracker tracker)
	{
		// toSingleDefault turns a successful POST into the tracker itself, so the local write and
		// event happen only after the server accepted it; a failed POST skips them.
		return trackerService.postTracker(tracker)
				.toSingleDefault(tracker)
				.map(new Function<Tracker, Tracker>() {
					@Override
					public Tracker apply(Tracker tracker) throws Exception {

						Transaction<Tracker> trackerTransaction = TrackerTable.put(db, tracker);

						trackersSubject.onNext(trackerTransaction);

						return tracker;
					}
				})
				.toCompletable()
				.subscribeOn(io())
				.observeOn(mainThread());
	}

	@Override
	public Completable deleteTracker(Tracker tracker)
	{
		// As in createTracker, the row is removed and the deleted event sent only once the server
		// call completes without error.
		return trackerService.deleteTracker(tracker.deviceId())
				.toSingleDefault(tracker)
				.map(new Function<Tracker, Tracker>() {
					@Override
					public Tracker apply(Tracker tracker) throws Exception {

						 	TrackerTable.delete(db, tracker);

							trackersSubject.onNext(Transaction.createDeleted(tracker));

						 return tracker;
					}
				})
				.toCompletable()
				.subscribeOn(io())
				.observeOn(mainThread());
	}

	@Override
	public Observable<List<Tracker>> getTrackerLocationUpdates()
	{
		return trackerLocationsObservable;
	}

	@Override
	public Observable<Object> pingTrackers()
	{
		return trackerService.pingTrackers(9)
				.map(new Function<JsonElement, Object>() {
					@Override
					public Object apply(JsonElement jsonElement) throws Exception {

						// A null or non-object reply skips the update but still completes the
						// round, so the repeat loop keeps polling.
						if(jsonElement == null || !jsonElement.isJsonObject())
							return new Object();

						List<HuntLocation> locations = new ArrayList<>();

						// "lastLocation" may be one object or an array, and both are parsed. Any
						// other shape leaves the list empty, and that empty list is still passed
						// to updateLocations.
						JsonElement locs = jsonElement.getAsJsonObject().get("lastLocation");

						if(locs != null && locs.isJsonObject()) {
							locations.add(gson.fromJson(locs, HuntLocation.class));
						}
						else if(locs != null && locs.isJsonArray()) {

							locations.addAll(gson.fromJson(locs, HUNT_LOCATION_LIST_TYPE));
						}

						trackerLocationsSubject.onNext(TrackerTable.updateLocations(db, locations));

						return new Object();
					}
				})
				.repeatWhen(new Function<Flowable<Object>, Publisher<Object>>() {
					@Override
					public Publisher<Object> apply(@NonNull Flowable<Object> flowable) throws Exception {

						// repeat 5 seconds after each completion
						return flowable.delay(5, SECONDS).cast(Object.class);
					}
				})
				.retryWhen(new RetryFunction())
				.toObservable()
				.subscribeOn(io())
				.observeOn(mainThread());
	}

	@Override
	public Tracker updateTrackerInterval(final Tracker tracker, Integer interval)
	{
		// The rebuilt tracker is returned at once while the table write and event run later on io,
		// so the caller can see the new interval before the database does.
		Tracker updatedTracker = Tracker.builder(tracker)
				.setInterval(interval)
				.build();

		// Fire-and-forget: the subscription is not kept, and nothing reports an error to the
		// caller.
		Single.just(updatedTracker)
				.map(new Function<Tracker, Object>() {
					@Override
					public Object apply(Tracker tracker) throws Exception {

						Transaction<Tracker> updateChange = TrackerTable.put(db, tracker);

						trackersSubject.onNext(updateChange);

						return new Object();
					}
				}).subscribeOn(io())
				.subscribe();

		return updatedTracker;
	}

	@Override
	public void updateTrackerStatus(Tracker tracker, String status)
	{
		// The status timestamp comes from the device's wall clock in milliseconds.
		Tracker updatedTracker = Tracker.builder(tracker)
				.setStatus(status)
				.setStatusUpdatedAt(System.currentTimeMillis())
				.build();

		Single.just(updatedTracker)
				.map(new Function<Tracker, Object>() {
					@Override
					public Object apply(@NonNull Tracker tracker) throws Exception {

						Transaction<Tracker> updateChange = TrackerTable.put(db, tracker);

						// Only the updated trackers go to the location stream, not to
						// trackersSubject, so getTrackers subscribers do not see status changes.
						trackerLocationsSubject.onNext(updateChange.updated());

						return new Object();
					}
				})
				.subscribeOn(io())
				.subscribe();
	}

	@Override
	public Single<List<HuntLocation>> getTrackersLocations()
	{
		// required to set owner phone number
		final User user = userRepository.getCurrent();

		// The Maybe is retried through RetryFunction, and if it ends empty, toSingle turns that
		// into an empty list.
		return trackerService.trackerLocations(9)
				.map(new Function<JsonElement, List<HuntLocation>>() {
					@Override
					public List<HuntLocation> apply(JsonElement jsonElement) throws Exception {

						List<HuntLocation> locations = new ArrayList<>();

						// A reply that is not a JSON object yields an empty list.
						if (jsonElement.isJsonObject()) {

							JsonElement location = jsonElement.getAsJsonObject().get("lastLocation");

							if (location != null && location.isJsonObject()) {
								// ownerPhone is written into the JSON before Gson parses it, so
								// the parsed HuntLocation carries the current user's number. In an
								// array, only object entries get the property.
								location.getAsJsonObject().addProperty("ownerPhone", user.phoneNo());

								locations.add(gson.fromJson(location, HuntLocation.class));
							}
							else if(location != null && location.isJsonArray()) {
								for(JsonElement l : location.getAsJsonArray()) {

									if(l.isJsonObject()) {
										l.getAsJsonObject().addProperty("ownerPhone", user.phoneNo());
									}
								}

								locations.addAll(gson.fromJson(location, HUNT_LOCATION_LIST_TYPE));
							}
						}

						return locations;
					}
				})
				.retryWhen(new RetryFunction())
				.toSingle(Collections.<HuntLocation>emptyList())
				.subscribeOn(io());
	}

	@Override
	public Single<HuntLocation> getTrackerLocationPath(final HuntLocation location)
	{
		// If the path request completes without a value, the original location is emitted
		// unchanged.
		return trackerService.trackerPath(location.deviceId(), location.phoneNo(), location.ownerPhone())
				.map(new HuntLocationPathMap(location))
				.retryWhen(new RetryFunction())
				.toSingle(location)
				.subscribeOn(io())
				.observeOn(mainThread());
	}

	/**
	 * Paths are relative to the base URL of the Retrofit instance passed to the constructor.
	 */
	interface TrackerService
	{
		@GET("tracker/byphone/{phoneNo}")
		Single<DataResponse<List<Tracker>>> findTrackers(@Path("phoneNo") String phoneNo);

		@POST("tracker")
		Completable postTracker(@Body Tracker tracker);

		@DELETE("tracker/{imei}")
		Completable deleteTracker(@Path("imei") String deviceId);

		@GET("hl/trackers")
		Maybe<JsonElement> trackerLocations(@Query("v") int version);

		/**
		 * This request carries the AuthInterceptor.HEADER_IGNORE header, which the other requests
		 * do not.
		 */
		@GET("tracker/trackerpath/{imei}/{trackerPhone}/{ownerPhone}")
		@Headers(AuthInterceptor.HEADER_IGNORE)
		Maybe<JsonElement> trackerPath(@Path("imei") String deviceId,
									   @Path("trackerPhone") String trackerPhone,
									   @Path("ownerPhone") String ownerPhone);

		/**
		 * A Single emits once per request, and repeatWhen in pingTrackers resubscribes after each
		 * one to poll again.
		 */
		@GET("hl/trackersping")
		Single<JsonElement> pingTrackers(@Query("v") int version);
	}
}
