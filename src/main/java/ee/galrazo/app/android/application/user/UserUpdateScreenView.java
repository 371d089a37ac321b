/*
 * Hosts the user edit form under a toolbar. After injection and inflation it titles the toolbar by
 * whether the user is registered, drops the delete action from the shared update menu, and hands
 * the user to UserUpdateView. Toolbar back calls the navigation service, and done passes
 * validation and saving to the form. Each attach to a window reports the screen to analytics.
 */
package ee.galrazo.app.android.application.user;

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
import ee.galrazo.app.android.interfaces.AnalyticsService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.User;

import javax.inject.Inject;

@SuppressLint("ViewConstructor")
public class UserUpdateScreenView extends CoordinatorLayout {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.userUpdate)
    UserUpdateView userUpdateView;

    @Inject
    NavigationService navigationService;
    @Inject
    AnalyticsService analyticsService;

    public UserUpdateScreenView(final Context context, User user) {
        super(context, null, 0);

        // Injection has to come before any listener that reads navigationService or
        // analyticsService can fire.
        Application.getApplicationComponent(context).inject(this);

        inflate(context, R.layout.user_update_screen, this);
        ButterKnife.bind(this);

        toolbar.setTitle(user.isRegistered() ? R.string.menu_mydata : R.string.user_update_register_title);
        toolbar.inflateMenu(R.menu.update_screen);
        // The shared update_screen menu also carries a delete action, which this screen removes.
        toolbar.getMenu().removeItem(R.id.deleteButton);

        // An unregistered user gets no back arrow, so the toolbar offers no way out of
        // registration.
        if (!user.isRegistered()) {
            toolbar.setNavigationIcon(null);
        }

        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationService.goBack(context);
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning false for any other id reports the item as unhandled.
                boolean result = true;
                switch (item.getItemId()) {
                    case R.id.doneButton:
                        userUpdateView.onDoneButtonClick();
                        break;
                    default:
                        result = false;
                }
                return result;
            }
        });
        userUpdateView.setUser(user);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Sends this view's id, so every re-attach counts as another screen view.
        analyticsService.sendScreen(getId());
    }
}
