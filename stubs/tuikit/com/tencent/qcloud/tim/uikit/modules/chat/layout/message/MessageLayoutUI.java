// Stand-in for Tencent TUIKit: the message list view and the looks its rows read.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MessageLayoutUI extends RecyclerView {
    public MessageLayoutUI(Context context) {
        this(context, null);
    }

    public MessageLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public static class Properties {
        private static final Properties INSTANCE = new Properties();
        private int rightChatContentFontColor;
        private int leftChatContentFontColor;

        public static Properties getInstance() {
            return INSTANCE;
        }

        public int getRightChatContentFontColor() {
            return rightChatContentFontColor;
        }

        public void setRightChatContentFontColor(int color) {
            rightChatContentFontColor = color;
        }

        public int getLeftChatContentFontColor() {
            return leftChatContentFontColor;
        }

        public void setLeftChatContentFontColor(int color) {
            leftChatContentFontColor = color;
        }
    }
}
