/*
 * Mirrors places and businesses from the server into local SQLite tables and streams changes to
 * them. getPlaces and getBusinesses first emit the whole current table as a "created" Transaction,
 * then whatever the refresh or update calls later push into the matching subject. The refresh
 * calls fetch data, write it with the table's put, and push the Transaction that put returns.
 * findTypes builds the list of place types by reflecting over the app's drawable resources.
 */
package ee.galrazo.app.android.infrastructure.retrofit;

import android.database.sqlite.SQLiteDatabase;

import ee.galrazo.app.android.R.drawable;
import ee.galrazo.app.android.infrastructure.sqlite.BusinessTable;
import ee.galrazo.app.android.infrastructure.sqlite.DatabaseHelper;
import ee.galrazo.app.android.infrastructure.sqlite.PlaceTable;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.model.Business;
import ee.galrazo.app.android.model.Place;
import ee.galrazo.app.android.model.PlaceRepository;
import ee.galrazo.app.android.model.Transaction;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RetrofitPlaceRepository implements PlaceRepository {

	/**
	 * These types go first in findTypes, in this order. Names with no matching drawable are
	 * ignored.
	 */
	private static final String[] FIRST_TYPES = {"feedingplace",
			"feedingstand",
			"camera",
			"huntingstand",
			"saline",
			"other",
			"mushroom",
			"berry",
			"trapbox",
			"beavercone",
			"beavertrap",
			"beaverdam",
			"hunthouse",
			"hunterposition",
			"cave"};

	/**
	 * The places subject is serialized because refreshPlaces and updatePlace can both call onNext
	 * from separate io threads. The businesses subject is a plain PublishSubject.
	 */
	private final Subject<Transaction<Place>> placesSubject = PublishSubject.<Transaction<Place>>create().toSerialized();
	private final Subject<Transaction<Business>> businessesSubject = PublishSubject.create();

	private final PlaceService placeService;
	private final DeviceSettings deviceSettings;
	private final SQLiteDatabase db;

	public RetrofitPlaceRepository(Retrofit retrofit, DeviceSettings deviceSettings, DatabaseHelper databaseHelper) {
		this.placeService = retrofit.create(PlaceService.class);
		this.deviceSettings = deviceSettings;
		// One writable database is opened in the constructor and shared by every query and put.
		this.db = databaseHelper.getWritableDatabase();
	}

	@Override
	public Observable<Transaction<Place>> getPlaces() {
		// A PublishSubject does not replay, so startWith gives each subscriber a snapshot of the
		// table first. The subject is subscribed only after that snapshot has been emitted.
		return placesSubject
				.startWith(Single
						.fromCallable(new Callable<Transaction<Place>>() {
							@Override
							public Transaction<Place> call() throws Exception {
								return Transaction.createCreated(PlaceTable.query(db));
							}
						})
						.subscribeOn(Schedulers.io())
						.toObservable()
				)
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Completable refreshPlaces() {
		// The request uses the stored last-sync timestamp. This method does not update it. The
		// mapped Object only lets the chain become a Completable.
		return placeService.findPlaces(deviceSettings.getLastPlaceSync())
				.map(new Function<DataResponse<List<Place>>, Object>() {
					@Override
					public Object apply(DataResponse<List<Place>> response) throws Exception {
						Transaction<Place> transaction = PlaceTable.put(db, response.data);
						placesSubject.onNext(transaction);
						return new Object();
					}
				})
				.toCompletable()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Single<Place> updatePlace(Place place) {
		// The server post runs first. Only on success is the place written locally and pushed to
		// subscribers.
		return placeService.postPlace(place)
				.toSingleDefault(place)
				.map(new Function<Place, Place>() {
					@Override
					public Place apply(Place place) throws Exception {
						Transaction<Place> transaction = PlaceTable.put(db, place);
						placesSubject.onNext(transaction);
						return place;
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Single<List<Place.Type>> findTypes() {
		return Single
				.fromCallable(new Callable<List<Place.Type>>() {
					@Override
					public List<Place.Type> call() throws Exception {
						return getPlaceTypes();
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Observable<Transaction<Business>> getBusinesses() {
		return businessesSubject
				.startWith(Single
						.fromCallable(new Callable<Transaction<Business>>() {
							@Override
							public Transaction<Business> call() throws Exception {
								return Transaction.createCreated(BusinessTable.query(db));
							}
						})
						.subscribeOn(Schedulers.io())
						.toObservable()
				)
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Completable refreshBusinesses() {
		return placeService.findBusinesses()
				.map(new Function<DataResponse<List<Business>>, Object>() {
					@Override
					public Object apply(DataResponse<List<Business>> response) throws Exception {
						Transaction<Business> transaction = BusinessTable.put(db, response.data);
						businessesSubject.onNext(transaction);
						return new Object();
					}
				})
				.toCompletable()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Scans the public static final fields of R.drawable. Example: for "ic_place_camera_ui",
	 * substring(9, length - 3) removes the 9-character "ic_place_" and the 3-character "_ui",
	 * leaving "camera".
	 */
	private static List<Place.Type> getPlaceTypes() {
		final List<Place.Type> types = new ArrayList<>();

		// Place types are discovered from drawables named ic_place_<type>_ui
		final Class<drawable> cls = drawable.class;
		final Field[] fields = cls.getDeclaredFields();
		final List<String> names = new ArrayList<>();
		for (Field field : fields) {
			final int modifiers = field.getModifiers();
			if (!Modifier.isPublic(modifiers) || !Modifier.isStatic(modifiers) || !Modifier.isFinal(modifiers))
				continue;

			final String name = field.getName();
			if (!name.startsWith("ic_place_") || !name.endsWith("_ui"))
				continue;

			names.add(name.substring(9, name.length() - 3));
		}

		// Move the preferred types to the front, keeping the FIRST_TYPES order
		for (int i = FIRST_TYPES.length - 1; i >= 0; i--) {
			final String name = FIRST_TYPES[i];
			if (names.contains(name)) {
				names.remove(name);
				names.add(0, name);
			}
		}

		for (String name : names) {
			final int imageRes, iconRes;
			try {
				// Both ic_place_<name>_ui and ic_place_<name> must exist. If either lookup fails,
				// that type is skipped.
				imageRes = cls.getField("ic_place_" + name + "_ui").getInt(null);
				iconRes = cls.getField("ic_place_" + name).getInt(null);
			} catch (Exception e) {
				continue;
			}
			types.add(Place.Type.create(name, imageRes, iconRes));
		}

		return types;
	}

	/**
	 * These are the Retrofit endpoints for places and business markers.
	 */
	interface PlaceService {

		@GET("pl/v2")
		Single<DataResponse<List<Place>>> findPlaces(@Query("timestamp") long timestamp);

		@POST("pl")
		Completable postPlace(@Body Place place);

		@GET("pl/businessmarkers")
		Single<DataResponse<List<Business>>> findBusinesses();

	}

}
