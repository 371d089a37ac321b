/*
 * A full-screen view that asks for the call log, phone, SMS, location and contacts permissions
 * listed in PERMISSIONS. Its button either requests them through the current activity or, if the
 * user has chosen not to be asked again, opens this app's system settings page. When attached to a
 * window, the view presses the button itself unless the flag is set or saved state has been
 * restored into it.
 */
package ee.galrazo.app.android.application.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.ActivityService;

import javax.inject.Inject;

@SuppressLint("ViewConstructor")
public class PermissionsScreenView extends CoordinatorLayout {
  public static final String[] PERMISSIONS = {
    Manifest.permission.READ_CALL_LOG,
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.CALL_PHONE,
    Manifest.permission.READ_SMS,
    Manifest.permission.RECEIVE_SMS,
    Manifest.permission.SEND_SMS,
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.READ_CONTACTS
  };

  @Inject ActivityService activityService;

  private final boolean isDoNotAskAgain;
  private boolean firstAttach = true;

  public PermissionsScreenView(Context context, boolean isDoNotAskAgain) {
    super(context);
    // Injection runs first, so activityService is set before any click or attach can use it.
    Application.getApplicationComponent(context).inject(this);
    inflate(context, R.layout.permissions_screen, this);
    // Binding happens after inflate, so the button already exists when its click handler is
    // attached.
    ButterKnife.bind(this);
    this.isDoNotAskAgain = isDoNotAskAgain;
  }

  @OnClick(R.id.permissionsButton)
  void onButtonClick() {
    Activity activity = activityService.getActivity();
    // If no activity is available, the click does nothing.
    if (activity != null) {
      if (isDoNotAskAgain) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI with this app's package name points the settings screen at this app.
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        activity.startActivity(intent);
      } else {
        // Uses request code 0; the result is delivered to the activity's permission callback, not
        // to this view.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
      }
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (firstAttach && !isDoNotAskAgain) {
      onButtonClick();
    }
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    super.onRestoreInstanceState(state);
    // Once state is restored, later attaches no longer trigger the automatic request.
    firstAttach = false;
  }
}
