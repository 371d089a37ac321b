/*
 * Container view for the place list screen. It inflates the place_list_screen layout into itself,
 * binds the toolbar, and makes the toolbar's navigation button go back through the injected
 * NavigationService.
 */
package ee.galrazo.app.android.application.place;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Inject;

public class PlaceListScreenView extends CoordinatorLayout {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    NavigationService navigationService;

    public PlaceListScreenView(@NonNull final Context context) {
        this(context, null);
    }

    public PlaceListScreenView(@NonNull final Context context,
                               @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceListScreenView(@NonNull final Context context,
                               @Nullable final AttributeSet attrs,
                               final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Injection has to happen before any click can run, since onClick reads navigationService.
        // Inflation has to come before ButterKnife.bind so the toolbar exists to be found.
        Application.getApplicationComponent(context).inject(this);

        inflate(context, R.layout.place_list_screen, this);

        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // getContext() is read when the click happens, not captured in the constructor.
                navigationService.goBack(getContext());
            }
        });
    }
}
