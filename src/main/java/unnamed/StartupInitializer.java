/*
 * Process-wide lazy singleton that builds the startup components named in manifest metadata.
 * discoverAndInitialize collects each metadata key whose value equals the startup string resource
 * and whose class implements ComponentFactory, then initializes each one. initializeComponent
 * constructs a factory reflectively, initializes its dependencies first by recursion, calls create
 * with the application context and caches the result per class. A shared in-progress set detects
 * dependency cycles, and the cache lets each class be created at most once per instance.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.peltavan.android.full.user.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class StartupInitializer {
    public static final Object INSTANCE_LOCK = new Object();
    /**
     * volatile together with double-checked locking makes concurrent first calls create a single
     * instance.
     */
    public static volatile StartupInitializer instance = null;
    public final Context appContext;
    public final HashSet discovered;
    public final HashMap initialized;

    public StartupInitializer(Context context) {
        // Only the application context is kept, so holding the singleton does not keep an activity
        // alive.
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    public static StartupInitializer getInstance(Context context) {
        if (StartupInitializer.instance == null) {
            synchronized (StartupInitializer.INSTANCE_LOCK) {
                if (StartupInitializer.instance == null) {
                    StartupInitializer.instance = new StartupInitializer(context);
                }
            }
        }
        return StartupInitializer.instance;
    }

    public final void discoverAndInitialize(Bundle metadata) {
        final String startup = this.appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet initializing = new HashSet();
                for (final String key : metadata.keySet()) {
                    // Only entries whose value equals the startup marker string are read as class
                    // names; a missing string value gives null and is skipped.
                    if (startup.equals(metadata.getString(key, null))) {
                        // If a class name cannot be loaded, discovery stops with an
                        // InitializationException.
                        Class<?> componentFactory = Class.forName(key);
                        // Classes that do not implement ComponentFactory are silently ignored.
                        if (ComponentFactory.class.isAssignableFrom(componentFactory)) {
                            this.discovered.add(componentFactory);
                        }
                    }
                }

                // All discovered components share one in-progress set, so a cycle that runs
                // through several of them is still found.
                for (Class<?> component : (HashSet<Class<?>>) this.discovered) {
                    this.initializeComponent(component, initializing);
                }
            } catch (final ClassNotFoundException ex) {
                throw new InitializationException(ex);
            }
        }
    }

    /**
     * Returns the created value, or the cached value when this class was already initialized.
     */
    public final Object initializeComponent(Class componentClass, HashSet initializing) {
        Object result = null;
        final HashMap initialized = this.initialized;
        boolean traceEnabled = TraceHelper.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(TraceHelper.sectionName(componentClass.getSimpleName()));
            }
            // A class that is already in progress means a dependency path led back to it. For
            // example, if A needs B and B needs A, A is added, B is initialized, and B's
            // dependency A is found in the set. When this happens in a nested call, the caller's
            // catch wraps it.
            if (initializing.contains(componentClass)) {
                throw new IllegalStateException("Cannot initialize " + componentClass.getName() + ". Cycle detected.");
            }

            if (!initialized.containsKey(componentClass)) {
                initializing.add(componentClass);
                try {
                    // The class needs a no-argument constructor, and any reflection failure is
                    // wrapped below.
                    Constructor<?> declaredConstructor = componentClass.getDeclaredConstructor();
                    final ComponentFactory instance = (ComponentFactory) declaredConstructor.newInstance();
                    final List dependencies = instance.getDependencies();
                    if (!dependencies.isEmpty()) {
                        for (Iterator iterator = dependencies.iterator(); iterator.hasNext(); ) {
                            final Class clazz = (Class) iterator.next();
                            // Dependencies that are already cached are not visited again.
                            if (!initialized.containsKey(clazz)) {
                                this.initializeComponent(clazz, (HashSet) initializing);
                            }
                        }
                    }
                    // create runs only after every dependency is in the cache.
                    result = instance.create(this.appContext);
                    // The class is removed from the in-progress set before caching, so later
                    // requests reach the cached branch instead of failing the cycle check.
                    initializing.remove(componentClass);
                    initialized.put(componentClass, result);
                } catch (final Throwable ex) {
                    // Any failure, including a cycle found deeper, is wrapped; the class then
                    // stays in the in-progress set and is not cached.
                    throw new InitializationException(ex);
                }
            } else {
                result = initialized.get(componentClass);
            }
        } finally {
            // The finally block closes the trace section even when initialization throws.
            Trace.endSection();
        }
        return result;
    }
}
