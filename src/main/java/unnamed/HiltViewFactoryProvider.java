/*
 * Supplies the Hilt view-model factory by passing getHiltInternalFactoryFactory on to the held
 * ViewFactoryHolder. It also builds a view-with-fragment component builder on request.
 */
package unnamed;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class HiltViewFactoryProvider extends BaseViewFactoryProvider {

    public final ViewFactoryHolder holder;

    public HiltViewFactoryProvider(ComponentFactory componentFactory, ComponentProvider componentProvider, ViewFactoryHolder viewFactoryHolder) {
        this.holder = viewFactoryHolder;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.holder.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Each call returns a new builder, and nothing is cached.
        return new ViewWithFragmentBuilderImpl();
    }
}
