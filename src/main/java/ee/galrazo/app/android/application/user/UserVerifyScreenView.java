/*
 * Hosts the user verify form under a toolbar. After injection and inflation it removes delete from
 * the update menu and sends back taps to the navigation service. Done taps go to UserVerifyView,
 * which then receives the user. Every attach to a window reports the screen to analytics.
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
public class UserVerifyScreenView extends CoordinatorLayout {

    @BindView(R.id.toolbar)
    Toolbar toolbarView;

    @BindView(R.id.userVerify)
    UserVerifyView userVerifyView;

    @Inject
    NavigationService navigationService;

    @Inject
    AnalyticsService analyticsService;

    public UserVerifyScreenView(final Context context, User user) {
        super(context, null, 0);

        Application.getApplicationComponent(context).inject(this);

        inflate(context, R.layout.user_verify_screen, this);
        ButterKnife.bind(this);

        // The update menu is reused without its delete item, and the listener below handles only
        // doneButton.
        toolbarView.inflateMenu(R.menu.update_screen);
        toolbarView.getMenu().removeItem(R.id.deleteButton);

        // The back arrow is kept here whatever the user's state.
        toolbarView.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationService.goBack(context);
            }
        });
        toolbarView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean result = true;
                switch (item.getItemId()) {
                    case R.id.doneButton:
                        userVerifyView.onDoneButtonClick();
                        break;
                    default:
                        // Any other item is reported as unhandled.
                        result = false;
                }
                return result;
            }
        });
        userVerifyView.setUser(user);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Sent on each attach, so returning to this screen is reported again.
        analyticsService.sendScreen(getId());
    }
}
