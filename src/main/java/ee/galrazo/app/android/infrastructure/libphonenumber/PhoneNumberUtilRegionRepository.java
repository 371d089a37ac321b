/*
 * Supplies the regions that libphonenumber supports, each paired with its international calling
 * code, and picks a default region from the mobile network the device is on. find builds the full
 * list lazily on the I/O scheduler and delivers it on the Android main thread. getDefaultRegion
 * answers synchronously and returns null when no usable region can be derived.
 */
package ee.galrazo.app.android.infrastructure.libphonenumber;

import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import ee.galrazo.app.android.model.Region;
import ee.galrazo.app.android.model.RegionRepository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

public class PhoneNumberUtilRegionRepository implements RegionRepository {

    private final TelephonyManager telephonyManager;
    private final PhoneNumberUtil phoneNumberUtil;

    public PhoneNumberUtilRegionRepository(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
        // The libphonenumber singleton holds the metadata that both lookups read.
        phoneNumberUtil = PhoneNumberUtil.getInstance();
    }

    @Override
    public Single<List<Region>> find() {
        return Single
            .fromCallable(new Callable<List<Region>>() {
                @Override
                public List<Region> call() throws Exception {
                    // Runs again on each subscription, so every subscriber gets a freshly built
                    // list in the set's iteration order.
                    Set<String> regionCodes = phoneNumberUtil.getSupportedRegions();

                    List<Region> regions = new ArrayList<>();

                    for (String regionCode : regionCodes) {
                        regions.add(Region.create(regionCode, phoneNumberUtil.getCountryCodeForRegion(regionCode)));
                    }

                    return regions;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Region getDefaultRegion() {
        Region defaultRegion;

        // Uses the country of the current mobile network, which may be null.
        String regionCode = telephonyManager.getNetworkCountryIso();
        if (regionCode == null) {

            defaultRegion = null;

        } else {

            // Region codes are ASCII, so upper-case them independently of the device locale
            regionCode = regionCode.toUpperCase(Locale.US);

            int countryCode = phoneNumberUtil.getCountryCodeForRegion(regionCode);
            // libphonenumber returns 0 for a region it does not know, so an unrecognised code
            // gives no default rather than a Region with calling code 0.
            if (countryCode == 0) {
                defaultRegion = null;
            } else {
                defaultRegion = Region.create(regionCode, countryCode);
            }
        }

        return defaultRegion;
    }
}
