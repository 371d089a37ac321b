/*
 * Drives a MapView's lifecycle from window attach and detach. Attach creates the map from any
 * state saved earlier, then starts and resumes it and asks for the GoogleMap. Detach pauses, stops
 * and destroys it in the reverse order. The map's own state travels through the Stateful hooks:
 * onSaveState writes it into the parcel, and onRestoreState keeps it in mapState until the next
 * attach uses it.
 */
package ee.galrazo.app.android.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;

/**
 * A Google map that runs its own lifecycle, because nothing forwards the activity's to it: it is
 * created, started and resumed on attach, and paused, stopped and destroyed on detach. Each attach
 * asks for the map, which arrives in onMapReady.
 */
public class GoogleMapView extends MapView implements OnMapReadyCallback, Stateful {

    /**
     * The map's own state from onRestoreState. Restore comes before attach, where the map is
     * created with it.
     */
    private Bundle mapState;

    public GoogleMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mapState is null when nothing was restored, and the map then starts fresh.
        onCreate(mapState);
        onStart();
        onResume();
        // Asked again on every attach, because the previous map was destroyed on detach.
        getMapAsync(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The reverse of the attach order, and done before super, while the view is still
        // attached.
        onPause();
        onStop();
        onDestroy();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Nothing to set up here; subclasses take the map.
    }

    @Override
    public void onSaveState(Parcel state) {
        Bundle mapState = new Bundle();
        // Fills a new bundle with the map's own state, which goes into the parcel as one bundle.
        onSaveInstanceState(mapState);
        state.writeBundle(mapState);
    }

    @Override
    public void onRestoreState(Parcel state) {
        // The class loader is needed so the bundle can rebuild the parcelables inside it.
        mapState = state.readBundle(getClass().getClassLoader());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Hands this view and super's state to ViewSavedState; the Stateful methods above are this
        // view's part in it.
        return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
    }
}
