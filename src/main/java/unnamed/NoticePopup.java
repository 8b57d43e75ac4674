package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The notice at the top of the screen for a message that arrives while the user is elsewhere:
 * who sent it and what it says. A tap hides it.
 */
public class NoticePopup extends PopupWindow {
    public String senderId;
    public String title;
    public boolean isAnonymous;
    public final TextView titleView;
    public final TextView contentView;

    public NoticePopup(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dp2px(context, 12f);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setMaxLines(2);
        layout.addView(titleView);
        layout.addView(contentView);
        layout.setOnClickListener(v -> dismiss());
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
