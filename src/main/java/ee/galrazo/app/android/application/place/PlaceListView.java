/*
 * Searchable pull-to-refresh list of places, fed by place transactions from the repository through
 * a TaskManager. Loading and refreshing run as two tasks keyed by random ids. The view attaches
 * its callbacks to these tasks when it joins the window and detaches them when it leaves. Saved
 * state holds both ids and the adapter's contents, so a restored view reattaches to the same tasks
 * instead of starting new ones. Clicking a place returns to the previous screen, and the update
 * button opens an update screen.
 */
package ee.galrazo.app.android.application.place;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.Place;
import ee.galrazo.app.android.model.PlaceRepository;
import ee.galrazo.app.android.model.Transaction;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;
import ee.galrazo.app.android.utils.task.TaskManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.UUID;

import javax.inject.Inject;

public class PlaceListView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener,
        Stateful {

    @Inject
    TaskManager taskManager;
    @Inject
    PlaceRepository placeRepository;
    @Inject
    NavigationService navigationService;
    @BindView(R.id.placeListFilter)
    SearchView filterView;
    @BindView(R.id.placeListRefresh)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.placeListRecycler)
    RecyclerView recyclerView;
    final LinearLayoutManager layoutManager;
    final PlaceAdapter adapter;

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * These random ids name this view's tasks in the TaskManager. onRestoreState replaces them
     * with the saved ids so a recreated view finds the tasks started before.
     */
    private String getPlacesTaskId = UUID.randomUUID().toString();
    private String refreshPlacesTaskId = UUID.randomUUID().toString();
    /**
     * Stays true until a state restore and gates the first load and refresh in onAttachedToWindow.
     */
    private boolean firstAttach = true;

    public PlaceListView(@NonNull final Context context) {
        this(context, null);
    }

    public PlaceListView(@NonNull final Context context,
                         @Nullable final AttributeSet attrs) {
        super(context, attrs);

        Application.getApplicationComponent(context).inject(this);

        inflate(context, R.layout.place_list, this);

        ButterKnife.bind(this);

        filterView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // The filter runs on every keystroke; returning true from submit tells the search
                // view the query is already handled.
                adapter.getFilter().filter(newText);
                return true;
            }
        });

        refreshView.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PlaceAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        taskManager.start(refreshPlacesTaskId, placeRepository.refreshPlaces());
    }

    void updatePlaces(Transaction<Place> transaction) {
        // Computed before the adapter changes. The list jumps to the top only when new places
        // arrive while the first row is fully visible, so a user who has scrolled down keeps their
        // place. Example: 2 created with first visible position 0 gives true; position 5 gives
        // false.
        final boolean scrollToTop = transaction.created().size() > 0 &&
                layoutManager.findFirstCompletelyVisibleItemPosition() == 0;

        adapter.put(transaction.created());
        adapter.put(transaction.updated());
        adapter.remove(transaction.deleted());
        // Reapplying the current query keeps the filtered rows in step after inserts, updates and
        // removals.
        adapter.getFilter().filter(filterView.getQuery());

        if (scrollToTop) {
            recyclerView.scrollToPosition(0);
        }
    }

    void onPlaceClick(final Place place) {
        // Choosing a place returns to the previous screen with the place left in the navigation
        // service's temp data, rather than opening a new screen.
        navigationService.setTempData(place);
        navigationService.goBack(getContext());
    }

    void onUpdatePlaceClick(final Place place) {
        navigationService.go(getContext(), PlaceUpdateScreen.create(place));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Click subscriptions are gathered in disposables so onDetachedFromWindow can drop them
        // all with one clear.
        disposables.add(adapter.getClick().subscribe(new Consumer<Place>() {
            @Override
            public void accept(Place place) throws Exception {
                onPlaceClick(place);
            }
        }));
        disposables.add(adapter.getUpdateButtonClick().subscribe(new Consumer<Place>() {
            @Override
            public void accept(Place place) throws Exception {
                onUpdatePlaceClick(place);
            }
        }));

        taskManager.attachObservable(getPlacesTaskId, new Consumer<Transaction<Place>>() {
            @Override
            public void accept(Transaction<Place> transaction) throws Exception {
                updatePlaces(transaction);
            }
        });
        taskManager.attachCompletable(refreshPlacesTaskId, new Action() {
            @Override
            public void run() throws Exception {
                refreshView.setRefreshing(false);
            }
        });

        // Only a fresh view starts the load and a refresh; a restored view just reattaches to the
        // saved task ids above.
        if (firstAttach) {
            taskManager.start(getPlacesTaskId, placeRepository.getPlaces());
            onRefresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both task ids are detached and the click subscriptions cleared here, undoing what
        // onAttachedToWindow set up, so a later attach adds them again without doubling.
        taskManager.detach(refreshPlacesTaskId);
        taskManager.detach(getPlacesTaskId);

        disposables.clear();

        super.onDetachedFromWindow();
    }

    @Override
    public void onSaveState(Parcel state) {
        // The write order must match onRestoreState: the load id, then the refresh id, then the
        // adapter's state.
        state.writeString(getPlacesTaskId);
        state.writeString(refreshPlacesTaskId);

        adapter.onSaveState(state);
    }

    @Override
    public void onRestoreState(Parcel state) {
        getPlacesTaskId = state.readString();
        refreshPlacesTaskId = state.readString();

        adapter.onRestoreState(state);

        // Cleared here so the next attach does not start new tasks on top of the restored ones.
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
}
