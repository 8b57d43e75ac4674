/*
 * Adapter for InteractionNoticeActivity's list: each row is a plain TextView built in code, filled
 * from one NoticeItem on bind, with its click handed to a NoticeItemClickListener holding this
 * adapter and the item.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;

import java.util.List;

/** Rows of interaction notices: who did what on which of the user's things; unread ones in bold. */
public final class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<NoticeResponse.NoticeItem> items;
    public final InteractionNoticeActivity.NoticeListener listener;

    public NoticeAdapter(List<NoticeResponse.NoticeItem> items, InteractionNoticeActivity.NoticeListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(32, 24, 32, 24);
        row.setTextColor(Color.BLACK);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoticeResponse.NoticeItem item = items.get(position);
        TextView row = (TextView) holder.itemView;
        StringBuilder text = new StringBuilder();
        // Text is the nickname and action label, then " · " and the business name if present, then
        // the content on a new line; type comment, no business name and content "Nice" give "A
        // 评论了你" over "Nice".
        text.append(item.getFromNickname()).append(' ').append(actionLabel(item.getActionType()));
        if (item.getBizName() != null && !item.getBizName().isEmpty()) {
            text.append(" · ").append(item.getBizName());
        }
        if (item.getContent() != null && !item.getContent().isEmpty()) {
            text.append('\n').append(item.getContent());
        }
        row.setText(text);
        // Set on every bind so a recycled row that was bold for an unread notice turns normal for
        // a read one.
        row.setTypeface(null, item.getIsRead() == 0 ? Typeface.BOLD : Typeface.NORMAL);
        // A fresh listener per bind ties the click to this position's item, not the one the
        // recycled row showed before.
        row.setOnClickListener(new NoticeItemClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Maps like, comment and follow to their labels; any other type is shown as given, and null
     * becomes an empty string.
     */
    private static String actionLabel(String actionType) {
        if ("like".equals(actionType)) {
            return "赞了你";
        } else if ("comment".equals(actionType)) {
            return "评论了你";
        } else if ("follow".equals(actionType)) {
            return "关注了你";
        }
        return actionType == null ? "" : actionType;
    }
}
