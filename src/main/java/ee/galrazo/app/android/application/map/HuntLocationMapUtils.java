/*
 * Draws hunt locations (users, trackers and places) as Google Map markers, with tail segments and
 * path polylines, and handles info-window display and clicks for them. onAttach combines the
 * device location, settings, user and hunt-location streams into a HuntLocationData snapshot. Each
 * emission runs update, which creates, refreshes or removes markers, tails and paths in maps keyed
 * by device id. Separate TaskManager tasks load trackers into the trackers map, which is read when
 * the info window of the user's own tracker is clicked. onDetach pairs with onAttach, and
 * onSaveState and onRestoreState carry the tracker task id and trackers across recreation.
 */
package ee.galrazo.app.android.application.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.hunt.HuntLocationUpdateScreen;
import ee.galrazo.app.android.application.tracker.TrackerScreen;
import ee.galrazo.app.android.application.user.UserUpdateScreen;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.HuntLocationRepository;
import ee.galrazo.app.android.model.Settings;
import ee.galrazo.app.android.model.Tracker;
import ee.galrazo.app.android.model.TrackerRepository;
import ee.galrazo.app.android.model.Transaction;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.LegacyUtils;
import ee.galrazo.app.android.utils.ParcelUtils;
import ee.galrazo.app.android.utils.TintUtils;
import ee.galrazo.app.android.utils.task.TaskManager;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Instances are built only through Factory, since the constructor is private.
 */
final public class HuntLocationMapUtils implements MapUtils {

    @Override
    public boolean canHandleInfoWindow(Object tag) {
        // Markers added by update carry a HuntLocationTag, so this tells the caller which info
        // windows getInfoContents and onInfoWindowClick may handle; both cast their argument
        // without checking.
        return tag instanceof HuntLocationTag;
    }

    /**
     * Immutable snapshot holding the latest value of each of the four streams combined in
     * onAttach, handed to update as one argument.
     */
    @AutoValue
    abstract static class HuntLocationData {

        static HuntLocationData create(
                Location location,
                Settings settings,
                User user,
                List<HuntLocation> locations
        ) {
            return new AutoValue_HuntLocationMapUtils_HuntLocationData(
                    location,
                    settings,
                    user,
                    locations
            );
        }

        abstract Location location();

        abstract Settings settings();

        abstract User user();

        abstract List<HuntLocation> locations();

    }

    /**
     * Holds the shared services once and passes them, with a per-call Context, to the private
     * constructor, so each map screen gets its own instance with its own marker state.
     */
    public static class Factory implements MapUtils.Factory<HuntLocationMapUtils> {

        private final Formatter formatter;

        private final NavigationService navigationService;

        private final LocationService locationService;

        private final DeviceSettings deviceSettings;

        private final UserRepository userRepository;

        private final TrackerRepository trackerRepository;

        private final HuntLocationRepository huntLocationRepository;

        private final TaskManager taskManager;

        public Factory(
                Formatter formatter,
                NavigationService navigationService,
                LocationService locationService,
                DeviceSettings deviceSettings,
                UserRepository userRepository,
                TrackerRepository trackerRepository,
                HuntLocationRepository huntLocationRepository,
                TaskManager taskManager
        ) {
            this.formatter = formatter;
            this.navigationService = navigationService;
            this.locationService = locationService;
            this.deviceSettings = deviceSettings;
            this.userRepository = userRepository;
            this.trackerRepository = trackerRepository;
            this.huntLocationRepository = huntLocationRepository;
            this.taskManager = taskManager;
        }

        @Override
        public HuntLocationMapUtils create(Context context) {
            return new HuntLocationMapUtils(
                    context,
                    formatter,
                    navigationService,
                    locationService,
                    deviceSettings,
                    userRepository,
                    trackerRepository,
                    huntLocationRepository,
                    taskManager
            );
        }

    }

    /**
     * Set as the tag of every marker this class adds; it stores only the device id, so the
     * info-window handlers look up current data in huntLocations and markers rather than keeping a
     * copy.
     */
    @AutoValue
    abstract static class HuntLocationTag {

        static HuntLocationTag create(String deviceId) {
            return new AutoValue_HuntLocationMapUtils_HuntLocationTag(deviceId);
        }

        abstract String deviceId();

    }

    private final Context context;

    /**
     * Trackers by device id, filled by updateTrackers and restored from saved state; read only
     * when opening a tracker screen.
     */
    private final Map<String, Tracker> trackers = new HashMap<>();

    /**
     * Markers by device id; after update there is one per device id recorded in that snapshot.
     */
    private final Map<String, Marker> markers = new HashMap<>();

    /**
     * Tail segment polylines per device id, removed and redrawn on every update.
     */
    private final Map<String, List<Polyline>> tails = new HashMap<>();

    /**
     * Path polyline per device id, replaced on every update and present only while the location
     * asks for its path.
     */
    private final Map<String, Polyline> paths = new HashMap<>();

    private final Formatter formatter;

    private final NavigationService navigationService;

    private final LocationService locationService;

    private final DeviceSettings deviceSettings;

    private final UserRepository userRepository;

    private final TrackerRepository trackerRepository;

    private final HuntLocationRepository huntLocationRepository;

    private final TaskManager taskManager;

    /**
     * Set in onAttach and cleared in onDetach; while null, autoZoom and selectHuntLocation return
     * at once.
     */
    private GoogleMap googleMap;

    private Disposable locationDataDisposable;

    /**
     * Stays User.NULL until the first combined snapshot arrives; update overwrites it and the
     * info-window code uses it for ownership checks.
     */
    private User user = User.NULL;

    /**
     * Latest hunt location by device id, read by the info-window handlers.
     */
    private Map<String, HuntLocation> huntLocations = new HashMap<>();

    /**
     * Key under which the tracker list task is registered with TaskManager; saved and restored so
     * a recreated instance reattaches to the same task.
     */
    private String getTrackersTaskId = UUID.randomUUID().toString();

    private String refreshTrackersTaskId = UUID.randomUUID().toString();

    private HuntLocationMapUtils(
            Context context,
            Formatter formatter,
            NavigationService navigationService,
            LocationService locationService,
            DeviceSettings deviceSettings,
            UserRepository userRepository,
            TrackerRepository trackerRepository,
            HuntLocationRepository huntLocationRepository,
            TaskManager taskManager
    ) {
        this.context = context;
        this.formatter = formatter;
        this.navigationService = navigationService;
        this.locationService = locationService;
        this.deviceSettings = deviceSettings;
        this.userRepository = userRepository;
        this.trackerRepository = trackerRepository;
        this.huntLocationRepository = huntLocationRepository;
        this.taskManager = taskManager;
    }

    /**
     * Moves the camera so that every current marker is in view; does nothing when detached or when
     * there are no markers.
     */
    @SuppressWarnings("ResourceType")
    void autoZoom() {
        if (googleMap == null) {
            return;
        }

        final int size = markers.size();
        if (size == 0) {
            return;
        }

        final LatLngBounds.Builder builder = LatLngBounds.builder();
        for (final Marker marker : markers.values()) {
            builder.include(marker.getPosition());
        }

        final Point screenSize = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getSize(screenSize);

        // Padding is a sixth of the screen width, e.g. a 1080 px wide display gives 180 px, so
        // edge markers are kept away from the screen border.
        final int screenPadding = screenSize.x / 6;

        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), screenPadding));
    }

    /**
     * Centres the camera on the marker for the given location and opens its info window; does
     * nothing if detached or if the device has no marker, e.g. it was filtered out in the last
     * update.
     */
    private void selectHuntLocation(HuntLocation huntLocation) {
        if (googleMap == null) {
            return;
        }

        final String deviceId = huntLocation.deviceId();
        if (!markers.containsKey(deviceId)) {
            return;
        }

        final Marker marker = markers.get(deviceId);

        final LatLng position = marker.getPosition();

        googleMap.animateCamera(CameraUpdateFactory.newLatLng(position));

        marker.showInfoWindow();
    }

    /**
     * Applies a tracker change set in order: created and updated entries are put by device id,
     * then deleted ones are removed, so a device listed as both updated and deleted ends up
     * absent.
     */
    private void updateTrackers(Transaction<Tracker> trackerTransaction) {
        for (final Tracker tracker : trackerTransaction.created()) {
            trackers.put(tracker.deviceId(), tracker);
        }
        for (final Tracker tracker : trackerTransaction.updated()) {
            trackers.put(tracker.deviceId(), tracker);
        }
        for (final Tracker tracker : trackerTransaction.deleted()) {
            trackers.remove(tracker.deviceId());
        }
    }

    /**
     * Reconciles map objects with one snapshot: each shown location gets its marker created or
     * reused, its tail and path rebuilt, and its device id recorded; afterwards every marker, tail
     * or path whose id was not recorded is removed from the map and from its registry.
     */
    private void update(GoogleMap googleMap, HuntLocationData huntLocationData) {
        final Location location = huntLocationData.location();
        final Settings settings = huntLocationData.settings();
        user = huntLocationData.user();
        final List<HuntLocation> huntLocations = huntLocationData.locations();

        final Set<String> huntLocationDeviceIdSet = new HashSet<>();

        final int distanceUnit = settings.distanceUnit();
        final boolean markerText = settings.markerText();

        for (final HuntLocation huntLocation : huntLocations) {
            // Skipped trackers are not added to the id set either, so their existing markers,
            // tails and paths are deleted by the cleanup loops below.
            if (!user.hasValidLicense() && huntLocation.isTracker()) {
                continue; // Dont show trackers without valid license
            }

            final String deviceId = huntLocation.deviceId();
            // Stored before drawing, so the info window reads the same data the marker is built
            // from.
            this.huntLocations.put(deviceId, huntLocation);

            final boolean isCurrentUser = huntLocation.isCurrentUser(user);
            // Idle means the last update is more than three minutes (180000 ms) old; it changes
            // the role icon and colours.
            final boolean isIdle = (System.currentTimeMillis() - huntLocation.updatedAt()) > 3 * 60 * 1000;
            final CharSequence distance = formatter.distance(huntLocation.location(), location, distanceUnit);
            final CharSequence phoneNo = huntLocation.isTracker() ? huntLocation.ownerPhone() : huntLocation.getUserPhoneNo();
            final CharSequence time = formatter.time(huntLocation.updatedAt());

            final LatLng centerLatLng = Formatter.locationToLatLng(huntLocation.location());

            final String title;
            final String snippet;
            final BitmapDescriptor icon;

            // Tracker snippets add battery voltage, giving distance | phone | voltage | time;
            // others show only distance | phone | time.
            if (huntLocation.isTracker()) {
                snippet = String.format(Locale.US, "%s | %s | %s | %s", distance, phoneNo, huntLocation.voltage(), time);
            } else {
                snippet = String.format(Locale.US, "%s | %s | %s", distance, phoneNo, time);
            }

            if (huntLocation.isUser()) {
                final int mapDrawableRes = formatter.roleMapDrawableRes(huntLocation.getUserRole(), isCurrentUser, isIdle);

                title = huntLocation.getUserName();
                // With markerText on, the user name is drawn above the role icon into a bitmap in
                // the role colour; otherwise the plain role drawable is used.
                if (markerText) {
                    final Bitmap bitmap = LegacyUtils.writeTextAboveDrawable(
                            context,
                            mapDrawableRes,
                            title,
                            formatter.roleColor(huntLocation.getUserRole(), isCurrentUser, isIdle)
                    );
                    icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                } else {
                    icon = BitmapDescriptorFactory.fromResource(mapDrawableRes);
                }
            } else {
                final int mapDrawableRes = huntLocation.getPlaceType().mapDrawable();

                icon = LegacyUtils.getBitmapByDrawableId(context, mapDrawableRes);

                // Place titles keep only the first line of the name, e.g. a name "Stand A",
                // newline, "north edge" becomes "Stand A...", then " @" and the user name.
                String cleanName = huntLocation.name();
                int firstLineEndIndex = cleanName.indexOf("\n");
                if (firstLineEndIndex != -1) {
                    cleanName = cleanName.substring(0, firstLineEndIndex) + "...";
                }

                title = String.format("%s @%s", cleanName, huntLocation.getUserName());
            }

            // Markers are reused by device id so moving locations update in place; a new marker
            // gets its tag once, at creation.
            final Marker marker;
            if (markers.containsKey(deviceId)) {
                marker = markers.get(deviceId);
            } else {
                marker = googleMap.addMarker(new MarkerOptions()
                        .position(centerLatLng));
                marker.setTag(HuntLocationTag.create(deviceId));
            }

            marker.setPosition(centerLatLng);
            marker.setIcon(icon);
            marker.setTitle(title);
            marker.setSnippet(snippet);

            markers.put(deviceId, marker);
            huntLocationDeviceIdSet.add(deviceId);

            // Any previous tail is removed first, so each update draws the tail fresh and segments
            // never pile up.
            if (tails.containsKey(deviceId)) {
                final List<Polyline> polylineList = tails.get(deviceId);
                for (final Polyline polyline : polylineList) {
                    polyline.remove();
                }
                tails.remove(deviceId);
            }

            final int size = huntLocation.tail().size();
            // Tails are drawn only for users with a valid license.
            if (size > 0 && user.hasValidLicense()) {
                final List<Polyline> polylineList = new ArrayList<>();

                // Segments start at 5 px wide, and each drawn segment raises the divisor, so the
                // tail gets thinner the farther it runs from the current position.
                float width = 5f;
                float widthDivisor = 1f;
                float widthDivisorStep = 1 / size + 1;

                Location innerLastLocation = huntLocation.location();
                // The walk starts at the current location and follows the tail points; a segment
                // is drawn only between points that differ, and the anchor advances only after a
                // drawn segment, so repeated points are skipped without leaving gaps.
                for (final Location currentLocation : huntLocation.tail()) {
                    if (innerLastLocation.getLatitude() != currentLocation.getLatitude() ||
                            innerLastLocation.getLongitude() != currentLocation.getLongitude()) {
                        final Polyline polyline = googleMap.addPolyline(new PolylineOptions()
                                .add(Formatter.locationToLatLng(innerLastLocation))
                                .add(Formatter.locationToLatLng(currentLocation))
                                .width(width / widthDivisor)
                                .color(formatter.roleColor(huntLocation.role(), isCurrentUser, isIdle))
                                .zIndex(100f));
                        polylineList.add(polyline);
                        widthDivisor += widthDivisorStep;

                        innerLastLocation = currentLocation;
                    }
                }
                tails.put(deviceId, polylineList);
            }

            // Like the tail, the path is removed and redrawn on every update.
            if (paths.containsKey(deviceId)) {
                paths.get(deviceId).remove();
                paths.remove(deviceId);
            }

            // The path is a single polyline through all points, 4 px wide in the role colour.
            if (huntLocation.showPath() && huntLocation.path().size() > 0) {
                final PolylineOptions path = new PolylineOptions();
                path.width(4);
                path.color(formatter.roleColor(huntLocation.role(), isCurrentUser, isIdle));
                path.zIndex(MapView.TRACK_24h_POLYLINE_Z_INDEX);

                for (final Location pathLocation : huntLocation.path()) {
                    path.add(Formatter.locationToLatLng(pathLocation));
                }

                final Polyline polyline = googleMap.addPolyline(path);

                paths.put(deviceId, polyline);
            }
        }

        // Delete hidden markers
        for (final Iterator<Map.Entry<String, Marker>> iterator = markers.entrySet().iterator(); iterator.hasNext(); ) {
            // Explicit iterators allow entries to be removed while the maps are walked; each
            // removed entry's map object is removed from the map too, so nothing stays drawn
            // without a registry entry.
            final Map.Entry<String, Marker> entry = iterator.next();
            if (!huntLocationDeviceIdSet.contains(entry.getKey())) {
                entry.getValue().remove();
                iterator.remove();
            }
        }

        // The same cleanup for tails: every segment of a device that is no longer listed is
        // removed.
        for (final Iterator<Map.Entry<String, List<Polyline>>> iterator = tails.entrySet().iterator(); iterator.hasNext(); ) {
            final Map.Entry<String, List<Polyline>> entry = iterator.next();
            if (!huntLocationDeviceIdSet.contains(entry.getKey())) {
                final List<Polyline> polylines = entry.getValue();
                for (final Polyline polyline : polylines) {
                    polyline.remove();
                }
                iterator.remove();
            }
        }

        for (final Iterator<Map.Entry<String, Polyline>> iterator = paths.entrySet().iterator(); iterator.hasNext(); ) {
            final Map.Entry<String, Polyline> entry = iterator.next();
            if (!huntLocationDeviceIdSet.contains(entry.getKey())) {
                entry.getValue().remove();
                iterator.remove();
            }
        }
    }

    @Override
    public void setObject(Object object) {
        // Only HuntLocation objects select a marker; other types are ignored.
        if (object instanceof HuntLocation) {
            selectHuntLocation((HuntLocation) object);
        }
    }

    @Nullable
    @Override
    public View getInfoContents(Object obj) {
        final HuntLocationTag tag = (HuntLocationTag) obj;
        final String deviceId = tag.deviceId();
        final HuntLocation huntLocation = huntLocations.get(deviceId);
        final Marker marker = markers.get(deviceId);

        // Returns null when the data or the marker is gone, e.g. the device dropped out of the
        // latest snapshot.
        if (huntLocation == null || marker == null) {
            return null;
        }

        final View infoView = View.inflate(
                context,
                R.layout.map_hunt_location_marker_info,
                null
        );

        ((TextView) ButterKnife.findById(infoView, R.id.mapHuntLocationMarkerInfoTitle)).setText(marker.getTitle());
        ((TextView) ButterKnife.findById(infoView, R.id.mapHuntLocationMarkerInfoSnippet)).setText(marker.getSnippet());

        final ImageView callButton = ButterKnife.findById(infoView, R.id.mapHuntLocationMarkerInfoCallButton);

        // Tints the call icon with the theme's primary text colour.
        TintUtils.tint(context, callButton.getDrawable(), android.R.attr.textColorPrimary);

        // Hidden for locations the user created and for the user's own tracker, cases where
        // onInfoWindowClick opens an edit or tracker screen instead of the dialer.
        callButton.setVisibility(!huntLocation.isCreatedBy(user) && !huntLocation.isCurrentUserTracker(user) ? View.VISIBLE : View.GONE);

        return infoView;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onInfoWindowClick(Object obj) {
        final HuntLocationTag tag = (HuntLocationTag) obj;
        final String deviceId = tag.deviceId();
        final HuntLocation huntLocation = huntLocations.get(deviceId);

        if (huntLocation == null) {
            return;
        }

        // Checks run in priority order: own position opens the user update screen, own tracker
        // opens its tracker screen, a location the user created opens its editor, and anything
        // else opens the dialer.
        if (huntLocation.isCurrentUser(user)) {
            navigationService.go(context, UserUpdateScreen.create(user));
        } else if (huntLocation.isCurrentUserTracker(user)) {
            final Tracker tracker = trackers.get(huntLocation.deviceId());
            // Trackers load asynchronously, so a click before they have arrived does nothing.
            if (tracker != null) {
                navigationService.go(context, TrackerScreen.create(tracker));
            }
        } else if (huntLocation.isCreatedBy(user)) {
            navigationService.go(context, HuntLocationUpdateScreen.create(huntLocation));
        } else {
            // Uses the same number choice as the snippet; ACTION_DIAL only fills in the dialer and
            // does not place the call.
            final String phoneNo = huntLocation.isTracker() ? huntLocation.ownerPhone() : huntLocation.getUserPhoneNo();
            final Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));

            ContextCompat.startActivity(context, dialIntent, null);
        }
    }

    @Override
    public void onAttach(final GoogleMap googleMap, boolean firstAttach) {
        this.googleMap = googleMap;
        // combineLatest emits nothing until all four sources have emitted once, then a new
        // snapshot on any change, each passed to update.
        locationDataDisposable = Observable.combineLatest(
                locationService.getLocation(),
                deviceSettings.getSettings(),
                userRepository.getUser(),
                huntLocationRepository.getLocations(),
                new Function4<Location, Settings, User, List<HuntLocation>, HuntLocationData>() {
                    @Override
                    public HuntLocationData apply(
                            @NonNull Location location,
                            @NonNull Settings settings,
                            @NonNull User user,
                            @NonNull List<HuntLocation> huntLocations
                    ) throws Exception {
                        return HuntLocationData.create(location, settings, user, huntLocations);
                    }
                }
        ).subscribe(new Consumer<HuntLocationData>() {
            @Override
            public void accept(@NonNull HuntLocationData huntLocationData) throws Exception {
                update(googleMap, huntLocationData);
            }
        });

        // Listeners are attached on every attach, so results of tasks started before a recreation
        // reach this instance; the tasks themselves start only when firstAttach is true.
        taskManager.attachObservable(getTrackersTaskId, new Consumer<Transaction<Tracker>>() {
            @Override
            public void accept(@NonNull Transaction<Tracker> trackersTransaction) throws Exception {
                updateTrackers(trackersTransaction);
            }
        });

        taskManager.attachCompletable(refreshTrackersTaskId, new Action() {
            @Override
            public void run() throws Exception {
                // no-op
            }
        });

        if (firstAttach) {
            taskManager.start(getTrackersTaskId, trackerRepository.getTrackers());
            taskManager.start(refreshTrackersTaskId, trackerRepository.refreshTrackers());
        }
    }

    @Override
    public void onDetach() {
        // Detaches by the same ids used in onAttach; disposing the combined stream stops calls to
        // update, and clearing googleMap turns the camera helpers into no-ops until the next
        // attach.
        taskManager.detach(getTrackersTaskId);
        taskManager.detach(refreshTrackersTaskId);

        if (locationDataDisposable != null) {
            locationDataDisposable.dispose();
            locationDataDisposable = null;
        }

        googleMap = null;
    }

    @Override
    public void onSaveState(Parcel parcel) {
        // Writes the tracker task id, then the trackers; onRestoreState reads them back in the
        // same order.
        parcel.writeString(getTrackersTaskId);
        ParcelUtils.writeCollection(parcel, trackers.values(), 0);
    }

    @Override
    public void onRestoreState(Parcel parcel) {
        getTrackersTaskId = parcel.readString();

        // Clearing first makes the restored trackers replace the current ones rather than merge
        // with them; a null collection leaves the map empty.
        trackers.clear();
        final Collection<Tracker> trackerCollection = ParcelUtils.readCollection(parcel, Tracker.CREATOR);
        if (trackerCollection != null) {
            for (final Tracker tracker : trackerCollection) {
                trackers.put(tracker.deviceId(), tracker);
            }
        }
    }

}
