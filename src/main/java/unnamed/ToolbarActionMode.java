/*
 * Implements an action mode drawn in an ActionBarContextView, with menu events delegated to a
 * wrapped callback. Title, subtitle and custom view are stored on the context view. The custom
 * view is also held weakly. invalidate and menu-mode changes rerun the callback's prepare step,
 * and finish reports destruction once.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends BaseActionMode implements MenuBuilder.Callback {
    public Context context;
    public ActionBarContextView contextView;
    public DelegateImpl.CallbackWrapper callback;
    public boolean finished;
    public WeakReference<View> customViewRef;
    public MenuBuilder menu;

    @Override
    public final MenuInflater getMenuInflater() {
        return new CompatMenuInflater(this.contextView.getContext());
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void setTitle(int i) {
        // The resource id is resolved with the stored context, then set through the CharSequence
        // overload.
        setTitle((CharSequence) this.context.getString(i));
    }

    @Override
    public final void setSubtitle(int i) {
        setSubtitle((CharSequence) this.context.getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        // The hint is kept in the inherited field and on the context view.
        this.titleOptionalHint = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.s;
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // The weak reference leaves the view collectable; passing null clears it.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void finish() {
        // The flag makes repeat calls no-ops, so onDestroyActionMode runs at most once.
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public final void invalidate() {
        // Asks the callback to prepare the current menu again.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final View getCustomView() {
        Reference<View> reference = this.customViewRef;
        if (reference != null) {
            // Null once the custom view was cleared or collected.
            return reference.get();
        }
        return null;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // The menu is prepared again before the context view's presenter, when one exists, is
        // notified.
        invalidate();
        androidx.appcompat.widget.a presenter = this.contextView.d;
        if (presenter != null) {
            presenter.l();
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Item clicks go to the callback's wrapped callback, and its result is returned as-is.
        return this.callback.wrapped.onActionItemClicked(this, menuItem);
    }
}
