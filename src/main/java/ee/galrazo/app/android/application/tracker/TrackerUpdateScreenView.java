/*
 * Hosts the tracker edit form. It shows a toolbar with back navigation and a Done action above a
 * TrackerUpdateView filled from the given tracker. As on the read-only screen, it injects,
 * inflates and binds before it touches the toolbar or the form.
 */
package ee.galrazo.app.android.application.tracker;

import android.annotation.SuppressLint;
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
import ee.galrazo.app.android.model.Tracker;

import javax.inject.Inject;

@SuppressLint("ViewConstructor")
public class TrackerUpdateScreenView extends CoordinatorLayout {

    @Inject
    NavigationService navigationService;

    @BindView(R.id.toolbar)
    Toolbar toolbarView;

    @BindView(R.id.trackerUpdate)
    TrackerUpdateView trackerUpdateView;

    public TrackerUpdateScreenView(Context context, Tracker tracker) {
        super(context);

        Application.getApplicationComponent(context).inject(this);

        inflate(context, R.layout.tracker_update_screen, this);
        ButterKnife.bind(this);

        toolbarView.inflateMenu(R.menu.update_screen);
        // Removes the delete entry from the update_screen menu. removeItem does nothing if that id
        // is not in the menu.
        toolbarView.getMenu().removeItem(R.id.deleteButton);
        toolbarView.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationService.goBack(getContext());
            }
        });
        toolbarView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Only the done item counts as handled. Any other id leaves the result false.
                boolean handled = false;

                switch (menuItem.getItemId()) {
                    case R.id.doneButton:
                        // Validation and saving happen inside TrackerUpdateView; this listener
                        // only forwards the click.
                        trackerUpdateView.onDoneButtonClick();
                        handled = true;

                        break;
                }

                return handled;
            }
        });

        // The form is filled last, after binding. TrackerUpdateView then takes its unsaved-changes
        // baseline from these values.
        trackerUpdateView.setTracker(tracker);
    }
}
