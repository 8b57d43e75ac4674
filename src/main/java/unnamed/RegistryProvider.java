/*
 * Builds the Glide registry from the generated app module and the manifest modules each time get
 * is called. The build runs inside a trace section, and the isLoading flag stops a nested call
 * during the build from starting a second one. Such a nested call reports an error and returns
 * null instead of building.
 */
package unnamed;

import android.os.Trace;

import java.util.ArrayList;

public final class RegistryProvider implements ValueSupplier {
    /**
     * Passed unchanged to RegistryInitializer.create with the generated module.
     */
    public final ArrayList manifestModules;
    public boolean isLoading;
    public final com.bumptech.glide.a generatedAppGlideModule;

    public RegistryProvider(com.bumptech.glide.a generatedAppGlideModule, ArrayList manifestModules, AppModuleConfig appModule) {
        this.generatedAppGlideModule = generatedAppGlideModule;
        this.manifestModules = manifestModules;
    }

    @Override
    public final Object get() {
        // The flag is set only while a build is running, so a call made during the build takes the
        // else branch.
        if (!this.isLoading) {
            Trace.beginSection(TraceNames.sectionName("Glide registry"));
            this.isLoading = true;

            Object registry;
            try {
                // Nothing is cached here, so each non-nested call builds a new registry.
                registry = RegistryInitializer.create(this.generatedAppGlideModule, this.manifestModules);
            } finally {
                // Reset in finally so that after a failed build a later call can try again, and
                // the trace section is always closed.
                this.isLoading = false;
                Trace.endSection();
            }

            return registry;
        } else {
            Logger.report("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
            return null;
        }
    }
}
