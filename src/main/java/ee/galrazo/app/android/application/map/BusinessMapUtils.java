package ee.galrazo.app.android.application.map;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.interfaces.AnalyticsService;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.Business;
import ee.galrazo.app.android.model.MapLayers;
import ee.galrazo.app.android.model.PlaceRepository;
import ee.galrazo.app.android.model.Transaction;
import ee.galrazo.app.android.utils.ParcelUtils;
import ee.galrazo.app.android.utils.task.TaskManager;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * Keeps Google Maps markers in step with the business transactions from PlaceRepository and the
 * business layer setting from DeviceSettings. It also keeps the businesses and task ids so they
 * survive state save and restore.
 */
public final class BusinessMapUtils implements MapUtils {

    /**
     * Map of business identifiers to map markers.
     */
    private final Map<String, Marker> markers = new HashMap<>();

    /**
     * {@link TaskManager} identifier.
     */
    private String businessDataTaskId = UUID.randomUUID().toString();

    /**
     * {@link TaskManager} identifier.
     */
    private String businessRefreshTaskId = UUID.randomUUID().toString();

    /**
     * Last {@link MapLayers} object.
     */
    private MapLayers mapLayers = MapLayers.DEFAULT;

    /**
     * Map of business identifiers to business objects.
     */
    private Map<String, Business> businesses = new HashMap<>();

    /**
     * The context.
     */
    private final Context context;

    /**
     * {@link Formatter} object.
     */
    private final Formatter formatter;

    /**
     * {@link TaskManager} object.
     */
    private final TaskManager taskManager;

    /**
     * {@link DeviceSettings} object.
     */
    private final DeviceSettings deviceSettings;

    /**
     * {@link PlaceRepository} object.
     */
    private final PlaceRepository placeRepository;

    /**
     * {@link AnalyticsService} object.
     */
    private final AnalyticsService analyticsService;

    /**
     * Initialize a new {@link BusinessMapUtils} instance.
     *
     * @param context The context.
     * @param formatter The {@link Formatter} object.
     * @param taskManager The {@link TaskManager} object.
     * @param deviceSettings The {@link DeviceSettings} object.
     * @param placeRepository The {@link PlaceRepository} object.
     * @param analyticsService The {@link AnalyticsService} object.
     */
    private BusinessMapUtils(
            final Context context,
            final Formatter formatter,
            final TaskManager taskManager,
            final DeviceSettings deviceSettings,
            final PlaceRepository placeRepository,
            final AnalyticsService analyticsService) {

        // Store values.
        this.context = context;
        this.formatter = formatter;
        this.taskManager = taskManager;
        this.deviceSettings = deviceSettings;
        this.placeRepository = placeRepository;
        this.analyticsService = analyticsService;
    }

    /**
     * Update the map markers with the given business data.
     *
     * @param googleMap The {@link GoogleMap} object.
     * @param data The {@link BusinessData} object.
     */
    private void update(final GoogleMap googleMap, final BusinessData data) {

        // Store values.
        this.mapLayers = data.mapLayers();

        // Locate the business transaction.
        final Transaction<Business> transaction = data.transaction();

        // Handle the created businesses.
        for (final Business business : transaction.created()) {
            final String id = business.id();
            // The business is stored before its marker exists, so getInfoContents and
            // onInfoWindowClick can resolve the marker's tag to a business.
            this.businesses.put(id, business);
            final BitmapDescriptor icon;
            final int iconId = this.context.getResources().getIdentifier(
                    business.type(),
                    "drawable",
                    this.context.getPackageName());
            // getIdentifier returns 0 when no drawable is named after the business type. Such
            // businesses get the default marker icon.
            if (iconId > 0) {
                icon = BitmapDescriptorFactory.fromResource(iconId);
            } else {
                icon = BitmapDescriptorFactory.defaultMarker();
            }
            final Marker marker = googleMap.addMarker(new MarkerOptions().position(business.latLng()));
            // The BusinessTag tag is what routes this marker's info window to this class through
            // canHandleInfoWindow.
            marker.setTag(BusinessTag.create(id));
            marker.setIcon(icon);
            this.markers.put(id, marker);
        }

        // Handle the updated businesses.
        for (final Business business : transaction.updated()) {
            final String id = business.id();
            this.businesses.put(id, business);
            // This relies on a created entry having already added a marker for this id. The lookup
            // result is used without a null check.
            final Marker marker = this.markers.get(id);
            final BitmapDescriptor icon;
            final int iconId = this.context.getResources().getIdentifier(
                    business.type(),
                    "drawable",
                    this.context.getPackageName());
            if (iconId > 0) {
                icon = BitmapDescriptorFactory.fromResource(iconId);
            } else {
                icon = BitmapDescriptorFactory.defaultMarker();
            }
            marker.setPosition(business.latLng());
            marker.setIcon(icon);
            // Hiding and showing the open info window makes getInfoContents run again, so the
            // window shows the notes just stored above. This also sends another marker-click
            // analytics event.
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
                marker.showInfoWindow();
            }
        }

        // Handle the deleted businesses.
        for (final Business business : transaction.deleted()) {
            final String id = business.id();
            this.businesses.remove(id);
            // A deleted business without a marker is only dropped from the business map.
            if (this.markers.containsKey(id)) {
                this.markers.get(id).remove();
                this.markers.remove(id);
            }
        }

        // Update the map layers.
        final boolean businessVisibility = this.mapLayers.hasMarker(MapLayers.MARKERS_BUSINESSES);
        for (final String id : this.markers.keySet()) {
            final Marker marker = this.markers.get(id);
            marker.setVisible(businessVisibility);
        }
    }

    @Override
    public void setObject(final Object object) {

        // Do nothing.
    }

    @Override
    public boolean canHandleInfoWindow(final Object tag) {

        // Is this a business tag.
        final boolean result = tag instanceof BusinessTag;
        return result;
    }

    @Override
    public View getInfoContents(final Object tag) {

        // Cast the tag.
        final BusinessTag businessTag = (BusinessTag) tag;

        // Do we have a business.
        final Business business = this.businesses.get(businessTag.id());
        final View result;
        // An id with no stored business, for example one already deleted, yields null and sends no
        // analytics event.
        if (business == null) {
            result = null;
        } else {

            // Track the event.
            this.analyticsService.sendEvent(AnalyticsService.Event.createBusinessMarkerClick(business));

            // Create the text view.
            final TextView textView = new TextView(this.context);
            textView.setText(this.formatter.html(business.notes()));
            result = textView;
        }

        // Return the result.
        return result;
    }

    @Override
    public void onInfoWindowClick(final Object tag) {

        // Cast the tag.
        final BusinessTag businessTag = (BusinessTag) tag;

        // Do we have a business.
        final Business business = this.businesses.get(businessTag.id());
        // Clicks on a business that is no longer stored are ignored, so no event is sent and no
        // activity is started.
        if (business != null) {

            // Track the event.
            this.analyticsService.sendEvent(AnalyticsService.Event.createBusinessLinkClick(business));

            // Open the business link.
            final Intent intent = new Intent(Intent.ACTION_VIEW, business.uri());
            this.context.startActivity(intent);
        }
    }

    @Override
    public void onAttach(final GoogleMap googleMap, final boolean doStart) {

        // Attach to the required tasks.
        this.taskManager.attachObservable(this.businessDataTaskId, new Consumer<BusinessData>() {

            @Override
            public void accept(@NonNull BusinessData data) throws Exception {

                // Update the markers with the given business data.
                BusinessMapUtils.this.update(googleMap, data);
            }
        });
        this.taskManager.attachCompletable(this.businessRefreshTaskId, new Action() {

            @Override
            public void run() throws Exception {

                // Do nothing.
            }
        });

        // Are we starting?
        if (doStart) {

            // Start the required tasks.
            this.taskManager.start(BusinessMapUtils.this.businessDataTaskId, Observable.combineLatest(
                    BusinessMapUtils.this.deviceSettings.getMapLayers(),
                            BusinessMapUtils.this.placeRepository.getBusinesses(),
                            new BiFunction<MapLayers, Transaction<Business>, BusinessData>() {

                                /**
                                 * Latest {@link Transaction} object.
                                 */
                                private Transaction<Business> latestTransaction = Transaction.createEmpty();

                                // latestTransaction belongs to this BiFunction instance, so each
                                // start of the data task begins its comparison from an empty
                                // transaction.
                                @Override
                                public BusinessData apply(
                                        @NonNull MapLayers mapLayers,
                                        @NonNull Transaction<Business> transaction) throws Exception {

                                    // Filter the transaction.
                                    final Transaction<Business> filteredTransaction;
                                    // combineLatest emits again with the same transaction object
                                    // whenever only the map layers change. Passing that
                                    // transaction on a second time would add a duplicate marker
                                    // for every created business, so an identical object is
                                    // swapped for an empty transaction and update() only
                                    // re-applies layer visibility.
                                    if (this.latestTransaction == transaction) {
                                        filteredTransaction = Transaction.createEmpty();
                                    } else {
                                        filteredTransaction = transaction;
                                    }

                                    // Store values.
                                    this.latestTransaction = transaction;

                                    // Create a business data object.
                                    final BusinessData result = BusinessData.create(mapLayers, filteredTransaction);
                                    return result;
                                }
                            }));
            this.taskManager.start(this.businessRefreshTaskId, placeRepository.refreshBusinesses()
                    .repeatWhen(new Function<Flowable<Object>, Publisher<Object>>() {

                        @Override
                        public Publisher<Object> apply(@NonNull Flowable<Object> flowable) throws Exception {

                            // Repeat one hour after each completion.
                            final Flowable<Object> result = flowable.delay(1L, TimeUnit.HOURS).onBackpressureDrop().cast(Object.class);
                            return result;
                        }
                    }).retryWhen(new Function<Flowable<Throwable>, Publisher<Object>>() {

                        @Override
                        public Publisher<Object> apply(@NonNull Flowable<Throwable> flowable) throws Exception {

                            // Retry one hour after each error.
                            final Flowable<Object> result = flowable.delay(1L, TimeUnit.HOURS).onBackpressureDrop().cast(Object.class);
                            return result;
                        }
                    }));
        } else {
            // When the tasks are not started again, markers are rebuilt for this GoogleMap from
            // the businesses kept in this object. They are sent as a created transaction with the
            // last map layers, and each new marker replaces the entry with the same id in the
            // markers map.
            this.update(googleMap,
                    BusinessData.create(this.mapLayers,
                            Transaction.createCreated(new ArrayList<>(this.businesses.values()))));
        }
    }

    @Override
    public void onDetach() {

        // Detach from the tasks.
        this.taskManager.detach(this.businessDataTaskId);
        this.taskManager.detach(this.businessRefreshTaskId);
    }

    @Override
    public void onSaveState(final Parcel dest) {

        // Write the properties.
        dest.writeString(this.businessDataTaskId);
        dest.writeString(this.businessRefreshTaskId);
        this.mapLayers.writeToParcel(dest, 0);
        ParcelUtils.writeCollection(dest, this.businesses.values(), 0);
    }

    @Override
    public void onRestoreState(final Parcel source) {

        // Read the properties.
        this.businessDataTaskId = source.readString();
        this.businessRefreshTaskId = source.readString();
        this.mapLayers = MapLayers.CREATOR.createFromParcel(source);
        this.businesses.clear();
        final Collection<Business> restoredBusinesses = ParcelUtils.readCollection(source, Business.CREATOR);
        // A null collection leaves the business map empty rather than failing the restore.
        if (restoredBusinesses != null) {
            for (final Business business : restoredBusinesses) {
                this.businesses.put(business.id(), business);
            }
        }
    }

    /**
     * Holds the dependencies shared by all instances. Only the Context is supplied per created
     * object.
     */
    public static final class Factory implements MapUtils.Factory<BusinessMapUtils> {

        /**
         * {@link Formatter} object.
         */
        private final Formatter formatter;

        /**
         * {@link TaskManager} object.
         */
        private final TaskManager taskManager;

        /**
         * {@link DeviceSettings} object.
         */
        private final DeviceSettings deviceSettings;

        /**
         * {@link PlaceRepository} object.
         */
        private final PlaceRepository placeRepository;

        /**
         * {@link AnalyticsService} object.
         */
        private final AnalyticsService analyticsService;

        /**
         * Initialize a new {@link BusinessMapUtils.Factory} instance.
         *
         * @param formatter The {@link Formatter} object.
         * @param taskManager The {@link TaskManager} object.
         * @param deviceSettings The {@link DeviceSettings} object.
         * @param placeRepository The {@link PlaceRepository} object.
         * @param analyticsService The {@link AnalyticsService} object.
         */
        public Factory(
                final Formatter formatter,
                final TaskManager taskManager,
                final DeviceSettings deviceSettings,
                final PlaceRepository placeRepository,
                final AnalyticsService analyticsService) {

            // Store values.
            this.formatter = formatter;
            this.taskManager = taskManager;
            this.deviceSettings = deviceSettings;
            this.placeRepository = placeRepository;
            this.analyticsService = analyticsService;
        }

        @Override
        public BusinessMapUtils create(final Context context) {

            // Create a new business map utils object.
            final BusinessMapUtils result = new BusinessMapUtils(
                    context,
                    this.formatter,
                    this.taskManager,
                    this.deviceSettings,
                    this.placeRepository,
                    this.analyticsService);
            return result;
        }
    }

    /**
     * Pairs the current map layers with a business transaction so update() can apply both in one
     * call.
     */
    @AutoValue
    abstract static class BusinessData {

        /**
         * Create a new instance.
         *
         * @param mapLayers The current {@link MapLayers} object.
         * @param transaction The business {@link Transaction} object.
         * @return The business data object.
         */
        static BusinessData create(final MapLayers mapLayers, final Transaction<Business> transaction) {

            // Create a business data object.
            final BusinessData result = new AutoValue_BusinessMapUtils_BusinessData(mapLayers, transaction);
            return result;
        }

        /**
         * @return The current {@link MapLayers} object.
         */
        abstract MapLayers mapLayers();

        /**
         * @return The business {@link Transaction} object.
         */
        abstract Transaction<Business> transaction();
    }

    /**
     * Marker tag that marks a marker as a business marker. It carries only the id, and the
     * business itself is looked up in the business map when needed.
     */
    @AutoValue
    abstract static class BusinessTag {

        /**
         * Create a new instance.
         *
         * @param id The business identifier.
         * @return The {@link BusinessTag} object.
         */
        static BusinessTag create(final String id) {

            // Create a business tag.
            final BusinessTag result = new AutoValue_BusinessMapUtils_BusinessTag(id);
            return result;
        }

        /**
         * @return The business identifier.
         */
        abstract String id();
    }
}
