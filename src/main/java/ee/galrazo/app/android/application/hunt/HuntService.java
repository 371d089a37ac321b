/*
 * Keeps a started background service running while a hunt is active: it shows an ongoing
 * notification with the hunt code, sends the device's own position to the hunt repository and
 * polls for chat messages. onCreate injects the dependencies and posts the notification for the
 * current hunt. It then puts three subscriptions into one CompositeDisposable: hunt changes
 * refresh the notification, settings drive a location request whose fixes are posted with the
 * latest hunt and user, and settings drive a timer that looks up messages for the latest hunt. The
 * hunt field is the state updateHunt compares against, and onDestroy disposes everything and
 * removes the notification.
 */
package ee.galrazo.app.android.application.hunt;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.android.gms.location.LocationRequest;

import ee.galrazo.app.android.Activity;
import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.model.ChatMessage;
import ee.galrazo.app.android.model.ChatRepository;
import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.Settings;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class HuntService extends Service {

  @Inject NotificationManager notificationManager;
  @Inject DeviceSettings deviceSettings;
  @Inject LocationService locationService;
  @Inject HuntRepository huntRepository;
  @Inject UserRepository userRepository;
  @Inject ChatRepository chatRepository;

  private CompositeDisposable disposables;
  /**
   * Starts as Hunt.NULL, so the first hunt whose code differs from it makes updateHunt post the
   * foreground notification.
   */
  private Hunt hunt = Hunt.NULL;

  /**
   * Reposts the notification only when the hunt code changes. TextUtils.equals treats two null
   * codes as equal. Otherwise it just stores the value, so emitting the same hunt twice posts
   * once, while a hunt with another code replaces the text under the same id.
   */
  void updateHunt(Hunt value) {
    if (!TextUtils.equals(value.code(), hunt.code())) {
      // Tapping the notification opens Activity, and FLAG_UPDATE_CURRENT reuses the pending intent
      // for request code 0 instead of adding another.
      Intent intent = new Intent(this, Activity.class);
      PendingIntent pendingIntent =
          PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      Notification notification =
          new NotificationCompat.Builder(this)
              .setSmallIcon(R.drawable.ic_action_rifle)
              .setContentTitle(getString(R.string.application_label))
              .setContentText(getString(R.string.hunting_active_desc, value.code()))
              .setContentIntent(pendingIntent)
              .setOngoing(true)
              .build();

      // startForeground requires a non-zero notification id
      notificationManager.notify(1, notification);
      startForeground(1, notification);
    }

    hunt = value;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Injection must come first, because updateHunt and the subscriptions below read the injected
    // fields.
    Application.getApplicationComponent(this).inject(this);

    updateHunt(huntRepository.getCurrent());

    // Disposes any earlier subscriptions before the set is replaced, so no stream runs twice.
    if (disposables != null) {
      disposables.dispose();
    }

    disposables = new CompositeDisposable();
    disposables.add(
        huntRepository
            .getHunt()
            .subscribe(
                new Consumer<Hunt>() {
                  @Override
                  public void accept(Hunt hunt) throws Exception {
                    updateHunt(hunt);
                  }
                }));

    // Each settings emission builds a fresh location request through switchMap, which drops the
    // previous request, and each fix becomes a HuntLocation posted to the hunt repository.
    disposables.add(
        deviceSettings
            .getSettings()
            .switchMap(
                new Function<Settings, ObservableSource<Location>>() {
                  @Override
                  public ObservableSource<Location> apply(Settings settings) throws Exception {
                    LocationRequest request = new LocationRequest();
                    // The setting is in seconds and LocationRequest takes milliseconds, so a value
                    // of 30 gives 30000 ms for both the interval and the fastest interval.
                    request.setInterval(settings.locationIntervalSend() * 1000);
                    request.setFastestInterval(settings.locationIntervalSend() * 1000);
                    request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    return locationService.requestLocation(request);
                  }
                })
            .withLatestFrom(
                huntRepository.getHunt(),
                userRepository.getUser(),
                new Function3<Location, Hunt, User, HuntLocation>() {
                  // withLatestFrom drops fixes that arrive before both the hunt and the user have
                  // emitted once, and later fixes use whichever hunt and user came last.
                  @Override
                  public HuntLocation apply(Location location, Hunt hunt, User user)
                      throws Exception {
                    return HuntLocation.createMyLocation(
                        hunt.code(), location, user, deviceSettings.getDeviceId());
                  }
                })
            .flatMapSingle(
                new Function<HuntLocation, SingleSource<HuntLocation>>() {
                  @Override
                  public SingleSource<HuntLocation> apply(HuntLocation location) throws Exception {
                    // flatMapSingle lets several posts run at once, and the locations they return
                    // are not used.
                    return huntRepository.postLocation(location);
                  }
                })
            .subscribe());

    // Emits the latest hunt on each tick of a timer that switchMap restarts when settings change,
    // and share lets further subscribers reuse that timer.
    Observable<Hunt> updates =
        deviceSettings
            .getSettings()
            .switchMap(
                new Function<Settings, ObservableSource<Long>>() {
                  @Override
                  public ObservableSource<Long> apply(Settings settings) throws Exception {
                    // The zero initial delay makes the first lookup happen at once. For a poll
                    // value of 10 it then repeats at 10 s, 20 s and so on.
                    return Observable.interval(0L, settings.locationIntervalPoll(), TimeUnit.SECONDS);
                  }
                })
            .withLatestFrom(
                huntRepository.getHunt(),
                new BiFunction<Long, Hunt, Hunt>() {
                  @Override
                  public Hunt apply(Long ignored, Hunt hunt) throws Exception {
                    return hunt;
                  }
                })
            .share();

    disposables.add(
        updates
            .flatMapSingle(
                new Function<Hunt, SingleSource<List<ChatMessage>>>() {
                  @Override
                  public SingleSource<List<ChatMessage>> apply(Hunt hunt) throws Exception {
                    return chatRepository.findMessages(hunt);
                  }
                })
            .subscribe());
  }

  @Override
  public void onDestroy() {
    if (disposables != null) {
      disposables.dispose();
    }

    // Removes the notification that updateHunt posted under id 1.
    notificationManager.cancel(1);

    super.onDestroy();
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Returning null means no client can bind, so the service only runs when started.
    return null;
  }
}
