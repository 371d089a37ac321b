/*
 * Hosts Flow-driven screens and picks which one to show. Flow is installed as the base context
 * attaches, onCreate injects dependencies and applies the saved locale, and every start checks
 * runtime permissions. Once all are granted it subscribes to the current user on the main thread
 * and routes to locale, creation or update screens; permission results re-run the same check, and
 * onStop disposes the subscription.
 */
package ee.galrazo.app.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import ee.galrazo.app.android.application.home.HomeScreen;
import ee.galrazo.app.android.application.home.LocaleScreen;
import ee.galrazo.app.android.application.home.PermissionsScreen;
import ee.galrazo.app.android.application.home.PermissionsScreenView;
import ee.galrazo.app.android.application.map.MapView;
import ee.galrazo.app.android.application.user.UserCreateScreen;
import ee.galrazo.app.android.application.user.UserUpdateScreen;
import ee.galrazo.app.android.application.user.UserVerifyScreen;
import ee.galrazo.app.android.infrastructure.flow.ActivityDispatcher;
import ee.galrazo.app.android.infrastructure.flow.ParcelableKeyParceler;
import ee.galrazo.app.android.interfaces.ActivityService;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.LegacyUtils;

import flow.Flow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Locale;

import javax.inject.Inject;

public class Activity extends AppCompatActivity {

    @Inject
    ActivityService activityService;

    @Inject
    DeviceSettings deviceSettings;

    @Inject
    NavigationService navigationService;

    @Inject
    UserRepository userRepository;

    /**
     * Holds the user subscription made by checkPermissions; onStop disposes and clears it.
     */
    private CompositeDisposable disposables;

    void checkPermissions(boolean doNotAskAgain) {
        // findById gives null when no map view is in the layout, and the update is then skipped.
        MapView mapView = ButterKnife.findById(this, R.id.map);
        if (mapView != null) {
            mapView.updateLocationPermission();
        }

        // The first missing permission shows the permissions screen and returns, leaving any
        // existing user subscription untouched.
        for (String permission : PermissionsScreenView.PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                navigationService.set(this, PermissionsScreen.create(doNotAskAgain));
                return;
            }
        }
        // With everything granted, a permissions screen still showing gives way to home only for a
        // registered user.
        if (navigationService.getCurrentScreen(this) instanceof PermissionsScreen &&
                userRepository.getCurrent().isRegistered()) {
            navigationService.set(this, HomeScreen.create());
        }

        // Disposing first stops repeated checks, from onStart and from permission results,
        // stacking duplicate subscriptions.
        if (disposables != null) {
            disposables.dispose();
        }
        disposables = new CompositeDisposable();
        disposables.add(userRepository.getUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        setUser(user);
                    }
                }));
    }

    /**
     * Order decides the route: no language wins, then a null user, then an unregistered one; a
     * registered user causes no navigation. The current-screen checks keep the locale or verify
     * screen from being replaced while it is already showing.
     */
    void setUser(User user) {
        if (deviceSettings.getLanguage() == null) {
            if (!(navigationService.getCurrentScreen(this) instanceof LocaleScreen)) {
                navigationService.set(this, LocaleScreen.create());
            }
        } else if (user.isNull()) {
            if (!(navigationService.getCurrentScreen(this) instanceof UserVerifyScreen)) {
                navigationService.set(this, UserCreateScreen.create());
            }
        } else if (!user.isRegistered()) {
            navigationService.set(this, UserUpdateScreen.create(user));
        }
    }

    // Navigation Service

    @Override
    protected void attachBaseContext(Context newBase) {
        // The Flow-wrapped context is what super attaches, so navigation is reachable through this
        // activity's context; home is the default key.
        newBase = Flow.configure(newBase, this)
                .dispatcher(new ActivityDispatcher(this, R.id.container))
                .keyParceler(new ParcelableKeyParceler())
                .defaultKey(HomeScreen.create())
                .install();
        super.attachBaseContext(newBase);
    }

    @Override
    public void onBackPressed() {
        // When navigation does not consume back, the default behaviour applies.
        if (!navigationService.goBack(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.Theme_Application);
        super.onCreate(savedInstanceState);
        // Injection must come first because the legacy copy and the locale lookup both use
        // deviceSettings.
        Application.getApplicationComponent(this).inject(this);
        LegacyUtils.copyLegacySettings(this, deviceSettings);

        Locale locale = deviceSettings.getLocale();
        // Both the default locale and the base resources are updated before setContentView, so the
        // layout inflates in the saved language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(
                config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity);
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkPermissions(false);
    }

    @Override
    protected void onStop() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean doNotAskAgain = false;
        // One denial with no rationale left to show counts as do-not-ask-again; e.g. results
        // [granted, denied] where the second has no rationale give true.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                doNotAskAgain = true;
                break;
            }
        }
        checkPermissions(doNotAskAgain);
    }
}
