/*
 * Draws places from the place repository on a Google map as point markers, paths or areas, and
 * keeps them in step with a stream of change transactions. onAttach hooks update into the task
 * manager and, on a new attach, starts two tasks: a combined stream of location, settings, map
 * layers and place transactions, and a place refresh that repeats every minute. Each PlaceData
 * runs through update, which applies created, updated and deleted places to id-keyed maps and then
 * sets each layer's visibility. The places map keeps every received place, while markers, paths
 * and areas keep only what was drawn. Selection, info windows and the saved Parcel state all read
 * these same maps.
 */
package ee.galrazo.app.android.application.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.Location;
import android.os.Parcel;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.place.PlaceUpdateScreen;
import ee.galrazo.app.android.application.user.UserLicenseScreen;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.MapLayers;
import ee.galrazo.app.android.model.Place;
import ee.galrazo.app.android.model.PlaceRepository;
import ee.galrazo.app.android.model.Settings;
import ee.galrazo.app.android.model.Transaction;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.ParcelUtils;
import ee.galrazo.app.android.utils.legacy.GeoJsonAbstract;
import ee.galrazo.app.android.utils.legacy.GeoJsonLineString;
import ee.galrazo.app.android.utils.legacy.GeoJsonPolygon;
import ee.galrazo.app.android.utils.task.TaskManager;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

import timber.log.Timber;

public final class PlaceMapUtils implements MapUtils {

	private final Context context;
	private final Formatter formatter;
	private final NavigationService navigationService;
	private final TaskManager taskManager;
	private final LocationService locationService;
	private final DeviceSettings deviceSettings;
	private final PlaceRepository placeRepository;
	private final UserRepository userRepository;
	private final Gson gson;

	/**
	 * Map objects that were actually drawn, keyed by place id. An id is looked up in this order
	 * (markers, paths, areas) when selecting or deleting.
	 */
	private final Map<String, Marker> markers = new HashMap<>();
	private final Map<String, MapGeometryHolder> paths = new HashMap<>();
	private final Map<String, MapGeometryHolder> areas = new HashMap<>();

	/**
	 * Random per instance, but written by onSaveState and read back by onRestoreState, so a
	 * restored instance attaches to the same task ids as before.
	 */
	private String placeDataTaskId = UUID.randomUUID().toString();
	private String placeRefreshTaskId = UUID.randomUUID().toString();

	/**
	 * Last values taken from a PlaceData; info windows use them, onSaveState stores them and a
	 * non-new attach replays them.
	 */
	private Location location = LocationService.UNKNOWN;
	private Settings settings = Settings.DEFAULT;
	private MapLayers mapLayers = MapLayers.DEFAULT;
	/**
	 * Every place received, including places of others that are not drawn while the user has no
	 * valid license.
	 */
	private Map<String, Place> places = new HashMap<>();

	private GoogleMap googleMap;

	private PlaceMapUtils(
			Context context,
			Formatter formatter,
			NavigationService navigationService,
			TaskManager taskManager,
			LocationService locationService,
			DeviceSettings deviceSettings,
			PlaceRepository placeRepository,
			UserRepository userRepository,
			Gson gson
	) {
		this.context = context;
		this.formatter = formatter;
		this.navigationService = navigationService;
		this.taskManager = taskManager;
		this.locationService = locationService;
		this.deviceSettings = deviceSettings;
		this.placeRepository = placeRepository;
		this.userRepository = userRepository;
		this.gson = gson;
	}

	/**
	 * Does nothing without a map. A drawn place is only focused when its layer is visible, using
	 * the same marker bits that update uses for places, paths and areas.
	 */
	private void selectPlace(Place place) {
		if (googleMap != null) {
			String id = place.id();
			User user = userRepository.getCurrent();

			Point size = new Point();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
			// Camera padding for path and area bounds is one sixth of the screen width, e.g. a
			// 1080 px wide display gives 180 px.
			int padding = size.x / 6;

			if (markers.containsKey(id) && mapLayers.hasMarker(MapLayers.MARKERS_PLACES)) {
				Marker marker = markers.get(id);
				googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
				marker.showInfoWindow();
			}
			else
			if (paths.containsKey(id) && mapLayers.hasMarker(MapLayers.MARKERS_PATHS)) {
				LatLngBounds bounds = paths.get(id).getBounds();
				googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
			}
			else
			if (areas.containsKey(id) && mapLayers.hasMarker(MapLayers.MARKERS_AREAS)) {
				LatLngBounds bounds = areas.get(id).getBounds();
				googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
			}
			else
			if (!place.isCreatedBy(user) && !user.hasValidLicense()) {
				navigationService.go(context, UserLicenseScreen.create());
			}
		}
	}

	/**
	 * Stores location, settings and layers first, so info windows and saves see the newest values.
	 * Then applies created, updated and deleted places in that order, and finally sets visibility
	 * on every drawn object.
	 */
	private void update(GoogleMap googleMap, PlaceData data) {
		location = data.location();
		settings = data.settings();
		mapLayers = data.mapLayers();

		User user = userRepository.getCurrent();
		Transaction<Place> transaction = data.transaction();

		for (Place place : transaction.created()) {
			String id = place.id();

			places.put(id, place);

			// Places of other users are stored but not drawn while the current user has no valid
			// license.
			if (!user.hasValidLicense() && !place.isCreatedBy(user))
				continue;

			LatLng latLng = place.latLng();
			String geoJson = place.geoJson();

			// A point position wins over GeoJSON; a place with neither, or with GeoJSON that is
			// neither path nor area, draws nothing.
			if (latLng != null) {
				BitmapDescriptor icon = createIcon(place);
				Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng));
				marker.setTag(PlaceTag.create(id));
				marker.setIcon(icon);
				// Markers are drawn partly transparent, at 0.6 alpha.
				marker.setAlpha(0.6f);
				markers.put(id, marker);
			}
			else
			if (geoJson != null && place.isPath()) {
				// A GeoJSON that fails to parse draws nothing and is not kept.
				MapGeometryHolder path = drawGeoJson(googleMap, place);
				if (path != null)
					paths.put(id, path);
			}
			else
			if (geoJson != null && place.isArea()) {
				MapGeometryHolder area = drawGeoJson(googleMap, place);
				if (area != null)
					areas.put(id, area);
			}
		}

		for (Place place : transaction.updated()) {
			String id = place.id();

			places.put(id, place);

			if (!user.hasValidLicense() && !place.isCreatedBy(user))
				continue;

			LatLng latLng = place.latLng();
			String geoJson = place.geoJson();

			if (latLng != null) {
				Marker marker = markers.get(id);
				BitmapDescriptor icon = createIcon(place);
				// A place that was not drawn when created, e.g. without a license then, gets its
				// marker now.
				if (marker == null) {
					marker = googleMap.addMarker(new MarkerOptions().position(latLng));
					marker.setTag(PlaceTag.create(id));
					markers.put(id, marker);
				}
				marker.setPosition(latLng);
				marker.setIcon(icon);
				marker.setAlpha(0.6f);
				// The info window shows a rendered snapshot, so hiding and showing it again makes
				// getInfoContents rebuild it with the updated place.
				if (marker.isInfoWindowShown()) {
					marker.hideInfoWindow();
					marker.showInfoWindow();
				}
			}
			else
			if (geoJson != null && place.isPath()) {
				// The old geometry, if one was drawn, is removed first, otherwise both would stay
				// on the map.
				MapGeometryHolder path = paths.remove(id);
				if (path != null)
					path.removeAll();
				path = drawGeoJson(googleMap, place);
				if (path != null)
					paths.put(id, path);
			}
			else
			if (geoJson != null && place.isArea()) {
				MapGeometryHolder area = areas.remove(id);
				if (area != null)
					area.removeAll();
				area = drawGeoJson(googleMap, place);
				if (area != null)
					areas.put(id, area);
			}
		}

		// A deleted place always leaves the places map, whether or not it was drawn.
		for (Place place : transaction.deleted()) {
			String id = place.id();

			places.remove(id);

			if (markers.containsKey(id)) {
				markers.get(id).remove();
				markers.remove(id);
			}
			else
			if (paths.containsKey(id))
				paths.remove(id).removeAll();
			else
			if (areas.containsKey(id))
				areas.remove(id).removeAll();
		}

		// Visibility is reapplied to all drawn objects on every emission, so a layer change takes
		// effect even when the transaction is empty.
		boolean showPlaces = mapLayers.hasMarker(MapLayers.MARKERS_PLACES);

		for (String placeId : markers.keySet()) {
			Marker marker = markers.get(placeId);
			marker.setVisible(showPlaces);
		}

		boolean showPaths = mapLayers.hasMarker(MapLayers.MARKERS_PATHS);

		for (MapGeometryHolder path : paths.values())
			path.setVisibility(showPaths);

		boolean showAreas = mapLayers.hasMarker(MapLayers.MARKERS_AREAS);

		for (MapGeometryHolder area : areas.values())
			area.setVisibility(showAreas);
	}

	/**
	 * Decodes the type's drawable on each call and scales it to three quarters by integer
	 * arithmetic, e.g. 80x80 becomes 60x60 and a width of 41 becomes 30.
	 */
	private BitmapDescriptor createIcon(Place place) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), place.type().mapDrawable());
		int width = bitmap.getWidth() * 30 / 40;
		int height = bitmap.getHeight() * 30 / 40;
		return BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, width, height, false));
	}

	/**
	 * Returns null when there is no GeoJSON or it fails to parse.
	 */
	private MapGeometryHolder drawGeoJson(GoogleMap googleMap, Place place) {
		GeoJsonAbstract geoJson = createGeoJsonObject(place);
		return geoJson == null ? null : geoJson.draw(googleMap);
	}

	private GeoJsonAbstract createGeoJsonObject(Place place) {
		String json = place.geoJson();

		if (json == null) {
			return null;
		}

		// Areas are parsed as polygons and every other place as a line string.
		Class<? extends GeoJsonAbstract> type = place.isArea() ? GeoJsonPolygon.class : GeoJsonLineString.class;

		try {
			return gson.fromJson(json, type);
		}
		catch (Exception e) {
			Timber.e(e, "Error parsing GeoJson");
		}

		return null;
	}

	@Override
	public void setObject(Object object) {
		if (object instanceof Place)
			selectPlace((Place) object);
	}

	@Override
	public boolean canHandleInfoWindow(Object tag) {
		return tag instanceof PlaceTag;
	}

	@Override
	public View getInfoContents(Object tag) {
		// Returns null when the tag's id is no longer in places, e.g. after deletion. The distance
		// is measured from the last known location in the current distance unit.
		View view = null;

		Place place = places.get(((PlaceTag) tag).id());

		if (place != null) {
			view = View.inflate(context, R.layout.map_place_marker_info, null);

			ImageView type = ButterKnife.findById(view, R.id.mapPlaceMarkerInfoType);
			type.setImageResource(place.type().drawable());

			TextView notes = ButterKnife.findById(view, R.id.mapPlaceMarkerInfoNotes);
			notes.setText(place.notes());

			TextView distance = ButterKnife.findById(view, R.id.mapPlaceMarkerInfoDistance);
			distance.setText(formatter.distance(location, Formatter.latLngToLocation(place.latLng()), settings.distanceUnit()));
		}

		return view;
	}

	@Override
	public void onInfoWindowClick(Object tag) {
		// Tags whose place is unknown are ignored.
		Place place = places.get(((PlaceTag) tag).id());

		if (place != null)
			navigationService.go(context, PlaceUpdateScreen.create(place));
	}

	@Override
	public void onAttach(final GoogleMap googleMap, boolean isNew) {
		// The callbacks are attached before any task starts, so the first emission already reaches
		// update.
		this.googleMap = googleMap;

		taskManager.attachObservable(placeDataTaskId, new Consumer<PlaceData>() {
			@Override
			public void accept(PlaceData data) throws Exception {
				update(googleMap, data);
			}
		});

		// The refresh task's completion needs no handling here.
		taskManager.attachCompletable(placeRefreshTaskId, new Action() {
			@Override
			public void run() throws Exception {
			}
		});

		if (isNew) {
			taskManager.start(placeDataTaskId, Observable.combineLatest(
					locationService.getLocation(),
					deviceSettings.getSettings(),
					deviceSettings.getMapLayers(),
					placeRepository.getPlaces(),
					new Function4<Location, Settings, MapLayers, Transaction<Place>, Object>() {

					// combineLatest emits again with the same transaction object when location,
					// settings or layers change; remembering the last instance keeps it from being
					// applied twice, e.g. adding duplicate markers.
					Transaction<Place> latestTransaction = Transaction.createEmpty();

						@Override
						public PlaceData apply(Location location, Settings settings, MapLayers mapLayers, Transaction<Place> transaction) throws Exception {
							// A transaction that was already handed on is replaced by an empty one
							Transaction<Place> filteredTransaction = latestTransaction == transaction ? Transaction.createEmpty() : transaction;
							latestTransaction = transaction;
							return PlaceData.create(location, settings, mapLayers, filteredTransaction);
						}
					}
			));

			// After each completion the refresh runs again one minute later, and after each error
			// it is retried one minute later; extra signals are dropped under backpressure.
			taskManager.start(placeRefreshTaskId, placeRepository.refreshPlaces()
					.repeatWhen(new Function<Flowable<Object>, Publisher<Object>>() {
						@Override
						public Publisher<Object> apply(@NonNull Flowable<Object> objectFlowable) throws Exception {
							return objectFlowable.delay(1, TimeUnit.MINUTES)
									.onBackpressureDrop()
									.cast(Object.class);
						}
					})
					.retryWhen(new Function<Flowable<Throwable>, Publisher<Object>>() {
						@Override
						public Publisher<Object> apply(@NonNull Flowable<Throwable> throwableFlowable) throws Exception {
							return throwableFlowable.delay(1, TimeUnit.MINUTES)
									.onBackpressureDrop()
									.cast(Object.class);
						}
					})
			);
		}
		else {
			// When the attach is not new, the tasks are not started again and no new data has
			// arrived yet. All kept places are replayed as created with the saved location,
			// settings and layers, so they show on this map.
			update(googleMap, PlaceData.create(location, settings, mapLayers, Transaction.createCreated(new ArrayList(places.values()))));
		}
	}

	@Override
	public void onDetach() {
		// googleMap is set to null after detaching, so selectPlace does nothing until the next
		// attach.
		taskManager.detach(placeDataTaskId);
		taskManager.detach(placeRefreshTaskId);

		googleMap = null;
	}

	@Override
	public void onSaveState(Parcel out) {
		// The write order here must match the read order in onRestoreState exactly.
		out.writeString(placeDataTaskId);
		out.writeString(placeRefreshTaskId);
		location.writeToParcel(out, 0);
		settings.writeToParcel(out, 0);
		mapLayers.writeToParcel(out, 0);
		ParcelUtils.writeCollection(out, places.values(), 0);
	}

	@Override
	public void onRestoreState(Parcel in) {
		placeDataTaskId = in.readString();
		placeRefreshTaskId = in.readString();
		location = Location.CREATOR.createFromParcel(in);
		settings = Settings.CREATOR.createFromParcel(in);
		mapLayers = MapLayers.CREATOR.createFromParcel(in);
		// Places are cleared before reading, so a null collection leaves the map empty.
		places.clear();
		Collection<Place> collection = ParcelUtils.readCollection(in, Place.CREATOR);
		if (collection != null) {
			for (Place place : collection) {
				places.put(place.id(), place);
			}
		}
	}

	/**
	 * Tag set on each place marker; its type lets canHandleInfoWindow claim these markers, and its
	 * id finds the place.
	 */
	@AutoValue
	static abstract class PlaceTag {
		abstract String id();

		static PlaceTag create(String id) {
			return new AutoValue_PlaceMapUtils_PlaceTag(id);
		}
	}

	@AutoValue
	static abstract class PlaceData {
		abstract Location location();
		abstract Settings settings();
		abstract MapLayers mapLayers();
		abstract Transaction<Place> transaction();

		static PlaceData create(Location location, Settings settings, MapLayers mapLayers, Transaction<Place> transaction) {
			return new AutoValue_PlaceMapUtils_PlaceData(location, settings, mapLayers, transaction);
		}
	}

	/**
	 * Holds every dependency except the Context, and builds one PlaceMapUtils for each Context it
	 * is given.
	 */
	public static class Factory implements MapUtils.Factory<PlaceMapUtils> {

		private final Formatter formatter;
		private final NavigationService navigationService;
		private final TaskManager taskManager;
		private final LocationService locationService;
		private final DeviceSettings deviceSettings;
		private final PlaceRepository placeRepository;
		private final UserRepository userRepository;
		private final Gson gson;

		public Factory(
				Formatter formatter,
				NavigationService navigationService,
				TaskManager taskManager,
				LocationService locationService,
				DeviceSettings deviceSettings,
				PlaceRepository placeRepository,
				UserRepository userRepository,
				Gson gson
		) {
			this.formatter = formatter;
			this.navigationService = navigationService;
			this.taskManager = taskManager;
			this.locationService = locationService;
			this.deviceSettings = deviceSettings;
			this.placeRepository = placeRepository;
			this.userRepository = userRepository;
			this.gson = gson;
		}

		@Override
		public PlaceMapUtils create(Context context) {
			return new PlaceMapUtils(context, formatter, navigationService, taskManager, locationService, deviceSettings, placeRepository, userRepository, gson);
		}
	}
}
