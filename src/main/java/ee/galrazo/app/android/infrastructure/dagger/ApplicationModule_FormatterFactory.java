/*
 * Creates the Formatter from the Application through ApplicationModule.formatter. The Application
 * provider is stored once and queried on each get(), and a null result is rejected. The Formatter
 * is an input of ApplicationModule_HuntLocationMapUtilsFactoryFactory.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.interfaces.Formatter;

import javax.inject.Provider;

public final class ApplicationModule_FormatterFactory implements Factory<Formatter> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_FormatterFactory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Formatter get() {
    // The provider is asked first, so a failing Application provider stops the call before
    // formatter runs.
    return Preconditions.checkNotNull(
        ApplicationModule.formatter(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Formatter> create(Provider<Application> applicationProvider) {
    return new ApplicationModule_FormatterFactory(applicationProvider);
  }

  public static Formatter proxyFormatter(Application application) {
    return ApplicationModule.formatter(application);
  }
}
