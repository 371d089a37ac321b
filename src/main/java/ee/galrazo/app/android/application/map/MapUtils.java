/*
 * Contract for a Stateful map helper that receives an object, may claim and build info windows for
 * objects, and is attached to and detached from a GoogleMap; Factory builds one from a Context.
 */
package ee.galrazo.app.android.application.map;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import ee.galrazo.app.android.utils.state.Stateful;

public interface MapUtils extends Stateful {

    void setObject(Object object);

    boolean canHandleInfoWindow(Object object);

    View getInfoContents(Object object);

    void onInfoWindowClick(Object object);

    void onAttach(GoogleMap map, boolean firstTimeAttach);

    void onDetach();

    interface Factory<T extends MapUtils> {
        T create(Context context);
    }
}
