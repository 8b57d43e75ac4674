// Stand-in for Tencent TUIKit: a chat's view: the @ banner, the message list and the input bar.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

public class ChatLayoutUI extends LinearLayout {
    protected final TextView atInfoLayout;
    protected final MessageLayout messageLayout;
    protected final InputLayout inputLayout;

    public ChatLayoutUI(Context context) {
        this(context, null);
    }

    public ChatLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        atInfoLayout = new TextView(context);
        atInfoLayout.setVisibility(View.GONE);
        addView(atInfoLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The app's question pages look these up: who is browsing the question (a row of
        // avatars), the floating bubbles of new answers and the "new answers" tip; all hidden
        // until a page shows them.
        LinearLayout browsing = new LinearLayout(context);
        browsing.setId(R.id.mLlBrowsing);
        browsing.setVisibility(View.GONE);
        RecyclerView users = new RecyclerView(context);
        users.setId(R.id.mRvUser);
        browsing.addView(users, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(browsing, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bubbles = new LinearLayout(context);
        bubbles.setId(R.id.ll_floating_bubbles);
        bubbles.setOrientation(VERTICAL);
        bubbles.setVisibility(View.GONE);
        addView(bubbles, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView newMessages = new TextView(context);
        newMessages.setId(R.id.tv_new_msg_tip);
        newMessages.setVisibility(View.GONE);
        addView(newMessages, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TextView getAtInfoLayout() {
        return atInfoLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }
}
