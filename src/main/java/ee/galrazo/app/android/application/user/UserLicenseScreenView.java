/*
 * Shows the license content under a toolbar whose navigation button sends the user back through
 * the injected NavigationService.
 */
package ee.galrazo.app.android.application.user;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Inject;

public class UserLicenseScreenView extends CoordinatorLayout {
    @BindView(R.id.toolbar) Toolbar toolbarView;
    @Inject NavigationService navigationService;

    public UserLicenseScreenView(Context context) {
        super(context);

        // Injection runs before inflation, so navigationService is set by the time the toolbar
        // listener can fire.
        Application.getApplicationComponent(context).inject(this);

        inflate(context, R.layout.user_license_screen, this);
        ButterKnife.bind(this);

        // The view's context is passed to goBack, just as the create form passes it to go.
        toolbarView.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationService.goBack(getContext());
            }
        });
    }
}
