/*
 * Keeps the device's active hunt in step across the hunt server (reached through Retrofit), a
 * private JSON file and a BehaviorSubject that the UI observes. Create, join and delete calls go
 * to the server, then pass their result, or Hunt.NULL, to saveHuntToCache, which writes the file
 * and pushes the hunt into the subject. The subject starts or stops the background hunt service
 * and feeds getHunt. At construction the cached hunt is read on an io thread and replayed into the
 * subject. Location calls treat an HTTP 404 as the hunt being destroyed: they post a chat message
 * and clear the cache.
 */
package ee.galrazo.app.android.infrastructure.retrofit;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import ee.galrazo.app.android.infrastructure.gson.HuntLocationJsonSerializer;
import ee.galrazo.app.android.infrastructure.okhttp.AuthInterceptor;
import ee.galrazo.app.android.interfaces.AnalyticsService;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.model.ChatMessage;
import ee.galrazo.app.android.model.ChatRepository;
import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

public class RetrofitHuntRepository implements HuntRepository {

	/**
	 * The class's fully qualified name is used as the file name in the app's private internal
	 * storage.
	 */
	private static final String HUNT_FILE_NAME = Hunt.class.getName();

	private final HuntService huntService;
	private final UserRepository userRepository;
	private final DeviceSettings deviceSettings;
	private final Application application;
	private final Gson gson;
	private final ChatRepository chatRepository;
	private final AnalyticsService analyticsService;

	/**
	 * A BehaviorSubject replays the latest hunt to each new subscriber, so a screen that
	 * subscribes late still gets the cached hunt.
	 */
	private final Subject<Hunt> getHuntSubject;
	private final Observable<Hunt> getHuntObservable;

	/**
	 * Only the map in getHuntObservable assigns this field, and that map runs only for subscribers
	 * of getHunt. Until something subscribes, getCurrent returns Hunt.NULL even when a hunt is
	 * cached.
	 */
	private Hunt currentHunt = Hunt.NULL;

	public RetrofitHuntRepository(Retrofit retrofit, final UserRepository userRepository, DeviceSettings deviceSettings, final Application application, Gson gson, ChatRepository chatRepository, final AnalyticsService analyticsService) {
		this.huntService = retrofit.create(HuntService.class);
		this.userRepository = userRepository;
		this.deviceSettings = deviceSettings;
		this.application = application;
		this.gson = gson;
		this.chatRepository = chatRepository;
		this.analyticsService = analyticsService;

		getHuntSubject = BehaviorSubject.create();
		// This subscription is made before any emission, so the first cache load also drives the
		// service. Hunt.NULL stops it. Any other hunt calls startService again, even when the
		// service is already running.
		getHuntSubject
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Hunt>() {
					@Override
					public void accept(Hunt hunt) throws Exception {
						final Intent intent = new Intent(application, ee.galrazo.app.android.application.hunt.HuntService.class);
						if (hunt.isNull()) {
							application.stopService(intent);
						} else {
							application.startService(intent);
						}
					}
				});

		// The map runs once per subscriber. It records each hunt that getHunt delivers, so
		// getCurrent stays in step with what observers have seen.
		getHuntObservable = getHuntSubject
				.map(new Function<Hunt, Hunt>() {
					@Override
					public Hunt apply(Hunt hunt) throws Exception {
						currentHunt = hunt;
						return hunt;
					}
				})
				.observeOn(AndroidSchedulers.mainThread());

		// The cached file is read off the main thread. The returned Object is only there so the
		// read can run as a Single and is discarded. The emission happens on the io thread, and
		// observers are moved to the main thread by their own observeOn.
		Single
				.fromCallable(new Callable<Object>() {
					@Override
					public Object call() throws Exception {
						getHuntSubject.onNext(getHuntFromCache());
						return new Object();
					}
				})
				.subscribeOn(Schedulers.io())
				.subscribe();
	}

	@Override
	public Hunt getCurrent() {
		return currentHunt;
	}

	@Override
	public Observable<Hunt> getHunt() {
		return getHuntObservable;
	}

	@Override
	public Single<Hunt> createHunt() {
		// The Single is cold, so nothing runs until it is subscribed. It takes the first user that
		// is emitted, and firstOrError fails if the user stream completes empty. Failures from the
		// user lookup or from the server both send the start-failure event.
		return userRepository.getUser()
				.firstOrError()
				.flatMap(new Function<User, SingleSource<? extends Hunt>>() {
					@Override
					public SingleSource<? extends Hunt> apply(User user) throws Exception {
						return huntService.create(user.name(), deviceSettings.getDeviceId())
								.subscribeOn(Schedulers.io());
					}
				})
				.map(new Function<Hunt, Hunt>() {
					@Override
					public Hunt apply(Hunt hunt) throws Exception {
						// The hunt is saved, and so pushed to getHunt observers, before the
						// success analytics event fires.
						saveHuntToCache(hunt);
						return hunt;
					}
				})
				.doOnSuccess(new Consumer<Hunt>() {
					@Override
					public void accept(@NonNull Hunt hunt) throws Exception {
						analyticsService.sendEvent(AnalyticsService.EVENT_HUNT_START_SUCCESS);
					}
				})
				.doOnError(new Consumer<Throwable>() {
					@Override
					public void accept(@NonNull Throwable throwable) throws Exception {
						analyticsService.sendEvent(AnalyticsService.EVENT_HUNT_START_FAILURE);
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Single<Hunt> joinHunt(String code) {
		// The join code is sent as the "pin" query parameter. On success the hunt is cached and
		// broadcast, just as in createHunt.
		return huntService.join(code, deviceSettings.getDeviceId())
				.map(new Function<Hunt, Hunt>() {
					@Override
					public Hunt apply(Hunt hunt) throws Exception {
						saveHuntToCache(hunt);
						return hunt;
					}
				})
				.doOnSuccess(new Consumer<Hunt>() {
					@Override
					public void accept(@NonNull Hunt hunt) throws Exception {
						analyticsService.sendEvent(AnalyticsService.EVENT_HUNT_JOIN_SUCCESS);
					}
				})
				.doOnError(new Consumer<Throwable>() {
					@Override
					public void accept(@NonNull Throwable throwable) throws Exception {
						analyticsService.sendEvent(AnalyticsService.EVENT_HUNT_JOIN_FAILURE);
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Single<Hunt> deleteHunt(Hunt hunt) {
		Completable completable;
		User user = userRepository.getCurrent();
		// The chat message is sent at once, when deleteHunt is called. That is before the returned
		// Single is subscribed and whatever the server replies. The owner destroys the hunt using
		// the creator's name, phone, code and creation time. Anyone else only leaves, using this
		// device's id.
		if (hunt.isMyHunt(user)) {
			chatRepository.sendMessage(ChatMessage.createDestroyHuntMessage(hunt));
			completable = huntService.destroy(hunt.user().name(), hunt.user().phoneNo(), hunt.code(), hunt.createdAt())
					.doOnComplete(new Action() {
						@Override
						public void run() throws Exception {
							analyticsService.sendEvent(AnalyticsService.EVENT_HUNT_FINISH_SUCCESS);
						}
					})
					.doOnError(new Consumer<Throwable>() {
						@Override
						public void accept(@NonNull Throwable throwable) throws Exception {
							analyticsService.sendEvent(AnalyticsService.EVENT_HUNT_FINISH_FAILURE);
						}
					});
		} else {
			chatRepository.sendMessage(ChatMessage.createLeaveHuntMessage(hunt));
			completable = huntService.leave(hunt.code(), deviceSettings.getDeviceId())
					.doOnComplete(new Action() {
						@Override
						public void run() throws Exception {
							analyticsService.sendEvent(AnalyticsService.EVENT_HUNT_LEAVE_SUCCESS);
						}
					})
					.doOnError(new Consumer<Throwable>() {
						@Override
						public void accept(@NonNull Throwable throwable) throws Exception {
							analyticsService.sendEvent(AnalyticsService.EVENT_HUNT_LEAVE_FAILURE);
						}
					});
		}
		// The cache is cleared only when the server call completes. On error the cached hunt and
		// the subject keep their values.
		return completable
				.toSingle(new Callable<Hunt>() {
					@Override
					public Hunt call() throws Exception {
						saveHuntToCache(Hunt.NULL);
						return Hunt.NULL;
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Maybe<List<HuntLocation>> getHuntLocations() {
		// The hunt code is read from currentHunt when this method is called, not when the Maybe is
		// subscribed. The "v" query parameter is a fixed 9.
		return huntService.getLocations(currentHunt.code(), 9)
				.map(new Function<JsonObject, List<HuntLocation>>() {
					@Override
					public List<HuntLocation> apply(JsonObject data) throws Exception {
						List<HuntLocation> locations = new ArrayList<HuntLocation>();
						JsonElement lastLocation = data.get("lastLocation");
						// The server may send "lastLocation" as one object or as an array. Any
						// other JSON kind, such as JSON null, gives an empty list.
						if (lastLocation.isJsonObject()) {
							locations.add(gson.fromJson(lastLocation, HuntLocation.class));
						}
						else if (lastLocation.isJsonArray()) {
							locations.addAll(gson.<List<HuntLocation>>fromJson(lastLocation,
									HuntLocationJsonSerializer.HUNT_LOCATION_LIST_TYPE));
						}
						return locations;
					}
				})
				.doOnError(new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// A 404 clears the hunt through onHuntDestroyed. The error still goes on
						// to RetryFunction afterwards.
						if (throwable instanceof HttpException) {
							if (((HttpException)throwable).code() == 404) {
								onHuntDestroyed();
							}
						}
					}
				})
				.retryWhen(new RetryFunction())
				.subscribeOn(Schedulers.io());
	}

	@Override
	public Single<HuntLocation> postLocation(final HuntLocation huntLocation) {
		// The post returns no body, so on success the Single emits the same location that was
		// passed in.
		return huntService.postLocation(huntLocation.huntCode(), huntLocation)
				.doOnError(new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						if (throwable instanceof HttpException) {
							if (((HttpException) throwable).code() == 404) {
								onHuntDestroyed();
							}
						}
					}
				})
				.retryWhen(new RetryFunction())
				.toSingleDefault(huntLocation)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Single<HuntLocation> deleteLocation(final HuntLocation huntLocation) {
		// The server's reply is ignored. On success the result is always the location that was
		// passed in.
		return huntService.deleteLocation(huntLocation.deviceId(), huntLocation.huntCode())
				.toSingleDefault(Collections.<HuntLocation>emptyList())
				.map(new Function<List<HuntLocation>, HuntLocation>() {
					@Override
					public HuntLocation apply(List<HuntLocation> huntLocations) throws Exception {
						return huntLocation;
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Single<HuntLocation> getLocationPath(HuntLocation location) {
		User user = userRepository.getCurrent();
		String huntCode = location.huntCode();
		// For the current user's own location, the literal segment "mypath" replaces the hunt code
		// in the path.
		if (location.isCurrentUser(user)) {
			huntCode = "mypath";
		}
		return huntService.getPath(location.deviceId(), location.phoneNo(), huntCode)
				.map(new HuntLocationPathMap(location))
				.retryWhen(new RetryFunction())
				.toSingle(location)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * The cached hunt is read before it is cleared, so the chat message can name the hunt that
	 * ended.
	 */
	private void onHuntDestroyed() {
		chatRepository.sendMessage(ChatMessage.createHuntDestroyedMessage(getHuntFromCache()));
		saveHuntToCache(Hunt.NULL);
	}

	/**
	 * Hunt.NULL deletes the file. Any other hunt overwrites it with Gson JSON, encoded with the
	 * platform default charset. A failed write is only logged.
	 */
	private void saveHuntToCache(Hunt hunt) {
		if (hunt.isNull()) {
			application.deleteFile(HUNT_FILE_NAME);
		} else {
			FileOutputStream fos = null;
			try {
				fos = application.openFileOutput(HUNT_FILE_NAME, Context.MODE_PRIVATE);
				fos.write(gson.toJson(hunt, Hunt.class).getBytes());
			} catch (IOException e) {
				Timber.e(e, "Unable to write %s to %s", hunt, HUNT_FILE_NAME);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						Timber.e(e, "Unable to close FileOutputStream");
					}
				}
			}
		}

		// The emission happens even if the write failed, so observers can hold a hunt that the
		// file does not.
		getHuntSubject.onNext(hunt);
	}

	private Hunt getHuntFromCache() {
		Hunt hunt = Hunt.NULL;

		FileInputStream fis = null;
		try {
			fis = application.openFileInput(HUNT_FILE_NAME);
			// A missing file throws FileNotFoundException, which is an IOException, so it falls
			// back to Hunt.NULL.
			hunt = gson.fromJson(new InputStreamReader(fis), Hunt.class);
			// An empty file parses to null.
			if (hunt == null) {
				hunt = Hunt.NULL;
			}
		} catch (IOException | JsonParseException e) {
			// No cached hunt, or one that can't be parsed, fall back to Hunt.NULL
			hunt = Hunt.NULL;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					Timber.e(e, "Unable to close FileInputStream");
				}
			}
		}

		return hunt;
	}

	/**
	 * These are the Retrofit endpoints. The device id is sent under the "imei" name. Only destroy
	 * and getPath carry the AuthInterceptor.HEADER_IGNORE header.
	 */
	interface HuntService {

		@Headers(AuthInterceptor.HEADER_IGNORE)
		@GET("hunt/destroy")
		Completable destroy(@Query("creatorName") String name, @Query("creatorPhone") String creatorPhone, @Query("pin") String pin, @Query("createdTime") long createdTime);

		@GET("hunt/create")
		Single<Hunt> create(@Query("creatorName") String name, @Query("imei") String imei);

		@GET("hunt/join")
		Single<Hunt> join(@Query("pin") String pin, @Query("imei") String imei);

		@GET("hunt/leave")
		Completable leave(@Query("pin") String pin, @Query("imei") String imei);

		@GET("hl")
		Maybe<JsonObject> getLocations(@Query("pin") String pin, @Query("v") int version);

		@POST("hl")
		Completable postLocation(@Query("pin") String pin, @Body HuntLocation huntLocation);

		@DELETE("hl/{imei}")
		Completable deleteLocation(@Path("imei") String deviceId, @Query("pin") String pin);

		@Headers(AuthInterceptor.HEADER_IGNORE)
		@GET("hl/hunterpath/{imei}/{phoneNo}/{pin}")
		Maybe<JsonElement> getPath(@Path("imei") String deviceId, @Path("phoneNo") String phoneNo, @Path("pin") String pin);

	}

}
