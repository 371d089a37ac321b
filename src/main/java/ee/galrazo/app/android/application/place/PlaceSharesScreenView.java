/*
 * Hosts the share-number picker below a toolbar. The toolbar's back arrow asks NavigationService
 * to go back, and the picker registers itself on that service as a go-back listener. The done item
 * calls the picker's onDoneButtonClick, which hands the list back. setPhoneNos passes the starting
 * list through to the picker and returns this so it can be chained after the constructor.
 */
package ee.galrazo.app.android.application.place;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.NavigationService;

import java.util.List;

import javax.inject.Inject;

public class PlaceSharesScreenView extends CoordinatorLayout {
    @Inject
    NavigationService navigationService;

    @BindView(R.id.toolbar)
    Toolbar toolbarView;

    @BindView(R.id.placeSharesPicker)
    PlaceSharesPickerView placeSharesPickerView;

    public PlaceSharesScreenView(Context context) {
        this(context, null);
    }

    public PlaceSharesScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceSharesScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Application.getApplicationComponent(context).inject(this);
        inflate(context, R.layout.place_shares_screen, this);
        // Binding follows inflate because the toolbar and the picker come from the
        // place_shares_screen layout.
        ButterKnife.bind(this);

        toolbarView.inflateMenu(R.menu.update_screen);
        // The shared update menu also has a delete item, which this screen removes.
        toolbarView.getMenu().removeItem(R.id.deleteButton);
        toolbarView.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationService.goBack(getContext());
            }
        });
        toolbarView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean isHandled;
                switch (item.getItemId()) {
                    case R.id.doneButton:
                        placeSharesPickerView.onDoneButtonClick();
                        isHandled = true;
                        break;
                    default:
                        // Other menu items return false, so the toolbar treats them as not
                        // handled.
                        isHandled = false;
                }
                return isHandled;
            }
        });
    }

    public PlaceSharesScreenView setPhoneNos(List<String> phoneNos) {
        placeSharesPickerView.setPhoneNos(phoneNos);
        return this;
    }
}
