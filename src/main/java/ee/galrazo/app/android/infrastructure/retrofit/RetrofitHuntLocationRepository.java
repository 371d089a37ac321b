/*
 * Keeps the location list for the current hunt, or for the trackers when the hunt's isNull() is
 * true, and marks each entry with its show-path flag and last fetched path.
 * GetLocationsOnSubscribe picks one of these two sources on every hunt change and polls it at the
 * settings' interval. The constructor subscribes its lists into a BehaviorSubject at once, so
 * polling lasts as long as the repository. getLocations maps each list into a sorted, decorated
 * copy and stores it in locations. A second poll on the same interval fetches paths for flagged
 * locations into paths, and the map step attaches them on the next emission.
 */
package ee.galrazo.app.android.infrastructure.retrofit;

import android.location.Location;

import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.HuntLocationRepository;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.Settings;
import ee.galrazo.app.android.model.Tracker;
import ee.galrazo.app.android.model.TrackerRepository;
import ee.galrazo.app.android.model.Transaction;

import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RetrofitHuntLocationRepository implements HuntLocationRepository {

    /**
     * Replays the latest list to new subscribers and lets setLocationShowPath push a list back in.
     */
    private final Subject<List<HuntLocation>> locationsSubject = BehaviorSubject.create();
    private final Observable<List<HuntLocation>> locationObservable;

    /**
     * Device ids whose path was turned on; read by the map step, the path poll and
     * isLocationShowPath.
     */
    private final Set<String> showPathDeviceIds = new HashSet<>();
    /**
     * Last fetched path per device id, filled by the path poll; entries are only added or replaced
     * in this class.
     */
    private final Map<String, List<Location>> paths = new HashMap<>();
    /**
     * Last decorated list from the map step; the path poll picks what to fetch from it and
     * setLocationShowPath re-emits it. It stays empty until an emission passes through a
     * subscriber of getLocations.
     */
    private List<HuntLocation> locations = Collections.emptyList();

    public RetrofitHuntLocationRepository(final DeviceSettings deviceSettings,
                                          final HuntRepository huntRepository,
                                          final TrackerRepository trackerRepository) {
        // Hot from construction: locations are polled even while nobody subscribes to
        // getLocations.
        Observable
                .create(new GetLocationsOnSubscribe(deviceSettings, huntRepository, trackerRepository))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.locationsSubject);

        // The map runs once per subscriber for each emission, so with several subscribers each run
        // overwrites locations.
        this.locationObservable = this.locationsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<HuntLocation>, List<HuntLocation>>() {
                    @Override
                    public List<HuntLocation> apply(@NonNull List<HuntLocation> locations) throws Exception {
                        // Sort locations by name ascending
                        Collections.sort(locations, new Comparator<HuntLocation>() {
                            @Override
                            public int compare(HuntLocation location, HuntLocation anotherLocation) {
                                return location.name().compareToIgnoreCase(anotherLocation.name());
                            }
                        });

                        // The emitted list was just sorted in place ignoring case, e.g. "bravo",
                        // "Alpha" become "Alpha", "bravo"; the decorated copies go into a new
                        // list.
                        List<HuntLocation> outputLocations = new ArrayList<>(locations.size());
                        for (HuntLocation location : locations) {
                            HuntLocation.Builder builder = HuntLocation.builder(location)
                                    .setShowPath(showPathDeviceIds.contains(location.deviceId()));
                            // A cached path is attached whenever one exists, regardless of the
                            // showPath flag set just above.
                            if (paths.containsKey(location.deviceId())) {
                                builder.setPath(paths.get(location.deviceId()));
                            }
                            outputLocations.add(builder.build());
                        }
                        // Written on the main thread, then read by setLocationShowPath and by each
                        // tick of the path poll.
                        RetrofitHuntLocationRepository.this.locations = outputLocations;
                        return outputLocations;
                    }
                });

        // Path poll: the interval restarts on every settings change with an immediate first tick,
        // e.g. locationIntervalPoll 30 ticks at 0, 30 and 60 seconds.
        deviceSettings.getSettings()
                .switchMap(new Function<Settings, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Settings settings) throws Exception {
                        return Observable.interval(0, settings.locationIntervalPoll(), TimeUnit.SECONDS);
                    }
                })
                .flatMapSingle(new Function<Long, SingleSource<Object>>() {
                    @Override
                    public SingleSource<Object> apply(@NonNull Long tick) throws Exception {
                        // Works from the last decorated list, so a new flag counts only after that
                        // list has passed through the map step.
                        List<SingleSource<HuntLocation>> locationSingles = new ArrayList<>();
                        for (HuntLocation location : locations) {
                            // Tracker paths and hunt member paths come from different
                            // repositories.
                            if (location.showPath() && location.isTracker()) {
                                locationSingles.add(trackerRepository.getTrackerLocationPath(location));
                            } else if (location.showPath()) {
                                locationSingles.add(huntRepository.getLocationPath(location));
                            }
                        }
                        // With nothing flagged, a placeholder keeps the stream ticking; otherwise
                        // zip waits for every path before caching any of them.
                        return locationSingles.size() == 0
                                ? Single.just(new Object())
                                : Single.zip(locationSingles, new Function<Object[], Object>() {
                            @Override
                            public Object apply(@NonNull Object[] objects) throws Exception {
                                // Each result replaces the cached path for its device id; the new
                                // paths appear only on the next emission of locationsSubject.
                                for (Object object : objects) {
                                    HuntLocation location = (HuntLocation) object;
                                    paths.put(location.deviceId(), location.path());
                                }
                                return new Object();
                            }
                        });
                    }
                })
                .subscribe();
    }


    @Override
    public Observable<List<HuntLocation>> getLocations() {
        return this.locationObservable;
    }

    /**
     * Updates the flag and re-emits the current list so the map step applies it at once; the path
     * itself arrives with a later poll tick.
     */
    @Override
    public void setLocationShowPath(String deviceId, boolean showPath) {
        if (showPath) {
            this.showPathDeviceIds.add(deviceId);
        } else {
            this.showPathDeviceIds.remove(deviceId);
        }
        this.locationsSubject.onNext(this.locations);
    }

    @Override
    public boolean isLocationShowPath(String deviceId) {
        return this.showPathDeviceIds.contains(deviceId);
    }

    /**
     * Emits whether at least one tracker exists, derived from the transactions of getTrackers, and
     * only when that answer changes.
     */
    private static final class TrackersExistOnSubscribe
            implements ObservableOnSubscribe<Boolean>, Cancellable {

        private final TrackerRepository trackerRepository;
        /**
         * Current trackers keyed by device id.
         */
        private final Map<String, Tracker> trackers = new HashMap<>();

        /**
         * Null until the first transaction, so the first answer is always emitted.
         */
        private Boolean previousValue;
        private Disposable trackersDisposable;

        TrackersExistOnSubscribe(TrackerRepository trackerRepository) {
            this.trackerRepository = trackerRepository;
        }

        @Override
        public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
            e.setCancellable(this);

            this.trackersDisposable = this.trackerRepository.getTrackers()
                    .subscribe(new Consumer<Transaction<Tracker>>() {
                        @Override
                        public void accept(@NonNull Transaction<Tracker> transaction) throws Exception {
                            // Created and updated rows both upsert, and deletions run last, so a
                            // tracker updated and deleted in the same transaction ends up removed.
                            for (Tracker tracker : transaction.created()) {
                                trackers.put(tracker.deviceId(), tracker);
                            }
                            for (Tracker tracker : transaction.updated()) {
                                trackers.put(tracker.deviceId(), tracker);
                            }
                            for (Tracker tracker : transaction.deleted()) {
                                trackers.remove(tracker.deviceId());
                            }
                            Boolean hasTrackers = trackers.size() > 0;

                            // E.g. transactions leaving 2, 3, then 0 trackers emit true, nothing,
                            // then false.
                            if (previousValue == null ||
                                    previousValue.booleanValue() != hasTrackers) {
                                e.onNext(hasTrackers);
                                previousValue = hasTrackers;
                            }
                        }
                    });
        }

        @Override
        public void cancel() throws Exception {
            if (this.trackersDisposable != null) {
                this.trackersDisposable.dispose();
                this.trackersDisposable = null;
            }
        }
    }

    /**
     * The source for locationsSubject: it follows getHunt and on each hunt restarts either tracker
     * polling or hunt-location polling, so one of them at a time feeds the emitter.
     */
    private static final class GetLocationsOnSubscribe
            implements ObservableOnSubscribe<List<HuntLocation>>, Cancellable {

        private final HuntRepository huntRepository;
        private final TrackerRepository trackerRepository;
        /**
         * share() lets the active mode use one interval; after the last subscriber disposes, a new
         * subscription starts the interval again with an immediate tick.
         */
        private final Observable<Long> pollObservable;

        private Disposable huntDisposable;
        private Disposable trackerLocationsDisposable;
        private Disposable huntLocationsDisposable;

        GetLocationsOnSubscribe(final DeviceSettings deviceSettings,
                                final HuntRepository huntRepository,
                                final TrackerRepository trackerRepository) {
            this.huntRepository = huntRepository;
            this.trackerRepository = trackerRepository;

            this.pollObservable = deviceSettings.getSettings()
                    .switchMap(new Function<Settings, ObservableSource<Long>>() {
                        @Override
                        public ObservableSource<Long> apply(Settings settings) throws Exception {
                            return Observable.interval(0, settings.locationIntervalPoll(), TimeUnit.SECONDS);
                        }
                    })
                    .share();
        }

        @Override
        public void subscribe(final ObservableEmitter<List<HuntLocation>> e) throws Exception {
            e.setCancellable(this);

            this.huntDisposable = this.huntRepository.getHunt()
                    .subscribe(new Consumer<Hunt>() {
                        @Override
                        public void accept(@NonNull Hunt hunt) throws Exception {
                            // Clears the shown list right away, so the previous source's locations
                            // do not linger while the new one loads.
                            e.onNext(Collections.<HuntLocation>emptyList());

                            // Disposes both modes' subscriptions before starting this one, so
                            // only one source feeds the emitter.
                            if (hunt.isNull()) {
                                disposeHuntLocations();
                                disposeTrackerLocations();

                                trackerLocationsDisposable =
                                        createTrackerLocationsObservable()
                                                .subscribe(new Consumer<List<HuntLocation>>() {
                                                    @Override
                                                    public void accept(@NonNull List<HuntLocation> locations) throws Exception {
                                                        e.onNext(locations);
                                                    }
                                                });
                            } else {
                                disposeTrackerLocations();
                                disposeHuntLocations();

                                huntLocationsDisposable =
                                        createHuntLocationsObservable()
                                                .subscribe(new Consumer<List<HuntLocation>>() {
                                                    @Override
                                                    public void accept(@NonNull List<HuntLocation> locations) throws Exception {
                                                        e.onNext(locations);
                                                    }
                                                });
                            }
                        }
                    });
        }

        /**
         * With no trackers it emits one empty list and stops polling; when trackers appear,
         * switchMap drops that and starts polling with an immediate request.
         */
        private Observable<List<HuntLocation>> createTrackerLocationsObservable() {
            return Observable
                    .create(new TrackersExistOnSubscribe(this.trackerRepository))
                    .switchMap(new Function<Boolean, ObservableSource<List<HuntLocation>>>() {
                        @Override
                        public ObservableSource<List<HuntLocation>> apply(@NonNull Boolean hasTrackers)
                                throws Exception {
                            return hasTrackers ?
                                    pollObservable
                                            .flatMapSingle(new Function<Long, SingleSource<List<HuntLocation>>>() {
                                                @Override
                                                public SingleSource<List<HuntLocation>> apply(@NonNull Long tick)
                                                        throws Exception {
                                                    return trackerRepository.getTrackersLocations();
                                                }
                                            })
                                    : Observable.just(Collections.<HuntLocation>emptyList());
                        }
                    });
        }

        /**
         * Calls getHuntLocations on every tick; a Maybe that completes empty emits nothing, so the
         * previous list stays shown.
         */
        private Observable<List<HuntLocation>> createHuntLocationsObservable() {
            return this.pollObservable
                    .flatMapMaybe(new Function<Long, MaybeSource<List<HuntLocation>>>() {
                        @Override
                        public MaybeSource<List<HuntLocation>> apply(@NonNull Long tick)
                                throws Exception {
                            return huntRepository.getHuntLocations();
                        }
                    });
        }

        /**
         * Set to null after disposal so later calls, including from cancel, do nothing.
         */
        private void disposeTrackerLocations() {
            if (this.trackerLocationsDisposable != null) {
                this.trackerLocationsDisposable.dispose();
                this.trackerLocationsDisposable = null;
            }
        }

        private void disposeHuntLocations() {
            if (this.huntLocationsDisposable != null) {
                this.huntLocationsDisposable.dispose();
                this.huntLocationsDisposable = null;
            }
        }

        /**
         * Stops hunt tracking and whichever location poll is active once the subscriber of this
         * source disposes.
         */
        @Override
        public void cancel() throws Exception {
            if (this.huntDisposable != null) {
                this.huntDisposable.dispose();
                this.huntDisposable = null;
            }
            this.disposeTrackerLocations();
            this.disposeHuntLocations();
        }
    }
}
