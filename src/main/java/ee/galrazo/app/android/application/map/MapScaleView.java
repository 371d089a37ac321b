/*
 * Draws a map scale bar, a yellow line over a bold label, whose length stands for a round distance
 * in the user's unit. setGoogleMap measures once, then again each time the camera stops, saving
 * each camera position to DeviceSettings, and subscribes to settings. The first settings value or
 * a change of distance unit also redraws the bar. updateScale turns the distance across the
 * visible region into pixels per unit, and calculateScaleBarWidth picks the bar width and label.
 * Detaching clears the camera listener and the subscription.
 */
package ee.galrazo.app.android.application.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.Settings;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class MapScaleView extends LinearLayout {

    @Inject Formatter formatter;

    @Inject DeviceSettings deviceSettings;

    /**
     * Ascending, so the first scale that fits is also the smallest one that fits.
     */
    private int[] MAP_SCALES_METRIC = new int[] {
        2, 3, 4, 5, 10,
        20, 30, 40, 50,
        100, 200, 300, 400, 500,
        1000, 2000, 3000, 4000, 5000,
        10000, 20000, 30000, 40000, 50000,
        100000, 200000, 300000, 400000, 500000,
        1000000, 2000000, 3000000, 4000000, 5000000
    };

    private int[] MAP_SCALES_IMPERIAL = new int[] {
        5, 10, 20, 30, 40, 50, 100, 150, 200, 250, 300, 400, 500, 750, 1000, 1500,
        2000, 3000, 4000,
        5280,
        10560, 15840, 26400, 52800,
        105600, 158400, 211200, 264000, 369600, 528000,
        1056000, 1584000, 2112000, 2640000,
        5280000, 10560000, 15840000, 21120000, 26400000
    };

    private final View lineView;

    private final TextView textView;

    private Settings settings;

    private GoogleMap googleMap;

    private CompositeDisposable disposables;

    public MapScaleView(Context context) {
        this(context, null);
    }

    public MapScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Application.getApplicationComponent(context).inject(this);

        setOrientation(VERTICAL);

        int color = Color.YELLOW;
        int lineHeight = context.getResources().getDimensionPixelSize(R.dimen.map_scale_height);

        lineView = new View(context);
        lineView.setId(View.generateViewId());
        lineView.setBackgroundColor(color);
        addView(lineView, new LayoutParams(LayoutParams.WRAP_CONTENT, lineHeight));

        textView = new TextView(context);
        textView.setId(View.generateViewId());
        textView.setTextColor(color);
        textView.setTypeface(null, Typeface.BOLD);
        addView(textView, generateDefaultLayoutParams().height);
    }

    public void setGoogleMap(final GoogleMap googleMap) {
        // If no settings have arrived yet, updateScale returns early here, and the bar is first
        // drawn from updateSettings once settings arrive.
        updateCameraPosition(googleMap);

        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                updateCameraPosition(googleMap);
            }
        });

        disposables = new CompositeDisposable();
        disposables.add(deviceSettings.getSettings().subscribe(new Consumer<Settings>() {
            @Override
            public void accept(Settings settings) throws Exception {
                updateSettings(settings);
            }
        }));
    }

    void updateScale(Settings settings, GoogleMap googleMap) {
        // Either value may be missing until both setGoogleMap and the first settings emission have
        // run.
        if (settings == null || googleMap == null) {
            return;
        }

        LatLng nearLeft = googleMap.getProjection().getVisibleRegion().nearLeft;
        LatLng nearRight = googleMap.getProjection().getVisibleRegion().nearRight;

        // Measured along the near edge of the visible region, in the distance unit from settings.
        long screenWidthInUnits =
            formatter.distanceInUnits(nearLeft, nearRight, settings.distanceUnit());
        // Example: a 600 px wide view spanning 1500 units gives 0.4 px per unit. A measured
        // distance of 0 makes this infinite or NaN, and then no scale fits.
        float pixelsInUnit = getWidth() / (float) screenWidthInUnits;

        ViewGroup.LayoutParams lineParams = lineView.getLayoutParams();
        lineParams.width = calculateScaleBarWidth(pixelsInUnit, settings.distanceUnit());
        lineView.setLayoutParams(lineParams);
    }

    void updateCameraPosition(GoogleMap googleMap) {
        updateScale(settings, googleMap);

        this.googleMap = googleMap;

        deviceSettings.setLastCameraPosition(googleMap.getCameraPosition());
    }

    void updateSettings(Settings settings) {
        //noinspection SimplifiableIfStatement
        if (this.settings == null ||
            this.settings.distanceUnit() != settings.distanceUnit()) {
            // Redraws only for the first settings or a change of distance unit; other setting
            // changes keep the current bar.
            updateScale(settings, googleMap);
        }

        // Assigned after the comparison, so the check above sees the previous settings.
        this.settings = settings;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (googleMap != null) {
            // Dropping the listener and the map reference stops redraws after detach; setGoogleMap
            // must run again to resume them.
            googleMap.setOnCameraIdleListener(null);
            googleMap = null;
        }

        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    // Picks the first scale whose bar width falls between a third and two thirds of the view width.
    private int calculateScaleBarWidth(float pixelsInUnit, int distanceUnit) {
        // Stays 0 when no scale fits, and 0 then becomes the returned width.
        int latLngDistanceInUnits = 0;
        // Example: a 600 px view gives limits of 198 and 396 px. At 0.4 px per unit the metric
        // loop passes 400 (160 px) and picks 500, which gives a 200 px bar.
        float screenDeltaSmaller = (float) (getWidth() * 0.33);
        float screenDeltaLarger = (float) (getWidth() * 0.66);

        // Unit code 1 selects the imperial table; any other value uses the metric one.
        int[] scales = (distanceUnit == 1) ?
            MAP_SCALES_IMPERIAL : MAP_SCALES_METRIC;

        for (int scale : scales) {
            if ((scale * pixelsInUnit) > screenDeltaSmaller &&
                (scale * pixelsInUnit) < screenDeltaLarger) {
                latLngDistanceInUnits = scale;
                textView.setText(formatter.distance(scale, distanceUnit));
                return (int) (latLngDistanceInUnits * pixelsInUnit);
            }
        }

        // Reached when nothing fits, for example when the view's width is still 0 so both limits
        // are 0. The label is cleared and the width returned is 0.
        textView.setText("");
        return latLngDistanceInUnits;
    }
}
