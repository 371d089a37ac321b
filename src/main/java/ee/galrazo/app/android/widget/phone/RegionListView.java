/*
 * Scrolling list of regions that loads them through a task manager while attached, filters them by
 * name and reports taps as a stream of regions. Loaded data goes from the repository task into
 * setRegions, which runs the filter with an empty query, and the filter's results replace the
 * adapter's items. The full list is saved and restored with the view's state, so a restored view
 * skips the load. Taps go from each row's listener into the adapter's subject, which
 * getClickObservable exposes.
 */
package ee.galrazo.app.android.widget.phone;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.Region;
import ee.galrazo.app.android.model.RegionRepository;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;
import ee.galrazo.app.android.utils.task.TaskManager;
import ee.galrazo.app.android.widget.ItemManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class RegionListView extends RecyclerView implements Stateful, Filterable {

    private final Filter filter = new RegionFilter();
    private final RegionAdapter adapter;
    /**
     * Random for each instance; it keys this view's load task in the task manager.
     */
    private String regionFindTaskId = UUID.randomUUID().toString();

    @Inject Formatter formatter;
    @Inject TaskManager taskManager;
    @Inject RegionRepository regionRepository;

    /**
     * Full unfiltered list; null until it is loaded or restored.
     */
    private List<Region> regions;

    public RegionListView(Context context) {
        this(context, null);
    }

    public RegionListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegionListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Injection must come first, because the adapter below takes the injected formatter.
        Application.getApplicationComponent(context).inject(this);
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new RegionAdapter(formatter);
        setAdapter(adapter);
    }

    @Override public Filter getFilter() {
        return filter;
    }

    public Observable<Region> getClickObservable() {
        return adapter.clickSubject;
    }

    void setRegions(List<Region> regions) {
        this.regions = regions;
        // An empty query publishes the whole list, so the adapter shows every region after a load.
        getFilter().filter("");
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaches the receiver before any start, so a loaded result reaches setRegions. On each
        // reattach the receiver is hooked to the same task id again.
        taskManager.attachSingle(regionFindTaskId, new Consumer<List<Region>>() {
            @Override public void accept(List<Region> regions) throws Exception {
                setRegions(regions);
            }
        });
        // Skips loading when a list is already held, for example one restored from saved state.
        if (regions == null) {
            taskManager.start(regionFindTaskId, regionRepository.find());
        }
    }

    @Override protected void onDetachedFromWindow() {
        // Unhooks this view's receiver while it is out of the window.
        taskManager.detach(regionFindTaskId);
        super.onDetachedFromWindow();
    }

    @Override public void onSaveState(Parcel state) {
        // A null list is written as null and restores as null, so the next attach loads again.
        state.writeTypedList(regions);
    }

    @Override public void onRestoreState(Parcel state) {
        regions = state.createTypedArrayList(Region.CREATOR);
    }

    @Override protected Parcelable onSaveInstanceState() {
        return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
    }

    @Override protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
    }

    class RegionFilter extends Filter {
        /**
         * Android runs this on a worker thread and publishResults on the UI thread, so only
         * publishResults touches the adapter.
         */
        @Override protected FilterResults performFiltering(CharSequence constraint) {
            List<Region> filtered = new ArrayList<>();
            // Null regions give an empty result; an empty query copies every region.
            if (regions != null && TextUtils.isEmpty(constraint)) {
                filtered.addAll(regions);
            } else if (regions != null) {
                for (Region region : regions) {
                    // Case-insensitive substring match, lowercased in the default locale. Example:
                    // "ST" matches "Austria".
                    if (region.countryDisplayName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filtered.add(region);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filtered;
            filterResults.count = filtered.size();
            return filterResults;
        }

        @Override protected void publishResults(CharSequence constraint, FilterResults results) {
            // Unchecked cast; values always holds the List<Region> built in performFiltering.
            adapter.itemManager.set((List<Region>) results.values);
        }
    }

    static class RegionAdapter extends Adapter<RegionAdapter.RegionViewHolder> {
        /**
         * A PublishSubject delivers only the taps made after a subscriber joins.
         */
        final Subject<Region> clickSubject = PublishSubject.create();
        final Formatter formatter;
        /**
         * Built with this adapter and read by index in both binding and click handling.
         */
        final ItemManager<Region> itemManager = new ItemManager<>(this);

        RegionAdapter(Formatter formatter) {
            this.formatter = formatter;
        }

        @Override public RegionViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return new RegionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_phone_region_list_item, parent, false));
        }

        @Override public void onBindViewHolder(final RegionViewHolder holder, int position) {
            Region region = itemManager.get(position);
            holder.textView.setText(formatter.region(region));
            // A new listener is set on every bind, replacing the one left from the row's previous
            // item.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    // Reads the position at click time rather than bind time, so the region
                    // reported matches the row after list changes. While a change is not yet laid
                    // out the position is unknown and the click is ignored.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        clickSubject.onNext(itemManager.get(position));
                    }
                }
            });
        }

        @Override public int getItemCount() {
            return itemManager.size();
        }

        static class RegionViewHolder extends ViewHolder {
            /**
             * Filled by ButterKnife.bind in the constructor.
             */
            @BindView(R.id.phoneRegionListItem) TextView textView;

            RegionViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
