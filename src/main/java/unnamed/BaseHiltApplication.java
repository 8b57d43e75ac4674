/*
 * Base application that owns the Hilt application component manager and runs injection once at
 * startup. The manager builds an AppSingletonComponent through the supplier below. onCreate
 * fetches that component and casts it to App_GeneratedInjector before letting Application.onCreate
 * run.
 */
package unnamed;

import android.app.Application;

import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.App_GeneratedInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltApplication
        extends Application implements GeneratedComponentManagerHolder {
    /**
     * Set on the first onCreate so the injection block runs at most once per instance.
     */
    public boolean injected = false;
    public final ApplicationComponentManager applicationComponentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {

                        // The manager calls this when the component is first requested and keeps
                        // the result, so a new component is not built on each call.
                        @Override
                        public final Object get() {
                            ApplicationContextModule l = new ApplicationContextModule(BaseHiltApplication.this);
                            return new AppSingletonComponent();
                        }
                    });
    @Override
    public final GeneratedComponentManager componentManager() {
        return applicationComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return applicationComponentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            App_GeneratedInjector component =
                    (App_GeneratedInjector)generatedComponent();
            App called =
                    (App)UnsafeCasts.unsafeCast(this);


            // Throws NullPointerException if the manager returned null, so a missing component
            // fails here.
            component.getClass();
        }
        super.onCreate();
    }
}
