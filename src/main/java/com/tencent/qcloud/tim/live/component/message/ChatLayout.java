/*
 * Message area of the live room. It wraps a vertical RecyclerView around a ChatMessageListAdapter
 * and changes the adapter's public message list directly, notifying the adapter after each change.
 * A single add inserts a row and scrolls to it, while the list overload replaces all rows.
 */
package com.tencent.qcloud.tim.live.component.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 直播间消息区：新消息追加到底部并滚动到最新一条。
 */
public class ChatLayout extends FrameLayout {
    private final RecyclerView mRecyclerView;
    private final ChatMessageListAdapter mAdapter = new ChatMessageListAdapter();
    private ChatMessageListAdapter.ChatMessageListDelegate mDelegate;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setChatMessageListDelegate(ChatMessageListAdapter.ChatMessageListDelegate delegate) {
        mDelegate = delegate;
    }

    public void addMessageToList(ChatEntity entity) {
        mAdapter.messages.add(entity);
        // The new row's index is size minus one; with five messages now held, it is inserted and
        // scrolled to at index 4.
        mAdapter.notifyItemInserted(mAdapter.messages.size() - 1);
        mRecyclerView.scrollToPosition(mAdapter.messages.size() - 1);
    }

    /** 重新显示整份消息记录（如回到直播间时） */
    public void addMessageToList(List<ChatEntity> entities) {
        mAdapter.messages.clear();
        // Replaces the held rows with the given ones in order.
        mAdapter.messages.addAll(entities);
        mAdapter.notifyDataSetChanged();
        // The scroll is skipped for an empty list, where size minus one would be -1.
        if (!entities.isEmpty()) {
            mRecyclerView.scrollToPosition(entities.size() - 1);
        }
    }

    public List<ChatEntity> getMessages() {
        // Returns the adapter's live list, not a copy; changes made through it show only after the
        // adapter is notified.
        return mAdapter.messages;
    }
}
