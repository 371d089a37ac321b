/*
 * Outer layout for the create-tracker screen: it inflates a toolbar above the tracker form. The
 * toolbar's navigation icon goes back through NavigationService, and the done menu item is
 * forwarded to the form's onDoneButtonClick, which does the validation and saving.
 */
package ee.galrazo.app.android.application.tracker;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Inject;

public class TrackerCreateScreenView extends CoordinatorLayout {
    @BindView(R.id.toolbar)
    Toolbar toolbarView;

    @BindView(R.id.trackerCreate)
    TrackerCreateView trackerCreateView;

    @Inject NavigationService navigationService;


    public TrackerCreateScreenView(Context context) {
        super(context);
        // Injection comes first so navigationService is set before the listeners below can use it.
        Application.getApplicationComponent(context).inject(this);

        inflate(context, R.layout.tracker_create_screen, this);

        // Binding must follow inflate, because the toolbar and form are looked up inside the
        // inflated layout.
        ButterKnife.bind(this);

        // The update screen's menu is reused; its delete item is removed because there is no saved
        // tracker to delete while creating.
        toolbarView.inflateMenu(R.menu.update_screen);
        toolbarView.getMenu().removeItem(R.id.deleteButton);

        toolbarView.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationService.goBack(getContext());
            }
        });

        toolbarView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the done item is consumed; returning false for any other item leaves it
                // unhandled by this listener.
                switch (item.getItemId()) {
                    case R.id.doneButton:
                        trackerCreateView.onDoneButtonClick();
                        return true;

                    default:
                        return false;
                }
            }
        });
    }
}
