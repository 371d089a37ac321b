/*
 * Lists the available regions through a Single and gives the device's default region
 * synchronously.
 */
package ee.galrazo.app.android.model;

import android.support.annotation.Nullable;

import io.reactivex.Single;

import java.util.List;

public interface RegionRepository {

    Single<List<Region>> find();

    /**
     * Null when the device's region is unknown.
     */
    @Nullable
    Region getDefaultRegion();
}
