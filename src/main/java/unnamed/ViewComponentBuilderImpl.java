/*
 * Hilt builder that must receive a non-null view before build(); build() checks that the view was
 * set and then creates a ViewComponentImpl.
 */
package unnamed;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

public final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    public View hostView;

    @Override
    public final ViewComponent build() {
        FileUtils.requireSet(this.hostView, View.class);
        return new ViewComponentImpl();
    }

    @Override
    public final ViewComponentBuilder view(View view) {
        // A null view throws NullPointerException here.
        view.getClass();
        this.hostView = view;
        return this;
    }
}
