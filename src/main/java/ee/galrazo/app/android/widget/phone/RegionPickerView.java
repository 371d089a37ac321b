/*
 * Vertical layout of a search field over a RegionListView. Each change in the query text filters
 * the list again, and the list's region taps are exposed as they are.
 */
package ee.galrazo.app.android.widget.phone;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.model.Region;

import io.reactivex.Observable;

public class RegionPickerView extends LinearLayout {

    @BindView(R.id.phoneRegionPickerFilter) SearchView filterView;
    @BindView(R.id.phoneRegionPickerList) RegionListView listView;

    public RegionPickerView(Context context) {
        this(context, null);
    }

    public RegionPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegionPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);

        inflate(context, R.layout.widget_phone_region_picker, this);
        // Must follow inflate, because the listener below uses the bound views.
        ButterKnife.bind(this);

        filterView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                // Returning true consumes the submit so the SearchView takes no default action;
                // filtering already follows each edit.
                return true;
            }

            @Override public boolean onQueryTextChange(String newText) {
                // Runs on every edit, so clearing the text brings back the full list.
                listView.getFilter().filter(newText);
                return true;
            }
        });
    }

    public Observable<Region> getClickObservable() {
        return listView.getClickObservable();
    }
}
