/*
 * Wraps the platform LocationManager in RxJava streams. Each subscription to requestLocation
 * registers its own listener with the chosen provider and removes it on dispose. Every fix that
 * listener receives goes both to that subscriber and to a shared BehaviorSubject, which
 * getLocation returns. The subject is seeded at construction with the first last known fix found,
 * or UNKNOWN, so a getLocation subscriber gets a value at once.
 */
package ee.galrazo.app.android.interfaces;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import timber.log.Timber;

/**
 * Device location fixes from the platform's LocationManager. Fixes arrive only while someone
 * subscribes to requestLocation; getLocation hands out the latest one to everybody. Both emit on
 * the main thread and never fail: without the location permission they stay silent.
 */
public class LocationService {

    /**
     * Stands for "no fix yet". It is also the template that copies start from.
     */
    public static final Location UNKNOWN = new Location("unknown");

    /**
     * Providers are tried in this order, so a GPS fix wins over a network fix whatever their ages.
     */
    private static final String[] LAST_KNOWN_PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER
    };

    private final LocationManager locationManager;
    /**
     * The BehaviorSubject replays the latest fix to each new subscriber. After construction it is
     * fed only by requestLocation's listeners.
     */
    private final Subject<Location> locationSubject;

    public LocationService(Application application, GoogleApiService googleApiService) {
        this.locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // The seed is read once. It is UNKNOWN when neither provider had a fix or the permission
        // was missing.
        this.locationSubject = BehaviorSubject.createDefault(getLastKnownLocation());
    }

    /**
     * Starts with the latest fix, the last known one or UNKNOWN. It does not ask for fixes itself.
     */
    public Observable<Location> getLocation() {
        return locationSubject;
    }

    /**
     * Asks for fixes at the request's interval while subscribed: high accuracy from GPS, any other
     * priority from the network. Each fix also goes to getLocation().
     */
    public Observable<Location> requestLocation(final LocationRequest request) {
        return Observable.create(new ObservableOnSubscribe<Location>() {
            @Override
            public void subscribe(final ObservableEmitter<Location> emitter) throws Exception {
                final LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // The shared subject comes first, so getLocation subscribers see a fix no
                        // later than this request's own subscriber.
                        locationSubject.onNext(location);
                        emitter.onNext(location);
                    }

                    // Older platforms call these without a default body.
                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {}

                    @Override
                    public void onProviderEnabled(String provider) {}

                    @Override
                    public void onProviderDisabled(String provider) {}
                };
                // Only the request's priority and interval are used. The minimum distance below is
                // 0, so fixes are reported however little the device moved.
                String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                        ? LocationManager.GPS_PROVIDER
                        : LocationManager.NETWORK_PROVIDER;

                try {
                    // The main looper makes the listener, and so both emissions, run on the main
                    // thread, whichever thread subscribes.
                    locationManager.requestLocationUpdates(provider, request.getInterval(), 0,
                            listener, Looper.getMainLooper());
                } catch (SecurityException | IllegalArgumentException exception) {
                    // No permission, or no such provider on this device.
                    Timber.w(exception, "No location updates from %s", provider);
                    // Leaving before setCancellable registers nothing to remove, and this
                    // subscriber simply gets no values.
                    return;
                }

                // Disposing unregisters only this subscriber's listener, so other requestLocation
                // subscribers keep receiving fixes.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        locationManager.removeUpdates(listener);
                    }
                });
            }
        });
    }

    private Location getLastKnownLocation() {
        // With a GPS fix the network provider is never asked. Without one, the network fix is
        // used, and UNKNOWN comes back only when both give null or fail.
        for (String provider : LAST_KNOWN_PROVIDERS) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException | IllegalArgumentException exception) {
                // A failing provider is logged and the next one is tried.
                Timber.w(exception, "No last known location from %s", provider);
            }
        }
        return UNKNOWN;
    }
}
