// Stand-in for Tencent TUIKit: the list of a chat's messages, one text row each, with the long-press menu.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends MessageLayoutUI {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        /** A tap on the quoted message a reply shows. */
        default void onReplyMessageClick(View view, int position, MessageInfo messageInfo) {
        }
    }

    public interface OnPopActionClickListener {
        void onCopyClick(int position, MessageInfo msg);

        void onSendMessageClick(MessageInfo msg, boolean retry);

        void onDeleteMessageClick(int position, MessageInfo msg);

        void onRevokeMessageClick(int position, MessageInfo msg);

        default void onReEditRevokedMessageClick(MessageInfo msg, String oriContent) {
        }

        default void onSpeechToTextClick(int position, MessageInfo msg) {
        }

        default void onQuoteMessageClick(int position, MessageInfo msg) {
        }
    }

    public interface OnLoadMoreHandler {
        void loadMore();
    }

    private OnItemClickListener onItemClickListener;
    private OnLoadMoreHandler loadMoreHandler;
    private Object onNameLongClickListener;
    private Object onMsgBtClickListener;
    private OnPopActionClickListener popActionClickListener;
    private Object friendEntity;
    private String peerName;
    private ChatProvider provider;
    private final MessageListAdapter adapter = new MessageListAdapter();

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public void setProvider(ChatProvider provider) {
        this.provider = provider;
        provider.setDataChangeListener(() -> {
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() > 0) {
                scrollToPosition(adapter.getItemCount() - 1);
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public MessageListAdapter getAdapter() {
        return adapter;
    }

    /** Whether the newest message is in view, or nearly (the list can scroll down by less than a row). */
    public boolean isNearBottom() {
        return computeVerticalScrollRange() - computeVerticalScrollOffset() - computeVerticalScrollExtent()
                < 48 * getResources().getDisplayMetrics().density;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * This stub only stores the handler and never calls it, so no older messages are loaded; in
     * TUIKit the list calls loadMore when the user scrolls to its top.
     */
    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        this.loadMoreHandler = handler;
    }

    /** A MessageContentHolder.OnNameLongClickListener, for the rows that show names. */
    public void setOnNameLongClickListener(Object listener) {
        this.onNameLongClickListener = listener;
    }

    /** A MessageContentHolder.OnMsgBtClickListener, for the rows' buttons. */
    public void setOnMsgBtClickListener(Object listener) {
        this.onMsgBtClickListener = listener;
    }

    public void setPopActionClickListener(OnPopActionClickListener listener) {
        this.popActionClickListener = listener;
    }

    /** The chat partner's card (the app's friend entity). */
    public void setFriendEntity(Object friendEntity) {
        this.friendEntity = friendEntity;
        adapter.notifyDataSetChanged();
    }

    /** The name the other side's messages show. */
    public void setPeerName(String peerName) {
        this.peerName = peerName;
        adapter.notifyDataSetChanged();
    }

    /** The menu of a message: copy a text, resend a failed one, delete, revoke one's own. */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        final List<PopMenuAction> actions = new ArrayList<>();
        if (popActionClickListener == null || messageInfo == null) {
            return;
        }
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            actions.add(action("复制", (p, d) -> popActionClickListener.onCopyClick(index, messageInfo)));
        }
        if (messageInfo.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
            actions.add(action("重发", (p, d) -> popActionClickListener.onSendMessageClick(messageInfo, true)));
        }
        actions.add(action("删除", (p, d) -> popActionClickListener.onDeleteMessageClick(index, messageInfo)));
        if (messageInfo.isSelf()) {
            actions.add(action("撤回", (p, d) -> popActionClickListener.onRevokeMessageClick(index, messageInfo)));
        }
        ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        PopDialogAdapter popAdapter = new PopDialogAdapter();
        list.setAdapter(popAdapter);
        popAdapter.setDataSource(actions);
        final PopupWindow[] window = new PopupWindow[1];
        list.setOnItemClickListener((parent, v, i, id) -> {
            actions.get(i).getActionClickListener().onActionClick(index, messageInfo);
            window[0].dismiss();
        });
        window[0] = PopWindowUtil.popupWindow(list, this, (int) view.getX(), (int) view.getY());
    }

    private static PopMenuAction action(String name, com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener l) {
        PopMenuAction a = new PopMenuAction();
        a.setActionName(name);
        a.setActionClickListener(l);
        return a;
    }

    private static AnswerEntity answer(MessageInfo info) {
        return info.getAnswerEntity() instanceof AnswerEntity && info.getMsgType() == MessageInfo.MSG_TYPE_TEXT
                ? (AnswerEntity) info.getAnswerEntity() : null;
    }

    private String senderName(MessageInfo info) {
        Object answer = info.getAnswerEntity();
        if (answer instanceof AnswerEntity && !android.text.TextUtils.isEmpty(((AnswerEntity) answer).getUserName())) {
            // The question pages mark every answer as their own row; the author's name tells them apart.
            return ((AnswerEntity) answer).getUserName();
        }
        if (info.isSelf()) {
            return "我";
        }
        if (peerName != null && !peerName.isEmpty()) {
            return peerName;
        }
        return info.getFromUser();
    }

    /** The messages, after the header views a page puts above them (a question's header). */
    public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int HEADER = -1;
        private final List<View> headers = new ArrayList<>();

        public void addHeaderView(View header) {
            headers.add(header);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headers.size() ? HEADER - position : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType <= HEADER) {
                View header = headers.get(HEADER - viewType);
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(header) {
                };
            }
            // a row: the message's text, then an answer's like button
            android.widget.LinearLayout line = new android.widget.LinearLayout(parent.getContext());
            line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView row = new TextView(parent.getContext());
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setTextColor(Color.BLACK);
            line.addView(row, new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView like = new TextView(parent.getContext());
            like.setPadding(pad, pad, pad, pad);
            like.setTextColor(Color.rgb(0xE0, 0x40, 0x60));
            line.addView(like);
            return new RecyclerView.ViewHolder(line) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < headers.size()) {
                return;
            }
            final MessageInfo info = provider.getDataSource().get(position - headers.size());
            TextView row = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
            TextView like = (TextView) ((ViewGroup) holder.itemView).getChildAt(1);
            like.setVisibility(answer(info) != null && onMsgBtClickListener != null ? View.VISIBLE : View.GONE);
            if (answer(info) != null) {
                // TUIKit shows the new like at once and tells the listener; the app takes it back if the server refuses
                AnswerEntity liked = answer(info);
                boolean[] state = {liked.isLiked()};
                int[] count = {liked.getLikeCount()};
                like.setText((state[0] ? "已赞 " : "赞 ") + count[0]);
                like.setOnClickListener(v -> {
                    state[0] = !state[0];
                    count[0] += state[0] ? 1 : -1;
                    like.setText((state[0] ? "已赞 " : "赞 ") + count[0]);
                    ((MessageContentHolder.OnMsgBtClickListener) onMsgBtClickListener).onZanClick(v, liked, state[0]);
                });
            }
            String body = info.getMsgType() == MessageInfo.MSG_TYPE_IMAGE
                    ? "[图片] " + info.getDataPath() : String.valueOf(info.getExtra());
            Object answer = info.getAnswerEntity();
            if (answer instanceof AnswerEntity && info.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                // A question's answer: its text rather than the JSON the message carries.
                body = ((AnswerEntity) answer).getMsg();
            }
            if (info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
                body = "(!) " + body;
            }
            row.setText(senderName(info) + ": " + body);
            row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            row.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, holder.getAdapterPosition() + 1, info);
                }
                return true;
            });
            row.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, holder.getAdapterPosition(), info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + (provider == null ? 0 : provider.getDataSource().size());
        }
    }
}
