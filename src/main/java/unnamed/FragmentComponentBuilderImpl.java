/*
 * Builder that needs fragment() called with a non-null fragment before build(). build checks that
 * a fragment was set, then creates the component from the application component and the two
 * modules; the fragment itself is not passed on.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public final AppComponentImpl applicationComponent;
    public final FragmentModuleImpl fragmentModule;

    public final ViewModelModuleImpl viewModelModule;

    public Fragment fragment;

    public FragmentComponentBuilderImpl(
            AppComponentImpl applicationComponent,
            FragmentModuleImpl fragmentModule,
            ViewModelModuleImpl viewModelModule
    ) {
        this.applicationComponent = applicationComponent;
        this.fragmentModule = fragmentModule;

        this.viewModelModule = viewModelModule;
    }

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
        // throws if fragment is null
        fragment.getClass();
        this.fragment = fragment;
        // Returns the same builder so calls can be chained.
        return this;
    }

    @Override
    public final FragmentComponent build() {
        // Checks through BuilderPreconditions that fragment() has set a fragment.
        BuilderPreconditions.checkBuilderRequirement(this.fragment, Fragment.class);
        return new HiltViewFactoryProvider(
                applicationComponent,
                /* fragmentModule = */ fragmentModule,
                /* viewModelModule = */ viewModelModule
        );
    }
}
