/*
 * Shows the current navigation target and a list of hunt locations the user can pick as the next
 * target. While attached, it combines six streams (device location, settings, user, hunt, target
 * and hunt locations) and redraws on every change: it refreshes the list adapter and either fills
 * or hides the current-target card. List clicks become Target values written to TargetRepository,
 * and the delete button writes Target.NULL. In both cases the view changes only when the
 * repository's target stream emits again.
 */
package ee.galrazo.app.android.application.target;

import android.content.Context;
import android.location.Location;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.hunt.HuntLocationAdapter;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.HuntLocationRepository;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.Settings;
import ee.galrazo.app.android.model.Target;
import ee.galrazo.app.android.model.TargetRepository;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.TintUtils;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function6;

import java.util.List;

import javax.inject.Inject;

public class TargetView extends NestedScrollView {

    @Inject DeviceSettings deviceSettings;
    @Inject UserRepository userRepository;
    @Inject HuntRepository huntRepository;
    @Inject TargetRepository targetRepository;
    @Inject LocationService locationService;
    @Inject HuntLocationRepository huntLocationRepository;
    @Inject Formatter formatter;
    @Inject NavigationService navigationService;

    @BindView(R.id.targetCurrentSubHeader) View currentSubHeaderView;
    @BindView(R.id.targetCurrentCard) View currentCardView;
    @BindView(R.id.targetCurrentText) TextView currentTextView;
    @BindView(R.id.targetCurrentDistance) TextView currentDistanceView;
    @BindView(R.id.targetCurrentDeleteButton) ImageButton currentDeleteButton;
    @BindView(R.id.targetList) RecyclerView listView;

    /**
     * The container is final and is cleared rather than disposed on detach, so it can accept new
     * subscriptions when the view is attached again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final HuntLocationAdapter adapter;

    public TargetView(Context context) {
        this(context, null);
    }

    public TargetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TargetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Application.getApplicationComponent(context).inject(this);
        // Lets the scroll content stretch to fill the viewport when it is shorter than the screen.
        setFillViewport(true);
        inflate(context, R.layout.target, this);
        ButterKnife.bind(this);

        TintUtils.tint(context, currentDeleteButton.getDrawable(), android.R.attr.textColorSecondary);

        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter = new HuntLocationAdapter(HuntLocationAdapter.MODE_TARGET, formatter));
    }

    @OnClick(R.id.targetCurrentDeleteButton)
    void onCurrentDeleteButtonClick() {
        // Clearing the target is only a repository write. The card is hidden once the combined
        // stream sees the null target. The write is subscribed with no handlers, so its result is
        // ignored.
        targetRepository.setTarget(Target.NULL).subscribe();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // combineLatest emits nothing until all six sources have each emitted at least once, so
        // the list and card stay unfilled until then. After that, any single emission reruns the
        // whole render using the latest values of the other five.
        disposables.add(
                Observable.combineLatest(
                        locationService.getLocation(),
                        deviceSettings.getSettings(),
                        userRepository.getUser(),
                        huntRepository.getHunt(),
                        targetRepository.getTarget(),
                        huntLocationRepository.getLocations(),
                        new Function6<Location, Settings, User, Hunt, Target, List<HuntLocation>, Object>() {
                            // All the work is done through view updates. The returned object is
                            // dropped by the empty subscribe().
                            @Override public Object apply(Location location, Settings settings, User user, Hunt hunt, Target target, List<HuntLocation> list) throws Exception {
                                adapter.setData(location, settings, user, hunt, list);
                                currentSubHeaderView.setVisibility(target.isNull() ? GONE : VISIBLE);
                                currentCardView.setVisibility(target.isNull() ? GONE : VISIBLE);
                                if (!target.isNull()) {
                                    int drawableRes;
                                    CharSequence text;
                                    HuntLocation huntLocation = target.huntLocation();
                                    // A target that wraps a hunt location shows that location's
                                    // role or place icon and its name. A coordinate-only target
                                    // shows the goal marker and its formatted latitude and
                                    // longitude.
                                    if (huntLocation != null) {
                                        if (huntLocation.isUser()) drawableRes = formatter.roleDrawableRes(huntLocation.getUserRole());
                                        else drawableRes = huntLocation.getPlaceType().drawable();
                                        text = huntLocation.name();
                                    } else {
                                        drawableRes = R.drawable.ic_goal_marker;
                                        text = formatter.latLng(target.getLatLng());
                                    }
                                    currentTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
                                    currentTextView.setText(text);
                                    // Distance is measured from the device's current location to
                                    // the target's coordinates, converted to a Location, in the
                                    // distance unit from settings.
                                    currentDistanceView.setText(formatter.distance(location, Formatter.latLngToLocation(target.getLatLng()), settings.distanceUnit()));
                                }
                                return new Object();
                            }
                        })
                        .subscribe());
        disposables.add(adapter.getOnClick()
                .flatMapSingle(new Function<HuntLocation, SingleSource<Target>>() {
                    @Override public SingleSource<Target> apply(HuntLocation huntLocation) throws Exception {
                        return targetRepository.setTarget(Target.create(huntLocation));
                    }
                })
                .subscribe());
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear() ends the active subscriptions but keeps the container usable, which matches the
        // re-subscription in onAttachedToWindow.
        disposables.clear();
        super.onDetachedFromWindow();
    }

}
