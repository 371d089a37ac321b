/*
 * Sets ProgressView's two injected fields from providers. injectMembers fills both, and the static
 * methods fill one field each. Each provider's get is called at the time of injection, so a field
 * holds whatever the provider returns then.
 */
package ee.galrazo.app.android.widget;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.interfaces.WindowService;

import javax.inject.Provider;

public final class ProgressView_MembersInjector implements MembersInjector<ProgressView> {
  private final Provider<WindowService> windowServiceProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public ProgressView_MembersInjector(
      Provider<WindowService> windowServiceProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, when
    // injection calls get.
    assert windowServiceProvider != null;
    this.windowServiceProvider = windowServiceProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<ProgressView> create(
      Provider<WindowService> windowServiceProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new ProgressView_MembersInjector(windowServiceProvider, navigationServiceProvider);
  }

  @Override
  public void injectMembers(ProgressView instance) {
    // Rejects a null view with a clear message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are set by direct assignment, which works because they are not private.
    instance.windowService = windowServiceProvider.get();
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectWindowService(
      ProgressView instance, Provider<WindowService> windowServiceProvider) {
    instance.windowService = windowServiceProvider.get();
  }

  public static void injectNavigationService(
      ProgressView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}
