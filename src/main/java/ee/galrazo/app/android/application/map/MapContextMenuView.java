/*
 * Shows a map point's formatted coordinates above a list of actions that follows the current
 * target and hunt. The constructor injects dependencies, inflates and binds the layout, then
 * installs ItemAdapter. While the view is attached, one subscription combines the target and hunt
 * streams and rebuilds the list; detaching disposes it. Row clicks go into the adapter's subject,
 * which getItemClick exposes. Only the coordinate is kept when state is saved.
 */
package ee.galrazo.app.android.application.map;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.Target;
import ee.galrazo.app.android.model.TargetRepository;
import ee.galrazo.app.android.utils.ParcelUtils;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;
import ee.galrazo.app.android.widget.ItemManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MapContextMenuView extends NestedScrollView implements Stateful {

    /**
     * A menu entry identified by its string resource. The list builder below uses only the
     * constants that follow, so two lists match when they hold the same entries in the same order.
     */
    public static abstract class Item {
        static Item create(@StringRes int textRes) {
            return new AutoValue_MapContextMenuView_Item(textRes);
        }

        @StringRes
        abstract int textRes();
    }

    public static final Item TARGET_CREATE = Item.create(R.string.map_target_create_button);

    public static final Item TARGET_DELETE =
        Item.create(R.string.map_target_delete_button);

    public static final Item PLACE_CREATE =
        Item.create(R.string.map_place_create_button);

    public static final Item HUNT_LOCATION_CREATE =
        Item.create(R.string.hunting_marker_title);

    @Inject Formatter formatter;

    @Inject TargetRepository targetRepository;

    @Inject HuntRepository huntRepository;

    /**
     * Null until setLatLng runs; it is the only value that onSaveState saves.
     */
    @Nullable private LatLng latLng;

    @BindView(R.id.mapContextMenuLatLng) TextView latLngView;

    @BindView(R.id.mapContextMenuRecycler) RecyclerView recyclerView;

    /**
     * Replaced on every attach, because a disposed CompositeDisposable also disposes anything
     * added to it later.
     */
    @Nullable private CompositeDisposable disposables = new CompositeDisposable();

    public MapContextMenuView(Context context) {
        this(context, null);
    }

    public MapContextMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapContextMenuView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Application.getApplicationComponent(context).inject(this);

        inflate(context, R.layout.map_context_menu, this);

        // Must come before the next line, since binding is what assigns recyclerView and
        // latLngView.
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter field is final and declared further down; every constructor ends here, so it
        // is always set.
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;

        latLngView.setText(formatter.latLng(latLng));
    }

    public LatLng getLatLng() {
        return latLng;
    }

    private final ItemAdapter adapter;

    static final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        final ItemManager<Item> itemManager = new ItemManager<>(this);

        /**
         * A PublishSubject passes a click only to observers subscribed at that moment; earlier
         * clicks are not replayed.
         */
        final Subject<Item> clickSubject = PublishSubject.create();

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout must contain a TextView with id android.R.id.text1, which
            // ItemViewHolder binds as required.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.support_simple_spinner_dropdown_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, int position) {
            final Item item = itemManager.get(position);
            holder.textView.setText(item.textRes());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time rather than captured from the
                    // position parameter, so a row that moved since binding reports the item it
                    // now shows.
                    Item clickItem = itemManager.get(holder.getAdapterPosition());
                    clickSubject.onNext(clickItem);
                }
            });
        }

        @Override
        public int getItemCount() {
            return itemManager.size();
        }

        static class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(android.R.id.text1) TextView textView;

            ItemViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }
        }
    }

    public Observable<Item> getItemClick() {
        // hide() exposes only the Observable side, so callers cannot push items into the subject.
        return adapter.clickSubject.hide();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        disposables = new CompositeDisposable();

        // @formatter:off
        disposables.add(Observable.combineLatest(
            targetRepository.getTarget(),
            huntRepository.getHunt(),
            new BiFunction<Target, Hunt, Object>() {
                // Runs once both streams have emitted, then again whenever either one emits.
                @Override
                public Object apply(Target target, Hunt hunt)
                    throws Exception {

                    List<Item> current = adapter.itemManager.get();
                    List<Item> items = new ArrayList<>();

                    // The order is fixed. Example: a target whose isNull() is true and a hunt
                    // whose isNull() is false give TARGET_CREATE, PLACE_CREATE,
                    // HUNT_LOCATION_CREATE; the reverse gives TARGET_CREATE, TARGET_DELETE,
                    // PLACE_CREATE.
                    items.add(TARGET_CREATE);

                    if (!target.isNull()) {
                        items.add(TARGET_DELETE);
                    }

                    items.add(PLACE_CREATE);

                    if (!hunt.isNull()) {
                        items.add(HUNT_LOCATION_CREATE);
                    }

                    //noinspection SimplifiableIfStatement
                    if (!current.equals(items)) {
                        // The list is written only when its content or order differs, so repeated
                        // identical emissions leave the rows alone.
                        adapter.itemManager.set(items);
                    }

                    // The combined value is discarded and subscribe() takes no consumer; the
                    // useful work is the adapter update above.
                    return new Object();
                }
            }).subscribe());
        // @formatter:on

    }

    @Override
    protected void onDetachedFromWindow() {

        // Stops list updates while detached; onAttachedToWindow subscribes again.
        disposables.dispose();

        super.onDetachedFromWindow();
    }

    @Override
    public void onSaveState(Parcel out) {
        // onRestoreState must read this single value back in the same order.
        ParcelUtils.writeParcelable(latLng, out, 0);
    }

    @Override
    public void onRestoreState(Parcel in) {
        // Going through setLatLng refills the coordinate label as well as the field.
        setLatLng(ParcelUtils.<LatLng>readParcelable(LatLng.CREATOR, in));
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
