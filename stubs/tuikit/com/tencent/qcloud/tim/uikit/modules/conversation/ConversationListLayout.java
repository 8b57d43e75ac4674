// Stand-in for Tencent TUIKit: the list of conversations: title, last message, unread count.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class ConversationListLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    private ConversationListAdapter rows = new ConversationListAdapter();

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(rows);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        rows.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        rows.onItemLongClickListener = listener;
    }

    /** Shows adapter (which holds raw, e.g. behind a header), raw's rows being the conversations. */
    public void setRawAdapter(RecyclerView.Adapter<?> adapter, ConversationListAdapter raw) {
        raw.onItemClickListener = rows.onItemClickListener;
        raw.onItemLongClickListener = rows.onItemLongClickListener;
        rows = raw;
        setAdapter(adapter);
    }

    public ConversationListAdapter getRawAdapter() {
        return rows;
    }

    public void setData(List<ConversationInfo> list) {
        rows.submitList(list);
    }

    public List<ConversationInfo> getData() {
        return rows.data;
    }
}
