/*
 * A single function object whose behavior is chosen by the mode given at construction. Mode 1
 * shows a string on a MessageView. Mode 0 runs a UiAction on the thread of a
 * SelectionActionModeCallback's view. Any other mode sets a ProductViewModel's enabled flag and
 * refreshes it. The target and argument must have the types their mode casts to, or a
 * ClassCastException is thrown.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class ViewActionHandler implements ValueFunction {
    public final int mode;
    public final Object target;

    public ViewActionHandler(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.mode) {
            case 1: {
                ((MessageView)this.target).showMsg((String)o);
                return UnitResult.INSTANCE;
            }
            case 0: {
                final SelectionActionModeCallback callback = (SelectionActionModeCallback)this.target;
                final UiAction action = (UiAction)o;
                final View view = callback.view;
                // getHandler returns null for a view that is not attached, in which case
                // otherLooper stays null.
                final Handler handler = view.getHandler();
                Looper otherLooper;
                if (handler != null) {
                    otherLooper = handler.getLooper();
                }
                else {
                    otherLooper = null;
                }

                // If there is no handler and the calling thread has no looper, both loopers are
                // null and the action runs directly.
                final Looper myLooper = Looper.myLooper();

                // run directly on the view's thread, otherwise post to its handler
                if (otherLooper == myLooper) {
                    action.invoke();
                }
                else {
                    final Handler handler2 = view.getHandler();
                    // With no handler the action is silently dropped.
                    if (handler2 != null) {
                        handler2.post(new RunnableTask2(action, 0));
                    }
                }
                return UnitResult.INSTANCE;
            }
            default: {
                // Returns true only when productState exists. Without it, nothing is changed or
                // refreshed, and false is returned.
                boolean b = true;
                final ProductViewModel productViewModel = (ProductViewModel)this.target;
                // Unboxing requires a non-null Boolean argument.
                final boolean booleanValue = (boolean)o;
                final ProductViewModel.ProductState productState = productViewModel.productState;
                if (productState != null) {
                    productState.enabled = booleanValue;
                    NodeTraversal.nodeOf(productViewModel).updateView();
                    NodeTraversal.nodeOf(productViewModel).refreshView();
                    Refresher.refresh(productViewModel);
                }
                else {
                    b = false;
                }
                return b;
            }
        }
    }
}
