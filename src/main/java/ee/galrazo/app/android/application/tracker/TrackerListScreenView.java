/*
 * Shows the tracker list screen. The constructor injects services, inflates the layout, wires the
 * toolbar's back button and fills the trackerList slot once from userRepository.getCurrent().
 * While attached, the view reports its ID to analytics and follows userRepository.getUser(),
 * calling setUser again for every user emitted so the slot tracks license changes. That
 * subscription lives in a CompositeDisposable that is created on attach and disposed on detach.
 */
package ee.galrazo.app.android.application.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.user.UserLicenseView;
import ee.galrazo.app.android.interfaces.AnalyticsService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * Screen showing the user's trackers, or the license view while the license is not valid.
 */
@SuppressLint("ViewConstructor")
public class TrackerListScreenView extends CoordinatorLayout {

    @Inject NavigationService navigationService;
    @Inject UserRepository userRepository;
    @Inject AnalyticsService analyticsService;

    @BindView(R.id.toolbar) Toolbar toolbarView;

    private CompositeDisposable disposables;

    public TrackerListScreenView(Context context) {
        super(context);
        Application.getApplicationComponent(context).inject(this);
        inflate(context, R.layout.tracker_list_screen, this);
        ButterKnife.bind(this);
        toolbarView.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationService.goBack(getContext());
            }
        });
        // Runs in the constructor, so the slot is filled before the first attach; a null user
        // would throw in setUser, which reads user.hasValidLicense().
        setUser(userRepository.getCurrent());
    }

    void setUser(User user) {
        // A new TrackerListView is built on every call and handed to
        // UserLicenseView.updateFirstChild together with the license flag.
        UserLicenseView.updateFirstChild(this, R.id.trackerList, new TrackerListView(getContext()),
                user.hasValidLicense());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        analyticsService.sendScreen(getId());
        // A fresh CompositeDisposable on each attach, because one disposed on an earlier detach
        // would dispose anything added to it at once.
        disposables = new CompositeDisposable();
        disposables.add(userRepository.getUser().subscribe(new Consumer<User>() {
            @Override
            public void accept(User user) throws Exception {
                setUser(user);
            }
        }));
    }

    @Override
    public void onDetachedFromWindow() {
        if (disposables != null) disposables.dispose();
        super.onDetachedFromWindow();
    }
}
