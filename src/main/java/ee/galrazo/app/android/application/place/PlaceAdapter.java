/*
 * Holds the complete place list plus the shown subset in itemManager, which the RecyclerView reads
 * for its rows and count. put and remove build a new full list by id but leave the shown rows
 * alone; running the filter recomputes the subset on a worker thread and publishes it on the main
 * thread. Row taps and update-button taps are emitted as places on two subjects. Saving keeps the
 * full list.
 */
package ee.galrazo.app.android.application.place;

import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.model.Place;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.widget.ItemManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the place list. It keeps all places, keyed by id, and shows those that match the
 * last filter query (owner or notes, case-insensitive). Its saved state is the full list.
 */
final class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder> implements Filterable, Stateful {

    /**
     * Both subjects emit the place at the holder's current position; a subscriber sees only taps
     * made after it subscribed.
     */
    private final Subject<Place> clickSubject = PublishSubject.create();
    private final Subject<Place> updateButtonClickSubject = PublishSubject.create();
    /**
     * Replaced, never changed in place, because the filter reads it on a worker thread.
     */
    private List<Place> places = new ArrayList<>();
    private final ItemManager<Place> itemManager = new ItemManager<>(this);
    private final Filter filter = new PlaceFilter();

    /**
     * Replaces the places with the same id and appends the others. The shown rows change with the
     * next filter.
     */
    void put(List<Place> places) {
        // Works on a copy and swaps it in at the end, so a filter running meanwhile still sees a
        // whole list. For places [A(id 1), B(id 2)] and put [B'(id 2), C(id 3)] the result is [A,
        // B', C], with B' in B's position.
        List<Place> result = new ArrayList<>(this.places);
        for (Place place : places) {
            int position = getPosition(result, place);
            if (position == -1) {
                result.add(place);
            } else {
                result.set(position, place);
            }
        }
        this.places = result;
    }

    void remove(List<Place> places) {
        // Ids not present are skipped, and only the first place with a matching id is removed.
        List<Place> result = new ArrayList<>(this.places);
        for (Place place : places) {
            int position = getPosition(result, place);
            if (position != -1) {
                result.remove(position);
            }
        }
        this.places = result;
    }

    /**
     * Linear scan comparing ids with equals, so put and remove take time in proportion to the
     * current size times the given count; returns -1 when no id matches.
     */
    private static int getPosition(List<Place> places, Place place) {
        for (int i = 0; i < places.size(); i++) {
            if (places.get(i).id().equals(place.id())) {
                return i;
            }
        }
        return -1;
    }

    Observable<Place> getClick() {
        return clickSubject;
    }

    Observable<Place> getUpdateButtonClick() {
        return updateButtonClickSubject;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.place_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final PlaceViewHolder holder, int position) {
        // Reads from the shown subset, not from places, so the position matches the filtered rows.
        Place place = itemManager.get(position);
        holder.typeView.setImageResource(place.type().drawable());
        holder.ownerView.setText(place.owner());
        holder.notesView.setText(place.notes());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, since the holder may
                // have moved; NO_POSITION, reported while the adapter is updating, drops the tap.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    clickSubject.onNext(itemManager.get(adapterPosition));
                }
            }
        });
        // Only point places can be updated.
        holder.updateButton.setVisibility(place.canUpdate() ? View.VISIBLE : View.GONE);
        holder.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    updateButtonClickSubject.onNext(itemManager.get(adapterPosition));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemManager.size();
    }

    @Override
    public void onSaveState(Parcel state) {
        // Writes the full list; the filter query and the shown subset are not saved.
        state.writeTypedList(places);
    }

    @Override
    public void onRestoreState(Parcel state) {
        places = state.createTypedArrayList(Place.CREATOR);
        // Shows the whole restored list until the filter runs again.
        itemManager.set(places);
    }

    class PlaceFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Place> filtered = new ArrayList<>();
            // Runs on a worker thread. An empty or null constraint becomes "", which every string
            // contains, so all places pass; a query of "Ann" becomes "ann" and matches an owner
            // "Joann" or notes containing "ANN".
            String query = TextUtils.isEmpty(constraint) ? "" : constraint.toString().toLowerCase();
            for (Place place : PlaceAdapter.this.places) {
                if (place.owner().toLowerCase().contains(query) || place.notes().toLowerCase().contains(query)) {
                    filtered.add(place);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filtered;
            filterResults.count = filtered.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the main thread, so replacing the shown rows here stays in step
            // with the RecyclerView.
            itemManager.set((List<Place>) results.values);
        }
    }

    static class PlaceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.placeListItemType) ImageView typeView;
        @BindView(R.id.placeListItemOwner) TextView ownerView;
        @BindView(R.id.placeListItemNotes) TextView notesView;
        @BindView(R.id.placeListItemUpdateButton) ImageButton updateButton;

        PlaceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
