package com.peltavan.android.full.user.publics.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that answers a press with a ripple over its text (the chat's message bubbles).
 */
public class RippleTextView extends AppCompatTextView {

    public RippleTextView(Context context) {
        this(context, null);
    }

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setForeground(new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#33000000")), null,
                new ColorDrawable(Color.WHITE)));
    }
}
