/*
 * A scrolling form that creates, edits or deletes a place. The isHuntingLocation flag decides
 * where the result goes: to the place repository as a plain place, or to the hunt repository as a
 * hunt location event. The caller first fills the form through setLatLng for a new place or
 * setPlace for an existing one. Both take a Data snapshot that onGoBack compares with the current
 * form. While attached, the view receives the user and hunt from repository streams and goes back
 * when any of its three tasks delivers. Task ids are kept in saved state, so a re-created view
 * reattaches to earlier tasks.
 */
package ee.galrazo.app.android.application.place;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.Place;
import ee.galrazo.app.android.model.PlaceRepository;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.DialogUtils;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;
import ee.galrazo.app.android.utils.task.TaskManager;
import ee.galrazo.app.android.widget.LatLngView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class PlaceUpdateView extends NestedScrollView
        implements Stateful, NavigationService.OnGoBackListener {

    // ----- fields ---------------------------------------------------------------------------- >>

    @BindView(R.id.placeUpdateType) PlaceTypeView typeView;
    @BindView(R.id.placeUpdateLatLng) LatLngView latLngView;
    @BindView(R.id.placeUpdateOwnerLabel) TextInputLayout ownerLabelView;
    @BindView(R.id.placeUpdateOwner) EditText ownerView;
    @BindView(R.id.placeUpdateNotes) EditText notesView;
    @BindView(R.id.placeUpdateShares) PlaceSharesView placeSharesView;

    /**
     * Its OK button calls deletePlace, and it is only shown when an existing place is loaded.
     */
    private final Dialog deleteConfirmationDialog;
    /**
     * The listener passed in calls goBack, which leaves without saving.
     */
    private final Dialog unsavedChangesDialog;
    /**
     * Holds the user and hunt subscriptions made on attach. It is cleared rather than disposed on
     * detach, so it can be reused on the next attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Routes saving and deleting to the hunt repository instead of the place repository, and hides
     * the owner and shares inputs.
     */
    private boolean isHuntingLocation = false;
    /**
     * Each id names a background task in the TaskManager, and starting and attaching under the
     * same id links a request to the handler attached later. Saving and deleting a plain place
     * both use placeUpdateTaskId.
     */
    private String placeUpdateTaskId = UUID.randomUUID().toString();
    private String huntLocationPostTaskId = UUID.randomUUID().toString();
    private String huntLocationDeleteTaskId = UUID.randomUUID().toString();

    @Inject TaskManager taskManager;
    @Inject PlaceRepository placeRepository;
    @Inject HuntRepository huntRepository;
    @Inject UserRepository userRepository;
    @Inject NavigationService navigationService;
    @Inject DeviceSettings deviceSettings;

    /**
     * Form snapshot taken by setLatLng or setPlace. While it is null, onGoBack never shows the
     * unsaved-changes dialog.
     */
    private Data initialData;
    /**
     * Comes from the user subscription and is needed for a new place's creator and for hunt
     * events.
     */
    private User user;
    private Hunt hunt;
    /**
     * Null means a new place: deleting does nothing and saving gives the place a fresh id.
     */
    private Place place;

    // ----- initializers ---------------------------------------------------------------------- >>

    public PlaceUpdateView(final Context context) {
        this(context, null);
    }

    public PlaceUpdateView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceUpdateView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Application.getApplicationComponent(context).inject(this);

        setFillViewport(true);
        // The layout must be inflated into this view before ButterKnife binds, because binding
        // looks the child views up by id and fails if a required one is missing.
        inflate(context, R.layout.place_update, this);
        ButterKnife.bind(this);

        // create the delete confirmation dialog
        deleteConfirmationDialog = new AlertDialog.Builder(context)
                .setMessage(R.string.place_update_delete_confirm_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePlace();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        // create a unsaved changes dialog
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

    // ----- main methods ---------------------------------------------------------------------- >>

    public void setLatLng(boolean isHuntingLocation, LatLng latLng) {
        // Used for a new place: only the position is filled in, the other inputs keep their
        // contents and shares start empty. The snapshot is taken last, so an untouched form
        // compares equal to it.
        setIsHuntingLocation(isHuntingLocation);

        latLngView.setLatLng(latLng);

        // initialize shares empty
        placeSharesView.setPhoneNos(Collections.<String>emptyList());

        // save the initial data
        initialData = Data.create(PlaceUpdateView.this);
    }

    /**
     * Fills every input from an existing place and remembers it. Saving then keeps its id,
     * creator, creation time and geoJson, and deleting becomes available.
     */
    public void setPlace(boolean isHuntingLocation, final Place place) {
        setIsHuntingLocation(isHuntingLocation);

        // save the place
        this.place = place;
        typeView.setType(place.type());
        latLngView.setLatLng(place.latLng());
        ownerView.setText(place.owner());
        notesView.setText(place.notes());

        // initialize shares with the shared users phone numbers
        placeSharesView.setPhoneNos(place.sharedPhoneNos());

        // save the initial data
        initialData = Data.create(PlaceUpdateView.this);
    }

    void setIsHuntingLocation(boolean isHuntingLocation) {
        this.isHuntingLocation = isHuntingLocation;
        // Owner and shares only apply to plain places, so both are hidden for a hunting location,
        // although onDoneButtonClick still reads the owner text.
        ownerLabelView.setVisibility(isHuntingLocation ? GONE : VISIBLE);
        placeSharesView.setVisibility(isHuntingLocation ? GONE : VISIBLE);
    }

    void setUser(final User user) {
        this.user = user;
    }

    public void setHunt(final Hunt hunt) {
        this.hunt = hunt;
    }

    /**
     * Without a type, this marks the type input and stops. Otherwise a Place is built. For a new
     * place the id is a fresh UUID, the creator is the current user's phone number, createdAt is
     * now and geoJson is null; for an existing place these four come from the loaded place. There
     * is no navigation here: the handlers attached in onAttachedToWindow call goBack when the
     * started task delivers.
     */
    public void onDoneButtonClick() {
        // get the type, if not set, do not continue
        final Place.Type type = typeView.getType();
        if (type == null) {
            typeView.setError();
            return;
        }

        // get rest of the data
        final LatLng latLng = latLngView.getLatLng();
        // Example: an owner typed as "  Farm  " is saved as "Farm", while the Data snapshot keeps
        // the untrimmed text.
        final String owner = ownerView.getText().toString().trim();
        final String notes = notesView.getText().toString().trim();
        final List<String> sharedPhoneNos = placeSharesView.getPhoneNos();

        // build the place object
        final Place place = Place.create(
                this.place == null ? UUID.randomUUID().toString() : this.place.id(),
                this.place == null ? user.phoneNo() : this.place.creatorPhoneNo(),
                this.place == null ? System.currentTimeMillis() : this.place.createdAt(),
                sharedPhoneNos,
                owner,
                notes,
                type,
                latLng,
                this.place == null ? null : this.place.geoJson()
        );

        // and update the server
        if (isHuntingLocation) {
            // create a hunt location object
            final HuntLocation huntLocation = HuntLocation.createHuntEvent(
                    hunt.code(),
                    place,
                    user,
                    deviceSettings.getDeviceId()
            );

            // upload it to the server
            taskManager.start(huntLocationPostTaskId, huntRepository.postLocation(huntLocation));
        } else {
            // upload it to the server
            taskManager.start(placeUpdateTaskId, placeRepository.updatePlace(place));
        }
    }

    /**
     * Deleting needs an existing place, so for a new one this does nothing.
     */
    public void onDeleteButtonClick() {
        if (place != null) {
            deleteConfirmationDialog.show();
        }
    }

    /**
     * Runs after confirmation. A hunting location sends a hunt event built from the loaded place
     * to deleteLocation under its own task id. A plain place goes through updatePlace in its
     * Place.createForDelete form, under the same id as saving, so the same handler navigates back.
     */
    void deletePlace() {
        if (place != null) {
            final Place newPlace = Place.createForDelete(place);

            // and update the server
            if (isHuntingLocation) {
                // create a hunt location object
                final HuntLocation huntLocation = HuntLocation.createHuntEvent(
                        hunt.code(),
                        place,
                        user,
                        deviceSettings.getDeviceId()
                );

                // upload it to the server
                taskManager.start(
                        huntLocationDeleteTaskId,
                        huntRepository.deleteLocation(huntLocation)
                );
            } else {
                // upload it to the server
                taskManager.start(placeUpdateTaskId, placeRepository.updatePlace(newPlace));
            }
        }
    }

    /**
     * Called after a confirmed discard and after any task delivers. The listener is removed first,
     * so this view's unsaved-changes check is no longer registered when the navigation service
     * goes back.
     */
    void goBack() {
        // unregister this listener and go back
        navigationService.removeOnGoBackListener(PlaceUpdateView.this);
        navigationService.goBack(getContext());
    }

    /**
     * Returning true stops the navigation service from going back; that happens only when a
     * snapshot exists and differs from a fresh one. Example: notes loaded as "old" and edited to
     * "older" give unequal Data, so the dialog shows and true is returned. Edited back to "old",
     * the Data is equal and false is returned.
     */
    @Override
    public boolean onGoBack() {
        final boolean consume;

        // show a question if we should navigate away with current data or not, if current data
        // differs from the original
        if (initialData != null && !initialData.equals(Data.create(PlaceUpdateView.this))) {
            // show the dialog and consume the event
            unsavedChangesDialog.show();
            consume = true;
        } else {
            // do not consume; let the navigation service continue
            consume = false;
        }

        return consume;
    }

    /**
     * Registers for back events, subscribes to the user and hunt, and attaches a handler under
     * each of the three task ids that goes back when its task delivers.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // listen for go back events
        navigationService.addOnGoBackListener(this);

        // listen for user
        disposables.add(userRepository
                .getUser()
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        setUser(user);
                    }
                }));

        // listen for hunt
        disposables.add(huntRepository
                .getHunt()
                .subscribe(new Consumer<Hunt>() {
                    @Override
                    public void accept(Hunt hunt) throws Exception {
                        setHunt(hunt);
                    }
                }));

        // if we're waiting for a place update or place remove, go back once its finished
        taskManager.attachSingle(placeUpdateTaskId, new Consumer<Place>() {
            @Override
            public void accept(Place place) throws Exception {
                goBack();
            }
        });
        taskManager.windowProgress(placeUpdateTaskId);

        // and post location
        taskManager.attachSingle(huntLocationPostTaskId, new Consumer<HuntLocation>() {
            @Override
            public void accept(HuntLocation huntLocation) throws Exception {
                goBack();
            }
        });
        taskManager.windowProgress(huntLocationPostTaskId);

        // and delete location
        taskManager.attachSingle(huntLocationDeleteTaskId, new Consumer<HuntLocation>() {
            @Override
            public void accept(HuntLocation huntLocation) throws Exception {
                goBack();
            }
        });
        taskManager.windowProgress(huntLocationDeleteTaskId);
    }

    /**
     * Undoes onAttachedToWindow. Dialogs are dismissed so none outlives the view, and task
     * handlers are detached while the ids are kept for a later reattach.
     */
    @Override
    protected void onDetachedFromWindow() {
        // dismiss the dialogs
        deleteConfirmationDialog.dismiss();
        unsavedChangesDialog.dismiss();

        // detach tasks
        taskManager.detach(placeUpdateTaskId);
        taskManager.detach(huntLocationDeleteTaskId);
        taskManager.detach(huntLocationPostTaskId);

        // dispose all events
        disposables.clear();

        // remove the go back listener
        navigationService.removeOnGoBackListener(this);

        super.onDetachedFromWindow();
    }

    // ----- Stateful -------------------------------------------------------------------------- >>

    @Override
    public void onSaveState(final Parcel state) {
        // save the task ids
        state.writeString(this.placeUpdateTaskId);
        // A Parcel is read back in sequence, so this write order, three ids then two bundles, must
        // match the reads in onRestoreState.
        state.writeString(this.huntLocationPostTaskId);
        state.writeString(this.huntLocationDeleteTaskId);

        // save the states of the question dialogs
        state.writeBundle(deleteConfirmationDialog.onSaveInstanceState());
        state.writeBundle(unsavedChangesDialog.onSaveInstanceState());
    }

    /**
     * Replaces the random ids with the saved ones, so the next attach finds tasks started before
     * the view was re-created.
     */
    @Override
    public void onRestoreState(final Parcel state) {
        // read the task ids
        this.placeUpdateTaskId = state.readString();
        this.huntLocationPostTaskId = state.readString();
        this.huntLocationDeleteTaskId = state.readString();

        // read the states of the question dialogs
        deleteConfirmationDialog.onRestoreInstanceState(state.readBundle(getClass().getClassLoader()));
        unsavedChangesDialog.onRestoreInstanceState(state.readBundle(getClass().getClassLoader()));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return ViewSavedState.onSaveInstanceState(PlaceUpdateView.this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(PlaceUpdateView.this, state));
    }

    // ----- helper classes -------------------------------------------------------------------- >>

    @AutoValue
    static abstract class Data {

        /**
         * Reads the five editable values straight from the inputs, with owner and notes untrimmed,
         * so adding only spaces counts as a change. AutoValue supplies the equals that onGoBack
         * relies on. It rejects null for every value except type, so the position view must hold a
         * value when a snapshot is taken.
         */
        static Data create(PlaceUpdateView view) {
            return new AutoValue_PlaceUpdateView_Data(
                    view.typeView.getType(),
                    view.latLngView.getLatLng(),
                    view.ownerView.getText().toString(),
                    view.notesView.getText().toString(),
                    view.placeSharesView.getPhoneNos()
            );
        }

        @Nullable abstract Place.Type type();
        abstract LatLng latLng();
        abstract String owner();
        abstract String notes();
        /**
         * Compared with List equals, so the same numbers in a different order count as a change.
         */
        abstract List<String> sharedPhoneNos();
    }

}
