/*
 * Sets the five dependencies a HuntInfoView uses (task manager, hunt and user repositories,
 * formatter and navigation service) from providers stored at construction. injectMembers fills all
 * five on each call and asks each provider anew. Each static inject method fills a single field.
 * HuntInfoView asks its application component to inject it at the start of its constructor, before
 * it binds views or builds its dialog.
 */
package ee.galrazo.app.android.application.hunt;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class HuntInfoView_MembersInjector implements MembersInjector<HuntInfoView> {
  /**
   * Providers are stored instead of values, so each injection gets whatever the provider returns
   * at that moment.
   */
  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<HuntRepository> huntRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  /**
   * Null providers are caught here only when assertions are enabled; otherwise a null shows up at
   * the first get during injection.
   */
  public HuntInfoView_MembersInjector(Provider<TaskManager> taskManagerProvider, Provider<HuntRepository> huntRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<Formatter> formatterProvider, Provider<NavigationService> navigationServiceProvider) {  
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert huntRepositoryProvider != null;
    this.huntRepositoryProvider = huntRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<HuntInfoView> create(Provider<TaskManager> taskManagerProvider, Provider<HuntRepository> huntRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<Formatter> formatterProvider, Provider<NavigationService> navigationServiceProvider) {  
      return new HuntInfoView_MembersInjector(taskManagerProvider, huntRepositoryProvider, userRepositoryProvider, formatterProvider, navigationServiceProvider);
  }

  @Override
  public void injectMembers(HuntInfoView instance) {  
    // A null instance throws before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if a provider throws partway through, the earlier
    // fields stay set and the later ones remain unset.
    instance.taskManager = taskManagerProvider.get();
    instance.huntRepository = huntRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.formatter = formatterProvider.get();
    instance.navigationService = navigationServiceProvider.get();
  }

  /**
   * Each static helper sets only its own field and does not check instance for null, so a null
   * instance throws on the field write.
   */
  public static void injectTaskManager(HuntInfoView instance, Provider<TaskManager> taskManagerProvider) {
    instance.taskManager = taskManagerProvider.get();
  }

  public static void injectHuntRepository(HuntInfoView instance, Provider<HuntRepository> huntRepositoryProvider) {
    instance.huntRepository = huntRepositoryProvider.get();
  }

  public static void injectUserRepository(HuntInfoView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectFormatter(HuntInfoView instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }

  public static void injectNavigationService(HuntInfoView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}
