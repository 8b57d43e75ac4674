/*
 * Creates a component of type T from a Context and names, by class, the other factories it depends
 * on.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ComponentFactory<T> {
    T create(Context context);

    List<Class<? extends ComponentFactory<?>>> getDependencies();
}
