/*
 * Shows the settings screen as a view that injects its services, inflates its layout and binds the
 * toolbar in the constructor, then hosts a SettingsFragment only while it is attached to a window.
 * onAttachedToWindow gets the current activity from activityService and swaps a new
 * SettingsFragment into the settingsFragment container. onDetachedFromWindow removes that fragment
 * again through the same FragmentManager. The toolbar's navigation button sends the user back
 * through navigationService.
 */
package ee.galrazo.app.android.application.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.ActivityService;
import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Inject;

/**
 * Settings screen: a toolbar over a container that holds a SettingsFragment while the view is
 * attached.
 */
@SuppressLint("ViewConstructor")
public class SettingsScreenView extends CoordinatorLayout {

    @Inject NavigationService navigationService;
    @Inject ActivityService activityService;

    @BindView(R.id.toolbar) Toolbar toolbarView;

    /**
     * Kept from attach, because the activity may already be gone from activityService on detach.
     */
    private FragmentManager fragmentManager;

    public SettingsScreenView(Context context) {
        super(context);
        // Injection runs before inflate and bind, so navigationService is already set when the
        // toolbar listener can first be clicked.
        Application.getApplicationComponent(context).inject(this);
        inflate(context, R.layout.settings_screen, this);
        ButterKnife.bind(this);

        toolbarView.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationService.goBack(getContext());
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = activityService.getActivity();
        // Without an activity nothing is added and fragmentManager stays null, so the matching
        // detach does nothing.
        if (activity != null) {
            // The cast needs an AppCompatActivity; any other Activity makes this line throw
            // ClassCastException.
            fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
            // commitNow puts the fragment in place before this method returns, so a detach that
            // follows at once still finds it by ID.
            fragmentManager.beginTransaction()
                    .replace(R.id.settingsFragment, new SettingsFragment())
                    .commitNow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentById(R.id.settingsFragment);
            if (fragment != null) {
                // State loss is allowed: the view is also detached after the activity saved its
                // state or was destroyed.
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            // Cleared so that a later detach without a fresh attach skips the removal.
            fragmentManager = null;
        }
        super.onDetachedFromWindow();
    }
}
