/*
 * Hosts the user-creation form under a toolbar. It inflates its layout into itself, binds the
 * toolbar and form, and adds a menu whose done item hands off to the form's own validation and
 * navigation.
 */
package ee.galrazo.app.android.application.user;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.R;

public class UserCreateScreenView extends CoordinatorLayout {
    @BindView(R.id.toolbar) Toolbar toolbarView;
    @BindView(R.id.userCreate) UserCreateView userCreateView;

    public UserCreateScreenView(Context context) {
        super(context, null, 0);

        inflate(context, R.layout.user_create_screen, this);
        // Binding has to happen before the toolbar is used below; otherwise toolbarView is still
        // null.
        ButterKnife.bind(this);

        toolbarView.inflateMenu(R.menu.user_create_screen);
        toolbarView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                boolean processed;

                // Only the done item is handled; returning false for any other id reports that
                // click as not consumed.
                switch (menuItem.getItemId()) {
                    case R.id.doneButton:
                        userCreateView.onDoneButtonClick();
                        processed = true;
                        break;
                    default:
                        processed = false;
                }

                return processed;
            }
        });
    }
}
