// Stand-in for RongCloud's kit (io.rong.imkit.fragment): the list of the connected user's
// conversations, drawn by the conversation providers, refreshed when a message is sent, with clicks
// handed to the app's ConversationListBehaviorListener.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private final List<UIConversation> rows = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private final Consumer<Object> onEvent = event -> refresh();

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(adapter);
        // Only row clicks and long clicks reach the listener here; unlike in RongCloud's list, its
        // portrait callbacks are never called.
        list.setOnItemClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            if (l != null) {
                l.onConversationClick(getContext(), view, rows.get(position));
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            return l != null && l.onConversationLongClick(getContext(), view, rows.get(position));
        });
        RongContext.getInstance().getEventBus().register(onEvent);
        refresh();
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongContext.getInstance().getEventBus().unregister(onEvent);
    }

    public void refresh() {
        // The uri is never read here, so every conversation is listed; RongCloud's fragment shows
        // only the types and aggregation that its uri names.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                rows.clear();
                for (Conversation c : conversations) {
                    rows.add(UIConversation.obtain(getContext(), c, false));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                rows.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public UIConversation getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            UIConversation row = rows.get(position);
            IContainerItemProvider provider = RongContext.getInstance().getConversationTemplate(row.getConversationType().getName());
            View view = convertView != null ? convertView : provider.newView(parent.getContext(), parent);
            provider.bindView(view, position, row);
            return view;
        }
    }
}
