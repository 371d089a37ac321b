/*
 * Singleton-scoped component built from AndroidModule and ApplicationModule that fills the
 * injected fields of the app's activity, services, views and settings fragment. Each inject
 * overload takes one concrete type, and Java picks the overload by the compile-time type of the
 * argument. A subclass passed as its parent therefore gets only the parent's fields, and a type
 * with no overload here cannot be injected through this component. These methods only fill fields
 * on an object that already exists; they never construct it.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.Component;

import ee.galrazo.app.android.Activity;
import ee.galrazo.app.android.application.chat.ChatView;
import ee.galrazo.app.android.application.home.CompassView;
import ee.galrazo.app.android.application.home.HomeScreenView;
import ee.galrazo.app.android.application.home.LocaleScreenView;
import ee.galrazo.app.android.application.home.MapLayersView;
import ee.galrazo.app.android.application.home.PermissionsScreenView;
import ee.galrazo.app.android.application.hunt.HuntInfoView;
import ee.galrazo.app.android.application.hunt.HuntScreenView;
import ee.galrazo.app.android.application.hunt.HuntService;
import ee.galrazo.app.android.application.hunt.HuntView;
import ee.galrazo.app.android.application.map.MapContextMenuView;
import ee.galrazo.app.android.application.map.MapScaleView;
import ee.galrazo.app.android.application.map.MapView;
import ee.galrazo.app.android.application.place.PlaceListScreenView;
import ee.galrazo.app.android.application.place.PlaceListView;
import ee.galrazo.app.android.application.place.PlaceSharesPickerView;
import ee.galrazo.app.android.application.place.PlaceSharesScreenView;
import ee.galrazo.app.android.application.place.PlaceSharesView;
import ee.galrazo.app.android.application.place.PlaceTypeListView;
import ee.galrazo.app.android.application.place.PlaceTypeView;
import ee.galrazo.app.android.application.place.PlaceUpdateScreenView;
import ee.galrazo.app.android.application.place.PlaceUpdateView;
import ee.galrazo.app.android.application.settings.SettingsFragment;
import ee.galrazo.app.android.application.settings.SettingsScreenView;
import ee.galrazo.app.android.application.target.TargetScreenView;
import ee.galrazo.app.android.application.target.TargetView;
import ee.galrazo.app.android.application.tracker.TrackerCreateScreenView;
import ee.galrazo.app.android.application.tracker.TrackerCreateView;
import ee.galrazo.app.android.application.tracker.TrackerListScreenView;
import ee.galrazo.app.android.application.tracker.TrackerListView;
import ee.galrazo.app.android.application.tracker.TrackerScreenView;
import ee.galrazo.app.android.application.tracker.TrackerUpdateScreenView;
import ee.galrazo.app.android.application.tracker.TrackerUpdateView;
import ee.galrazo.app.android.application.tracker.TrackerView;
import ee.galrazo.app.android.application.user.PortalScreenView;
import ee.galrazo.app.android.application.user.PortalView;
import ee.galrazo.app.android.application.user.UserCreateView;
import ee.galrazo.app.android.application.user.UserLicenseScreenView;
import ee.galrazo.app.android.application.user.UserLicenseView;
import ee.galrazo.app.android.application.user.UserUpdateScreenView;
import ee.galrazo.app.android.application.user.UserUpdateView;
import ee.galrazo.app.android.application.user.UserVerifyScreenView;
import ee.galrazo.app.android.application.user.UserVerifyView;
import ee.galrazo.app.android.application.user.UserView;
import ee.galrazo.app.android.infrastructure.android.account.AuthenticatorService;
import ee.galrazo.app.android.widget.ProgressView;
import ee.galrazo.app.android.widget.phone.RegionListView;
import ee.galrazo.app.android.widget.phone.RegionView;

import javax.inject.Singleton;

/**
 * Bindings scoped as Singleton in the listed modules are created once per component instance, so
 * they are shared only among objects injected through the same component.
 */
@Singleton @Component(modules = {AndroidModule.class, ApplicationModule.class })
public interface ApplicationComponent {
    // This Activity is the app's own ee.galrazo type, not android.app.Activity, so only that class
    // and its subclasses match this overload.
    void inject(Activity activity);
    void inject(ChatView view);
    void inject(CompassView view);
    // Screen types and the views inside them have separate overloads, so each one is injected with
    // its own fields, independently of the other.
    void inject(HomeScreenView view);
    void inject(LocaleScreenView view);
    void inject(MapLayersView view);
    void inject(PermissionsScreenView view);
    void inject(HuntInfoView view);
    void inject(HuntScreenView view);
    // HuntService is a service, not a view, even though the parameter is named view like the rest.
    void inject(HuntService view);
    void inject(HuntView view);
    void inject(MapContextMenuView view);
    void inject(MapScaleView view);
    void inject(MapView view);
    void inject(PlaceListScreenView view);
    void inject(PlaceListView view);
    void inject(PlaceSharesPickerView view);
    void inject(PlaceSharesScreenView view);
    void inject(PlaceSharesView view);
    void inject(PlaceTypeListView view);
    void inject(PlaceTypeView view);
    void inject(PlaceUpdateScreenView view);
    void inject(PlaceUpdateView view);
    // SettingsFragment is the only fragment here; like the views, it has to call this overload
    // itself, since nothing here creates it.
    void inject(SettingsFragment view);
    void inject(SettingsScreenView view);
    void inject(TargetScreenView view);
    void inject(TargetView view);
    void inject(TrackerCreateScreenView view);
    void inject(TrackerCreateView view);
    void inject(TrackerListScreenView view);
    void inject(TrackerListView view);
    void inject(TrackerScreenView view);
    void inject(TrackerUpdateScreenView view);
    void inject(TrackerUpdateView view);
    void inject(TrackerView view);
    void inject(PortalScreenView view);
    void inject(PortalView view);
    void inject(UserCreateView view);
    void inject(UserLicenseScreenView view);
    void inject(UserLicenseView view);
    void inject(UserUpdateScreenView view);
    void inject(UserUpdateView view);
    void inject(UserVerifyScreenView view);
    void inject(UserVerifyView view);
    void inject(UserView view);
    // AuthenticatorService calls this overload in its onCreate so that userRepository is filled
    // before its AccountAuthenticator is built.
    void inject(AuthenticatorService view);
    // The widget package types at the end are injected by the same component, so they receive the
    // same scoped instances as the application screens when that component instance is shared.
    void inject(ProgressView view);
    void inject(RegionListView view);
    void inject(RegionView view);
}
