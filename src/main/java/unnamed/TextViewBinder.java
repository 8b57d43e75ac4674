/*
 * Function that sets a TextView's text to the stored string and gives it a click listener that
 * invokes the stored Supplier; returns Unit.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewBinder implements Function1 {
    public final String text;
    public final Supplier onClick;

    public TextViewBinder(final String text, final Supplier onClick) {
        this.text = text;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object t) {
        final TextView textView = (TextView) t;
        // Throws on a null view before anything is set.
        textView.getClass();
        textView.setText(this.text);
        textView.setOnClickListener(new ClickInvokeListener(this.onClick));
        return Unit.INSTANCE;
    }
}
