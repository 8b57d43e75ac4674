/*
 * Four-argument function that takes left, top, right and bottom as Numbers, writes them into the
 * autofill node's Rect and requests autofill for the node's view, the stored layout node's b field
 * and that rect; it returns Unit.
 */
package unnamed;

import android.graphics.Rect;

public final class AutofillRectFunction extends Lambda implements Function4 {

        public final AutofillNode state;

        public final androidx.compose.ui.node.e layoutNode;

        public AutofillRectFunction(AutofillNode state, androidx.compose.ui.node.e layoutNode) {
            super(4);
            this.state = state;
            this.layoutNode = layoutNode;
        }

        @Override
        public final Object invoke(Object leftValue, Object topValue, Object rightValue, Object bottomValue) {
            // Each argument must be a Number, or the cast throws ClassCastException.
            final int left = ((Number) (leftValue)).intValue();
            final int top = ((Number) (topValue)).intValue();
            final int right = ((Number) (rightValue)).intValue();
            final int bottom = ((Number) (bottomValue)).intValue();

            AutofillNode autofillNode = state;
            // The node's own Rect is overwritten on every call rather than a new one being
            // allocated.
            Rect rect = autofillNode.rect;
            rect.set(left, top, right, bottom);
            autofillNode.autofillHelper.manager.requestAutofill(autofillNode.view, this.layoutNode.b, rect);
            return Unit.INSTANCE;
        }
}
