/*
 * Exposes the OkHttp Interceptor from ApplicationModule.loggingInterceptor, calling that method on
 * each get() and rejecting null. The class has no fields, so create() returns one shared INSTANCE.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class ApplicationModule_LoggingInterceptorFactory implements Factory<Interceptor> {
  private static final ApplicationModule_LoggingInterceptorFactory INSTANCE = new ApplicationModule_LoggingInterceptorFactory();

  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        ApplicationModule.loggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create() {
    return INSTANCE;
  }

  /**
   * Returns the module's interceptor without the null check.
   */
  public static Interceptor proxyLoggingInterceptor() {
    return ApplicationModule.loggingInterceptor();
  }
}
