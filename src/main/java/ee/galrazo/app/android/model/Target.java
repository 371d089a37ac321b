/*
 * Holds a map destination given either as a LatLng or as a HuntLocation, and resolves it to
 * coordinates on demand. getLatLng prefers the LatLng and otherwise converts the HuntLocation's
 * location.
 */
package ee.galrazo.app.android.model;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.interfaces.Formatter;

@AutoValue
public abstract class Target {
    public static final Target NULL = create((LatLng) null);

    /**
     * Uses value equality, so any Target built with both fields null counts as NULL, not only this
     * shared instance.
     */
    public boolean isNull() {
        return NULL.equals(this);
    }

    @Nullable
    public abstract LatLng latLng();
    @Nullable
    public abstract HuntLocation huntLocation();

    public LatLng getLatLng() {
        LatLng latLng = latLng();

        if (latLng == null) {
            HuntLocation location = huntLocation();

            // NULL itself lands here and throws, so callers should check isNull first.
            if (location == null || location.location() == null) {
                throw new IllegalStateException("LatLng or HuntLocation have to be not null.");
            }

            latLng = Formatter.locationToLatLng(location.location());
        }

        return latLng;
    }

    public static Target create(LatLng latLng) {
        return create(latLng, null);
    }

    public static Target create(HuntLocation location) {
        return create(null, location);
    }

    private static Target create(LatLng latLng, HuntLocation huntLocation) {
        return new AutoValue_Target(latLng, huntLocation);
    }

}
