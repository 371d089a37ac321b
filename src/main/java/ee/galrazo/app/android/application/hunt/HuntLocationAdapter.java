/*
 * A RecyclerView adapter that shows hunt locations in two groups, users first and then places,
 * each preceded by a sub-header row that carries the group's size. setData splits the incoming
 * list, keeps the location, settings, user and hunt that binding needs later, and hands the flat
 * row list to an ItemManager, which backs the count and every position lookup. Row clicks and
 * path-button clicks are published on two subjects that callers subscribe to. The mode decides
 * whether the current user is listed and whether user rows get a path toggle button.
 */
package ee.galrazo.app.android.application.hunt;

import android.graphics.Color;
import android.location.Location;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.Settings;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.utils.TintUtils;
import ee.galrazo.app.android.widget.ItemManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public final class HuntLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Limits mode arguments to MODE_HUNT or MODE_TARGET, checked only at compile time because the
     * annotation is not kept at runtime.
     */
    @Documented
    @IntDef({MODE_HUNT, MODE_TARGET})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    public static final int MODE_HUNT = 0;
    public static final int MODE_TARGET = 1;

    private final ItemManager<Item> itemManager = new ItemManager<>(this);
    private final Subject<HuntLocation> onClickSubject = PublishSubject.create();
    private final Subject<HuntLocation> onSecondaryActionClickSubject = PublishSubject.create();
    private final @Mode int mode;
    private final Formatter formatter;
    /**
     * Zero means not yet resolved; it is filled from the theme's primary text colour the first
     * time a view holder is created.
     */
    private @ColorInt int textColorNormal = 0;
    /**
     * Used for the name on the hunt leader's row.
     */
    private @ColorInt int textColorLeader = Color.RED;
    private Location location;
    private Settings settings;
    private User user;
    private Hunt hunt;

    public HuntLocationAdapter(@Mode int mode, Formatter formatter) {
        this.mode = mode;
        this.formatter = formatter;
    }

    public void setData(Location location, Settings settings, User user, Hunt hunt, List<HuntLocation> data) {
        this.location = location;
        this.settings = settings;
        this.user = user;
        this.hunt = hunt;

        List<Item> items = new ArrayList<>();
        List<Item> users = new ArrayList<>();
        List<Item> places = new ArrayList<>();

        for (final HuntLocation datum : data) {
            // In target mode the current user's own entry is skipped, so it is neither shown nor
            // counted in the users header.
            if (mode == MODE_TARGET && datum.isCurrentUser(user)) {
                continue;
            }

            if (datum.isUser()) {
                users.add(new Item(datum));
            } else {
                places.add(new Item(datum));
            }
        }

        // Both headers are always added, even when a group is empty. For example, 3 users and 2
        // places give 7 rows: header (3), three users, header (2), two places.
        items.add(new Item(formatter.string(R.string.hunt_location_list_user_sub_header, users.size())));
        items.addAll(users);
        items.add(new Item(formatter.string(R.string.hunt_location_list_places_sub_header, places.size())));
        items.addAll(places);
        itemManager.set(items);
    }

    public Observable<HuntLocation> getOnClick() {
        return onClickSubject;
    }

    public Subject<HuntLocation> getOnSecondaryActionClickSubject() {
        return onSecondaryActionClickSubject;
    }

    public User getUser() {
        return user;
    }

    public Hunt getHunt() {
        return hunt;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Resolved here because a Context is first available from the parent; later holders reuse
        // the cached value.
        if (this.textColorNormal == 0) {
            this.textColorNormal = TintUtils.getColorIntByAttr(parent.getContext(), android.R.attr.textColorPrimary);
        }

        // Header rows have the sub-header layout id as their view type, as returned by
        // getItemViewType; any other type is a location row.
        if (viewType == R.layout.sub_header) {
            return new SubHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_header, parent, false));
        } else {
            return new HuntLocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hunt_location_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Item item = itemManager.get(position);

        // The holder's class matches the item kind because getItemViewType and onCreateViewHolder
        // both follow the same subHeader flag, so the casts below hold.
        if (item.subHeader) {
            SubHeaderViewHolder vh = (SubHeaderViewHolder) holder;
            vh.textView.setText(item.subHeaderText);
        } else {
            HuntLocationViewHolder vh = (HuntLocationViewHolder) holder;
            final HuntLocation datum = item.huntLocation;
            final @DrawableRes int drawable;

            // Users get an icon for their role and places an icon for their place type; the icon
            // is drawn at the start side of the name.
            if (datum.isUser()) {
                drawable = formatter.roleDrawableRes(datum.getUserRole());
            } else {
                drawable = datum.getPlaceType().drawable();
            }

            vh.userNameView.setTextColor(datum.isLeader(this.hunt) ? textColorLeader : textColorNormal);
            vh.userNameView.setText(datum.name());
            vh.userNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0);

            // The current user's own row shows no distance. For other rows, the distance from the
            // stored device location is formatted in the unit from settings, so setData must have
            // supplied settings.
            if (datum.isCurrentUser(this.user)) {
                vh.distanceToView.setText(null);
            } else {
                vh.distanceToView.setText(formatter.distance(datum.location(), this.location, this.settings.distanceUnit()));
            }

            // The listener looks the item up by the holder's adapter position at click time
            // instead of capturing datum, so it stays correct after rows move. NO_POSITION means
            // the row is being removed or has not been laid out yet, and the click is dropped.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();

                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onClickSubject.onNext(itemManager.get(adapterPosition).huntLocation);
                    }
                }
            });

            // Only user rows in hunt mode get the path button, and its icon shows whether the path
            // is currently displayed. Other rows hide the button, which also resets a recycled
            // holder that showed it before.
            if (mode == MODE_HUNT && datum.isUser()) {
                vh.pathButton.setVisibility(View.VISIBLE);
                vh.pathButton.setImageResource(datum.showPath() ? R.drawable.ic_map_path_on : R.drawable.ic_map_path);
                vh.pathButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();

                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            HuntLocation huntLocation = itemManager.get(adapterPosition).huntLocation;
                            onSecondaryActionClickSubject.onNext(huntLocation);
                        }
                    }
                });
            } else {
                vh.pathButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemManager.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows use the sub-header layout id as their type; other rows use the base
        // adapter's default type, which is 0.
        return itemManager.get(position).subHeader ? R.layout.sub_header : super.getItemViewType(position);
    }

    /**
     * One row: either a sub-header with text and no location, or a location with no text.
     */
    private static final class Item {
        final boolean subHeader;
        final String subHeaderText;
        final HuntLocation huntLocation;

        private Item(String subHeaderText) {
            this(true, subHeaderText, null);
        }

        private Item(HuntLocation huntLocation) {
            this(false, null, huntLocation);
        }

        private Item(boolean subHeader, String subHeaderText, HuntLocation huntLocation) {
            this.subHeader = subHeader;
            this.subHeaderText = subHeaderText;
            this.huntLocation = huntLocation;
        }
    }

    static final class SubHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.listSubHeader) TextView textView;

        SubHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static final class HuntLocationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.huntLocationListItemUserName) TextView userNameView;
        @BindView(R.id.huntLocationListItemDistanceTo) TextView distanceToView;
        @BindView(R.id.huntLocationListItemPathButton) ImageButton pathButton;

        HuntLocationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
