/*
 * Shows a text cut to maxLineCount lines ending in MORE, measured against contentWidth, and hands
 * the whole text to expandListener on a tap. setContentWidth must come before setCloseText, which
 * measures, cuts and sets the text, and turns the tap on only when it cut something; setMaxLines
 * also caps the view's own lines.
 */
package com.peltavan.android.full.user.publics.ui.view.expandtextview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text cut to maxLines lines with a 查看更多 link; a tap hands the view and the whole text to the
 * listener, which shows it elsewhere.
 */
public class SeeMoreTextView extends AppCompatTextView implements View.OnClickListener {
    public static final String MORE = "…查看更多";

    public interface onExpandTextViewClick {
        void onExpandClick(View view, String content);
    }

    public int contentWidth;
    public int maxLineCount;
    public String closeText;
    public onExpandTextViewClick expandListener;

    public SeeMoreTextView(Context context) {
        super(context);
        // maxLineCount has no initializer, so a count stored by the overridden setMaxLines while
        // super ran is kept; otherwise it is two lines.
        if (maxLineCount == 0) maxLineCount = 2;
    }

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (maxLineCount == 0) maxLineCount = 2;
    }

    public void setContentWidth(int width) {
        contentWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        maxLineCount = maxLines;
        super.setMaxLines(maxLines);
    }

    public void setOnExpandTextViewClick(onExpandTextViewClick listener) {
        expandListener = listener;
    }

    public void setCloseText(String text) {
        closeText = text;
        int width = contentWidth - getPaddingLeft() - getPaddingRight();
        // No layout when the text is empty or the width is not yet known, and then the text is
        // shown whole.
        Layout layout = TextUtils.isEmpty(text) || width <= 0 ? null
                : StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width).build();
        if (layout == null || layout.getLineCount() <= maxLineCount) {
            setText(text);
            setOnClickListener(null);
            setClickable(false);
            return;
        }
        // Cuts so that MORE and one more char fit at the end of the last allowed line: if that
        // line ends at index 40, end is 40 - 5 - 1 = 34; max keeps it from going below 0.
        int end = Math.max(0, layout.getLineEnd(maxLineCount - 1) - MORE.length() - 1);
        setText(text.substring(0, end) + MORE);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (expandListener != null) {
            expandListener.onExpandClick(v, closeText);
        }
    }
}
