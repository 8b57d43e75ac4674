// Stand-in for RongCloud's kit (io.rong.imkit.widget.adapter): the chat's message list. Each row
// shows the other side's portrait on the left for a received message and the user's own on the
// right for a sent one, with the sender's name; a subclass fills portraits and names in bindView.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;

public class MessageListAdapter extends BaseAdapter {
    private final List<UIMessage> messages = new ArrayList<>();

    public class ViewHolder {
        public AsyncImageView leftIconView;
        public AsyncImageView rightIconView;
        public TextView nameView;
        public TextView contentView;
    }

    public MessageListAdapter(Context context) {
    }

    public void add(UIMessage message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(parent.getContext(), position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        ViewHolder holder = new ViewHolder();
        holder.leftIconView = new AsyncImageView(context);
        holder.rightIconView = new AsyncImageView(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        holder.nameView = new TextView(context);
        holder.contentView = new TextView(context);
        body.addView(holder.nameView);
        body.addView(holder.contentView);
        row.addView(holder.leftIconView, new LinearLayout.LayoutParams(size, size));
        row.addView(body, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(holder.rightIconView, new LinearLayout.LayoutParams(size, size));
        row.setTag(holder);
        return row;
    }

    protected void bindView(View v, int position, UIMessage data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        String me = RongIMClient.getInstance().getCurrentUserId();
        // Here the direction comes from comparing the sender with the current user; RongCloud's
        // adapter reads the message's own direction.
        boolean sent = me != null && me.equals(data.getMessage().getSenderUserId());
        holder.leftIconView.setVisibility(sent ? View.GONE : View.VISIBLE);
        holder.rightIconView.setVisibility(sent ? View.VISIBLE : View.GONE);
        holder.nameView.setVisibility(View.GONE);
        // Only the content's digest text is shown here; RongCloud's adapter draws each content
        // type through the message provider registered for it.
        holder.contentView.setText(data.getMessage().getContent() == null ? "" : data.getMessage().getContent().getDigest());
    }
}
