/*
 * No-op one-argument function that casts its argument to View and returns Unit; ContentRenderer
 * uses it as its default update and reset block.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.view.View;

public final class EmptyViewAction extends LambdaBase implements Function1 {
    public static final EmptyViewAction INSTANCE = new EmptyViewAction(1);

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        return Unit.INSTANCE;
    }

    public EmptyViewAction(int i) {
        super(i);
    }
}
