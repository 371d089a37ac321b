/*
 * Draws the current target on a Google map: a goal marker for a fixed point, and a blue line from
 * the device location to the target. A target bound to a hunt location follows that device's entry
 * in the hunt locations list; when the device is missing, the target is cleared through the
 * repository. onAttach subscribes a combined stream of location, hunt locations and target
 * directly, and onDetach disposes it. Nothing is saved or restored, and selection and info window
 * clicks do nothing.
 */
package ee.galrazo.app.android.application.map;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Parcel;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.HuntLocationRepository;
import ee.galrazo.app.android.model.Target;
import ee.galrazo.app.android.model.TargetRepository;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import java.util.Arrays;
import java.util.List;

public final class TargetMapUtils implements MapUtils {

	private final LocationService locationService;
	private final HuntLocationRepository huntLocationRepository;
	private final TargetRepository targetRepository;

	/**
	 * marker exists only for a fixed-point target, while line exists for either kind of target.
	 */
	private Marker marker;
	private Polyline line;
	private Disposable targetDataDisposable;

	private TargetMapUtils(LocationService locationService, HuntLocationRepository huntLocationRepository, TargetRepository targetRepository) {
		this.locationService = locationService;
		this.huntLocationRepository = huntLocationRepository;
		this.targetRepository = targetRepository;
	}

	private void update(GoogleMap googleMap, TargetData data) {
		Location location = data.location();
		List<HuntLocation> huntLocations = data.locations();
		Target target = data.target();

		// A null target removes both the line and the marker.
		if (target.isNull()) {
			if (line != null) {
				line.remove();
				line = null;
			}
			if (marker != null) {
				marker.remove();
				marker = null;
			}
		}
		else {
			LatLng latLng = target.getLatLng();
			HuntLocation huntLocation = target.huntLocation();
			if (huntLocation != null) {
				// A marker left from an earlier fixed target is removed.
				if (marker != null) {
					marker.remove();
					marker = null;
				}
				HuntLocation latestHuntLocation = null;
				// The first entry with a matching device id gives the position to draw.
				for (HuntLocation item : huntLocations) {
					if (item.deviceId().equals(huntLocation.deviceId())) {
						latestHuntLocation = item;
						break;
					}
				}
				if (latestHuntLocation == null) {
					// Clears the stored target and draws no line for this emission.
					targetRepository.setTarget(Target.NULL).subscribe();
					return;
				}
				else {
					latLng = Formatter.locationToLatLng(latestHuntLocation.location());
				}
			}
			else {
				if (marker == null) {
					marker = googleMap.addMarker(new MarkerOptions()
							.position(latLng)
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_goal_marker))
							.zIndex(MapView.DESTINATION_Z_INDEX));
					marker.setTag(TargetTag.create());
				}
				marker.setPosition(latLng);
			}
			// The line is created once and reused; each emission replaces both of its points, from
			// the current location to the target.
			if (line == null) {
				line = googleMap.addPolyline(new PolylineOptions()
						.width(5)
						.color(Color.BLUE)
						.zIndex(MapView.DESTINATION_Z_INDEX));
			}
			line.setPoints(Arrays.asList(
					Formatter.locationToLatLng(location),
					latLng
			));
		}
	}

	@Override
	public void setObject(Object object) {
	}

	@Override
	public boolean canHandleInfoWindow(Object tag) {
		return tag instanceof TargetTag;
	}

	@Override
	public View getInfoContents(Object tag) {
		return null;
	}

	@Override
	public void onInfoWindowClick(Object tag) {
	}

	@Override
	public void onAttach(final GoogleMap googleMap, boolean isNew) {
		// Every emission of any of the three sources recomputes the drawing from the latest values
		// of all three.
		targetDataDisposable = Observable.combineLatest(
				locationService.getLocation(),
				huntLocationRepository.getLocations(),
				targetRepository.getTarget(),
				new Function3<Location, List<HuntLocation>, Target, TargetData>() {
					@Override
					public TargetData apply(@NonNull Location location, @NonNull List<HuntLocation> locations, @NonNull Target target) throws Exception {
						return TargetData.create(location, locations, target);
					}
				}
		).subscribe(new Consumer<TargetData>() {
			@Override
			public void accept(TargetData data) throws Exception {
				update(googleMap, data);
			}
		});
	}

	@Override
	public void onDetach() {
		// The null check covers a detach without an earlier attach, or a second detach in a row.
		if (targetDataDisposable != null) {
			targetDataDisposable.dispose();
			targetDataDisposable = null;
		}
	}

	@Override
	public void onSaveState(Parcel out) {
	}

	@Override
	public void onRestoreState(Parcel in) {
	}

	public static final class Factory implements MapUtils.Factory<TargetMapUtils> {

		private final LocationService locationService;
		private final HuntLocationRepository huntLocationRepository;
		private final TargetRepository targetRepository;

		public Factory(LocationService locationService, HuntLocationRepository huntLocationRepository, TargetRepository targetRepository) {
			this.locationService = locationService;
			this.huntLocationRepository = huntLocationRepository;
			this.targetRepository = targetRepository;
		}

		@Override
		public TargetMapUtils create(Context context) {
			return new TargetMapUtils(locationService, huntLocationRepository, targetRepository);
		}
	}

	/**
	 * Tag with no fields, set on the goal marker; only its type is checked by canHandleInfoWindow.
	 */
	@AutoValue
	static abstract class TargetTag {

		static TargetTag create() {
			return new AutoValue_TargetMapUtils_TargetTag();
		}
	}

	@AutoValue
	static abstract class TargetData {
		abstract Location location();
		abstract List<HuntLocation> locations();
		abstract Target target();

		static TargetData create(Location location, List<HuntLocation> locations, Target target) {
			return new AutoValue_TargetMapUtils_TargetData(location, locations, target);
		}
	}
}
