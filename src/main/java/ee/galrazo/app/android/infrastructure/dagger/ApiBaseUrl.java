package ee.galrazo.app.android.infrastructure.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the String that holds the server's base URL.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiBaseUrl {
}
