/*
 * Shows one tracker's details and lets the user send it control SMS messages, call it, toggle its
 * map path and delete it. Most actions go through a shared confirm dialog whose positive-button
 * callback switches on the message resource it was shown with and then sends an SMS, changes
 * repository state or starts the delete task. Sent and delivered SMS results come back as
 * broadcasts that are accepted only when they carry this class's token. Receivers, location
 * updates and the delete task are hooked up in onAttachedToWindow and released in
 * onDetachedFromWindow, so those two calls must stay paired.
 */
package ee.galrazo.app.android.application.tracker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.HuntLocationRepository;
import ee.galrazo.app.android.model.Tracker;
import ee.galrazo.app.android.model.TrackerRepository;
import ee.galrazo.app.android.utils.ParcelUtils;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;
import ee.galrazo.app.android.utils.task.TaskManager;
import ee.galrazo.app.android.widget.ConfirmDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Implements Stateful so that onSaveState and onRestoreState can write and read its fields,
 * through ViewSavedState, alongside the normal view state.
 */
public class TrackerView extends NestedScrollView implements Stateful {

    /**
     * Each action string serves both as the action of the outgoing PendingIntent and as the
     * IntentFilter for the matching receiver, so the two uses must stay identical.
     */
    private static final String ACTION_SENT = "SMS_SENT";
    private static final String ACTION_DELIVERED = "SMS_DELIVERED";

    /**
     * The message texts also decide the recorded status once delivery is reported: "0" maps to
     * idle, "00" to off, and anything else, including MESSAGE_INTERVAL followed by digits, to
     * tracking started.
     */
    private static final String MESSAGE_TRACKING_OFF = "0";
    private static final String MESSAGE_INTERVAL = "1";
    private static final String MESSAGE_OFF = "00";

    private static final String EXTRA_MESSAGE = "message";
    private static final String EXTRA_TOKEN = "token";

    /**
     * The token is created once when the class loads and is put into every SMS result intent, so
     * isOwnSmsIntent can drop broadcasts on these actions that this class did not request.
     */
    private static final String SMS_TOKEN = UUID.randomUUID().toString();

    @BindView(R.id.trackerName) TextView nameView;
    @BindView(R.id.trackerRole) TextView roleView;
    @BindView(R.id.trackerDeviceId) TextView deviceIdView;
    @BindView(R.id.trackerPhoneNo) TextView phoneNoView;
    @BindView(R.id.trackerNotes) TextView notesView;
    @BindView(R.id.trackerPathButton) ImageButton pathButton;
    @BindView(R.id.trackerStatusTime) TextView statusTimeView;
    @BindView(R.id.trackerStatusVoltage) TextView statusVoltageView;
    @BindView(R.id.trackerIntervalButton) Button intervalButton;

    @Inject TaskManager taskManager;
    @Inject Formatter formatter;
    @Inject TrackerRepository trackerRepository;
    @Inject HuntLocationRepository huntLocationRepository;
    @Inject NavigationService navigationService;

    private final Dialog intervalDialog;
    private final IntervalView intervalView;
    private final ConfirmDialog confirmDialog;

    /**
     * Reports the send outcome as a toast. Result codes not listed below leave messageRes at -1,
     * so no toast is shown for them.
     */
    private final BroadcastReceiver sentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isOwnSmsIntent(intent)) {
                return;
            }

            int messageRes = -1;

            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    messageRes = R.string.sms_sent;
                    break;
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    messageRes = R.string.sms_generic_error;
                    break;
                case SmsManager.RESULT_ERROR_RADIO_OFF:
                    messageRes = R.string.sms_radio_off;
                    break;
                case SmsManager.RESULT_ERROR_NULL_PDU:
                    messageRes = R.string.sms_null_pdu;
                    break;
                case SmsManager.RESULT_ERROR_NO_SERVICE:
                    messageRes = R.string.sms_no_service;
                    break;
            }

            if (messageRes != -1) {
                Toast.makeText(getContext(), messageRes, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Runs when the delivery report arrives. It clears isSendingSms, shows whether delivery
     * succeeded, and then records a status derived from the message text that was stored in the
     * intent extra.
     */
    private final BroadcastReceiver deliveredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isOwnSmsIntent(intent)) {
                return;
            }

            isSendingSms = false;

            int messageRes = (getResultCode() == Activity.RESULT_OK)
                    ? R.string.sms_delivered : R.string.sms_not_delivered;
            Toast.makeText(getContext(), messageRes, Toast.LENGTH_SHORT).show();

            String message = intent.getStringExtra(EXTRA_MESSAGE);
            String status;

            // For example, "00" fails the first test and matches MESSAGE_OFF, giving STATUS_OFF.
            // An interval message such as "115" matches neither test and gives
            // STATUS_TRACKING_STARTED. The status is recorded for either result code.
            if (TextUtils.equals(message, MESSAGE_TRACKING_OFF)) {
                status = Tracker.STATUS_IDLE;
            } else if (TextUtils.equals(message, MESSAGE_OFF)) {
                status = Tracker.STATUS_OFF;
            } else {
                status = Tracker.STATUS_TRACKING_STARTED;
            }

            updateTrackerStatus(status);
        }
    };

    private Tracker tracker;
    private CompositeDisposable disposables;
    /**
     * Identifies the delete task to TaskManager. The id is saved and restored with the view state,
     * so a delete that is still running can be reattached under the same id after recreation.
     */
    private String deleteTaskId = UUID.randomUUID().toString();
    private boolean isSendingSms = false;
    private boolean isShowPath = false;

    public TrackerView(Context context) {
        this(context, null);
    }

    public TrackerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Injection comes first because setTracker and the click handlers use the injected fields. The
     * layout must be inflated before ButterKnife.bind so the bound ids can be found. The dialogs
     * are built last because they are final fields assigned only here.
     */
    public TrackerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Application.getApplicationComponent(context).inject(this);

        setFillViewport(true);
        inflate(context, R.layout.tracker, this);
        ButterKnife.bind(this);
        AlertDialog.Builder intervalDialogBuilder = new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The trimmed text from the field is passed as the format argument of the
                        // confirm message, so the user sees the exact value that will be sent.
                        confirmDialog.show(R.string.tracker_confirm_interval, intervalView.getIntervalString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        // Uses the builder's context so the field takes on the dialog's theme and not the host
        // view's.
        intervalView = new IntervalView(intervalDialogBuilder.getContext());
        intervalDialogBuilder.setView(intervalView);
        intervalDialog = intervalDialogBuilder.create();

        Window intervalWindow = intervalDialog.getWindow();
        if (intervalWindow != null) {
            // Asks for the soft keyboard to open as soon as the interval dialog is shown.
            // getWindow may return null, which is why the call is guarded.
            intervalWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        confirmDialog = ConfirmDialog.create(context, new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick(@StringRes int messageRes) {
                // Cases are matched on the message resource that was passed to confirmDialog.show,
                // so each show call in this class needs a case here to have any effect. The
                // negative button does nothing.
                switch (messageRes) {
                    case R.string.tracker_confirm_device_off:
                        sendSms(MESSAGE_OFF);
                        break;
                    case R.string.tracker_confirm_finish_tracking:
                        sendSms(MESSAGE_TRACKING_OFF);
                        break;
                    case R.string.tracker_confirm_start_tracking:
                        // The status is written before the call intent is launched, so it is
                        // recorded even if the user then leaves the call screen without calling.
                        updateTrackerStatus(Tracker.STATUS_TRACKING_STARTED);
                        onCallButtonClick();
                        break;
                    case R.string.tracker_confirm_interval:
                        // getInterval returns null for empty or unparsable input, and that null is
                        // passed to the repository. The SMS still carries the raw trimmed string,
                        // so an input of "15" sends "115".
                        Tracker updated = trackerRepository.updateTrackerInterval(tracker, intervalView.getInterval());
                        setTracker(updated);
                        sendSms(MESSAGE_INTERVAL + intervalView.getIntervalString());
                        break;
                    case R.string.tracker_delete_confirm_message:
                        deleteTracker();
                        break;
                }
            }

            @Override
            public void onNegativeButtonClick(@StringRes int messageRes) {
                // empty
            }
        });
    }

    /**
     * Replaces the current tracker and refreshes every bound field from it. Notes are hidden when
     * empty, and the path button shows the persisted flag for this device id.
     */
    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
        roleView.setText(formatter.roleStringRes(tracker.role()));
        roleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, formatter.roleDrawableRes(tracker.role()), 0, 0);
        deviceIdView.setText(tracker.deviceId());
        phoneNoView.setText(tracker.phoneNo());
        nameView.setText(tracker.name());
        notesView.setText(tracker.notes());
        notesView.setVisibility(TextUtils.isEmpty(tracker.notes()) ? GONE : VISIBLE);

        // A null interval shows the default resource text. Otherwise the number is formatted with
        // Locale.US so the digits do not depend on the device locale, for example 15 shows as
        // "15".
        String intervalText = (tracker.interval() == null)
                ? getResources().getString(R.string.tracker_interval_default)
                : String.format(Locale.US, "%d", tracker.interval());
        intervalButton.setText(getResources().getString(R.string.tracker_interval_button, intervalText));

        updatePathButton(huntLocationRepository.isLocationShowPath(tracker.deviceId()));
        updateTrackerLocation(tracker);
    }

    public Tracker getTracker() {
        return tracker;
    }

    public void onDeleteButtonClick() {
        confirmDialog.show(R.string.tracker_delete_confirm_message);
    }

    /**
     * Saves the inverted flag for this device and then updates the icon. isShowPath always holds
     * the value last passed to updatePathButton.
     */
    @OnClick(R.id.trackerPathButton)
    void onPathButtonClick() {
        huntLocationRepository.setLocationShowPath(tracker.deviceId(), !isShowPath);
        updatePathButton(!isShowPath);
    }

    @OnClick(R.id.trackerCallButton)
    void onCallButtonClick() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("tel:" + tracker.phoneNo()));

        // With CALL_PHONE granted, the number is called directly. Without it, ACTION_DIAL only
        // opens the dialer with the number filled in, which needs no permission.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            intent.setAction(Intent.ACTION_CALL);
        } else {
            intent.setAction(Intent.ACTION_DIAL);
        }
        
        getContext().startActivity(intent);

    }

    @OnClick(R.id.trackerTrackingOnButton)
    void onTrackingOnButtonClick() {
        confirmDialog.show(R.string.tracker_confirm_start_tracking);
    }

    @OnClick(R.id.trackerTrackingOffButton)
    void onTrackingOffButtonClick() {
        confirmDialog.show(R.string.tracker_confirm_finish_tracking);
    }

    @OnClick(R.id.trackerOffButton)
    void onOffButtonClick() {
        confirmDialog.show(R.string.tracker_confirm_device_off);
    }

    @OnClick(R.id.trackerIntervalButton)
    void onIntervalButtonClick() {
        // Fills the field with the current interval each time, or clears it when the interval is
        // null, so edits from a cancelled dialog are not carried over.
        intervalView.setInterval(tracker.interval());
        intervalDialog.show();
    }

    /**
     * Also replaces the stored tracker. When the tracker has no location, the time and voltage
     * views keep whatever text they already had.
     */
    void updateTrackerLocation(Tracker tracker) {
        this.tracker = tracker;
        HuntLocation location = tracker.location();

        if (location != null) {
            statusTimeView.setText(formatter.time(location.updatedAt()));
            statusVoltageView.setText(location.voltage());
        }
    }

    void updatePathButton(boolean isShowPath) {
        this.isShowPath = isShowPath;
        pathButton.setImageResource(isShowPath ? R.drawable.ic_map_path_on : R.drawable.ic_map_path);
    }

    void updateTrackerStatus(String status) {
        trackerRepository.updateTrackerStatus(tracker, status);
    }

    /**
     * Starts the repository's delete work under deleteTaskId. Navigating back is handled by the
     * completion action that onAttachedToWindow attaches under the same id.
     */
    void deleteTracker() {
        taskManager.start(deleteTaskId, trackerRepository.deleteTracker(tracker));
    }

    /**
     * Returns without sending when SEND_SMS has not been granted. Otherwise it builds sent and
     * delivered PendingIntents, both carrying the token, and sends the message to the tracker's
     * phone number.
     */
    void sendSms(String message) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        isSendingSms = true;

        Intent sentIntent = new Intent(ACTION_SENT);
        // Restricting the intent to this app's package keeps the result broadcast inside the app.
        sentIntent.setPackage(getContext().getPackageName());
        sentIntent.putExtra(EXTRA_TOKEN, SMS_TOKEN);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so the
        // delivered intent always carries the message from the latest call.
        PendingIntent sent = PendingIntent.getBroadcast(getContext(), 0, sentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Intent deliveredIntent = new Intent(ACTION_DELIVERED);
        deliveredIntent.setPackage(getContext().getPackageName());
        deliveredIntent.putExtra(EXTRA_MESSAGE, message);
        deliveredIntent.putExtra(EXTRA_TOKEN, SMS_TOKEN);
        PendingIntent delivered = PendingIntent.getBroadcast(getContext(), 0, deliveredIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(tracker.phoneNo(), null, message, sent, delivered);
    }

    /**
     * Returns false for a null intent, and also when the token extra is missing or differs from
     * SMS_TOKEN.
     */
    private static boolean isOwnSmsIntent(Intent intent) {
        return intent != null && SMS_TOKEN.equals(intent.getStringExtra(EXTRA_TOKEN));
    }

    /**
     * Registers both SMS receivers, subscribes to location updates and pings, and attaches the
     * delete task. Temp data from navigationService is applied last and overrides any restored
     * tracker.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(sentReceiver, new IntentFilter(ACTION_SENT));
        getContext().registerReceiver(deliveredReceiver, new IntentFilter(ACTION_DELIVERED));

        disposables = new CompositeDisposable();
        disposables.add(trackerRepository.getTrackerLocationUpdates().subscribe(
                new Consumer<List<Tracker>>() {
                    @Override
                    public void accept(@NonNull List<Tracker> trackers) throws Exception {
                        // Updates come as a list covering all trackers, and only the first one
                        // whose device id matches is applied. The field tracker must already be
                        // set by the time updates arrive.
                        for (Tracker tracker : trackers) {
                            if (tracker.deviceId().equals(TrackerView.this.tracker.deviceId())) {
                                updateTrackerLocation(tracker);
                                break;
                            }
                        }
                    }
                })
        );
        // The ping stream is subscribed without a consumer. It is kept in disposables only so that
        // detaching can cancel it.
        disposables.add(trackerRepository.pingTrackers().subscribe());

        // When the delete task completes while the view is attached, the app navigates back.
        // windowProgress then shows progress for that same task id.
        taskManager.attachCompletable(deleteTaskId, new Action() {
            @Override
            public void run() throws Exception {
                navigationService.goBack(getContext());
            }
        });
        taskManager.windowProgress(deleteTaskId);

        Tracker tmpTracker = navigationService.getTempData();
        if (tmpTracker != null) {
            setTracker(tmpTracker);
        }
    }

    /**
     * Undoes each step of onAttachedToWindow. Dismissing the dialogs here keeps them from
     * outliving the view, and both receivers are unregistered before the superclass is detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        intervalDialog.dismiss();
        confirmDialog.dismiss();
        taskManager.detach(deleteTaskId);

        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }

        getContext().unregisterReceiver(sentReceiver);
        getContext().unregisterReceiver(deliveredReceiver);

        super.onDetachedFromWindow();
    }

    /**
     * Fields are written in a fixed order, and onRestoreState must read them back in exactly that
     * order because a Parcel has no keys.
     */
    @Override
    public void onSaveState(Parcel state) {
        ParcelUtils.writeParcelable(tracker, state, 0);
        state.writeString(deleteTaskId);
        ParcelUtils.writeBoolean(isSendingSms, state);
        state.writeBundle(intervalDialog.onSaveInstanceState());
        state.writeBundle(confirmDialog.onSaveInstanceState());
    }

    /**
     * Reads the fields in the order onSaveState wrote them. The dialog bundles are read with this
     * class's loader.
     */
    @Override
    public void onRestoreState(Parcel state) {
        tracker = ParcelUtils.readParcelable(Tracker.CREATOR, state);
        deleteTaskId = state.readString();
        isSendingSms = ParcelUtils.readBoolean(state);
        intervalDialog.onRestoreInstanceState(state.readBundle(getClass().getClassLoader()));
        confirmDialog.onRestoreInstanceState(state.readBundle(getClass().getClassLoader()));
    }

    /**
     * Wraps the superclass state together with this view's Stateful fields through ViewSavedState.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
    }

    /**
     * A text input used as the body of the interval dialog. It has fixed ids so Android can save
     * and restore the typed text.
     */
    static class IntervalView extends TextInputLayout {

        private final TextInputEditText editText;

        public IntervalView(Context context) {
            super(context);
            setId(R.id.trackerIntervalLabel);

            int padH = getResources().getDimensionPixelSize(R.dimen.material_dialog_content_area_padding_horizontal);
            int padV = getResources().getDimensionPixelSize(R.dimen.material_dialog_content_area_padding_vertical);
            setPadding(padH, padV, padH, padV);

            editText = new TextInputEditText(context);
            editText.setId(R.id.trackerInterval);
            editText.setHint(R.string.tracker_interval_hint);
            // Accepts signed whole numbers, so a negative value such as "-5" can be typed and will
            // parse.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            addView(editText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        public void setInterval(Integer interval) {
            if (interval == null) {
                editText.setText(null);
            } else {
                editText.setText(String.valueOf(interval));
            }
        }

        /**
         * Parses the trimmed text. Empty text, a lone "-", or a value beyond int range throws
         * NumberFormatException, which is caught so the method returns null.
         */
        public Integer getInterval() {
            Integer interval = null;

            try {
                interval = Integer.parseInt(getIntervalString());
            } catch (NumberFormatException e) {
                // empty
            }

            return interval;
        }

        /**
         * Trims surrounding whitespace, so "  15 " gives "15". This string, and not the parsed
         * number, is what goes into the SMS.
         */
        public String getIntervalString() {
            return editText.getText().toString().trim();
        }

    }
}
