/*
 * Shows how many phone numbers a place is shared with and opens the editing screen when tapped. A
 * click passes the current list to a new PlaceSharesScreen. When this view is attached again, it
 * takes any list left as NavigationService temp data, such as the one the picker's Done sets;
 * otherwise it re-applies its own list, and either way the count is refreshed. The list is saved
 * and restored as a string list through the Stateful hooks.
 */
package ee.galrazo.app.android.application.place;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;

import java.util.List;

import javax.inject.Inject;

public class PlaceSharesView extends LinearLayout implements Stateful {
    @Inject
    NavigationService navigationService;

    @BindView(R.id.placeSharesCount)
    TextView countView;

    private List<String> phoneNos;

    public PlaceSharesView(Context context) {
        this(context, null);
    }

    public PlaceSharesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceSharesView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Application.getApplicationComponent(context).inject(this);
        inflate(context, R.layout.place_shares, this);
        ButterKnife.bind(this);
    }

    public void setPhoneNos(List<String> phoneNos) {
        this.phoneNos = phoneNos;
        // Only the size is shown, so a list of three numbers displays "3".
        countView.setText(String.valueOf(phoneNos.size()));
    }

    public List<String> getPhoneNos() {
        return phoneNos;
    }

    @OnClick
    void onClick() {
        // The picker on the new screen records this list as its baseline for detecting edits.
        navigationService.go(getContext(), PlaceSharesScreen.create(phoneNos));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The cast takes the temp data to be the list of strings that the picker's Done stored.
        List<String> phoneNos = (List<String>) navigationService.getTempData();
        if (phoneNos != null) {
            setPhoneNos(phoneNos);
        } else {
            // Without new data the stored list is applied again, so the count text matches it, for
            // example after onRestoreState has set only the field.
            setPhoneNos(this.phoneNos);
        }
    }

    @Override
    public void onSaveState(Parcel dest) {
        dest.writeStringList(phoneNos);
    }

    @Override
    public void onRestoreState(Parcel in) {
        // Restores only the field; the count text is updated when setPhoneNos next runs.
        phoneNos = in.createStringArrayList();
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
