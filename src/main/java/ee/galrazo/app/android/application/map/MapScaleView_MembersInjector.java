/*
 * Sets MapScaleView's DeviceSettings and Formatter fields from Dagger providers. injectMembers
 * takes one value from each provider and assigns both fields. The static inject methods each
 * assign one field from the provider they are given.
 */
package ee.galrazo.app.android.application.map;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;

import javax.inject.Provider;

public final class MapScaleView_MembersInjector implements MembersInjector<MapScaleView> {
  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<Formatter> formatterProvider;

  public MapScaleView_MembersInjector(Provider<DeviceSettings> deviceSettingsProvider,
      Provider<Formatter> formatterProvider) {
    // These checks take effect only with assertions enabled; otherwise a null provider surfaces
    // later, when get() is called.
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<MapScaleView> create(
      Provider<DeviceSettings> deviceSettingsProvider, Provider<Formatter> formatterProvider) {
    return new MapScaleView_MembersInjector(deviceSettingsProvider, formatterProvider);
  }

  @Override
  public void injectMembers(MapScaleView instance) {
    // A null view is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deviceSettings = deviceSettingsProvider.get();
    instance.formatter = formatterProvider.get();
  }

  public static void injectDeviceSettings(
      MapScaleView instance, Provider<DeviceSettings> deviceSettingsProvider) {
    instance.deviceSettings = deviceSettingsProvider.get();
  }

  public static void injectFormatter(MapScaleView instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }
}
