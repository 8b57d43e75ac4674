package com.peltavan.android.full.user.publics.ui.view.expandtextview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most maxLines lines and a 展开 link; a tap on the text opens it in full, with
 * a 收起 link that closes it again.
 */
public class ExpandTextView extends AppCompatTextView implements View.OnClickListener {
    public static final String OPEN = "…展开";
    public static final String CLOSE = " 收起";

    /** The width the text is laid out in; the view's own width once it is measured. */
    public int viewWidth;
    public int maxLineCount;
    public CharSequence closeText;
    public boolean expanded;

    public ExpandTextView(Context context) {
        super(context);
        if (maxLineCount == 0) maxLineCount = 3;
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (maxLineCount == 0) maxLineCount = 3;
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (maxLineCount == 0) maxLineCount = 3;
    }

    public void initWidth(int width) {
        viewWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        maxLineCount = maxLines;
        super.setMaxLines(maxLines);
    }

    public void setCloseText(CharSequence text) {
        closeText = text;
        expanded = false;
        showText();
    }

    public void showText() {
        if (TextUtils.isEmpty(closeText)) {
            setText(closeText);
            // a text that does not fold leaves the touch to its row (setOnClickListener made it clickable)
            setOnClickListener(null);
            setClickable(false);
            return;
        }
        int width = (getWidth() > 0 ? getWidth() : viewWidth) - getPaddingLeft() - getPaddingRight();
        Layout layout = width > 0 ? StaticLayout.Builder.obtain(closeText, 0, closeText.length(), getPaint(), width).build() : null;
        if (layout == null || layout.getLineCount() <= maxLineCount) {
            super.setMaxLines(Integer.MAX_VALUE);
            setText(closeText);
            setOnClickListener(null);
            setClickable(false);
            return;
        }
        setOnClickListener(this);
        if (expanded) {
            super.setMaxLines(Integer.MAX_VALUE);
            setText(closeText + CLOSE);
        } else {
            // The last shown line gives room to the link.
            int end = Math.max(0, layout.getLineEnd(maxLineCount - 1) - OPEN.length() - 1);
            super.setMaxLines(maxLineCount);
            setText(closeText.subSequence(0, end) + OPEN);
        }
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        showText();
    }
}
