/*
 * Fills the activityService field of a PermissionsScreenView from a provider. The provider is
 * stored once at construction and asked again on every injection.
 */
package ee.galrazo.app.android.application.home;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.ActivityService;

import javax.inject.Provider;

public final class PermissionsScreenView_MembersInjector implements MembersInjector<PermissionsScreenView> {
  private final Provider<ActivityService> activityServiceProvider;

  public PermissionsScreenView_MembersInjector(Provider<ActivityService> activityServiceProvider) {  
    // This is checked only when assertions are enabled at runtime; otherwise a null provider fails
    // at the first get.
    assert activityServiceProvider != null;
    this.activityServiceProvider = activityServiceProvider;
  }

  public static MembersInjector<PermissionsScreenView> create(Provider<ActivityService> activityServiceProvider) {  
      return new PermissionsScreenView_MembersInjector(activityServiceProvider);
  }

  @Override
  public void injectMembers(PermissionsScreenView instance) {  
    if (instance == null) {
      // A null instance fails at once, before the provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityService = activityServiceProvider.get();
  }

  /**
   * Sets only this one field, with no null check on instance.
   */
  public static void injectActivityService(PermissionsScreenView instance, Provider<ActivityService> activityServiceProvider) {
    instance.activityService = activityServiceProvider.get();
  }
}
