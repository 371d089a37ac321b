/*
 * Builds the application's object graph with Dagger. A Builder takes an AndroidModule and an
 * ApplicationModule, and its build method calls the private constructor, which runs initialize.
 * That method wires one Provider or MembersInjector per dependency, in an order where every
 * dependency exists before anything that takes it. Providers wrapped in DoubleCheck hand out one
 * cached instance for the life of this component; the unwrapped Android bindings are not cached
 * here. Network pieces (base URL, interceptors, serializers) flow into a shared Retrofit, which
 * the repositories build on, and the repositories in turn reach the views and services through the
 * inject overloads.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.accounts.AccountManager;
import android.app.Application;
import android.app.NotificationManager;
import android.hardware.SensorManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import ee.galrazo.app.android.Activity;
import ee.galrazo.app.android.Activity_MembersInjector;
import ee.galrazo.app.android.application.chat.ChatView;
import ee.galrazo.app.android.application.chat.ChatView_MembersInjector;
import ee.galrazo.app.android.application.home.CompassView;
import ee.galrazo.app.android.application.home.CompassView_MembersInjector;
import ee.galrazo.app.android.application.home.HomeScreenView;
import ee.galrazo.app.android.application.home.HomeScreenView_MembersInjector;
import ee.galrazo.app.android.application.home.LocaleScreenView;
import ee.galrazo.app.android.application.home.LocaleScreenView_MembersInjector;
import ee.galrazo.app.android.application.home.MapLayersView;
import ee.galrazo.app.android.application.home.MapLayersView_MembersInjector;
import ee.galrazo.app.android.application.home.PermissionsScreenView;
import ee.galrazo.app.android.application.home.PermissionsScreenView_MembersInjector;
import ee.galrazo.app.android.application.hunt.HuntInfoView;
import ee.galrazo.app.android.application.hunt.HuntInfoView_MembersInjector;
import ee.galrazo.app.android.application.hunt.HuntScreenView;
import ee.galrazo.app.android.application.hunt.HuntScreenView_MembersInjector;
import ee.galrazo.app.android.application.hunt.HuntService;
import ee.galrazo.app.android.application.hunt.HuntService_MembersInjector;
import ee.galrazo.app.android.application.hunt.HuntView;
import ee.galrazo.app.android.application.hunt.HuntView_MembersInjector;
import ee.galrazo.app.android.application.map.BusinessMapUtils;
import ee.galrazo.app.android.application.map.HuntLocationMapUtils;
import ee.galrazo.app.android.application.map.MapContextMenuView;
import ee.galrazo.app.android.application.map.MapContextMenuView_MembersInjector;
import ee.galrazo.app.android.application.map.MapScaleView;
import ee.galrazo.app.android.application.map.MapScaleView_MembersInjector;
import ee.galrazo.app.android.application.map.MapUtils;
import ee.galrazo.app.android.application.map.MapView;
import ee.galrazo.app.android.application.map.MapView_MembersInjector;
import ee.galrazo.app.android.application.map.PlaceMapUtils;
import ee.galrazo.app.android.application.map.TargetMapUtils;
import ee.galrazo.app.android.application.place.PlaceListScreenView;
import ee.galrazo.app.android.application.place.PlaceListScreenView_MembersInjector;
import ee.galrazo.app.android.application.place.PlaceListView;
import ee.galrazo.app.android.application.place.PlaceListView_MembersInjector;
import ee.galrazo.app.android.application.place.PlaceSharesPickerView;
import ee.galrazo.app.android.application.place.PlaceSharesPickerView_MembersInjector;
import ee.galrazo.app.android.application.place.PlaceSharesScreenView;
import ee.galrazo.app.android.application.place.PlaceSharesScreenView_MembersInjector;
import ee.galrazo.app.android.application.place.PlaceSharesView;
import ee.galrazo.app.android.application.place.PlaceSharesView_MembersInjector;
import ee.galrazo.app.android.application.place.PlaceTypeListView;
import ee.galrazo.app.android.application.place.PlaceTypeListView_MembersInjector;
import ee.galrazo.app.android.application.place.PlaceTypeView;
import ee.galrazo.app.android.application.place.PlaceUpdateScreenView;
import ee.galrazo.app.android.application.place.PlaceUpdateScreenView_MembersInjector;
import ee.galrazo.app.android.application.place.PlaceUpdateView;
import ee.galrazo.app.android.application.place.PlaceUpdateView_MembersInjector;
import ee.galrazo.app.android.application.settings.SettingsFragment;
import ee.galrazo.app.android.application.settings.SettingsFragment_MembersInjector;
import ee.galrazo.app.android.application.settings.SettingsScreenView;
import ee.galrazo.app.android.application.settings.SettingsScreenView_MembersInjector;
import ee.galrazo.app.android.application.target.TargetScreenView;
import ee.galrazo.app.android.application.target.TargetScreenView_MembersInjector;
import ee.galrazo.app.android.application.target.TargetView;
import ee.galrazo.app.android.application.target.TargetView_MembersInjector;
import ee.galrazo.app.android.application.tracker.TrackerCreateScreenView;
import ee.galrazo.app.android.application.tracker.TrackerCreateScreenView_MembersInjector;
import ee.galrazo.app.android.application.tracker.TrackerCreateView;
import ee.galrazo.app.android.application.tracker.TrackerCreateView_MembersInjector;
import ee.galrazo.app.android.application.tracker.TrackerListScreenView;
import ee.galrazo.app.android.application.tracker.TrackerListScreenView_MembersInjector;
import ee.galrazo.app.android.application.tracker.TrackerListView;
import ee.galrazo.app.android.application.tracker.TrackerListView_MembersInjector;
import ee.galrazo.app.android.application.tracker.TrackerScreenView;
import ee.galrazo.app.android.application.tracker.TrackerScreenView_MembersInjector;
import ee.galrazo.app.android.application.tracker.TrackerUpdateScreenView;
import ee.galrazo.app.android.application.tracker.TrackerUpdateScreenView_MembersInjector;
import ee.galrazo.app.android.application.tracker.TrackerUpdateView;
import ee.galrazo.app.android.application.tracker.TrackerUpdateView_MembersInjector;
import ee.galrazo.app.android.application.tracker.TrackerView;
import ee.galrazo.app.android.application.tracker.TrackerView_MembersInjector;
import ee.galrazo.app.android.application.user.PortalScreenView;
import ee.galrazo.app.android.application.user.PortalScreenView_MembersInjector;
import ee.galrazo.app.android.application.user.PortalView;
import ee.galrazo.app.android.application.user.PortalView_MembersInjector;
import ee.galrazo.app.android.application.user.UserCreateView;
import ee.galrazo.app.android.application.user.UserCreateView_MembersInjector;
import ee.galrazo.app.android.application.user.UserLicenseScreenView;
import ee.galrazo.app.android.application.user.UserLicenseScreenView_MembersInjector;
import ee.galrazo.app.android.application.user.UserLicenseView;
import ee.galrazo.app.android.application.user.UserLicenseView_MembersInjector;
import ee.galrazo.app.android.application.user.UserUpdateScreenView;
import ee.galrazo.app.android.application.user.UserUpdateScreenView_MembersInjector;
import ee.galrazo.app.android.application.user.UserUpdateView;
import ee.galrazo.app.android.application.user.UserUpdateView_MembersInjector;
import ee.galrazo.app.android.application.user.UserVerifyScreenView;
import ee.galrazo.app.android.application.user.UserVerifyScreenView_MembersInjector;
import ee.galrazo.app.android.application.user.UserVerifyView;
import ee.galrazo.app.android.application.user.UserVerifyView_MembersInjector;
import ee.galrazo.app.android.application.user.UserView;
import ee.galrazo.app.android.application.user.UserView_MembersInjector;
import ee.galrazo.app.android.infrastructure.android.account.AuthenticatorService;
import ee.galrazo.app.android.infrastructure.android.account.AuthenticatorService_MembersInjector;
import ee.galrazo.app.android.infrastructure.sqlite.DatabaseHelper;
import ee.galrazo.app.android.interfaces.ActivityService;
import ee.galrazo.app.android.interfaces.AnalyticsService;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.GoogleApiService;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.interfaces.WindowService;
import ee.galrazo.app.android.model.Business;
import ee.galrazo.app.android.model.ChatMessage;
import ee.galrazo.app.android.model.ChatRepository;
import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.HuntLocationRepository;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.Place;
import ee.galrazo.app.android.model.PlaceRepository;
import ee.galrazo.app.android.model.RegionRepository;
import ee.galrazo.app.android.model.Target;
import ee.galrazo.app.android.model.TargetRepository;
import ee.galrazo.app.android.model.Tracker;
import ee.galrazo.app.android.model.TrackerRepository;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.task.TaskManager;
import ee.galrazo.app.android.widget.ProgressView;
import ee.galrazo.app.android.widget.ProgressView_MembersInjector;
import ee.galrazo.app.android.widget.phone.RegionListView;
import ee.galrazo.app.android.widget.phone.RegionListView_MembersInjector;
import ee.galrazo.app.android.widget.phone.RegionView;
import ee.galrazo.app.android.widget.phone.RegionView_MembersInjector;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements ApplicationComponent by holding one field per binding. Every field is private and is
 * assigned once, in initialize, and never again. After construction, the only state that changes
 * is the cache inside each DoubleCheck provider, which fills on that provider's first get.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Wrapped in DoubleCheck and read from the Application, so the base URL is worked out once per
   * component and then reused every time Retrofit is built from it.
   */
  private Provider<String> apiBaseUrlProvider;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no cached AccountManager. The same
   * provider feeds both the auth interceptor and the user repository.
   */
  private Provider<AccountManager> accountManagerProvider;

  /**
   * Cached, so the auth interceptor and the user repository both see the same account type value.
   */
  private Provider<String> accountTypeProvider;

  /**
   * Depends on the account manager and the account type. It is one of the two members of
   * setOfInterceptorProvider, so it ends up inside the shared OkHttp client.
   */
  private Provider<Interceptor> authInterceptorProvider;

  private Provider<Interceptor> loggingInterceptorProvider;

  /**
   * Unscoped SetFactory over the auth and logging interceptors. Each get assembles a new Set, but
   * both element providers are DoubleCheck-wrapped, so the elements are the same two interceptor
   * instances every time.
   */
  private Provider<Set<Interceptor>> setOfInterceptorProvider;

  /**
   * Cached, so every Retrofit-based repository shares one OkHttp client and the two interceptors
   * inside it.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Typed as Object so that it, and the six serializer providers below, fit the value type of the
   * class-keyed map that is handed to the Gson factory.
   */
  private Provider<Object> placeGsonSerializerProvider;

  private Provider<Object> huntJsonSerializerProvider;

  private Provider<Object> huntLocationJsonSerializerProvider;

  private Provider<Object> targetJsonSerializerProvider;

  private Provider<Object> chatMessageJsonSerializerProvider;

  private Provider<Object> businessJsonSerializerProvider;

  private Provider<Object> trackerJsonSerializerProvider;

  /**
   * Maps each of the seven model classes to its serializer's provider without calling get. A
   * serializer is produced only when the value map below asks for it.
   */
  private Provider<Map<Class<?>, Provider<Object>>> mapOfClassOfAndProviderOfObjectProvider;

  /**
   * Unwraps the provider map into class-to-instance entries on each get. This is the form the Gson
   * factory receives.
   */
  private Provider<Map<Class<?>, Object>> mapOfClassOfAndObjectProvider;

  /**
   * Cached Gson shared by Retrofit and by several repositories and map factories, so all of them
   * use the same registered serializers.
   */
  private Provider<Gson> gsonProvider;

  private Provider<Retrofit> retrofitProvider;

  /**
   * Root of most Android bindings. It comes straight from the AndroidModule given to the Builder
   * and is not cached by this component.
   */
  private Provider<Application> applicationProvider;

  /**
   * Unscoped system-service binding. It is read only by the region repository factory.
   */
  private Provider<TelephonyManager> telephonyManagerProvider;

  private Provider<RegionRepository> regionRepositoryProvider;

  private Provider<DeviceSettings> deviceSettingsProvider;

  private Provider<Formatter> formatterProvider;

  /**
   * Cached, and the most widely injected repository here. It reaches the activity, most user
   * screens, the map, hunt, target, tracker and chat views, and several other repositories.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * MembersInjector fields like this one fill the injectable members of objects this component
   * does not construct itself, such as services, the activity and views. That is why they are
   * stored alongside the providers.
   */
  private MembersInjector<AuthenticatorService> authenticatorServiceMembersInjector;

  private Provider<ActivityService> activityServiceProvider;

  private Provider<NavigationService> navigationServiceProvider;

  private MembersInjector<Activity> activityMembersInjector;

  private MembersInjector<PermissionsScreenView> permissionsScreenViewMembersInjector;

  private MembersInjector<LocaleScreenView> localeScreenViewMembersInjector;

  private MembersInjector<UserCreateView> userCreateViewMembersInjector;

  private Provider<AnalyticsService> analyticsServiceProvider;

  private MembersInjector<UserVerifyScreenView> userVerifyScreenViewMembersInjector;

  private Provider<WindowService> windowServiceProvider;

  private Provider<TaskManager> taskManagerProvider;

  private MembersInjector<UserVerifyView> userVerifyViewMembersInjector;

  private MembersInjector<UserView> userViewMembersInjector;

  private MembersInjector<UserLicenseScreenView> userLicenseScreenViewMembersInjector;

  private MembersInjector<UserLicenseView> userLicenseViewMembersInjector;

  private MembersInjector<RegionListView> regionListViewMembersInjector;

  private MembersInjector<RegionView> regionViewMembersInjector;

  private MembersInjector<ProgressView> progressViewMembersInjector;

  private MembersInjector<UserUpdateScreenView> userUpdateScreenViewMembersInjector;

  private MembersInjector<UserUpdateView> userUpdateViewMembersInjector;

  /**
   * First of four table bindings gathered into setOfTableProvider for the DatabaseHelper.
   */
  private Provider<DatabaseHelper.Table> businessTableProvider;

  private Provider<DatabaseHelper.Table> chatMessageTableProvider;

  private Provider<DatabaseHelper.Table> placeTableProvider;

  private Provider<DatabaseHelper.Table> trackerTableProvider;

  /**
   * Unscoped set of the four tables. Each get rebuilds the Set, but it always holds the same four
   * cached table instances.
   */
  private Provider<Set<DatabaseHelper.Table>> setOfTableProvider;

  /**
   * Cached helper shared by the chat, place and tracker repositories, so they all work against one
   * database helper.
   */
  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<ChatRepository> chatRepositoryProvider;

  private Provider<HuntRepository> huntRepositoryProvider;

  private MembersInjector<HomeScreenView> homeScreenViewMembersInjector;

  private MembersInjector<SettingsScreenView> settingsScreenViewMembersInjector;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private Provider<GoogleApiService> googleApiServiceProvider;

  private Provider<LocationService> locationServiceProvider;

  private Provider<PlaceRepository> placeRepositoryProvider;

  private Provider<TargetRepository> targetRepositoryProvider;

  private Provider<BusinessMapUtils.Factory> businessMapUtilsFactoryProvider;

  private Provider<PlaceMapUtils.Factory> placeMapUtilsFactoryProvider;

  private Provider<TrackerRepository> trackerRepositoryProvider;

  private Provider<HuntLocationRepository> huntLocationRepositoryProvider;

  private Provider<HuntLocationMapUtils.Factory> huntLocationMapUtilsFactoryProvider;

  private Provider<TargetMapUtils.Factory> targetMapUtilsFactoryProvider;

  /**
   * One cached List built by ApplicationModule from the business, place, hunt-location and target
   * factories, passed in that order. MapView receives it as a single dependency instead of four.
   */
  private Provider<List<MapUtils.Factory>> mapUtilFactoriesProvider;

  private MembersInjector<MapView> mapViewMembersInjector;

  private MembersInjector<MapScaleView> mapScaleViewMembersInjector;

  private MembersInjector<MapContextMenuView> mapContextMenuViewMembersInjector;

  private MembersInjector<MapLayersView> mapLayersViewMembersInjector;

  private MembersInjector<PlaceUpdateScreenView> placeUpdateScreenViewMembersInjector;

  private MembersInjector<PlaceTypeListView> placeTypeListViewMembersInjector;

  private MembersInjector<PlaceUpdateView> placeUpdateViewMembersInjector;

  private MembersInjector<PlaceListScreenView> placeListScreenViewMembersInjector;

  private MembersInjector<PlaceListView> placeListViewMembersInjector;

  private MembersInjector<PlaceSharesScreenView> placeSharesScreenViewMembersInjector;

  private MembersInjector<PlaceSharesView> placeSharesViewMembersInjector;

  private MembersInjector<PlaceSharesPickerView> placeSharesPickerViewMembersInjector;

  private MembersInjector<HuntScreenView> huntScreenViewMembersInjector;

  private MembersInjector<HuntView> huntViewMembersInjector;

  private MembersInjector<HuntInfoView> huntInfoViewMembersInjector;

  /**
   * Unscoped system-service binding, injected only into HuntService.
   */
  private Provider<NotificationManager> notificationManagerProvider;

  private MembersInjector<HuntService> huntServiceMembersInjector;

  private MembersInjector<TargetScreenView> targetScreenViewMembersInjector;

  private MembersInjector<TargetView> targetViewMembersInjector;

  private MembersInjector<ChatView> chatViewMembersInjector;

  /**
   * Unscoped system-service binding, injected only into CompassView.
   */
  private Provider<SensorManager> sensorManagerProvider;

  private MembersInjector<CompassView> compassViewMembersInjector;

  private MembersInjector<PortalScreenView> portalScreenViewMembersInjector;

  private MembersInjector<PortalView> portalViewMembersInjector;

  private MembersInjector<TrackerListScreenView> trackerListScreenViewMembersInjector;

  private MembersInjector<TrackerCreateScreenView> trackerCreateScreenViewMembersInjector;

  private MembersInjector<TrackerCreateView> trackerCreateViewMembersInjector;

  private MembersInjector<TrackerListView> trackerListViewMembersInjector;

  private MembersInjector<TrackerScreenView> trackerScreenViewMembersInjector;

  private MembersInjector<TrackerView> trackerViewMembersInjector;

  private MembersInjector<TrackerUpdateScreenView> trackerUpdateScreenViewMembersInjector;

  private MembersInjector<TrackerUpdateView> trackerUpdateViewMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already rejected missing
   * modules. The assert is checked only when assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for callers: set both modules on the returned Builder, then call build. Build
   * throws IllegalStateException if either module is missing.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assigns every field in dependency order. A field is read at the moment it is passed to a
   * create call, so a provider passed before its own assignment would hand that factory null. The
   * factories receive providers rather than values, so each dependency is obtained through get
   * when it is needed. Moving a line above the assignments it reads breaks that chain.
   */
  private void initialize(final Builder builder) {  

    // Must come first: the Android bindings and many ApplicationModule factories below read the
    // Application through this provider.
    this.applicationProvider = AndroidModule_ApplicationFactory.create(builder.androidModule);

    // DoubleCheck caches the first value its wrapped provider returns and hands that same instance
    // back on every later get, including across threads. Bindings created without it, such as
    // accountManagerProvider on the next line, get no such cache here.
    this.apiBaseUrlProvider = DoubleCheck.provider(ApplicationModule_ApiBaseUrlFactory.create(applicationProvider));

    this.accountManagerProvider = AndroidModule_AccountManagerFactory.create(applicationProvider);

    this.accountTypeProvider = 
        DoubleCheck.provider(ApplicationModule_AccountTypeFactory.create(applicationProvider));
        
    // Needs both accountManagerProvider and accountTypeProvider, which is why those two are
    // assigned just above.
    this.authInterceptorProvider = DoubleCheck.provider(ApplicationModule_AuthInterceptorFactory.create(
            accountManagerProvider, accountTypeProvider));

    // Takes no dependencies, so it could be created anywhere before the interceptor set.
    this.loggingInterceptorProvider = DoubleCheck.provider(ApplicationModule_LoggingInterceptorFactory.create());
 

    // builder(2, 0) declares two single-element providers and zero collection providers. The first
    // count matches the two addProvider calls below.
    this.setOfInterceptorProvider = 
        SetFactory.<Interceptor>builder(2, 0)
            .addProvider(authInterceptorProvider)
            .addProvider(loggingInterceptorProvider)
            .build();

    // The client takes the interceptor set as a provider. Because the client is cached, all
    // Retrofit users get one client carrying both interceptors.
    this.okHttpClientProvider = 
        DoubleCheck.provider(ApplicationModule_OkHttpClientFactory.create(
            setOfInterceptorProvider));

    // Each of the seven serializer providers is cached, so a given model class always maps to one
    // serializer instance.
    this.placeGsonSerializerProvider = DoubleCheck.provider(ApplicationModule_PlaceGsonSerializerFactory.create());

    this.huntJsonSerializerProvider = DoubleCheck.provider(ApplicationModule_HuntJsonSerializerFactory.create());

    this.huntLocationJsonSerializerProvider = DoubleCheck.provider(ApplicationModule_HuntLocationJsonSerializerFactory.create());

    this.targetJsonSerializerProvider = DoubleCheck.provider(ApplicationModule_TargetJsonSerializerFactory.create());
    
    this.chatMessageJsonSerializerProvider = DoubleCheck.provider(ApplicationModule_ChatMessageJsonSerializerFactory.create());

    this.businessJsonSerializerProvider = DoubleCheck.provider(ApplicationModule_BusinessJsonSerializerFactory.create());

    this.trackerJsonSerializerProvider = DoubleCheck.provider(ApplicationModule_TrackerJsonSerializerFactory.create());

    // builder(7) is the entry count, one entry per put below. The keys are the model classes
    // Place, Hunt, HuntLocation, Target, ChatMessage, Business and Tracker. For example, the
    // Hunt.class entry resolves to the instance that huntJsonSerializerProvider cached on its
    // first get.
    this.mapOfClassOfAndProviderOfObjectProvider = 
        MapProviderFactory.<Class<?>, Object>builder(7)
            .put(Place.class, placeGsonSerializerProvider)
            .put(Hunt.class, huntJsonSerializerProvider)
            .put(HuntLocation.class, huntLocationJsonSerializerProvider)
            .put(Target.class, targetJsonSerializerProvider)
            .put(ChatMessage.class, chatMessageJsonSerializerProvider)
            .put(Business.class, businessJsonSerializerProvider)
            .put(Tracker.class, trackerJsonSerializerProvider)
            .build();

    // Converts the provider map into a value map. Each get calls get on all seven providers, and
    // here those return their cached serializers.
    this.mapOfClassOfAndObjectProvider = MapFactory.create(mapOfClassOfAndProviderOfObjectProvider);

    // The resulting Gson goes to Retrofit and also directly to the chat, hunt, target and tracker
    // repositories and to the place map factory.
    this.gsonProvider = DoubleCheck.provider(ApplicationModule_GsonFactory.create(
            mapOfClassOfAndObjectProvider));

    // Joins the three network pieces assembled above, so apiBaseUrl, okHttpClient and gson must
    // all be assigned before this line. The user, chat, hunt, place and tracker repositories all
    // take this one cached Retrofit.
    this.retrofitProvider = DoubleCheck.provider(ApplicationModule_RetrofitFactory.create(
            apiBaseUrlProvider,
            okHttpClientProvider,
            gsonProvider));


    // Depends only on the Application. It is injected into more views and repositories than any
    // other binding apart from navigation and the user repository.
    this.deviceSettingsProvider = 
        DoubleCheck.provider(ApplicationModule_DeviceSettingsFactory.create(applicationProvider));

    this.formatterProvider = 
        DoubleCheck.provider(ApplicationModule_FormatterFactory.create(applicationProvider));

    // Placed after Retrofit, device settings and formatter because it takes all three. It also
    // takes the account manager and account type that the auth interceptor uses.
    this.userRepositoryProvider = DoubleCheck.provider(ApplicationModule_UserRepositoryFactory.create(
            applicationProvider,
            retrofitProvider,
            accountManagerProvider,
            accountTypeProvider,
            deviceSettingsProvider,
            formatterProvider));

    this.authenticatorServiceMembersInjector = AuthenticatorService_MembersInjector.create(userRepositoryProvider);

    // The only place in initialize that reads builder.applicationModule. Every other
    // ApplicationModule factory here gets only providers, or nothing at all.
    this.activityServiceProvider = DoubleCheck.provider(ApplicationModule_ActivityServiceFactory.create(builder.applicationModule));

    // Takes no dependencies. Because it is cached, every screen and view that navigates shares one
    // NavigationService instance.
    this.navigationServiceProvider = 
        DoubleCheck.provider(ApplicationModule_NavigationServiceFactory.create());

    // The activity gets four members: activity service, user repository, device settings and
    // navigation. All four are assigned above.
    this.activityMembersInjector = Activity_MembersInjector.create(
        activityServiceProvider,
        userRepositoryProvider,
        deviceSettingsProvider,
        navigationServiceProvider);

    this.permissionsScreenViewMembersInjector = PermissionsScreenView_MembersInjector.create(activityServiceProvider);

    this.localeScreenViewMembersInjector = LocaleScreenView_MembersInjector.create(
        deviceSettingsProvider, 
        activityServiceProvider, 
        navigationServiceProvider);

    this.userCreateViewMembersInjector = UserCreateView_MembersInjector.create(navigationServiceProvider);

    // Cached analytics service read from the Application. It must precede the user-verify injector
    // and, later, the hunt repository, both of which take it.
    this.analyticsServiceProvider = 
        DoubleCheck.provider(ApplicationModule_AnalyticsServiceFactory.create(applicationProvider));

    this.userVerifyScreenViewMembersInjector = UserVerifyScreenView_MembersInjector.create(
        navigationServiceProvider, 
        analyticsServiceProvider);

    // Window service comes first because the task manager on the next assignment is built from it.
    this.windowServiceProvider = 
        DoubleCheck.provider(ApplicationModule_WindowServiceFactory.create());

    // Cached, so every view injected with taskManagerProvider shares one TaskManager.
    this.taskManagerProvider = DoubleCheck.provider(ApplicationModule_TaskManagerFactory.create(
        windowServiceProvider));

    this.userVerifyViewMembersInjector = UserVerifyView_MembersInjector.create(
        taskManagerProvider, 
        userRepositoryProvider, 
        navigationServiceProvider);

    this.userViewMembersInjector = UserView_MembersInjector.create(userRepositoryProvider, formatterProvider);

    this.userLicenseScreenViewMembersInjector = UserLicenseScreenView_MembersInjector.create(navigationServiceProvider);

    this.userLicenseViewMembersInjector = UserLicenseView_MembersInjector.create(
        userRepositoryProvider, 
        taskManagerProvider, 
        formatterProvider,
        deviceSettingsProvider);

    this.telephonyManagerProvider = AndroidModule_TelephonyManagerFactory.create(applicationProvider);

    // The only consumer of the telephony manager. Being cached, it keeps whatever it built on its
    // first get for the life of the component.
    this.regionRepositoryProvider = DoubleCheck.provider(ApplicationModule_RegionRepositoryFactory.create(
        telephonyManagerProvider));

    this.regionListViewMembersInjector = RegionListView_MembersInjector.create(
        taskManagerProvider, 
        regionRepositoryProvider,
        formatterProvider);

    this.regionViewMembersInjector = RegionView_MembersInjector.create(regionRepositoryProvider, formatterProvider);

    this.progressViewMembersInjector = ProgressView_MembersInjector.create(
        windowServiceProvider,
        navigationServiceProvider);

    this.userUpdateScreenViewMembersInjector = UserUpdateScreenView_MembersInjector.create(
        navigationServiceProvider,
        analyticsServiceProvider);

    this.userUpdateViewMembersInjector = UserUpdateView_MembersInjector.create(
        taskManagerProvider, 
        userRepositoryProvider, 
        navigationServiceProvider);

    // The four tables are cached individually, so the set built from them always holds the same
    // instances.
    this.businessTableProvider = DoubleCheck.provider(ApplicationModule_BusinessTableFactory.create());

    this.chatMessageTableProvider = DoubleCheck.provider(ApplicationModule_ChatMessageTableFactory.create());

    this.placeTableProvider = DoubleCheck.provider(ApplicationModule_PlaceTableFactory.create());

    this.trackerTableProvider = DoubleCheck.provider(ApplicationModule_TrackerTableFactory.create());

    // builder(4, 0): four single tables and no collection contributions, matching the four
    // addProvider calls.
    this.setOfTableProvider = 
        SetFactory.<DatabaseHelper.Table>builder(4, 0)
            .addProvider(businessTableProvider)
            .addProvider(chatMessageTableProvider)
            .addProvider(placeTableProvider)
            .addProvider(trackerTableProvider)
            .build();

    // Needs the Application and the table set, both assigned above.
    this.databaseHelperProvider = DoubleCheck.provider(ApplicationModule_DatabaseHelperFactory.create(
        applicationProvider,
        setOfTableProvider));

    // Must come before huntRepositoryProvider, because the hunt repository takes the chat
    // repository as a dependency.
    this.chatRepositoryProvider = DoubleCheck.provider(ApplicationModule_ChatRepositoryFactory.create(
        retrofitProvider,
        deviceSettingsProvider,
        gsonProvider,
        databaseHelperProvider));

    // Takes seven providers, including chat and analytics, all assigned earlier. It in turn is
    // needed by huntLocationRepositoryProvider and by several hunt, map and chat views.
    this.huntRepositoryProvider = DoubleCheck.provider(ApplicationModule_HuntRepositoryFactory.create(
        retrofitProvider, 
        userRepositoryProvider,
        deviceSettingsProvider,
        applicationProvider, 
        gsonProvider, 
        chatRepositoryProvider, 
        analyticsServiceProvider));

    // The home screen takes nine providers, among them the user, chat and hunt repositories, so it
    // can be wired only after all three exist.
    this.homeScreenViewMembersInjector = HomeScreenView_MembersInjector.create(
        userRepositoryProvider, 
        chatRepositoryProvider,
        huntRepositoryProvider,
        navigationServiceProvider,
        windowServiceProvider,
        deviceSettingsProvider,
        taskManagerProvider,
        formatterProvider,
        analyticsServiceProvider);

    this.settingsScreenViewMembersInjector = SettingsScreenView_MembersInjector.create(
        navigationServiceProvider, 
        activityServiceProvider);

    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(
        deviceSettingsProvider, 
        userRepositoryProvider, 
        formatterProvider, 
        navigationServiceProvider);

    // Location service depends on this Google API service, so the order of these two lines
    // matters.
    this.googleApiServiceProvider = DoubleCheck.provider(ApplicationModule_GoogleApiServiceFactory.create(applicationProvider));

    this.locationServiceProvider = DoubleCheck.provider(ApplicationModule_LocationServiceFactory.create(
        applicationProvider,
        googleApiServiceProvider));

    // Combines Retrofit with the local database helper, which is why it follows
    // databaseHelperProvider.
    this.placeRepositoryProvider = DoubleCheck.provider(ApplicationModule_PlaceRepositoryFactory.create(
        retrofitProvider,
        deviceSettingsProvider,
        databaseHelperProvider));

    // Uses only the Application and Gson, with no Retrofit or database helper.
    this.targetRepositoryProvider = DoubleCheck.provider(ApplicationModule_TargetRepositoryFactory.create(
        applicationProvider,
        gsonProvider));

    // Each map-utils factory is cached, so the list built from them below always holds the same
    // four factory instances.
    this.businessMapUtilsFactoryProvider = 
        DoubleCheck.provider(ApplicationModule_BusinessMapUtilsFactoryFactory.create(
            formatterProvider,
            taskManagerProvider,
            deviceSettingsProvider,
            placeRepositoryProvider,
            analyticsServiceProvider));

    this.placeMapUtilsFactoryProvider = 
        DoubleCheck.provider(ApplicationModule_PlaceMapUtilsFactoryFactory.create(
            formatterProvider,
            navigationServiceProvider,
            taskManagerProvider,
            locationServiceProvider,
            deviceSettingsProvider,
            placeRepositoryProvider,
            userRepositoryProvider,
            gsonProvider));

    // Tracker repository must exist before huntLocationRepositoryProvider, which takes it.
    this.trackerRepositoryProvider = DoubleCheck.provider(ApplicationModule_TrackerRepositoryFactory.create(
        retrofitProvider,
        userRepositoryProvider,
        databaseHelperProvider,
        gsonProvider));

    // Built from device settings plus the hunt and tracker repositories. It feeds the
    // hunt-location and target map factories and the hunt, target and tracker views.
    this.huntLocationRepositoryProvider = DoubleCheck.provider(ApplicationModule_HuntLocationRepositoryFactory.create(
        deviceSettingsProvider,
        huntRepositoryProvider,
        trackerRepositoryProvider));

    this.huntLocationMapUtilsFactoryProvider = 
        DoubleCheck.provider(ApplicationModule_HuntLocationMapUtilsFactoryFactory.create(
            formatterProvider,
            navigationServiceProvider,
            locationServiceProvider,
            deviceSettingsProvider,
            userRepositoryProvider,
            trackerRepositoryProvider,
            huntLocationRepositoryProvider,
            taskManagerProvider));

    this.targetMapUtilsFactoryProvider = 
        DoubleCheck.provider(ApplicationModule_TargetMapUtilsFactoryFactory.create(
            locationServiceProvider,
            huntLocationRepositoryProvider,
            targetRepositoryProvider));

    // Argument order here decides list order, given that ApplicationModule keeps them in the order
    // received: business, place, hunt location, target.
    this.mapUtilFactoriesProvider = DoubleCheck.provider(ApplicationModule_MapUtilFactoriesFactory.create(
        businessMapUtilsFactoryProvider,
        placeMapUtilsFactoryProvider,
        huntLocationMapUtilsFactoryProvider,
        targetMapUtilsFactoryProvider));

    // MapView takes eleven providers. The last one is the list of map-utils factories, so every
    // map factory and repository it relies on has to be assigned first.
    this.mapViewMembersInjector = MapView_MembersInjector.create(
        formatterProvider,
        navigationServiceProvider,
        taskManagerProvider,
        locationServiceProvider,
        deviceSettingsProvider,
        userRepositoryProvider,
        placeRepositoryProvider,
        huntRepositoryProvider,
        targetRepositoryProvider,
        windowServiceProvider,
        mapUtilFactoriesProvider);

    this.mapScaleViewMembersInjector = MapScaleView_MembersInjector.create(deviceSettingsProvider, formatterProvider);

    this.mapContextMenuViewMembersInjector = MapContextMenuView_MembersInjector.create(
        formatterProvider,
        targetRepositoryProvider,
        huntRepositoryProvider);

    this.mapLayersViewMembersInjector = MapLayersView_MembersInjector.create(
        userRepositoryProvider, 
        navigationServiceProvider);

    this.placeUpdateScreenViewMembersInjector = PlaceUpdateScreenView_MembersInjector.create(navigationServiceProvider);

    this.placeTypeListViewMembersInjector = PlaceTypeListView_MembersInjector.create(
        taskManagerProvider, 
        placeRepositoryProvider);

    this.placeUpdateViewMembersInjector = PlaceUpdateView_MembersInjector.create(
        taskManagerProvider, 
        placeRepositoryProvider, 
        huntRepositoryProvider, 
        userRepositoryProvider, 
        navigationServiceProvider, 
        deviceSettingsProvider);

    this.placeListScreenViewMembersInjector = PlaceListScreenView_MembersInjector.create(navigationServiceProvider);

    this.placeListViewMembersInjector = PlaceListView_MembersInjector.create(
        taskManagerProvider, 
        placeRepositoryProvider, 
        navigationServiceProvider);

    this.placeSharesScreenViewMembersInjector = PlaceSharesScreenView_MembersInjector.create(navigationServiceProvider);

    this.placeSharesViewMembersInjector = PlaceSharesView_MembersInjector.create(navigationServiceProvider);

    this.placeSharesPickerViewMembersInjector = PlaceSharesPickerView_MembersInjector.create(navigationServiceProvider);

    this.huntScreenViewMembersInjector = HuntScreenView_MembersInjector.create(navigationServiceProvider, analyticsServiceProvider);

    this.huntViewMembersInjector = HuntView_MembersInjector.create(
        formatterProvider,
        locationServiceProvider,
        deviceSettingsProvider,
        userRepositoryProvider,
        huntRepositoryProvider,
        huntLocationRepositoryProvider,
        navigationServiceProvider);

    this.huntInfoViewMembersInjector = HuntInfoView_MembersInjector.create(
        taskManagerProvider,
        huntRepositoryProvider,
        userRepositoryProvider,
        formatterProvider,
        navigationServiceProvider);

    // Unscoped; this component keeps no cached NotificationManager, unlike the cached bindings
    // beside it.
    this.notificationManagerProvider = AndroidModule_NotificationManagerFactory.create(applicationProvider);

    // HuntService gets the hunt, user and chat repositories together with location and
    // notifications, all assigned before this point.
    this.huntServiceMembersInjector = HuntService_MembersInjector.create(
        notificationManagerProvider, 
        deviceSettingsProvider, 
        locationServiceProvider, 
        huntRepositoryProvider, 
        userRepositoryProvider,
        chatRepositoryProvider);

    this.targetScreenViewMembersInjector = TargetScreenView_MembersInjector.create(
        navigationServiceProvider, 
        userRepositoryProvider);

    this.targetViewMembersInjector = TargetView_MembersInjector.create(
        deviceSettingsProvider,
        userRepositoryProvider,
        huntRepositoryProvider,
        targetRepositoryProvider,
        locationServiceProvider,
        huntLocationRepositoryProvider,
        formatterProvider,
        navigationServiceProvider);

    this.chatViewMembersInjector = ChatView_MembersInjector.create(
        formatterProvider, 
        chatRepositoryProvider,
        huntRepositoryProvider, 
        userRepositoryProvider);

    // Unscoped, like the other AndroidModule system-service bindings.
    this.sensorManagerProvider = AndroidModule_SensorManagerFactory.create(applicationProvider);

    this.compassViewMembersInjector = CompassView_MembersInjector.create(
        locationServiceProvider, 
        sensorManagerProvider,
        targetRepositoryProvider,
        deviceSettingsProvider,
        formatterProvider,
        activityServiceProvider,
        navigationServiceProvider);

    this.portalScreenViewMembersInjector = PortalScreenView_MembersInjector.create(
        navigationServiceProvider, 
        userRepositoryProvider);

    this.portalViewMembersInjector = PortalView_MembersInjector.create(
        taskManagerProvider,
        userRepositoryProvider,
        navigationServiceProvider);

    this.trackerListScreenViewMembersInjector = TrackerListScreenView_MembersInjector.create(
        navigationServiceProvider, 
        userRepositoryProvider, 
        analyticsServiceProvider);

    this.trackerCreateScreenViewMembersInjector = TrackerCreateScreenView_MembersInjector.create(navigationServiceProvider);

    this.trackerCreateViewMembersInjector = TrackerCreateView_MembersInjector.create(
        taskManagerProvider, 
        userRepositoryProvider, 
        trackerRepositoryProvider, 
        navigationServiceProvider);

    this.trackerListViewMembersInjector = TrackerListView_MembersInjector.create(
        taskManagerProvider, 
        trackerRepositoryProvider, 
        formatterProvider, 
        navigationServiceProvider);

    this.trackerScreenViewMembersInjector = TrackerScreenView_MembersInjector.create(navigationServiceProvider);

    this.trackerViewMembersInjector = TrackerView_MembersInjector.create(
        taskManagerProvider,
        trackerRepositoryProvider,
        huntLocationRepositoryProvider,
        navigationServiceProvider,
        formatterProvider);

    this.trackerUpdateScreenViewMembersInjector = TrackerUpdateScreenView_MembersInjector.create(navigationServiceProvider);

    this.trackerUpdateViewMembersInjector = TrackerUpdateView_MembersInjector.create(
        navigationServiceProvider, 
        taskManagerProvider, 
        trackerRepositoryProvider);
  }

  /**
   * Each inject overload fills the given object's members through the injector stored in
   * initialize. Because the only constructor runs initialize, those injector fields are always set
   * by the time any overload can be called.
   */
  @Override
  public void inject(AuthenticatorService authenticatorService) {  
    authenticatorServiceMembersInjector.injectMembers(authenticatorService);
  }

  @Override
  public void inject(Activity activity) {  
    activityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PermissionsScreenView permissionsScreenView) {  
    permissionsScreenViewMembersInjector.injectMembers(permissionsScreenView);
  }

  @Override
  public void inject(LocaleScreenView localeScreenView) {  
    localeScreenViewMembersInjector.injectMembers(localeScreenView);
  }

  @Override
  public void inject(UserCreateView userCreateView) {  
    userCreateViewMembersInjector.injectMembers(userCreateView);
  }

  @Override
  public void inject(UserVerifyScreenView userVerifyScreenView) {  
    userVerifyScreenViewMembersInjector.injectMembers(userVerifyScreenView);
  }

  @Override
  public void inject(UserVerifyView userVerifyView) {  
    userVerifyViewMembersInjector.injectMembers(userVerifyView);
  }

  @Override
  public void inject(UserView userView) {  
    userViewMembersInjector.injectMembers(userView);
  }

  @Override
  public void inject(UserLicenseScreenView userLicenseScreenView) {  
    userLicenseScreenViewMembersInjector.injectMembers(userLicenseScreenView);
  }

  @Override
  public void inject(UserLicenseView userLicenseView) {  
    userLicenseViewMembersInjector.injectMembers(userLicenseView);
  }

  @Override
  public void inject(RegionListView regionListView) {  
    regionListViewMembersInjector.injectMembers(regionListView);
  }

  @Override
  public void inject(RegionView regionView) {  
    regionViewMembersInjector.injectMembers(regionView);
  }

  @Override
  public void inject(ProgressView progressView) {  
    progressViewMembersInjector.injectMembers(progressView);
  }

  @Override
  public void inject(UserUpdateScreenView userUpdateScreenView) {  
    userUpdateScreenViewMembersInjector.injectMembers(userUpdateScreenView);
  }

  @Override
  public void inject(UserUpdateView userUpdateView) {  
    userUpdateViewMembersInjector.injectMembers(userUpdateView);
  }

  @Override
  public void inject(HomeScreenView homeScreenView) {  
    homeScreenViewMembersInjector.injectMembers(homeScreenView);
  }

  @Override
  public void inject(SettingsScreenView settingsScreenView) {  
    settingsScreenViewMembersInjector.injectMembers(settingsScreenView);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {  
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  /**
   * Injecting a MapView pulls in the longest dependency chain here: the map factories,
   * repositories, Retrofit, Gson and the OkHttp client, each built on first use.
   */
  @Override
  public void inject(MapView mapView) {  
    mapViewMembersInjector.injectMembers(mapView);
  }

  @Override
  public void inject(MapScaleView mapScaleView) {  
    mapScaleViewMembersInjector.injectMembers(mapScaleView);
  }

  @Override
  public void inject(MapContextMenuView mapContextMenuView) {  
    mapContextMenuViewMembersInjector.injectMembers(mapContextMenuView);
  }

  @Override
  public void inject(MapLayersView mapLayersView) {  
    mapLayersViewMembersInjector.injectMembers(mapLayersView);
  }

  @Override
  public void inject(PlaceUpdateScreenView placeUpdateScreenView) {  
    placeUpdateScreenViewMembersInjector.injectMembers(placeUpdateScreenView);
  }

  /**
   * No injector field exists for PlaceTypeView. The no-op injector leaves the instance unchanged,
   * so calling this overload has no effect on the view.
   */
  @Override
  public void inject(PlaceTypeView placeTypeView) {  
    MembersInjectors.<PlaceTypeView>noOp().injectMembers(placeTypeView);
  }

  @Override
  public void inject(PlaceTypeListView placeTypeListView) {  
    placeTypeListViewMembersInjector.injectMembers(placeTypeListView);
  }

  @Override
  public void inject(PlaceUpdateView placeUpdateView) {  
    placeUpdateViewMembersInjector.injectMembers(placeUpdateView);
  }

  @Override
  public void inject(PlaceListScreenView placeListScreenView) {  
    placeListScreenViewMembersInjector.injectMembers(placeListScreenView);
  }

  @Override
  public void inject(PlaceListView placeListView) {  
    placeListViewMembersInjector.injectMembers(placeListView);
  }

  @Override
  public void inject(PlaceSharesScreenView placeSharesScreenView) {  
    placeSharesScreenViewMembersInjector.injectMembers(placeSharesScreenView);
  }

  @Override
  public void inject(PlaceSharesView placeSharesView) {  
    placeSharesViewMembersInjector.injectMembers(placeSharesView);
  }

  @Override
  public void inject(PlaceSharesPickerView placeSharesPickerView) {  
    placeSharesPickerViewMembersInjector.injectMembers(placeSharesPickerView);
  }

  @Override
  public void inject(HuntScreenView huntScreenView) {  
    huntScreenViewMembersInjector.injectMembers(huntScreenView);
  }

  @Override
  public void inject(HuntView huntView) {  
    huntViewMembersInjector.injectMembers(huntView);
  }

  @Override
  public void inject(HuntInfoView huntInfoView) {  
    huntInfoViewMembersInjector.injectMembers(huntInfoView);
  }

  /**
   * The service receives its members through the same stored injector as the views, including the
   * unscoped notification manager.
   */
  @Override
  public void inject(HuntService huntService) {  
    huntServiceMembersInjector.injectMembers(huntService);
  }

  @Override
  public void inject(TargetScreenView targetScreenView) {  
    targetScreenViewMembersInjector.injectMembers(targetScreenView);
  }

  @Override
  public void inject(TargetView targetView) {  
    targetViewMembersInjector.injectMembers(targetView);
  }

  @Override
  public void inject(ChatView chatView) {  
    chatViewMembersInjector.injectMembers(chatView);
  }

  @Override
  public void inject(CompassView compassView) {  
    compassViewMembersInjector.injectMembers(compassView);
  }

  @Override
  public void inject(PortalScreenView portalScreenView) {  
    portalScreenViewMembersInjector.injectMembers(portalScreenView);
  }

  @Override
  public void inject(PortalView portalView) {  
    portalViewMembersInjector.injectMembers(portalView);
  }

  @Override
  public void inject(TrackerListScreenView trackerListScreenView) {  
    trackerListScreenViewMembersInjector.injectMembers(trackerListScreenView);
  }

  @Override
  public void inject(TrackerCreateScreenView trackerCreateScreenView) {  
    trackerCreateScreenViewMembersInjector.injectMembers(trackerCreateScreenView);
  }

  @Override
  public void inject(TrackerCreateView trackerCreateView) {  
    trackerCreateViewMembersInjector.injectMembers(trackerCreateView);
  }

  @Override
  public void inject(TrackerListView trackerListView) {  
    trackerListViewMembersInjector.injectMembers(trackerListView);
  }

  @Override
  public void inject(TrackerScreenView trackerScreenView) {  
    trackerScreenViewMembersInjector.injectMembers(trackerScreenView);
  }

  @Override
  public void inject(TrackerView trackerView) {  
    trackerViewMembersInjector.injectMembers(trackerView);
  }

  @Override
  public void inject(TrackerUpdateScreenView trackerUpdateScreenView) {  
    trackerUpdateScreenViewMembersInjector.injectMembers(trackerUpdateScreenView);
  }

  /**
   * Last overload. Every type with a stored injector has a matching inject method, and
   * PlaceTypeView is the only one handled by the no-op injector.
   */
  @Override
  public void inject(TrackerUpdateView trackerUpdateView) {  
    trackerUpdateViewMembersInjector.injectMembers(trackerUpdateView);
  }

  /**
   * Collects the two modules. Setters return this for chaining and throw NullPointerException at
   * once on null through Preconditions.checkNotNull; build reports a module that was never set.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private AndroidModule androidModule;

    private Builder() {}

    /**
     * Checks androidModule before applicationModule, so when both are missing the message names
     * AndroidModule. Each successful call constructs a separate component with its own DoubleCheck
     * caches, so two components from one Builder share no cached objects.
     */
    public ApplicationComponent build() {
      if (androidModule == null) {
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Calling this setter again replaces the earlier module. Only the value present when build
     * runs is used.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Supplies the Application and the unscoped Android system-service bindings read throughout
     * initialize.
     */
    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }
  }
}
