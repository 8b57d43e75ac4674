/*
 * Zero-argument factory that ContentRenderer.viewInteropNode remembers. When invoked to create a
 * node, it builds a fresh InteropViewHolder from its captured inputs and returns that holder's
 * layout node. A new instance replaces it whenever any captured input changes, so the captured
 * values stay fixed for its life.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.View;

public final class LayoutNodeFactory extends LambdaBase implements Action {
    public final Context context;
    public final Function1<Context,View> factory;
    public final ContentHost composition;
    public final SaveableStateRegistry stateOwner;
    public final int identityHash;
    public final View view;

    public LayoutNodeFactory(Context context, Function1<? super Context, View> factory, ContentHost composition, SaveableStateRegistry saveableStateRegistry, int identityHash, View view) {
        super(0);
        this.context = context;
        this.factory = (Function1<Context, View>) factory;
        this.composition = composition;
        this.stateOwner = saveableStateRegistry;
        this.identityHash = identityHash;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        View view = this.view;
        // The captured view must be an instance of the cast type, or invoke throws
        // ClassCastException.
        androidx.compose.ui.node.p owner = (androidx.compose.ui.node.p) view;
        // Each invocation builds a new holder, so calling it twice yields two separate nodes.
        return new InteropViewHolder<>(this.context, this.factory, this.composition, this.stateOwner, this.identityHash, owner).getLayoutNode();
    }
}
