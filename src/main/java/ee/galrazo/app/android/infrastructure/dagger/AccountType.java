package ee.galrazo.app.android.infrastructure.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the String that names the app's account type.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AccountType {
}
