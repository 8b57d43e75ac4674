// Stand-in for Tencent TUIKit: the rows of a conversation list (title, last message, unread count),
// fed by ConversationManagerKit once attached to it.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ConversationManagerKit.DataChangeListener {
    final List<ConversationInfo> data = new ArrayList<>();
    ConversationListLayout.OnItemClickListener onItemClickListener;
    ConversationListLayout.OnItemLongClickListener onItemLongClickListener;

    public void submitList(List<ConversationInfo> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onChanged(List<ConversationInfo> list) {
        submitList(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is one plain TextView holding the top marker, title, unread count and last
        // message, unlike TUIKit's inflated item layouts, which also show an avatar and a time.
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextColor(Color.BLACK);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ConversationInfo info = data.get(position);
        String last = info.getLastMessage() == null ? "" : String.valueOf(info.getLastMessage().getExtra());
        String unread = info.getUnRead() > 0 ? " (" + info.getUnRead() + ")" : "";
        ((TextView) holder.itemView).setText((info.isTop() ? "[置顶] " : "") + info.getTitle() + unread + "\n" + last);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition(), info);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.OnItemLongClick(v, holder.getBindingAdapterPosition(), info);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
