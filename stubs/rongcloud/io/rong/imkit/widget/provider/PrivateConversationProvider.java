// Stand-in for RongCloud's kit (io.rong.imkit.widget.provider): the row of a one-to-one conversation:
// title, last message and unread mark.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {
    public static class ViewHolder {
        public TextView title;
        public TextView content;
        public TextView readStatus;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        ViewHolder holder = new ViewHolder();
        holder.title = new TextView(context);
        holder.title.setTextColor(Color.BLACK);
        holder.content = new TextView(context);
        holder.content.setTextColor(Color.DKGRAY);
        holder.readStatus = new TextView(context);
        holder.readStatus.setTextColor(Color.RED);
        row.addView(holder.title);
        row.addView(holder.content);
        row.addView(holder.readStatus);
        row.setTag(holder);
        return row;
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.title.setText(data.getUIConversationTitle());
        holder.content.setText(data.getConversationContent());
        int unread = data.getUnReadMessageCount();
        holder.readStatus.setText(unread > 0 ? String.valueOf(unread) : "");
        holder.readStatus.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTitle(String targetId) {
        // The title comes from the connected user's private conversations, falling back to the
        // target id, whereas the kit takes the name from its cached user info.
        for (Conversation c : RongIMClient.getInstance().list(Conversation.ConversationType.PRIVATE)) {
            if (c.getTargetId().equals(targetId) && c.getConversationTitle() != null) {
                return c.getConversationTitle();
            }
        }
        return targetId;
    }

    @Override
    public Uri getPortraitUri(String targetId) {
        // This always returns null here, whereas the kit takes the portrait from the user's cached
        // info.
        return null;
    }
}
