/*
 * Two-argument callback that casts its first argument to lc1, ignores the second, and has the held
 * ComposeDialog render its body with lt3.h(1).
 */
package unnamed;

public final class ComposeHandlerInvoker implements cd3 {
    public final ComposeDialog handler;

    public ComposeHandlerInvoker(ComposeDialog composeDialog, int variant) {
        this.handler = composeDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        lc1 composer = (lc1) obj;
        ((Integer) obj2).intValue();
        this.handler.renderBody(lt3.h(1), composer);
        return y48.a;
    }
}
