/*
 * A preference screen that shows the device settings and the user's license, and lets the user
 * edit them. onCreatePreferences injects the services, inflates the preference XML, finds each row
 * by key, fills the list choices and wires the navigation clicks. onViewCreated subscribes to the
 * settings and user streams: each settings emission goes to setSettings, which rebinds values and
 * change listeners, and each user emission goes to setUser, which sets visibility and enabled
 * state. Each change listener builds a new Settings from the last snapshot, changes one field, and
 * hands it back to DeviceSettings. setSettings and setUser depend on onCreatePreferences having
 * already assigned the preference fields.
 */
package ee.galrazo.app.android.application.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.BuildConfig;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.home.LocaleScreen;
import ee.galrazo.app.android.application.user.UserLicenseScreen;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.Settings;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Locale;

import javax.inject.Inject;

public class SettingsFragment extends PreferenceFragmentCompat {

  @Inject
  DeviceSettings deviceSettings;

  @Inject
  UserRepository userRepository;

  @Inject
  Formatter formatter;

  @Inject
  NavigationService navigationService;

  Preference localePreference;

  ListPreference locationIntervalSendPreference;

  ListPreference locationIntervalPollPreference;

  ListPreference distanceUnitPreference;

  CheckBoxPreference markerTextPreference;

  Preference licensePreference;

  Preference versionPreference;

  /**
   * Maps each distance unit value to the string resource of its label. The keys must match the
   * values in getDistanceUnitEntries: SparseIntArray.get returns 0 for a missing key, and
   * getString(0) throws Resources.NotFoundException.
   */
  private static final SparseIntArray DISTANCE_UNIT_ENTRIES = new SparseIntArray(2);

  // Distance unit values: 0 = metric, 1 = imperial
  static {
    DISTANCE_UNIT_ENTRIES.put(0,
        R.string.settings_distance_unit_metric);
    DISTANCE_UNIT_ENTRIES.put(1,
        R.string.settings_distance_unit_imperial);
  }

  /**
   * The listeners capture this settings snapshot, and each change writes a copy of it with one
   * field replaced. Registering them again on every call keeps them built on the latest snapshot
   * passed in. ListPreference delivers the chosen entry value as a string, so "60" is parsed to
   * 60. Returning true lets the preference accept and store the new value.
   */
  void setSettings(final Settings settings) {
    locationIntervalSendPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
      @Override
      public boolean onPreferenceChange(Preference preference, Object value) {
        deviceSettings.setSettings(Settings.builder(settings).setLocationIntervalSend(
            Integer.parseInt(value.toString())).build());
        return true;
      }
    });

    locationIntervalPollPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
      @Override
      public boolean onPreferenceChange(Preference preference, Object value) {
        deviceSettings.setSettings(Settings.builder(settings).setLocationIntervalPoll(
            Integer.parseInt(value.toString())).build());
        return true;
      }
    });

    distanceUnitPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
      @Override
      public boolean onPreferenceChange(Preference preference, Object value) {
        deviceSettings.setSettings(
            Settings.builder(settings).setDistanceUnit(Integer.parseInt(value.toString())).build());
        return true;
      }
    });

    markerTextPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
      @Override
      public boolean onPreferenceChange(Preference preference, Object value) {
        deviceSettings.setSettings(
            Settings.builder(settings).setMarkerText(Boolean.parseBoolean(value.toString())).build());
        return true;
      }
    });

    // setValue must come before getEntry, because getEntry looks up the label for the current
    // value. If the stored number is not among the entry values, getEntry returns null and the
    // summary goes blank.
    locationIntervalSendPreference.setValue(String.valueOf(settings.locationIntervalSend()));
    locationIntervalSendPreference.setSummary(locationIntervalSendPreference.getEntry());
    locationIntervalPollPreference.setValue(String.valueOf(settings.locationIntervalPoll()));
    locationIntervalPollPreference.setSummary(locationIntervalPollPreference.getEntry());
    distanceUnitPreference.setValue(String.valueOf(settings.distanceUnit()));
    distanceUnitPreference.setSummary(distanceUnitPreference.getEntry());
    // The checkbox shows its own state, so it gets no summary.
    markerTextPreference.setChecked(settings.markerText());
  }

  /**
   * A user whose isNull() is true has the license row hidden. Otherwise the summary shows either
   * the "valid to" text or the "not valid from" text, followed by the formatted license date.
   */
  void setUser(User user) {
    if (user.isNull()) {
      licensePreference.setVisible(false);
    } else {
      licensePreference.setVisible(true);
      final CharSequence licenseDate = formatter.date(user.licenseValidTime());
      if (user.hasValidLicense()) {
        licensePreference.setSummary(getString(R.string.licence_valid_to) + " " + licenseDate);
      } else {
        licensePreference.setSummary(
            getString(R.string.licence_not_valid_from) + " " + licenseDate);
      }
    }
    // The poll interval and marker text settings are editable only while the license is valid.
    // These lines run for every user, including the one whose license row is hidden.
    locationIntervalPollPreference.setEnabled(user.hasValidLicense());
    markerTextPreference.setEnabled(user.hasValidLicense());
  }

  /**
   * Builds two index-aligned arrays from the integer resource array. The keys are the numbers as
   * strings, which ListPreference stores. The labels are the summary format string filled with the
   * same number, so the values {30, 60} give the keys {"30", "60"} and two matching labels.
   */
  private Pair<CharSequence[], CharSequence[]> getLocationIntervalSendEntries() {
    int[] values =
        getResources().getIntArray(R.array.settings_location_interval_send_values);
    CharSequence[] keys = new CharSequence[values.length];
    CharSequence[] labels = new CharSequence[values.length];
    for (int i = 0; i < values.length; i++) {
      int value = values[i];
      keys[i] = String.valueOf(value);
      labels[i] = getString(R.string.settings_location_interval_send_summary, value);
    }
    return new Pair<>(keys, labels);
  }

  @SuppressLint("StringFormatInvalid")
  private Pair<CharSequence[], CharSequence[]> getLocationIntervalPollEntries() {
    int[] values =
        getResources().getIntArray(R.array.settings_location_interval_poll_values);
    CharSequence[] keys = new CharSequence[values.length];
    CharSequence[] labels = new CharSequence[values.length];
    for (int i = 0; i < values.length; i++) {
      int value = values[i];
      keys[i] = String.valueOf(value);
      labels[i] = getString(R.string.settings_location_interval_poll_summary, value);
    }
    return new Pair<>(keys, labels);
  }

  /**
   * The values are fixed at 0 and 1 and must stay the keys of DISTANCE_UNIT_ENTRIES. The keys "0"
   * and "1" are what the distance unit listener parses back into an int.
   */
  private Pair<CharSequence[], CharSequence[]> getDistanceUnitEntries() {
    int[] values =
        new int[]{0, 1};
    CharSequence[] keys = new CharSequence[values.length];
    CharSequence[] labels = new CharSequence[values.length];
    for (int i = 0; i < values.length; i++) {
      int value = values[i];
      keys[i] = String.valueOf(value);
      labels[i] = getString(DISTANCE_UNIT_ENTRIES.get(value));
    }
    return new Pair<>(keys, labels);
  }

  /**
   * Created in onViewCreated and disposed in onDestroyView, so both subscriptions stop once the
   * view is gone.
   */
  private CompositeDisposable disposables;

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    // Injection must come first, because deviceSettings is read a few lines below and
    // navigationService is used by the click listeners.
    Application.getApplicationComponent(getContext()).inject(this);

    // The XML must be inflated before findPreference can return rows. The casts below require
    // these keys to be declared as ListPreference and CheckBoxPreference.
    addPreferencesFromResource(R.xml.settings);

    localePreference =
        findPreference(getString(R.string.settings_locale_key));
    locationIntervalSendPreference = (ListPreference) findPreference(
        getString(R.string.settings_location_interval_send_key));
    locationIntervalPollPreference = (ListPreference) findPreference(
        getString(R.string.settings_location_interval_poll_key));
    distanceUnitPreference = (ListPreference) findPreference(
        getString(R.string.settings_distance_unit_key));
    markerTextPreference = (CheckBoxPreference) findPreference(
        getString(R.string.settings_marker_text_key));
    licensePreference =
        findPreference(getString(R.string.settings_license_key));
    versionPreference =
        findPreference(getString(R.string.settings_version_key));

    // The locale summary is read only once, here, and is not refreshed by the settings stream.
    localePreference.setSummary(deviceSettings.getLanguage());
    localePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
      @Override
      public boolean onPreferenceClick(Preference preference) {
        navigationService.go(getContext(), LocaleScreen.create());
        return true;
      }
    });

    // first becomes the stored entry values and second becomes the labels shown to the user; the
    // two rely on sharing indices.
    Pair<CharSequence[], CharSequence[]> entries = getLocationIntervalSendEntries();
    locationIntervalSendPreference.setEntryValues(entries.first);
    locationIntervalSendPreference.setEntries(entries.second);

    entries = getLocationIntervalPollEntries();
    locationIntervalPollPreference.setEntryValues(entries.first);
    locationIntervalPollPreference.setEntries(entries.second);

    entries = getDistanceUnitEntries();
    distanceUnitPreference.setEntryValues(entries.first);
    distanceUnitPreference.setEntries(entries.second);

    licensePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
      @Override
      public boolean onPreferenceClick(Preference preference) {
        navigationService.go(getContext(), UserLicenseScreen.create());
        return true;
      }
    });
    // Locale.US keeps the number formatting independent of the device locale. The result is the
    // version name followed by the version code in parentheses.
    versionPreference.setSummary(
        String.format(Locale.US, "%s (%d)", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE));
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A new CompositeDisposable is created for each view, because a disposed composite immediately
    // disposes anything added to it later.
    disposables = new CompositeDisposable();
    disposables.add(deviceSettings.getSettings().subscribe(new Consumer<Settings>() {
      @Override
      public void accept(Settings settings) throws Exception {
        setSettings(settings);
      }
    }));
    disposables.add(userRepository.getUser().subscribe(new Consumer<User>() {
      @Override
      public void accept(User user) throws Exception {
        setUser(user);
      }
    }));
  }

  @Override
  public void onDestroyView() {
    // Disposing before the view is torn down stops emissions from reaching preferences that no
    // longer have a view.
    disposables.dispose();
    super.onDestroyView();
  }
}
