/*
 * Builds the dependency graph once per process in onCreate and hands it out through a static
 * lookup, so any holder of a Context reaches the same component. Logging is set up first.
 */
package ee.galrazo.app.android;

import android.content.Context;

import ee.galrazo.app.android.infrastructure.dagger.AndroidModule;
import ee.galrazo.app.android.infrastructure.dagger.ApplicationComponent;
import ee.galrazo.app.android.infrastructure.dagger.ApplicationModule;
import ee.galrazo.app.android.infrastructure.dagger.DaggerApplicationComponent;

import timber.log.Timber;

/**
 * Builds the one object graph of the app; views, services and the activity reach it from any
 * context.
 */
public class Application extends android.app.Application {

    private ApplicationComponent applicationComponent;

    /**
     * Goes through getApplicationContext so an activity or view context works as well; before
     * onCreate has run the field is still null.
     */
    public static ApplicationComponent getApplicationComponent(Context context) {
        return ((Application) context.getApplicationContext()).applicationComponent;
    }

    @Override public void onCreate() {
        super.onCreate();
        // Planted before the graph is built, so anything logged while the modules are constructed
        // already reaches logcat.
        Timber.plant(new Timber.DebugTree());
        applicationComponent = DaggerApplicationComponent.builder()
                .androidModule(new AndroidModule(this))
                .applicationModule(new ApplicationModule(this))
                .build();
    }
}
