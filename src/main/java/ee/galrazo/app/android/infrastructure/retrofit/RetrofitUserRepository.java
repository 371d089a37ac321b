/*
 * Keeps the signed-in user in Android's AccountManager and in step with a remote API reached
 * through Retrofit. Every write goes through saveUserToCache, which stores the user's fields on an
 * account (or removes the account for User.NULL) and then pushes the user into a BehaviorSubject.
 * getUser exposes that subject through a map that may tighten device settings for registered users
 * without a valid license, records the current user and delivers on the main thread. Calls to
 * UserService run on the io scheduler and report on the main thread; activation, profile update
 * and license refresh write their results back through the cache. At construction the cached
 * account is loaded first, then a user left in an older SharedPreferences store is migrated.
 */
package ee.galrazo.app.android.infrastructure.retrofit;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.sinch.verification.Config;
import com.sinch.verification.InitiationResult;
import com.sinch.verification.SinchVerification;
import com.sinch.verification.Verification;
import com.sinch.verification.VerificationListener;

import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.MapLayers;
import ee.galrazo.app.android.model.Settings;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.AccountManagerUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.UUID;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RetrofitUserRepository implements UserRepository {
  /**
   * Keys used to save user to AccountManager.
   */
  private static final String
      KEY_NAME = "name",
      KEY_ROLE = "role",
      KEY_EMAIL = "email",
      KEY_LICENSE_VALID_TIME = "licenseValidTime",
      KEY_LICENSE_FUNCTIONS = "licenseFunctions";
  /**
   * Unlike the keys above these are public, so code outside this class can read the same user-data
   * entries.
   */
  public static final String
      KEY_TOKEN = "token",
      KEY_PHONE_NO = "phoneNo";

  private final UserService userService;
  private final Application application;
  private final AccountManager accountManager;
  private final String accountType;
  private final DeviceSettings deviceSettings;
  private final Formatter formatter;

  /**
   * Built once, but each subscriber gets its own map stage over the subject, so the license checks
   * and the currentUser update run once per subscriber for every emitted user.
   */
  private final Observable<User> getUserObservable;
  private final Subject<User> getUserSubject;
  /**
   * Changes only when a subscriber of getUser receives a user; with no subscriber, getCurrent
   * keeps returning the old value even after saveUserToCache emits.
   */
  private User currentUser = User.NULL;

  public RetrofitUserRepository(
      Retrofit retrofit,
      Application application,
      AccountManager accountManager,
      String accountType,
      final DeviceSettings deviceSettings,
      Formatter formatter) {
    userService = retrofit.create(UserService.class);
    this.application = application;
    this.accountManager = accountManager;
    this.accountType = accountType;
    this.deviceSettings = deviceSettings;
    this.formatter = formatter;
    // Seeded with the cached user so every new subscriber receives it at once; getUserFromCache
    // may also rewrite the stored account name here.
    getUserSubject = BehaviorSubject.createDefault(getUserFromCache());
    getUserObservable = getUserSubject
        .map(new Function<User, User>() {
          @Override
          public User apply(User user) throws Exception {
            Settings currentSettings;
            MapLayers currentMapLayers;
            // Both values are read once per emitted user; each check below compares against these
            // snapshots, not against what an earlier check just wrote.
            currentSettings = deviceSettings.getCurrentSettings();
            currentMapLayers = deviceSettings.getCurrentMapLayers();
            // Restrict settings for registered users without a valid license.
            if (user.isRegistered() && !user.hasValidLicense() && currentSettings.markerText()) {
              Settings settings = Settings.builder(currentSettings).setMarkerText(false).build();
              deviceSettings.setSettings(settings);
            }
            // Poll interval is forced to 30 whenever it differs, for example 10 becomes 30.
            if (user.isRegistered() && !user.hasValidLicense() && currentSettings.locationIntervalPoll() != 30) {
              Settings settings = Settings.builder(currentSettings).setLocationIntervalPoll(30)
                  .build();
              deviceSettings.setSettings(settings);
            }
            if (user.isRegistered() && !user.hasValidLicense() && currentMapLayers.markers() != 15) {
              // Tiles are kept from the current layers; only the markers value is set to 15.
              MapLayers mapLayers = MapLayers.create(currentMapLayers.tiles(), 15);
              deviceSettings.setMapLayers(mapLayers);
            }
            // Assigned before returning, so getCurrent reflects the user before the main-thread
            // observer runs.
            currentUser = user;
            return user;
          }
        })
        .observeOn(AndroidSchedulers.mainThread());

    // Must follow creation of getUserSubject, because a migrated user is saved through
    // saveUserToCache, which calls onNext on the subject.
    checkLegacyUser();
  }

  @Override
  public User getCurrent() {
    return currentUser;
  }
  @Override
  public Observable<User> getUser() {
    return getUserObservable;
  }
  @Override
  public Completable sinchVerification(User user) {
    // No scheduler is set, so the save in map runs on whichever thread delivers the verification
    // result; a failed verification reaches the Completable as an error and nothing is cached.
    return Single.create(new SinchVerificationOnSubscribe(application, user))
        .map(new Function<User, Object>() {
          @Override
          public Object apply(User user) throws Exception {
            saveUserToCache(user);
            return new Object();
          }
        })
        .toCompletable();
  }
  @Override
  public Completable requestActivationCode(final String phoneNo) {
    // Locale.toString gives language and country joined by an underscore, for example "et_EE".
    return userService.authStart(phoneNo, deviceSettings.getLocale().toString())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
  @Override
  public Single<User> activateAccount(final User user, String code) {
    // The user's stored phone is sent with the entered code; the response's phone, token and
    // license time replace the old ones.
    final AuthFinishRequest request = new AuthFinishRequest(user.phoneNo(), code);
    return userService.authFinish(request)
        .map(new Function<AuthFinishResponse, User>() {
          @Override
          public User apply(AuthFinishResponse authFinishResponse) throws Exception {
            User newUser = User.builder(user)
                .setPhoneNo(authFinishResponse.phone)
                .setToken(authFinishResponse.token)
                .setLicenseValidTime(authFinishResponse.licenseValidUntil)
                .build();
            // Saved inside map, so a failed request leaves the cache and the subject unchanged.
            saveUserToCache(newUser);
            return newUser;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
  @Override
  public Single<User> updateUser(final User user) {
    // The device id is sent in the field named imei.
    PostUserRequest request = new PostUserRequest(user.name(), user.email(),
        new Device(deviceSettings.getDeviceId(), deviceSettings.getLocale().toString()));
    return userService.postUser(request)
        .map(new Function<PostUserResponse, User>() {
          @Override
          public User apply(PostUserResponse response) throws Exception {
            // Only license fields come from the response; name and email are the ones passed in.
            User newUser = User.builder(user)
                .setLicenseValidTime(response.license.validUntil)
                .setLicenseFunctions(response.license.funcMask)
                .build();
            saveUserToCache(newUser);
            return newUser;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
  @Override
  public Single<Object> portalLogin(final String code) {
    // toSingleDefault turns completion into a Single emitting a placeholder Object; nothing is
    // cached.
    return userService.portal(new PortalRequest(code))
        .toSingleDefault(new Object())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
  @Override
  public Completable logout() {
    return Completable.fromAction(new Action() {
      @Override
      public void run() throws Exception {
        // User.NULL makes saveUserToCache remove the account and emit NULL to getUser subscribers.
        saveUserToCache(User.NULL);
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
  @Override
  public Completable refreshLicense() {
    return userService.getLicense()
        .map(new Function<License, Object>() {
          @Override
          public Object apply(License license) throws Exception {
            // Reads the account again rather than currentUser, so the refresh starts from stored
            // data even when nobody subscribes to getUser.
            User newUser = User.builder(getUserFromCache())
                .setLicenseValidTime(license.validUntil)
                .setLicenseFunctions(license.funcMask)
                .build();
            saveUserToCache(newUser);
            return new Object();
          }
        })
        .toCompletable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
  @Override
  public Completable postLicenseCode(String code) {
    // andThen subscribes to refreshLicense only after the code post completes; if the post fails,
    // the refresh never runs.
    return userService.postLicenseCode(code, System.currentTimeMillis())
        .andThen(refreshLicense())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  private User getUserFromCache() {
    // Lookup order: the account named in settings, else the first account of this type (whose name
    // is then stored), else the stored name is cleared and User.NULL returned.
    String accountName = deviceSettings.getAccountName();
    Account account = AccountManagerUtils.getAccount(accountManager, accountType, accountName);
    if (account == null && (account = AccountManagerUtils.getFirstAccount(accountManager,
        accountType)) != null) {
      deviceSettings.setAccountName(account.name);
    } else if (account == null) {
      deviceSettings.setAccountName(null);
      return User.NULL;
    }

    return User.builder()
        .setPhoneNo(accountManager.getUserData(account, KEY_PHONE_NO))
        .setEmail(accountManager.getUserData(account, KEY_EMAIL))
        .setName(accountManager.getUserData(account, KEY_NAME))
        .setRole(accountManager.getUserData(account, KEY_ROLE))
        .setToken(accountManager.getUserData(account, KEY_TOKEN))
        .setLicenseValidTime(AccountManagerUtils.getUserDataLong(accountManager, account, KEY_LICENSE_VALID_TIME))
        .setLicenseFunctions(AccountManagerUtils.getUserDataInt(accountManager, account, KEY_LICENSE_FUNCTIONS))
        .build();
  }
  private void saveUserToCache(User user) {
    if (user.isNull()) {
      // The account to remove is taken from settings, not from the user, since User.NULL carries
      // no account name.
      String accountName = deviceSettings.getAccountName();
      deviceSettings.setAccountName(null);
      AccountManagerUtils.removeAccount(accountManager, accountType, accountName);
    } else {
      Account account = AccountManagerUtils.getAccount(accountManager, accountType,
          user.getAccountName());
      if (account == null) {
        // Created with a null password and empty extras when no account of this type has the
        // user's account name.
        account = new Account(user.getAccountName(), accountType);
        accountManager.addAccountExplicitly(account, null, Bundle.EMPTY);
      }

      accountManager.setUserData(account, KEY_PHONE_NO, user.phoneNo());
      accountManager.setUserData(account, KEY_EMAIL, user.email());
      accountManager.setUserData(account, KEY_NAME, user.name());
      accountManager.setUserData(account, KEY_ROLE, user.role());
      accountManager.setUserData(account, KEY_TOKEN, user.token());
      // Numeric license values go through AccountManagerUtils because setUserData itself stores
      // only strings.
      AccountManagerUtils.setUserData(accountManager, account, KEY_LICENSE_VALID_TIME,
          user.licenseValidTime());
      AccountManagerUtils.setUserData(accountManager, account, KEY_LICENSE_FUNCTIONS,
          user.licenseFunctions());
    }

    // Emitted after storage in both branches, so a subscriber reading the account sees the new
    // data.
    getUserSubject.onNext(user);
  }

  private void checkLegacyUser() {
    // Migration runs only when a phone number is stored; the role is always
    // normalizeRole("other"), not a stored value.
    final SharedPreferences preferences =
        application.getSharedPreferences("UserDataStorage", Context.MODE_PRIVATE);

    final String
        // Phone number.
        phoneNo = preferences.getString("validCellNumber", null),
        name = preferences.getString("name", null),
        role = formatter.normalizeRole("other"),
        token = preferences.getString("SECRET_TOKEN", null);
    // Both are read as long; the function mask is cast to int below, keeping only its low 32 bits.
    final long
        licenseValidTime = preferences.getLong("LICENCE_EXP_TIMESTAMP", 0),
        licenseFunctions = preferences.getLong("LICENCE_FUNC_MASK", 0);

    if (phoneNo != null) {
      User.Builder builder = User.builder()
          .setPhoneNo(phoneNo)
          .setName(name)
          .setRole(role)
          .setToken(token)
          .setLicenseValidTime(licenseValidTime)
          .setLicenseFunctions((int) licenseFunctions);
      User user = builder.build();

      saveUserToCache(user);

      // Keys are removed only after the user is saved, so a later start finds nothing and skips
      // migration; apply writes asynchronously.
      SharedPreferences.Editor editor = preferences.edit();
      editor.remove("validCellNumber");
      editor.remove("name");
      editor.remove("selectedRoleId");
      editor.remove("SECRET_TOKEN");
      editor.remove("LICENCE_EXP_TIMESTAMP");
      editor.remove("LICENCE_FUNC_MASK");
      editor.apply();
    }
  }

  /**
   * One instance per sinchVerification call, so the UUID differs between calls but stays the same
   * if the same Single is subscribed twice.
   */
  private static final class SinchVerificationOnSubscribe implements SingleOnSubscribe<User> {
    // Random UUID used as a custom token identifying a verification.
    private final String customToken = UUID.randomUUID().toString();
    private final Application application;
    private final User user;

    SinchVerificationOnSubscribe(Application application, User user) {
      this.application = application;
      this.user = user;
    }

    @Override
    public void subscribe(final SingleEmitter<User> emitter) throws Exception {
      // onInitiated does nothing, so the Single stays pending until verification succeeds or one
      // of the failure callbacks fires.
      VerificationListener listener = new VerificationListener() {
        @Override
        public void onInitiationFailed(Exception e) {
          emitter.onError(e);
        }

        @Override
        public void onInitiated(InitiationResult initiationResult) {
        }

        @Override
        public void onVerificationFailed(Exception e) {
          emitter.onError(e);
        }

        @Override
        public void onVerified() {
          // Emits a copy of the user whose token is the UUID passed to the verification.
          emitter.onSuccess(User.builder(SinchVerificationOnSubscribe.this.user)
              .setToken(customToken)
              .build());
        }
      };

      // The application key is read from a string resource.
      Config config = SinchVerification.config()
          .context(application)
          .applicationKey(application.getString(ee.galrazo.app.android.R.string.sinch_application_key))
          .build();
      // A flash-call verification for the user's phone number, carrying customToken; initiate
      // starts it and the listener completes the emitter.
      Verification verification = SinchVerification.createFlashCallVerification(config,
          user.phoneNo(), customToken, listener);
      verification.initiate();
    }
  }

  /**
   * Paths resolve against the base URL of the Retrofit instance given to the constructor; all
   * calls except postLicenseCode send the Ignore-Auth-Interceptor header.
   */
  interface UserService {
    @Headers("Ignore-Auth-Interceptor: True")
    @POST("auth/start")
    Completable authStart(@Query("phone") String phone, @Query("locale") String locale);
    @Headers("Ignore-Auth-Interceptor: True")
    @POST("auth/finish")
    Single<AuthFinishResponse> authFinish(@Body AuthFinishRequest request);
    @Headers("Ignore-Auth-Interceptor: True")
    @POST("user/v2")
    Single<PostUserResponse> postUser(@Body PostUserRequest postUserRequest);
    @Headers("Ignore-Auth-Interceptor: True")
    @POST("auth/portal")
    Completable portal(@Body PortalRequest portalRequest);
    @GET("lic/v2")
    @Headers("Ignore-Auth-Interceptor: True")
    Single<License> getLicense();
    @POST("lic/activateByCode")
    Completable postLicenseCode(@Query("code") String code, @Query("createdTime") long createdTime);
  }

  /**
   * Request and response classes are mapped to JSON by field name unless annotated.
   */
  private static final class PortalRequest {
    final String pin;
    PortalRequest(String pin) {
      this.pin = pin;
    }
  }

  private static final class AuthFinishRequest {
    final String phone;
    final String pin;
    AuthFinishRequest(String phone, String pin) {
      this.phone = phone;
      this.pin = pin;
    }
  }

  /**
   * Filled from the auth/finish reply; licenseValidUntil becomes the user's license valid time.
   */
  private static final class AuthFinishResponse {
    final long licenseValidUntil;
    final String phone;
    final String token;

    AuthFinishResponse(long licenseValidUntil, String phone, String token) {
      this.licenseValidUntil = licenseValidUntil;
      this.phone = phone;
      this.token = token;
    }
  }

  private static final class PostUserRequest {
    final String name;
    final String email;
    final Device device;

    PostUserRequest(String name, String email, Device device) {
      this.name = name;
      this.email = email;
      this.device = device;
    }
  }

  /**
   * Build values are captured when the object is constructed; only imei and appLanguage come from
   * the caller.
   */
  private static final class Device {
    final String manufacturer = android.os.Build.MANUFACTURER;
    final String model = android.os.Build.MODEL;
    final String opSys = "android";
    final int opSysVersion = android.os.Build.VERSION.SDK_INT;
    final String imei;
    final String appLanguage;
    final String appVersion = "2.0.4";

    Device(String imei, String appLanguage) {
      this.imei = imei;
      this.appLanguage = appLanguage;
    }
  }

  private static final class PostUserResponse {
    /**
     * The JSON key is "licence", mapped here to the field license.
     */
    @SerializedName("licence")
    final License license;

    PostUserResponse(License license) {
      this.license = license;
    }
  }

  /**
   * funcMask and validUntil are copied into the user's license functions and valid time.
   */
  private static final class License {
    final int funcMask;
    final long validUntil;

    License(int funcMask, long validUntil) {
      this.funcMask = funcMask;
      this.validUntil = validUntil;
    }
  }
}
