/*
 * The root view of the hunt screen. It injects its services, inflates the hunt layout into itself,
 * wires the toolbar's navigation button to go back, and reports the screen to analytics each time
 * it is attached to a window.
 */
package ee.galrazo.app.android.application.hunt;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.AnalyticsService;
import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Inject;

public class HuntScreenView extends CoordinatorLayout {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @Inject NavigationService navigationService;
    @Inject AnalyticsService analyticsService;

    public HuntScreenView(Context context) {
        this(context, null);
    }

    public HuntScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuntScreenView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection runs first, so both services are set before any listener can fire.
        Application.getApplicationComponent(context).inject(this);
        inflate(context, R.layout.hunt_screen, this);
        // Binding must follow inflation, because the toolbar only exists once the layout has been
        // added to this view.
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationService.goBack(getContext());
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so detaching and reattaching the view reports the screen again; it
        // sends this view's own id.
        this.analyticsService.sendScreen(getId());
    }
}
