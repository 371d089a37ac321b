/*
 * Shows whether the current user's license is valid and lets the user refresh it, pay for it or
 * redeem a code. While attached to a window it follows the user from UserRepository and redraws on
 * each emission. Refresh and code redemption run as TaskManager tasks keyed by string ids; the
 * view attaches to them on attach and detaches on detach. The ids and the code dialog's state are
 * saved with the view. A static helper swaps a container's first child between this view and
 * another, depending on license validity.
 */
package ee.galrazo.app.android.application.user;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.hunt.HuntJoinView;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.LegacyUtils;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;
import ee.galrazo.app.android.utils.task.TaskManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.UUID;

import javax.inject.Inject;

public class UserLicenseView extends NestedScrollView implements Stateful {
    @BindView(R.id.userLicenseInvalidText) TextView invalidView;
    @BindView(R.id.userLicenseValidText) TextView validView;
    @Inject UserRepository userRepository;
    @Inject TaskManager taskManager;
    @Inject Formatter formatter;
    @Inject DeviceSettings deviceSettings;
    private final HuntJoinView codeView;
    private final Dialog codeDialog;
    /**
     * Each new view gets fresh random task ids. onRestoreState replaces them with the saved ones,
     * so attaching reaches tasks started before recreation.
     */
    private String refreshTaskId = UUID.randomUUID().toString();
    private String postCodeTaskId = UUID.randomUUID().toString();
    /**
     * Starts as User.NULL so setUser can tell the first emission apart and skip the added-days
     * toast.
     */
    private User user = User.NULL;
    /**
     * Created in onAttachedToWindow and disposed in onDetachedFromWindow, so it is null until the
     * first attach.
     */
    private CompositeDisposable disposables;

    public UserLicenseView(Context context) {
        this(context, null);
    }

    public UserLicenseView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UserLicenseView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        Application.getApplicationComponent(context).inject(this);

        setFillViewport(true);
        inflate(context, R.layout.user_license, this);
        ButterKnife.bind(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        codeView = new HuntJoinView(context);
        // The positive button submits the entered code and then empties the field. The dismiss
        // listener empties it too, so cancelling also leaves no code for the next opening.
        codeDialog = builder.setView(codeView)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        postCode(codeView.getCode());
                        codeView.clearCode();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        codeView.clearCode();
                    }
                })
                .create();

        // getWindow can return null, hence the check; when a window is present, the keyboard is
        // asked to show as the dialog opens.
        Window huntJoinWindow = codeDialog.getWindow();
        if (huntJoinWindow != null) {
            huntJoinWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @OnClick(R.id.userLicenseRefreshButton)
    void onRefreshButtonClick() {
        taskManager.start(refreshTaskId, userRepository.refreshLicense());
    }

    @OnClick(R.id.userLicensePayButton)
    void onPayButtonClick() {
        // The pay address is built from the device locale and the last user received by setUser,
        // or User.NULL if none has arrived yet.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                LegacyUtils.getUserLicensePayUri(user, deviceSettings.getLocale()));
        getContext().startActivity(intent);
    }

    @OnClick(R.id.userLicenseCodeButton)
    void onCodeButtonClick() {
        codeDialog.show();
    }

    void postCode(String code) {
        // Runs the code submission as a task under postCodeTaskId; a failure surfaces as the error
        // toast attached in onAttachedToWindow.
        taskManager.start(postCodeTaskId, userRepository.postLicenseCode(code));
    }

    void setUser(User user) {
        // Exactly one of the two texts is shown, each with the formatted license time appended
        // after its label.
        boolean valid = user.hasValidLicense();
        CharSequence date = formatter.date(user.licenseValidTime());

        validView.setVisibility(valid ? VISIBLE : GONE);
        invalidView.setVisibility(!valid ? VISIBLE : GONE);
        if (valid) {
            validView.setText(getResources().getString(R.string.licence_valid_to) + " " + date);
        } else {
            invalidView.setText(getResources().getString(R.string.licence_not_valid_from) + " " + date);
        }

        // This comparison must run before this.user is replaced below. The difference is in
        // milliseconds, and dividing by one day truncates toward zero. A gain of 3 days and 5
        // hours gives 3 and shows the toast. A gain of 5 hours gives 0, and a shorter license
        // gives a negative count, so neither of those shows it.
        if (!this.user.isNull() && user.licenseValidTime() != this.user.licenseValidTime()) {
            // whole days added to the license since the previous update
            int days = (int) ((user.licenseValidTime() - this.user.licenseValidTime()) / 86400000L);

            if (days > 0) {
                Toast.makeText(getContext(), R.string.licence_gongrats_added_days, Toast.LENGTH_LONG)
                        .show();
            }
        }

        this.user = user;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A fresh container is made on each attach, since the one disposed at the last detach
        // cannot take new subscriptions.
        disposables = new CompositeDisposable();
        disposables.add(userRepository.getUser()
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        setUser(user);
                    }
                }));

        // Reattaches to any refresh task under this id, then hands the same id to windowProgress.
        taskManager.attachCompletable(refreshTaskId, new Action() {
            @Override
            public void run() throws Exception {
            }
        });
        taskManager.windowProgress(refreshTaskId);
        // The code task also gets an error handler, which shows a toast when posting the code
        // fails.
        taskManager.attachCompletable(postCodeTaskId, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(getContext(), R.string.licence_error_code, Toast.LENGTH_LONG)
                                .show();
                    }
                });
        taskManager.windowProgress(postCodeTaskId);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The dialog is dismissed so it does not stay up after its view leaves the window.
        codeDialog.dismiss();
        taskManager.detach(refreshTaskId);
        taskManager.detach(postCodeTaskId);
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSaveState(Parcel parcel) {
        // The write order here must match the read order in onRestoreState: refresh id, code id,
        // then the dialog's bundle.
        parcel.writeString(refreshTaskId);
        parcel.writeString(postCodeTaskId);
        parcel.writeBundle(codeDialog.onSaveInstanceState());
    }

    @Override
    public void onRestoreState(Parcel parcel) {
        refreshTaskId = parcel.readString();
        postCodeTaskId = parcel.readString();
        codeDialog.onRestoreInstanceState(parcel.readBundle(getClass().getClassLoader()));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
    }

    /**
     * Puts at index 0 of container either a UserLicenseView with id userLicense, when the license
     * is not valid, or the given view under viewId, when it is. Nothing changes when the wanted
     * child is already found, so repeated calls with the same flag do nothing.
     */
    public static void updateFirstChild(CoordinatorLayout container, @IdRes int viewId,
                                        View view, boolean hasValidLicense) {
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        // Both children fill the container and scroll under an app bar through this behavior.
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());

        // Example: with an invalid license while the other view is showing, that view is removed
        // and a new license view takes its place. A later valid call removes the license view and
        // adds view, setting its id to viewId first.
        if (!hasValidLicense && container.findViewById(R.id.userLicense) == null) {
            View fragmentView = container.findViewById(viewId);
            if (fragmentView != null) {
                container.removeView(fragmentView);
            }

            UserLicenseView licenseView = new UserLicenseView(container.getContext());
            licenseView.setId(R.id.userLicense);
            container.addView(licenseView, 0, params);
        } else if (hasValidLicense && container.findViewById(viewId) == null) {
            View licenseView = container.findViewById(R.id.userLicense);
            if (licenseView != null) {
                container.removeView(licenseView);
            }

            view.setId(viewId);
            container.addView(view, 0, params);
        }
    }
}
