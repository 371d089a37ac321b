/*
 * Wires the app's object graph for Dagger, supplying one shared instance per component of each
 * service, repository, database table, JSON serializer and piece of the HTTP stack. Network setup
 * runs from two string resources and a set of interceptors into an OkHttpClient. That client and a
 * Gson built from a class-keyed map of serializers then go into one Retrofit, which the
 * Retrofit-backed repositories share. Table contributions are gathered into a set for
 * DatabaseHelper, which several repositories also share. Map helper factories are built from those
 * repositories and joined into one ordered list.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.accounts.AccountManager;
import android.app.Application;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.map.BusinessMapUtils;
import ee.galrazo.app.android.application.map.HuntLocationMapUtils;
import ee.galrazo.app.android.application.map.MapUtils;
import ee.galrazo.app.android.application.map.PlaceMapUtils;
import ee.galrazo.app.android.application.map.TargetMapUtils;
import ee.galrazo.app.android.infrastructure.android.AndroidDeviceSettings;
import ee.galrazo.app.android.infrastructure.android.AndroidWindowService;
import ee.galrazo.app.android.infrastructure.android.FileTargetRepository;
import ee.galrazo.app.android.infrastructure.flow.FlowNavigationService;
import ee.galrazo.app.android.infrastructure.gson.BusinessJsonSerializer;
import ee.galrazo.app.android.infrastructure.gson.ChatMessageJsonSerializer;
import ee.galrazo.app.android.infrastructure.gson.HuntJsonSerializer;
import ee.galrazo.app.android.infrastructure.gson.HuntLocationJsonSerializer;
import ee.galrazo.app.android.infrastructure.gson.PlaceJsonSerializer;
import ee.galrazo.app.android.infrastructure.gson.TargetJsonSerializer;
import ee.galrazo.app.android.infrastructure.gson.TrackerJsonSerializer;
import ee.galrazo.app.android.infrastructure.libphonenumber.PhoneNumberUtilRegionRepository;
import ee.galrazo.app.android.infrastructure.okhttp.AuthInterceptor;
import ee.galrazo.app.android.infrastructure.retrofit.RetrofitChatRepository;
import ee.galrazo.app.android.infrastructure.retrofit.RetrofitHuntLocationRepository;
import ee.galrazo.app.android.infrastructure.retrofit.RetrofitHuntRepository;
import ee.galrazo.app.android.infrastructure.retrofit.RetrofitPlaceRepository;
import ee.galrazo.app.android.infrastructure.retrofit.RetrofitTrackerRepository;
import ee.galrazo.app.android.infrastructure.retrofit.RetrofitUserRepository;
import ee.galrazo.app.android.infrastructure.sqlite.BusinessTable;
import ee.galrazo.app.android.infrastructure.sqlite.ChatMessageTable;
import ee.galrazo.app.android.infrastructure.sqlite.DatabaseHelper;
import ee.galrazo.app.android.infrastructure.sqlite.PlaceTable;
import ee.galrazo.app.android.infrastructure.sqlite.TrackerTable;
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

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Bindings this module uses but does not declare, such as Application, AccountManager and
 * TelephonyManager, must be present elsewhere in the same graph. Every provider here is static
 * except activityService.
 */
@dagger.Module(includes = AndroidModule.class)
public class ApplicationModule {

    /**
     * Built once in the constructor and handed out by activityService, so every consumer of this
     * module instance gets this same object.
     */
    private final ActivityService activityService;

    /**
     * activityService is an instance method and there is no no-argument constructor, so the
     * component has to be given an instance of this module built with the Application.
     */
    public ApplicationModule(Application application) {
        activityService = new ActivityService(application);
    }

    @Provides
    @Singleton
    ActivityService activityService() {
        // Returns the object made in the constructor, never a new one, so it stays one per module
        // instance even apart from the Singleton scope.
        return activityService;
    }

    @Provides
    @Singleton
    static GoogleApiService googleApiService(Application application) {
        return new GoogleApiService(application);
    }

    @Provides
    @Singleton
    static Formatter formatter(Application application) {
        return new Formatter(application);
    }

    @Provides
    @AccountType
    @Singleton
    static String accountType(Application application) {
        // The AccountType qualifier keeps this String apart from the ApiBaseUrl String; without it
        // the two unqualified String bindings would clash. The value is read from resources when
        // first requested.
        return application.getString(R.string.account_type);
    }

    @Provides
    @Singleton
    static NavigationService navigationService() {
        return new FlowNavigationService();
    }

    @Provides
    @Singleton
    static WindowService windowService() {
        return new AndroidWindowService();
    }

    @Provides
    @Singleton
    static AnalyticsService analyticsService(Application application) {
        return new AnalyticsService(application);
    }

    @Provides
    @Singleton
    static DatabaseHelper databaseHelper(Application application, Set<DatabaseHelper.Table> tables) {
        return new DatabaseHelper(application, tables);
    }

    @Provides
    @IntoSet
    @Singleton
    static DatabaseHelper.Table businessTable() {
        return new BusinessTable();
    }

    @Provides
    @IntoSet
    @Singleton
    static DatabaseHelper.Table chatMessageTable() {
        return new ChatMessageTable();
    }

    @Provides
    @IntoSet
    @Singleton
    static DatabaseHelper.Table placeTable() {
        return new PlaceTable();
    }

    @Provides
    @Singleton
    static DeviceSettings deviceSettings(Application application) {
        return new AndroidDeviceSettings(application);
    }

    @Provides
    @Singleton
    static LocationService locationService(Application application, GoogleApiService googleApiService) {
        // Receives the singleton GoogleApiService, so location code and any other consumer share
        // one instance.
        return new LocationService(application, googleApiService);
    }

    @Provides
    @Singleton
    static TaskManager taskManager(WindowService windowService) {
        // TaskManager is built on the singleton WindowService, so it needs no Android context of
        // its own here.
        return new TaskManager(windowService);
    }

    @Provides
    @Singleton
    static RegionRepository regionRepository(TelephonyManager telephonyManager) {
        // Region lookups are backed by the TelephonyManager taken from the graph.
        return new PhoneNumberUtilRegionRepository(telephonyManager);
    }

    @Provides
    @Singleton
    static UserRepository userRepository(Application application,
                                         Retrofit retrofit,
                                         AccountManager accountManager,
                                         @AccountType String accountType,
                                         DeviceSettings deviceSettings,
                                         Formatter formatter) {
        // The constructor takes retrofit first and application second, unlike this method's
        // parameter order. Edits must follow the constructor's order, not the order of the
        // parameters.
        return new RetrofitUserRepository(retrofit, application, accountManager, accountType, deviceSettings, formatter);
    }

    @Provides
    @Singleton
    static PlaceRepository placeRepository(Retrofit retrofit,
                                           DeviceSettings deviceSettings,
                                           DatabaseHelper databaseHelper) {
        return new RetrofitPlaceRepository(retrofit, deviceSettings, databaseHelper);
    }

    @Provides
    @Singleton
    static HuntRepository huntRepository(Retrofit retrofit,
                                         UserRepository userRepository,
                                         DeviceSettings deviceSettings,
                                         Application application,
                                         Gson gson,
                                         ChatRepository chatRepository,
                                         AnalyticsService analyticsService) {
        // HuntRepository needs UserRepository and ChatRepository, so Dagger builds those first.
        // Making either of them depend back on HuntRepository would create a cycle that Dagger
        // rejects.
        return new RetrofitHuntRepository(retrofit, userRepository, deviceSettings, application, gson, chatRepository, analyticsService);
    }

    @Provides
    @Singleton
    static TargetRepository targetRepository(Application application, Gson gson) {
        // Targets are stored through Gson and the application's file access, with no Retrofit.
        return new FileTargetRepository(application, gson);
    }

    @Provides
    @Singleton
    static ChatRepository chatRepository(Retrofit retrofit,
                                         DeviceSettings deviceSettings,
                                         Gson gson,
                                         DatabaseHelper databaseHelper) {
        return new RetrofitChatRepository(retrofit, deviceSettings, gson, databaseHelper);
    }

    @Provides
    @Singleton
    static Retrofit retrofit(@ApiBaseUrl String apiBaseUrl, OkHttpClient okHttpClient, Gson gson) {
        // Retrofit throws IllegalArgumentException if the base URL path does not end with '/'. The
        // converter uses the shared Gson, so the registered serializers also apply to request and
        // response bodies. The RxJava2 adapter from create() does not subscribe on any scheduler
        // itself, so callers choose the threads.
        return new Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    static Gson gson(Map<Class<?>, Object> gsonSerializers) {
        // registerTypeAdapter binds each adapter to its exact class only, so a subclass of Place,
        // for example, would not use PlaceJsonSerializer. Each value must be a JsonSerializer,
        // JsonDeserializer, InstanceCreator or TypeAdapter, or Gson throws
        // IllegalArgumentException when this provider runs. An empty map yields a plain default
        // Gson.
        GsonBuilder builder = new GsonBuilder();
        for (Map.Entry<Class<?>, Object> entry : gsonSerializers.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        return builder.create();
    }

    @Provides
    @ClassKey(Place.class)
    @IntoMap
    @Singleton
    static Object placeGsonSerializer() {
        return new PlaceJsonSerializer();
    }

    @Provides
    @ClassKey(Hunt.class)
    @IntoMap
    @Singleton
    static Object huntJsonSerializer() {
        return new HuntJsonSerializer();
    }

    @Provides
    @ClassKey(HuntLocation.class)
    @IntoMap
    @Singleton
    static Object huntLocationJsonSerializer() {
        return new HuntLocationJsonSerializer();
    }

    @Provides
    @ClassKey(Target.class)
    @IntoMap
    @Singleton
    static Object targetJsonSerializer() {
        return new TargetJsonSerializer();
    }

    @Provides
    @ClassKey(ChatMessage.class)
    @IntoMap
    @Singleton
    static Object chatMessageJsonSerializer() {
        return new ChatMessageJsonSerializer();
    }

    @Provides
    @ClassKey(Business.class)
    @IntoMap
    @Singleton
    static Object businessJsonSerializer() {
        return new BusinessJsonSerializer();
    }

    @Provides
    @ApiBaseUrl
    @Singleton
    static String apiBaseUrl(Application application) {
        // The base URL comes from a string resource, so it can differ per resource set. It must
        // end with '/' for the Retrofit builder above to accept it.
        return application.getString(R.string.api_base_url);
    }

    @Provides
    @Singleton
    static OkHttpClient okHttpClient(Set<Interceptor> interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each limit is separate and 25 seconds long. The read timeout measures idle time between
        // reads, so a slow but steady response can take longer than 25 seconds in total.
        builder.connectTimeout (25, TimeUnit.SECONDS);
        builder.readTimeout (25, TimeUnit.SECONDS);
        builder.writeTimeout(25, TimeUnit.SECONDS);
        // These are added as application interceptors, which run in the order added, here the
        // iteration order of the set. The set holds the auth and logging interceptors.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    @Provides
    @IntoSet
    @Singleton
    static Interceptor authInterceptor(AccountManager accountManager, @AccountType String accountType) {
        // AuthInterceptor gets the same account type string that the user repository receives, so
        // both work against the same kind of account.
        return new AuthInterceptor(accountManager, accountType);
    }

    @Provides
    @IntoSet
    @Singleton
    static Interceptor loggingInterceptor() {
        // Each log line produced for a call is forwarded to Timber at info level. BODY level
        // covers the request and response lines, headers and bodies.
        return new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Timber.i(message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    @Provides
    @Singleton
    static BusinessMapUtils.Factory businessMapUtilsFactory(Formatter formatter,
                                                            TaskManager taskManager,
                                                            DeviceSettings deviceSettings,
                                                            PlaceRepository placeRepository,
                                                            AnalyticsService analyticsService) {
        // Arguments are passed in the same order the parameters are declared. The business factory
        // depends on PlaceRepository and so, through it, on Retrofit and DatabaseHelper.
        return new BusinessMapUtils.Factory(formatter,
                                            taskManager,
                                            deviceSettings,
                                            placeRepository,
                                            analyticsService);
    }

    @Provides
    @Singleton
    static PlaceMapUtils.Factory placeMapUtilsFactory(Formatter formatter,
                                                      NavigationService navigationService,
                                                      TaskManager taskManager,
                                                      LocationService locationService,
                                                      DeviceSettings deviceSettings,
                                                      PlaceRepository placeRepository,
                                                      UserRepository userRepository,
                                                      Gson gson) {
        // On top of the business factory's inputs, the place factory also needs navigation,
        // location, the user repository and the shared Gson.
        return new PlaceMapUtils.Factory(formatter,
                                         navigationService,
                                         taskManager,
                                         locationService,
                                         deviceSettings,
                                         placeRepository,
                                         userRepository,
                                         gson);
    }

    @Provides
    @Singleton
    static HuntLocationMapUtils.Factory huntLocationMapUtilsFactory(Formatter formatter,
                                                                    NavigationService navigationService,
                                                                    LocationService locationService,
                                                                    DeviceSettings deviceSettings,
                                                                    UserRepository userRepository,
                                                                    TrackerRepository trackerRepository,
                                                                    HuntLocationRepository huntLocationRepository,
                                                                    TaskManager taskManager) {
        // This factory pulls in TrackerRepository and HuntLocationRepository, which in turn pull
        // in HuntRepository, ChatRepository and UserRepository.
        return new HuntLocationMapUtils.Factory(formatter,
                                                navigationService,
                                                locationService,
                                                deviceSettings,
                                                userRepository,
                                                trackerRepository,
                                                huntLocationRepository,
                                                taskManager);
    }

    @Provides
    @Singleton
    static TargetMapUtils.Factory targetMapUtilsFactory(LocationService locationService,
                                                        HuntLocationRepository huntLocationRepository,
                                                        TargetRepository targetRepository) {
        // The target factory needs no Formatter or TaskManager, only location, hunt-location and
        // target storage.
        return new TargetMapUtils.Factory(locationService,
                                          huntLocationRepository,
                                          targetRepository);
    }

    @Provides
    @Singleton
    static List<MapUtils.Factory> mapUtilFactories(BusinessMapUtils.Factory businessMapUtilsFactory,
                                                   PlaceMapUtils.Factory placeMapUtilsFactory,
                                                   HuntLocationMapUtils.Factory huntLocationMapUtilsFactory,
                                                   TargetMapUtils.Factory targetMapUtilsFactory) {
        // The list order is fixed: business, place, hunt location, target. Arrays.asList gives a
        // fixed-size list, so add or remove throws UnsupportedOperationException. The explicit
        // type argument makes it a list of the base Factory type.
        return Arrays.<MapUtils.Factory>asList(businessMapUtilsFactory, placeMapUtilsFactory, huntLocationMapUtilsFactory, targetMapUtilsFactory);
    }

    @Provides
    @Singleton
    static TrackerRepository trackerRepository(Retrofit retrofit,
                                               UserRepository userRepository,
                                               DatabaseHelper databaseHelper,
                                               Gson gson) {
        // Trackers combine remote calls, the shared DatabaseHelper, UserRepository and Gson.
        return new RetrofitTrackerRepository(retrofit, userRepository, databaseHelper, gson);
    }

    @Provides
    @Singleton
    static HuntLocationRepository huntLocationRepository(DeviceSettings deviceSettings,
                                                         HuntRepository huntRepository,
                                                         TrackerRepository trackerRepository) {
        // This repository is given no Retrofit or Gson itself. It works through DeviceSettings,
        // HuntRepository and TrackerRepository.
        return new RetrofitHuntLocationRepository(deviceSettings, huntRepository, trackerRepository);
    }

    @Provides
    @ClassKey(Tracker.class)
    @IntoMap
    @Singleton
    static Object trackerJsonSerializer() {
        return new TrackerJsonSerializer();
    }

    @Provides
    @IntoSet
    @Singleton
    static DatabaseHelper.Table trackerTable() {
        return new TrackerTable();
    }
}
