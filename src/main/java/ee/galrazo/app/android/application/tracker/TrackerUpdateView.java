/*
 * Provides an edit form for a tracker's name, role and notes, saves it through a background task
 * and guards back navigation against unsaved edits. setTracker fills the fields and records a Data
 * snapshot. onGoBack compares the current fields with that snapshot and shows a dialog whose
 * confirm action leaves anyway. Done validates the name, builds the updated tracker and starts the
 * repository call in TaskManager under updateTaskId. While attached, the view listens on that id,
 * and on completion it passes the tracker to NavigationService as temp data and goes back.
 */
package ee.galrazo.app.android.application.tracker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.user.RolePickerView;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.Tracker;
import ee.galrazo.app.android.model.TrackerRepository;
import ee.galrazo.app.android.utils.DialogUtils;
import ee.galrazo.app.android.utils.ParcelUtils;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;
import ee.galrazo.app.android.utils.task.TaskManager;

import io.reactivex.functions.Action;

import java.util.UUID;

import javax.inject.Inject;

public class TrackerUpdateView extends NestedScrollView implements Stateful, NavigationService.OnGoBackListener {

    @Inject
    NavigationService navigationService;

    @Inject
    TrackerRepository trackerRepository;

    @Inject
    TaskManager taskManager;

    @BindView(R.id.trackerUpdateNameLabel)
    TextInputLayout nameLabelView;

    @BindView(R.id.trackerUpdateName)
    EditText nameView;

    @BindView(R.id.trackerUpdateRole)
    RolePickerView roleView;

    @BindView(R.id.trackerUpdateNotes)
    EditText notesView;

    /**
     * Built once in the constructor. Its confirm button calls goBack, which discards the edits and
     * leaves.
     */
    private final Dialog unsavedChangesDialog;
    /**
     * A random id per instance. onRestoreState replaces it with the saved id, so reattaching finds
     * a task started before the view was recreated.
     */
    private String updateTaskId = UUID.randomUUID().toString();
    private Tracker tracker;
    /**
     * The baseline snapshot from setTracker. It stays null until then, and it is not part of the
     * saved state. While it is null, onGoBack never blocks navigation.
     */
    private Data data;

    public TrackerUpdateView(Context context) {
        this(context, null);
    }

    public TrackerUpdateView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TrackerUpdateView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        Application.getApplicationComponent(context).inject(this);

        // Stretches the scroll content to at least the viewport height.
        setFillViewport(true);

        inflate(context, R.layout.tracker_update, this);
        ButterKnife.bind(this);

        unsavedChangesDialog = DialogUtils.unsavedChangesDialog(
                context,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goBack();
                    }
                }
        );
    }

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;

        nameView.setText(tracker.name());
        roleView.setRole(tracker.role());
        notesView.setText(tracker.notes());

        // The snapshot is taken after the fields are filled, so an untouched form compares equal
        // to it.
        data = Data.create(this);
    }

    public void onDoneButtonClick() {
        Data newData = Data.create(this);

        // Data.create trims the name, so input made only of spaces counts as empty and shows an
        // error instead of saving.
        if (TextUtils.isEmpty(newData.name())) {
            nameLabelView.setError(getResources().getString(R.string.error_insert_tracker_name));
        } else {
            // Copies the current tracker and overwrites only name, role and notes. The field is
            // updated before the task starts, so the completion callback in onAttachedToWindow
            // passes these new values on.
            tracker = Tracker.builder(tracker)
                    .setName(newData.name())
                    .setRole(newData.role())
                    .setNotes(newData.notes())
                    .build();

            // Running under updateTaskId lets the callback attached in onAttachedToWindow receive
            // the result, even if it attaches again after a recreation.
            taskManager.start(updateTaskId, trackerRepository.createTracker(tracker));
        }
    }

    void goBack() {
        // The listener is removed before navigating, so this view no longer receives onGoBack
        // calls.
        navigationService.removeOnGoBackListener(this);
        navigationService.goBack(getContext());
    }

    @Override
    public boolean onGoBack() {
        boolean handled = false;

        // Returns true only when a snapshot exists and the form now differs from it. For example,
        // changing "Run" to "Run 2" shows the dialog. Typing "Run " does not, because trimming
        // makes it equal.
        if (null != data && !data.equals(Data.create(this))) {
            unsavedChangesDialog.show();

            handled = true;
        }

        return handled;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        navigationService.addOnGoBackListener(this);

        // Completion stores the updated tracker as NavigationService temp data and then leaves the
        // screen.
        taskManager.attachCompletable(updateTaskId, new Action() {
            @Override
            public void run() throws Exception {
                navigationService.setTempData(tracker);

                goBack();
            }
        });
        taskManager.windowProgress(updateTaskId);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the task callback for this id. The dialog is dismissed so it does not outlive
        // the view's window.
        taskManager.detach(updateTaskId);
        unsavedChangesDialog.dismiss();
        navigationService.removeOnGoBackListener(this);

        super.onDetachedFromWindow();
    }

    @Override
    public void onSaveState(Parcel state) {
        // The writes must stay in this order (id, tracker, dialog bundle), because onRestoreState
        // reads them back in the same sequence.
        state.writeString(updateTaskId);
        ParcelUtils.writeParcelable(tracker, state, 0);

        state.writeBundle(unsavedChangesDialog.onSaveInstanceState());
    }

    @Override
    public void onRestoreState(Parcel state) {
        updateTaskId = state.readString();
        tracker = ParcelUtils.readParcelable(Tracker.CREATOR, state);

        // Reads the dialog bundle with this class's loader, restoring the dialog's own saved
        // state.
        unsavedChangesDialog.onRestoreInstanceState(state.readBundle(getClass().getClassLoader()));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the superclass state together with this view via ViewSavedState. Restoring unwraps
        // it before handing the inner state to super.
        return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
    }

    /**
     * A value snapshot of the form. Name and notes are trimmed and the role is taken as is.
     * AutoValue's value-based equals is what lets onGoBack detect edits.
     */
    @AutoValue
    static abstract class Data {
        static Data create(TrackerUpdateView trackerUpdateView) {
            return new AutoValue_TrackerUpdateView_Data(
                    trackerUpdateView.nameView.getText().toString().trim(),
                    trackerUpdateView.roleView.getRole(),
                    trackerUpdateView.notesView.getText().toString().trim()
            );
        }

        protected abstract String name();

        protected abstract String role();

        protected abstract String notes();
    }
}
