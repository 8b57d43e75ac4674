/*
 * Builds a rounded dark pill holding a 24dp avatar, a bold name and a one-line message that is cut
 * with an ellipsis. All sizes are whole-pixel multiples of the screen density. clear() can run
 * directly or through dismissTask on the main-thread handler. It first drops any pending dismiss
 * and running animation, then detaches the bubble from its parent.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.question.entity.AnswerEntity;

/**
 * A floating bubble over a question's chat: the avatar, name and first words of an answer that
 * someone else just sent. A tap hands the answer to the page; after a while it takes itself away.
 */
public final class BubbleView extends LinearLayout {
    public interface OnBubbleClickListener {
        void onBubbleClick(AnswerEntity answer);
    }

    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView contentView;
    /**
     * Bound to the main looper, so dismissTask runs on the UI thread where views may be removed.
     */
    public final Handler dismissHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs clear() when posted, removing the bubble after its delay.
     */
    public final Runnable dismissTask = this::clear;
    /**
     * Set through setOnBubbleClickListener, and may stay null.
     */
    public OnBubbleClickListener bubbleClickListener;

    public BubbleView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Density is rounded to whole pixels: at 2.75 it becomes 3, so the left padding is 8 × 3 =
        // 24 px.
        int dp = Math.round(getResources().getDisplayMetrics().density);
        setPadding(8 * dp, 4 * dp, 12 * dp, 4 * dp);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6333333"));
        background.setCornerRadius(16 * dp);
        setBackground(background);
        avatarView = new ImageView(context);
        avatarView.setImageResource(R.mipmap.default_user_icon);
        addView(avatarView, new LayoutParams(24 * dp, 24 * dp));
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        nameView.setPadding(6 * dp, 0, 6 * dp, 0);
        addView(nameView);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setSingleLine(true);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentView);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 4 * dp;
        setLayoutParams(params);
    }

    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        this.bubbleClickListener = listener;
    }

    /** Takes the bubble out of its layout (hiding the layout when it was the last one). */
    public void clear() {
        // Removing the queued task stops a later dismiss from running again after a manual clear.
        dismissHandler.removeCallbacks(dismissTask);
        animate().cancel();
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
            // The parent is hidden only when no other bubble is left in it.
            if (parent.getChildCount() == 0) {
                parent.setVisibility(GONE);
            }
        }
    }
}
