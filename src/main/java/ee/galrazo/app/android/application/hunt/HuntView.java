/*
 * Shows a scrollable screen that lists hunt locations in a RecyclerView through a
 * HuntLocationAdapter. While attached to a window, it feeds the device location, settings, user,
 * hunt and hunt locations into the adapter. A tapped location is handed back to the previous
 * screen, and a licensed user can toggle whether a location's path is shown. All subscriptions
 * live in one CompositeDisposable that is created on attach and disposed on detach.
 */
package ee.galrazo.app.android.application.hunt;

import android.content.Context;
import android.location.Location;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.user.UserLicenseScreen;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.HuntLocationRepository;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.Settings;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function5;

import java.util.List;

import javax.inject.Inject;

public class HuntView extends NestedScrollView {

  @BindView(R.id.huntLocationList) RecyclerView huntLocationListView;

  @Inject Formatter formatter;
  @Inject LocationService locationService;
  @Inject DeviceSettings deviceSettings;
  @Inject UserRepository userRepository;
  @Inject HuntRepository huntRepository;
  @Inject HuntLocationRepository huntLocationRepository;
  @Inject NavigationService navigationService;

  private final HuntLocationAdapter adapter;
  private CompositeDisposable disposables;

  /**
   * Hands the tapped location to the navigation service as temporary data, then returns to the
   * previous screen.
   */
  void onHuntLocationClick(HuntLocation value) {
    navigationService.setTempData(value);
    navigationService.goBack(getContext());
  }

  public HuntView(Context context) {
    // Both shorter constructors pass defaults to the three-argument one, which does all the setup.
    this(context, null);
  }

  public HuntView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HuntView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Injection must come before the adapter is built, because the adapter receives the injected
    // formatter.
    Application.getApplicationComponent(context).inject(this);

    setFillViewport(true);

    inflate(context, R.layout.hunt, this);
    // Binding right after inflating the hunt layout fills huntLocationListView, which is null
    // until this call.
    ButterKnife.bind(this);

    huntLocationListView.setLayoutManager(new LinearLayoutManager(context));

    adapter = new HuntLocationAdapter(HuntLocationAdapter.MODE_HUNT, formatter);
    huntLocationListView.setAdapter(adapter);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // A fresh set is created on every attach, because a CompositeDisposable that was disposed on
    // detach disposes anything added to it afterwards.
    disposables = new CompositeDisposable();

    // combineLatest emits nothing until all five sources have emitted once. After that, any single
    // emission refreshes the adapter with the latest value of every source.
    disposables.add(
        Observable.combineLatest(
                locationService.getLocation(),
                deviceSettings.getSettings(),
                userRepository.getUser(),
                huntRepository.getHunt(),
                huntLocationRepository.getLocations(),
                new Function5<Location, Settings, User, Hunt, List<HuntLocation>, Object>() {
                  @Override
                  public Object apply(
                      Location location,
                      Settings settings,
                      User user,
                      Hunt hunt,
                      List<HuntLocation> locations)
                      throws Exception {
                    adapter.setData(location, settings, user, hunt, locations);
                    // The returned object is discarded, and the adapter update is what matters.
                    return new Object();
                  }
                })
            .subscribe());

    disposables.add(
        adapter
            .getOnClick()
            .subscribe(
                new Consumer<HuntLocation>() {
                  @Override
                  public void accept(HuntLocation value) throws Exception {
                    onHuntLocationClick(value);
                  }
                }));

    disposables.add(
        adapter
            .getOnSecondaryActionClickSubject()
            .subscribe(
                new Consumer<HuntLocation>() {
                  @Override
                  public void accept(HuntLocation value) throws Exception {
                    // The license check reads the user the adapter last received, not a fresh
                    // value from the repository.
                    User user = adapter.getUser();
                    if (user.hasValidLicense()) {
                      // Flips the path flag for that location's device, so a location showing its
                      // path becomes hidden and the other way round.
                      huntLocationRepository.setLocationShowPath(
                          value.deviceId(), !value.showPath());
                    } else {
                      // Without a valid license, the tap opens the license screen and nothing is
                      // toggled.
                      navigationService.go(getContext(), UserLicenseScreen.create());
                    }
                  }
                }));
  }

  @Override
  protected void onDetachedFromWindow() {
    // Ends all three subscriptions, so the detached view stops receiving updates.
    disposables.dispose();

    super.onDetachedFromWindow();
  }
}
