/*
 * Clickable text span that forwards taps to an optional listener and draws its text in a fixed
 * colour and body text size, without underline.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.peltavan.android.full.user.R;

public final class LinkSpan extends ClickableSpan {
    public final View.OnClickListener listener;
    public final Context context;
    public final int linkColor;

    public LinkSpan(Context context, View.OnClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.linkColor = R.color.orange;
    }

    @Override
    public void onClick(View view) {
        View.OnClickListener listener = this.listener;
        // With a null listener the span does nothing when tapped, yet it is still styled as a
        // link.
        if (listener != null) {
            listener.onClick(view);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Context context = this.context;
        // Both the colour and the size are looked up from the stored context's resources each time
        // the span is drawn.
        textPaint.setColor(context.getResources().getColor(linkColor));
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.text_m_body_size));
        textPaint.setUnderlineText(false);
    }
}
