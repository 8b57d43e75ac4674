// Stand-in for Tencent TUIKit: the base of a message row whose content a subclass lays out.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    /** A long press on the name of an answer's author. */
    public interface OnNameLongClickListener {
        void onNameLongClick(View view, AnswerEntity answer);
    }

    /** The buttons of a message row: resend a failed one, like an answer. */
    public interface OnMsgBtClickListener {
        void onResendClick(View view, MessageInfo info);

        void onZanClick(View view, AnswerEntity answer, boolean liked);
    }

    protected View rootView;
    protected FrameLayout msgContentFrame;
    protected MessageLayoutUI.Properties properties = MessageLayoutUI.Properties.getInstance();
    protected RecyclerView.Adapter adapter;

    public MessageContentHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.rootView = itemView;
        this.adapter = adapter;
        this.msgContentFrame = new FrameLayout(itemView.getContext());
        if (itemView instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) itemView).addView(msgContentFrame);
        }
        if (getVariableLayout() != 0) {
            rootView = LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgContentFrame, true);
        }
        initVariableViews();
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public abstract void layoutVariableViews(MessageInfo info, int position);

    /**
     * Starts a new session of the "double-tap to like" hint, which a question page shows once per
     * session; this stand-in's rows show no such hint, so there is nothing to reset.
     */
    public static void resetDoubleTapHintSession() {
    }
}
