/*
 * Shows a LatLng as text and keeps it across view recreation. setLatLng stores the position and
 * renders it, getLatLng hands it back, and the Stateful hooks write it into and read it from the
 * parcel that the ViewSavedState overrides pass along.
 */
package ee.galrazo.app.android.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.utils.ParcelUtils;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;

import java.util.Locale;

/**
 * Shows a position as "latitude, longitude" in decimal degrees and keeps it across recreation.
 */
public class LatLngView extends AppCompatTextView implements Stateful {

    private LatLng latLng;

    public LatLngView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null until setLatLng has been called or a set position has been restored.
     */
    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
        // Locale.US keeps the decimal point, so the comma only separates the two numbers.
        setText(String.format(Locale.US, "%.6f, %.6f", latLng.latitude, latLng.longitude));
    }

    @Override
    public void onSaveState(Parcel state) {
        // latLng is null when no position was ever set; the read side below checks for that.
        ParcelUtils.writeParcelable(latLng, state, 0);
    }

    @Override
    public void onRestoreState(Parcel state) {
        LatLng latLng = ParcelUtils.readParcelable(LatLng.CREATOR, state);
        // Null means nothing was saved, so the text is left as the view already has it.
        if (latLng != null) {
            // Goes through setLatLng so the field and the text are set together.
            setLatLng(latLng);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
    }
}
