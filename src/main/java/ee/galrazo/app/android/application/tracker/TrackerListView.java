/*
 * Lists the user's trackers in a RecyclerView under a SwipeRefreshLayout; a button opens the
 * tracker creation screen and a tapped row opens that tracker's screen. On attach the view hooks
 * callbacks to the load and refresh tasks by their IDs and, on a first attach, starts both; on
 * detach it detaches from them. Each Transaction from the load task is merged into TrackerAdapter,
 * whose rows are keyed by deviceId. onSaveState and onRestoreState carry both task IDs and the
 * current rows through the instance state via ViewSavedState.
 */
package ee.galrazo.app.android.application.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.Tracker;
import ee.galrazo.app.android.model.TrackerRepository;
import ee.galrazo.app.android.model.Transaction;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;
import ee.galrazo.app.android.utils.task.TaskManager;
import ee.galrazo.app.android.widget.ItemManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * List of the user's trackers with pull-to-refresh and a create button. Loading and refreshing run
 * as TaskManager tasks keyed by ID, like PlaceListView.
 */
@SuppressLint("ViewConstructor")
public class TrackerListView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener,
        Stateful {

    @Inject TaskManager taskManager;
    @Inject TrackerRepository trackerRepository;
    @Inject Formatter formatter;
    @Inject NavigationService navigationService;

    @BindView(R.id.trackerListRefresh) SwipeRefreshLayout refreshView;
    @BindView(R.id.trackerListRecycler) RecyclerView recyclerView;

    final TrackerAdapter adapter;

    private CompositeDisposable disposables;
    /**
     * Random IDs give each new TrackerListView its own tasks; onRestoreState replaces them with
     * the saved IDs.
     */
    private String getTrackersTaskId = UUID.randomUUID().toString();
    private String refreshTrackersTaskId = UUID.randomUUID().toString();
    /**
     * Cleared by onRestoreState so that a restored view reattaches to its tasks instead of
     * starting them again.
     */
    private boolean firstAttach = true;

    public TrackerListView(Context context) {
        super(context);
        Application.getApplicationComponent(context).inject(this);
        inflate(context, R.layout.tracker_list, this);
        ButterKnife.bind(this);

        refreshView.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Built after injection, because the adapter keeps the injected formatter.
        adapter = new TrackerAdapter(formatter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // The refresh runs under refreshTrackersTaskId; the Action attached in onAttachedToWindow
        // turns the refreshing indicator off.
        taskManager.start(refreshTrackersTaskId, trackerRepository.refreshTrackers());
    }

    @OnClick(R.id.trackerListCreateButton)
    void onCreateButtonClick() {
        navigationService.go(getContext(), TrackerCreateScreen.create());
    }

    void onTrackerClick(Tracker tracker) {
        navigationService.go(getContext(), TrackerScreen.create(tracker));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        disposables = new CompositeDisposable();
        // Row clicks reach the view only through this subscription, which exists only while the
        // view is attached.
        disposables.add(adapter.clickSubject.subscribe(new Consumer<Tracker>() {
            @Override
            public void accept(Tracker tracker) throws Exception {
                onTrackerClick(tracker);
            }
        }));

        taskManager.attachObservable(getTrackersTaskId, new Consumer<Transaction<Tracker>>() {
            @Override
            public void accept(Transaction<Tracker> transaction) throws Exception {
                // Created and updated trackers both go through put, which matches by deviceId, so
                // a created tracker that is already shown replaces its row instead of being listed
                // twice; deleted trackers that are not shown are ignored.
                adapter.put(transaction.created());
                adapter.put(transaction.updated());
                adapter.remove(transaction.deleted());
            }
        });
        taskManager.attachCompletable(refreshTrackersTaskId, new Action() {
            @Override
            public void run() throws Exception {
                refreshView.setRefreshing(false);
            }
        });

        if (firstAttach) {
            taskManager.start(getTrackersTaskId, trackerRepository.getTrackers());
            // A fresh view runs both the full load and a refresh, the refresh through the same
            // onRefresh that pull-to-refresh uses.
            onRefresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The tasks are only detached here; nothing in this method stops them.
        taskManager.detach(refreshTrackersTaskId);
        taskManager.detach(getTrackersTaskId);
        // Not null here, because Android always attaches a view before detaching it, and attach
        // creates disposables.
        disposables.dispose();
        super.onDetachedFromWindow();
    }

    @Override
    public void onSaveState(Parcel state) {
        // Written as getTrackersTaskId, refreshTrackersTaskId, then the tracker list;
        // onRestoreState must read in exactly this order.
        state.writeString(getTrackersTaskId);
        state.writeString(refreshTrackersTaskId);
        state.writeTypedList(adapter.itemManager.get());
    }

    @Override
    public void onRestoreState(Parcel state) {
        getTrackersTaskId = state.readString();
        refreshTrackersTaskId = state.readString();
        // The trackers are read back through Tracker.CREATOR to match writeTypedList in
        // onSaveState.
        adapter.itemManager.set(state.createTypedArrayList(Tracker.CREATOR));
        firstAttach = false;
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
     * Trackers keyed by deviceId: put replaces a tracker with the same deviceId or appends it.
     */
    static class TrackerAdapter extends RecyclerView.Adapter<TrackerAdapter.TrackerViewHolder> {
        /**
         * A PublishSubject emits only to current subscribers, so clicks while the view is detached
         * go nowhere.
         */
        final Subject<Tracker> clickSubject = PublishSubject.create();
        final ItemManager<Tracker> itemManager = new ItemManager<>(this);
        final Formatter formatter;

        TrackerAdapter(Formatter formatter) {
            this.formatter = formatter;
        }

        void put(List<Tracker> trackers) {
            for (Tracker tracker : trackers) {
                // Linear search for each tracker: merging n trackers into m rows takes up to n·m
                // deviceId comparisons, for example 5 incoming against 20 rows is up to 100.
                int position = getPosition(tracker);
                if (position == -1) {
                    itemManager.append(tracker);
                } else {
                    // A tracker that is already shown keeps its position; only its contents are
                    // replaced.
                    itemManager.get().set(position, tracker);
                    itemManager.update(position);
                }
            }
        }

        void remove(List<Tracker> trackers) {
            for (Tracker tracker : trackers) {
                // Each tracker is looked up again because positions shift after a removal:
                // removing A and B from [A, B, C] finds A at 0, then B also at 0.
                int position = getPosition(tracker);
                if (position != -1) {
                    itemManager.remove(position);
                }
            }
        }

        /**
         * Matches on deviceId equality alone and returns the first match, or -1 if none; a shown
         * tracker with a null deviceId would throw here.
         */
        int getPosition(Tracker tracker) {
            for (int i = 0; i < itemManager.size(); i++) {
                if (itemManager.get(i).deviceId().equals(tracker.deviceId())) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public TrackerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TrackerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tracker_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final TrackerViewHolder holder, int position) {
            Tracker tracker = itemManager.get(position);
            holder.nameView.setText(tracker.name());
            // The role's drawable goes at the start of the name; the zeros leave the other three
            // sides empty.
            holder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(formatter.roleDrawableRes(tracker.role()), 0, 0, 0);
            // A tracker without a location gets null text, which leaves the field empty instead of
            // a time left over from a recycled row.
            holder.statusTimeView.setText(tracker.location() == null ? null : formatter.time(tracker.location().updatedAt()));
            // A new listener is set on every bind, replacing the one left from the row's previous
            // tracker.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, because the row may have moved since binding.
                    int adapterPosition = holder.getAdapterPosition();
                    // NO_POSITION means the row is being removed or the adapter has pending
                    // changes, so the click is dropped.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        clickSubject.onNext(itemManager.get(adapterPosition));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return itemManager.size();
        }

        static class TrackerViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.trackerListItemName) TextView nameView;
            @BindView(R.id.trackerListItemStatusTime) TextView statusTimeView;

            TrackerViewHolder(View itemView) {
                super(itemView);
                // Looks up nameView and statusTimeView inside this row's itemView.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
