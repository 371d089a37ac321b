/*
 * Shows a compass dial, an arrow pointing toward the current target, and the distance to that
 * target. While attached, the view listens to three streams (location, target and settings) and
 * stores the latest value of each in fields. It also listens to orientation sensor events. Each
 * sensor event recomputes the bearing and distance from the stored location. It then rotates the
 * dial by minus the heading and the arrow by bearing minus heading, starting each animation from
 * the angle where the last one ended. Attach and detach also lock or release portrait orientation,
 * but only when the home screen is the current screen.
 */
package ee.galrazo.app.android.application.home;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.ActivityService;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.Settings;
import ee.galrazo.app.android.model.Target;
import ee.galrazo.app.android.model.TargetRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Date;

import javax.inject.Inject;

public class CompassView extends RelativeLayout implements SensorEventListener {

    @Inject
    LocationService locationService;

    @Inject
    SensorManager sensorManager;

    @Inject
    TargetRepository targetRepository;

    @Inject
    DeviceSettings deviceSettings;

    @Inject
    Formatter formatter;

    @Inject
    ActivityService activityService;

    @Inject
    NavigationService navigationService;

    /**
     * Holds the three stream subscriptions made in onAttachedToWindow, so that detaching can
     * cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.imageViewCompass)
    ImageView compassImage;
    @BindView(R.id.imageViewDestinationArrow)
    ImageView destinationImage;
    @BindView(R.id.tvHeading)
    TextView distanceView;

    /**
     * The latest location from locationService, or null until the first one arrives. Every sensor
     * event reads it, even when its accuracy was 50 or more.
     */
    private Location mCurrentLocation;
    /**
     * Starts as Target.NULL so that the isNull() checks hide the arrow and blank the distance
     * until the repository emits a target.
     */
    private Target target = Target.NULL;
    /**
     * The angle at which the last dial animation ended. The next animation starts from here, so
     * the dial turns on from its shown position instead of jumping.
     */
    private float currentCompassDegree = 0f;
    /**
     * The same role as currentCompassDegree, but for the arrow.
     */
    private float currentDestinationDegree = 0f;
    private Settings settings = Settings.DEFAULT;

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Injection runs first, so the services are set before onAttachedToWindow reads them.
        // Binding must follow inflate because the bound views come from the compass layout.
        Application.getApplicationComponent(context).inject(this);
        inflate(context, R.layout.compass, this);
        ButterKnife.bind(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] of an orientation event is the azimuth in degrees, rounded here to a whole
        // number; for example, 123.6 becomes 124.0. The bearing is set before
        // animateDestinationArrow because that method reads mDegreeToDestination.
        float degree = Math.round(event.values[0]);
        setDegreeToDestination(mCurrentLocation);
        setDistanceToDestination(mCurrentLocation);
        animateCompass(degree);
        animateDestinationArrow(degree);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // not in use
    }


    void updateLocation(Location location) {
        mCurrentLocation = location;
        // Accuracy is a radius in metres. A fix of 50 m or worse is still stored above and used at
        // the next sensor event; it just does not refresh the arrow and distance immediately.
        if (location.getAccuracy() < 50f) {
            setDegreeToDestination(location);
            setDistanceToDestination(location);
        }
    }

    void updateTarget(Target target) {
        // Only stores the target; the arrow and distance change at the next sensor event or
        // location update.
        this.target = target;
    }

    void updateSettings(Settings settings) {
        this.settings = settings;
        // Redraws the distance right away, so a change of distance unit shows without waiting for
        // a sensor event.
        setDistanceToDestination(mCurrentLocation);
    }

    // rotate compass image
    private void animateCompass(float degree) {
        // create a rotation animation (reverse turn degree degrees)
        RotateAnimation compassRotation = new RotateAnimation(
                currentCompassDegree,
                -degree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        // how long the animation will take place
        compassRotation.setDuration(210);
        // keep the rotated state after the animation ends
        compassRotation.setFillAfter(true);
        // Start the animation
        compassImage.startAnimation(compassRotation);
        // Saves the end angle so the next call starts from it. For example, a heading of 90 leaves
        // the dial at -90.
        currentCompassDegree = -degree;
    }

    private void setDistanceToDestination(Location location) {
        // A target whose isNull() is true counts as no point. A null LatLng from a real target is
        // handled the same way.
        LatLng point = target.isNull() ? null : target.getLatLng();
        if (point != null && location != null) {
            LatLng currentPoint = new LatLng(location.getLatitude(), location.getLongitude());
            distanceView.setText(formatter.distance(Formatter.latLngToLocation(currentPoint), Formatter.latLngToLocation(point), settings.distanceUnit()));
        } else {
            // Blanks the text when there is no target or no location yet.
            distanceView.setText(null);
        }
    }

    /**
     * The bearing from the current location to the target, from Location.bearingTo, in degrees
     * east of true north (range -180 to 180). It keeps its old value whenever the target or
     * location is missing.
     */
    private float mDegreeToDestination;

    private void setDegreeToDestination(Location location) {
        LatLng point = target.isNull() ? null : target.getLatLng();
        if (point != null && location != null) {
            destinationImage.setVisibility(VISIBLE);
            Location destinationLocation = new Location("destinationLocation");
            destinationLocation.setLatitude(point.latitude);
            destinationLocation.setLongitude(point.longitude);
            destinationLocation.setTime(new Date().getTime());
            mDegreeToDestination = location.bearingTo(destinationLocation);
        } else {
            // INVISIBLE hides the arrow but keeps its layout space, so the dial does not shift.
            destinationImage.setVisibility(INVISIBLE);
        }
    }

    private void animateDestinationArrow(float degree) {
        // With no target, the arrow is neither rotated nor its angle updated;
        // setDegreeToDestination has already hidden it.
        if (!target.isNull()) {
            // Example: a bearing of 30 and a heading of 90 give -60, so the arrow turns 60 degrees
            // counterclockwise from the top of the screen.
            float degreeToDestination = mDegreeToDestination - degree;
            RotateAnimation arrowRotation = new RotateAnimation(
                    currentDestinationDegree,
                    degreeToDestination,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            arrowRotation.setDuration(210); // how long the animation will take place
            arrowRotation.setFillAfter(true); // keep the rotated state after the animation ends
            destinationImage.startAnimation(arrowRotation);
            currentDestinationDegree = degreeToDestination;
        }
    }

    /**
     * Locks the activity to portrait, which may be upright or upside down as the sensor decides.
     * Nothing happens when no activity is available.
     */
    public void onEnter() {
        Activity activity = activityService.getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Hands the orientation choice back to the system; this is the counterpart of onEnter.
     */
    public void onExit() {
        Activity activity = activityService.getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // All HomeScreen instances are equal, so this check asks whether the home screen, in any
        // instance, is the current screen.
        if (HomeScreen.create().equals(navigationService.getCurrentScreen(getContext()))) {
            onEnter();
        }

        // Each subscription goes into disposables so that onDetachedFromWindow can cancel it.
        disposables.add(locationService.getLocation().subscribe(new Consumer<Location>() {
            @Override public void accept(Location location) throws Exception {
                updateLocation(location);
            }
        }));
        disposables.add(targetRepository.getTarget().subscribe(new Consumer<Target>() {
            @Override public void accept(Target target) throws Exception {
                updateTarget(target);
            }
        }));
        disposables.add(deviceSettings.getSettings().subscribe(new Consumer<Settings>() {
            @Override public void accept(Settings settings) throws Exception {
                updateSettings(settings);
            }
        }));
        // Each orientation event calls onSensorChanged, at the rate set by SENSOR_DELAY_GAME,
        // until onDetachedFromWindow unregisters the listener.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops sensor callbacks and stream updates before the orientation is released. The next
        // attach registers both again.
        sensorManager.unregisterListener(this);
        // clear instead of dispose so subscriptions can be added again on re-attach
        disposables.clear();
        // Uses the same home-screen check as attach, so orientation is released only in the case
        // where attach could have locked it.
        if (HomeScreen.create().equals(navigationService.getCurrentScreen(getContext()))) {
            onExit();
        }
        super.onDetachedFromWindow();
    }
}
