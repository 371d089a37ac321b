/*
 * Form view that collects a tracker's type, device id, phone number and name, validates them, and
 * hands a create task to TaskManager for the current user. The user comes from a UserRepository
 * subscription opened on attach. The task is keyed by an id that is saved and restored with the
 * view state, so a recreated view can reattach to the same task and go back when it completes.
 * Detaching releases both the task listener and the user subscription.
 */
package ee.galrazo.app.android.application.tracker;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.Tracker;
import ee.galrazo.app.android.model.TrackerRepository;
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

public class TrackerCreateView extends NestedScrollView implements Stateful {
    @BindView(R.id.trackerCreateType) Spinner typeView;

    @BindView(R.id.trackerCreateDeviceIdLabel) TextInputLayout deviceIdLabelView;

    @BindView(R.id.trackerCreateDeviceId) EditText deviceIdView;

    @BindView(R.id.trackerCreatePhoneNoLabel) TextInputLayout phoneNoLabelView;

    @BindView(R.id.trackerCreatePhoneNo) EditText phoneNoView;

    @BindView(R.id.trackerCreateNameLabel) TextInputLayout nameLabelView;

    @BindView(R.id.trackerCreateName) EditText nameView;


    @Inject TaskManager taskManager;

    @Inject UserRepository userRepository;

    @Inject TrackerRepository trackerRepository;

    @Inject NavigationService navigationService;


    /**
     * Holds the user subscription so onDetachedFromWindow can clear it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Random id naming the create task in TaskManager; it is written to and read back from saved
     * state, so it stays the same when the view is recreated.
     */
    private String createTrackerTaskId = UUID.randomUUID().toString();

    /**
     * User.NULL means no user has arrived yet; until one does, onDoneButtonClick creates nothing.
     */
    private User user = User.NULL;


    public TrackerCreateView(Context context) {
        this(context, null);
    }


    public TrackerCreateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TrackerCreateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Application.getApplicationComponent(context).inject(this);

        // Lets the form stretch to fill the viewport when its content is shorter than the screen.
        setFillViewport(true);

        inflate(context, R.layout.tracker_create, this);

        ButterKnife.bind(this);

        // The spinner lists Tracker.TYPES, which is why the selected item is later cast to String.
        typeView.setAdapter(
            new ArrayAdapter<>(context, R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, Tracker.TYPES)
        );
    }


    public void onDoneButtonClick() {
        // Old errors are cleared first so only problems found in this pass stay shown.
        deviceIdLabelView.setError(null);
        phoneNoLabelView.setError(null);
        nameLabelView.setError(null);

        String type = (String) typeView.getSelectedItem();
        String deviceId = deviceIdView.getText().toString().trim();
        String phoneNo = phoneNoView.getText().toString().trim();
        String name = nameView.getText().toString().trim();

        // All three checks run before deciding, so every invalid field shows its own error at
        // once.
        boolean error = false;

        if (!LegacyUtils.isValidImeiCode(deviceId)) {
            error = true;
            deviceIdLabelView.setError(getResources().getString(R.string.error_not_valid_imei));
        }

        // The trimmed phone number must be 7 to 19 characters long; for example, lengths of 6 and
        // 20 both fail.
        if (phoneNo.length() <= 6 || phoneNo.length() >= 20) {
            error = true;
            phoneNoLabelView.setError(getResources().getString(R.string.error_insert_tracker_gsm));
        }

        if (TextUtils.isEmpty(name)) {
            error = true;
            nameLabelView.setError(getResources().getString(R.string.error_insert_tracker_name));
        }

        // If no user has loaded yet, the click does nothing and shows no error.
        if (!error && !user.isNull()) {
            Tracker tracker =
                Tracker.builder()
                    .setType(type)
                    .setDeviceId(deviceId)
                    .setPhoneNo(phoneNo)
                    .setName(name)
                    .setOwner(user.name())
                    .setOwnerPhone(user.phoneNo())
                    .build();

            // The create call is handed to TaskManager under the task id rather than subscribed
            // here; the completion action attached in onAttachedToWindow reacts to it.
            taskManager.start(createTrackerTaskId, trackerRepository.createTracker(tracker));
        }
    }


    void setUser(User user) {
        this.user = user;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each emitted user replaces the field, so the next done click uses the latest one.
        disposables.add(userRepository.getUser().subscribe(new Consumer<User>() {
            @Override
            public void accept(User user) throws Exception {
                setUser(user);
            }
        }));

        // When the create task completes, the view navigates back, closing the form.
        taskManager.attachCompletable(createTrackerTaskId, new Action() {
            @Override
            public void run() throws Exception {
                navigationService.goBack(getContext());
            }
        });
        taskManager.windowProgress(createTrackerTaskId);
    }


    @Override
    protected void onDetachedFromWindow() {
        // The task listener and the user subscription are both released so their callbacks stop
        // targeting this view once it leaves the window.
        taskManager.detach(createTrackerTaskId);
        disposables.clear();

        super.onDetachedFromWindow();
    }


    @Override
    public void onSaveState(Parcel out) {
        // Only the task id is written here; onRestoreState must read back exactly this one string.
        out.writeString(createTrackerTaskId);
    }


    @Override
    public void onRestoreState(Parcel in) {
        createTrackerTaskId = in.readString();
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        // ViewSavedState wraps the superclass state and routes this view's onSaveState and
        // onRestoreState through it.
        return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
    }
}
