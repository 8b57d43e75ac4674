/*
 * Binds ChatEntity rows to plain TextViews built in code, with a single view type and a text
 * colour chosen per row from its type.
 */
package com.tencent.qcloud.tim.live.component.message;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间消息列表：文本消息白字，进出房提示浅黄字。
 */
public class ChatMessageListAdapter extends RecyclerView.Adapter<ChatMessageListAdapter.Holder> {

    /** 消息列表所在的页面 */
    public interface ChatMessageListDelegate {
    }

    /**
     * Public so that ChatLayout can edit it directly; any code that changes it must also call one
     * of the adapter's notify methods.
     */
    public final List<ChatEntity> messages = new ArrayList<>();

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // These padding values are raw pixels, not dp, so the spacing shrinks on denser screens.
        text.setPadding(12, 4, 12, 4);
        text.setTextSize(13f);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChatEntity entity = messages.get(position);
        holder.text.setText(entity.getContent());
        // The colour is set on every bind because a recycled view keeps the colour of the row it
        // showed last.
        holder.text.setTextColor(entity.getType() == 1 ? Color.WHITE : Color.parseColor("#FFE082"));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
