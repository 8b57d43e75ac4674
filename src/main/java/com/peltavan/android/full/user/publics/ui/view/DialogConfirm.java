/*
 * Builds the whole dialog in code from a Builder: a padded message on a white rounded card, a thin
 * rule, and a 48 dp row of buttons that share its width. Builder fields are read once in the
 * constructor, so changing the Builder after create() has no effect on that dialog. An
 * OnOneBtClickListener selects the one-button form; otherwise two buttons are made. Each button
 * dismisses the dialog before calling its listener.
 */
package com.peltavan.android.full.user.publics.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框: a message with cancel and OK buttons (OnBtClickListener), or with one button
 * (OnOneBtClickListener, whose text setButtonText gives). Either button closes the dialog.
 */
public class DialogConfirm extends Dialog {

    /**
     * The message view. setMessage, setContent, setContentText and setTipText all replace its text
     * the same way.
     */
    private final TextView contentView;

    private DialogConfirm(Context context, Builder builder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sizes below are in dp scaled by density. At density 3.0, the 10 dp corner is 30 px and
        // the 270 dp minimum width is 810 px.
        float dp = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * dp);
        root.setBackground(background);
        root.setMinimumWidth((int) (270 * dp));

        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setGravity(builder.messageGravity);
        int pad = (int) (24 * dp);
        contentView.setPadding(pad, pad, pad, pad);
        contentView.setText(builder.message);
        root.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Math.max keeps the rule at least one pixel high: at density 0.75, (int) 0.75 is 0, which
        // would make the rule vanish.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * dp)));

        // A one-button listener wins: when both kinds are set, the OnBtClickListener is ignored.
        if (builder.oneBtClickListener != null) {
            final OnOneBtClickListener listener = builder.oneBtClickListener;
            // With no button text set, the platform's OK string is used.
            CharSequence text = builder.buttonText != null ? builder.buttonText : context.getText(android.R.string.ok);
            button(buttons, text, "#3C7CFC").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No null check is needed here, because this branch is taken only with a
                    // non-null listener.
                    dismiss();
                    listener.onBtOkClick(v);
                }
            });
        } else {
            // This listener may be null; both buttons then only close the dialog.
            final OnBtClickListener listener = builder.btClickListener;
            button(buttons, context.getText(android.R.string.cancel), "#999999").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onBtCancelClick(v);
                    }
                }
            });
            // A divider between the two buttons, at least one pixel wide and in the same colour as
            // the rule.
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
            buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) dp), LinearLayout.LayoutParams.MATCH_PARENT));
            CharSequence text = builder.buttonText != null ? builder.buttonText : context.getText(android.R.string.ok);
            button(buttons, text, "#3C7CFC").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onBtOkClick(v);
                    }
                }
            });
        }
        setContentView(root);
        // The window's own background is made transparent so the card's rounded corners show
        // instead of a square frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static TextView button(LinearLayout parent, CharSequence text, String color) {
        TextView button = new TextView(parent.getContext());
        button.setText(text);
        button.setTextColor(Color.parseColor(color));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives every button an equal share of the row, so a single button
        // fills it.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        return button;
    }

    public void setMessage(CharSequence message) {
        contentView.setText(message);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setContentText(CharSequence content) {
        contentView.setText(content);
    }

    public void setTipText(CharSequence tip) {
        contentView.setText(tip);
    }

    public interface OnBtClickListener {
        void onBtOkClick(View v);

        void onBtCancelClick(View v);
    }

    public interface OnOneBtClickListener {
        void onBtOkClick(View v);
    }

    /**
     * Collects the message, button text, gravity and listeners, all optional. A Builder with
     * nothing set gives a blank message with Cancel and OK buttons that only close the dialog.
     */
    public static class Builder {
        private final Context context;
        private CharSequence message;
        private CharSequence buttonText;
        /**
         * Defaults to centred text; setMessageGravity takes Gravity flags.
         */
        private int messageGravity = Gravity.CENTER;
        private OnBtClickListener btClickListener;
        private OnOneBtClickListener oneBtClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setButtonText(CharSequence buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setOnBtClickListener(OnBtClickListener listener) {
            this.btClickListener = listener;
            return this;
        }

        public Builder setOnOneBtClickListener(OnOneBtClickListener listener) {
            this.oneBtClickListener = listener;
            return this;
        }

        public DialogConfirm create() {
            return new DialogConfirm(context, this);
        }

        /**
         * Same as create(); each call builds a new dialog.
         */
        public DialogConfirm build() {
            return create();
        }
    }
}
