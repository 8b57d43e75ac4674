// Stand-in for Tencent TUIKit: the messages a chat screen shows.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatProvider {
    public interface TypingListener {
        void onTyping();
    }

    public interface DataChangeListener {
        void onChanged();
    }

    private final List<MessageInfo> dataSource = new ArrayList<>();
    private DataChangeListener listener;

    public void setDataChangeListener(DataChangeListener listener) {
        this.listener = listener;
    }

    public List<MessageInfo> getDataSource() {
        return dataSource;
    }

    public boolean addMessageInfo(MessageInfo info) {
        for (MessageInfo m : dataSource) {
            if (m.getId() != null && m.getId().equals(info.getId())) {
                return false;
            }
        }
        dataSource.add(info);
        changed();
        return true;
    }

    public void setMessages(List<MessageInfo> infos) {
        dataSource.clear();
        dataSource.addAll(infos);
        changed();
    }

    public void remove(int position) {
        if (position >= 0 && position < dataSource.size()) {
            dataSource.remove(position);
            changed();
        }
    }

    public void changed() {
        if (listener != null) {
            listener.onChanged();
        }
    }
}
