/*
 * Ties a composition to a view's lifecycle owner. setContent registers a callback on the view;
 * when the view's owners are ready, the callback stores the content and, on first use, starts
 * observing the owner's lifecycle. Once observing, it pushes the content into the parent
 * composition only while the lifecycle is at least CREATED. Lifecycle events close the loop:
 * ON_CREATE re-runs setContent with the stored content, and ON_DESTROY disposes, which removes the
 * observer, clears the view tag and disposes the parent.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.peltavan.android.full.user.R;

public final class WrappedComposition implements ComposableHost, LifecycleEventObserver {
    public final CompositionImpl parent;
    public boolean disposed;
    /**
     * Null until the observer is registered; a non-null value means first-time setup is done.
     */
    public Lifecycle lifecycle;
    /**
     * Last content given to setContent, replayed on ON_CREATE; starts as the default content.
     */
    public Function2<? super Composer, ? super Integer, Unit> content;
    public final PlaybackClock view;

    public WrappedComposition(PlaybackClock view, CompositionImpl parent) {
        this.view = view;
        this.parent = parent;
        this.content = DefaultContent.initial;
    }

    @Override
    public final void setContent(final Function2<? super Composer, ? super Integer, Unit> parentComposition) {
        Function1 cb = new Function1() {
            @Override
            public final Object invoke(Object o) {
                ViewTreeOwners owners = (ViewTreeOwners) o;

                // A disposed wrapper ignores later readiness callbacks.
                if (!WrappedComposition.this.disposed) {
                    LifecycleOwner owner = owners.lifecycleOwner;
                    View hostView = owners.view;

                    Lifecycle lifecycle = owner.getLifecycle();
                    // Content is stored before the lifecycle check, so the ON_CREATE replay uses
                    // it even when composing is deferred.
                    WrappedComposition.this.content = parentComposition;
                    if (WrappedComposition.this.lifecycle == null) {
                        // Observe the lifecycle only from the view's own looper thread
                        if (!ObjectUtils.areEqual(Looper.myLooper(), hostView.getHandler().getLooper())) {
                            hostView.post(new PostedTask(2, WrappedComposition.this, lifecycle));
                        } else {
                            WrappedComposition.this.lifecycle = lifecycle;
                            // addObserver replays ON_CREATE at once if the lifecycle is already
                            // past it; that calls setContent again, which now takes the composing
                            // branch.
                            lifecycle.addObserver(WrappedComposition.this);
                        }
                    } else {
                        // Below CREATED the content is only stored, and the ON_CREATE handler
                        // composes it later.
                        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
                            CompositionImpl composition = WrappedComposition.this.parent;
                            final WrappedComposition wrappedComposition = WrappedComposition.this;
                            composition.setContent(new ComposableLambda3(new ContentLayoutLambda2(wrappedComposition, owners, parentComposition), -1723985096, true));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        };

        view.setOnReadyForComposition(cb);
    }

    /**
     * The local teardown runs once, but parent.dispose runs on every call.
     */
    @Override
    public final void dispose() {
        if (!disposed) {
            disposed = true;
            view.getView().setTag(R.id.wrapped_composition_tag, null);
            Lifecycle lifecycle = this.lifecycle;
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
            this.lifecycle = null;
        }
        parent.dispose();
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ON_DESTROY disposes, ON_CREATE re-applies the stored content unless disposed, and other
        // events are ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            dispose();
        } else {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (!disposed) {
                    setContent(this.content);
                }
            }
        }
    }
}
