/*
 * Shows a single tracker on a screen with a toolbar. The toolbar has back navigation, an update
 * action and a delete action, and it sits above a TrackerView that displays the tracker passed to
 * the constructor. The constructor first injects NavigationService, then inflates the layout and
 * binds views. Only after that does it wire the toolbar and fill the content, because the
 * listeners, setTitle and setTracker all use the bound fields.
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
public class TrackerScreenView extends CoordinatorLayout {

    @Inject
    NavigationService navigationService;

    @BindView(R.id.toolbar)
    Toolbar toolbarView;

    @BindView(R.id.tracker)
    TrackerView trackerView;

    public TrackerScreenView(Context context, Tracker tracker) {
        super(context);

        // Injection runs before anything else so navigationService is already set by the time any
        // toolbar listener can run.
        Application.getApplicationComponent(context).inject(this);

        inflate(context, R.layout.tracker_screen, this);
        ButterKnife.bind(this);

        toolbarView.inflateMenu(R.menu.tracker_screen);
        toolbarView.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationService.goBack(getContext());
            }
        });
        toolbarView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                boolean handled = true;

                // Update opens the edit screen with the tracker that trackerView holds when the
                // item is clicked, not the constructor argument. Delete is left to trackerView.
                // Any other item id returns false, so the click stays unhandled.
                switch (menuItem.getItemId()) {
                    case R.id.updateButton:
                        navigationService.go(
                                getContext(),
                                TrackerUpdateScreen.create(trackerView.getTracker())
                        );

                        break;
                    case R.id.deleteButton:
                        trackerView.onDeleteButtonClick();

                        break;
                    default:
                        handled = false;
                }

                return handled;
            }
        });

        // The title comes from the tracker's type, not its name.
        toolbarView.setTitle(tracker.type());
        trackerView.setTracker(tracker);
    }
}
