/*
 * Shows the fixed language list in a toolbar screen, getting its services from the app component
 * and then its views from the inflated layout. A tap on a row passes that row's name to
 * setLanguage, which saves it, navigates away and recreates the activity.
 */
package ee.galrazo.app.android.application.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.ActivityService;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Inject;

/**
 * Lists the languages LegacyUtils.getLocaleByLanguage knows. A pick stores the name, leaves the
 * screen and recreates the activity, whose onCreate applies the locale.
 */
@SuppressLint("ViewConstructor")
public class LocaleScreenView extends CoordinatorLayout {

    /**
     * The adapter shows this array as is, so a row position is an index into it; the stored value
     * is the displayed name, and reordering changes only the display order.
     */
    private static final String[] LANGUAGES = {
            "English", "Eesti", "Eesti.2", "Suomi", "Русский", "Magyar", "Latvijas", "Italiano",
            "Lietuvos", "Svenska", "Slovenski", "Deutsch", "Español", "Français", "Polski",
            "Português BR"
    };

    @Inject DeviceSettings deviceSettings;
    @Inject ActivityService activityService;
    @Inject NavigationService navigationService;

    @BindView(R.id.toolbar) Toolbar toolbarView;
    @BindView(R.id.localeList) ListView listView;

    /**
     * Order matters: injection must come before deviceSettings is read, and inflate must come
     * before bind, which looks up the toolbar and list inside the inflated layout.
     */
    public LocaleScreenView(Context context) {
        super(context);
        Application.getApplicationComponent(context).inject(this);
        inflate(context, R.layout.locale_screen, this);
        ButterKnife.bind(this);

        // On first start there is no language yet and nothing to go back to.
        if (deviceSettings.getLanguage() == null) {
            toolbarView.setNavigationIcon(null);
        }
        toolbarView.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationService.goBack(getContext());
            }
        });

        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, LANGUAGES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setLanguage(LANGUAGES[position]);
            }
        });
    }

    /**
     * The language is saved before recreate, so the new activity instance reads it. When no
     * activity is current, only the setting and the navigation change, and the locale is applied
     * the next time the activity is created.
     */
    void setLanguage(String language) {
        deviceSettings.setLanguage(language);
        // Back to the screen that opened this one, or home when this screen is the root.
        navigationService.goBack(getContext(), HomeScreen.create());
        Activity activity = activityService.getActivity();
        if (activity != null) {
            activity.recreate();
        }
    }
}
