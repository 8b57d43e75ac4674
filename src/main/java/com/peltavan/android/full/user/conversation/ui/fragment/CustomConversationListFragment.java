/*
 * Replaces the RongCloud list fragment's own view with a RecyclerView drawn by
 * CustomConversationListAdapter and filled from RongIMClient's conversation list. onCreateView
 * builds the adapter, registers a consumer on RongContext's event bus and loads once. Each event
 * the bus hands that consumer reloads the list through refresh. onDestroyView unregisters the
 * consumer and drops the adapter, and refresh and its callbacks return early while the adapter is
 * null, so a reply arriving after the view is gone is dropped.
 */
package com.peltavan.android.full.user.conversation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.conversation.ui.adapter.CustomConversationListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The messages tab's list of RongCloud conversations, which MyConversationListFragment puts in its
 * container: drawn by CustomConversationListAdapter, with the system notices and the customer
 * service pinned on top, refreshed when a message is sent.
 */
public class CustomConversationListFragment extends ConversationListFragment {
    /**
     * Null outside the view's lifetime; the null checks in refresh and its callbacks rely on this.
     */
    private CustomConversationListAdapter adapter;
    /**
     * Kept in a field so that unregister receives the same object that register got.
     */
    private final Consumer<Object> onEvent = event -> refresh();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new CustomConversationListAdapter(inflater.getContext(), new ArrayList<>());
        // A tap is passed to the behaviour listener registered with RongIM, if there is one, with
        // the tapped row's UIConversation.
        adapter.setOnItemClickListener((view, position) -> {
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            if (l != null) {
                l.onConversationClick(getContext(), view, adapter.getItem(position));
            }
        });
        list.setAdapter(adapter);
        RongContext.getInstance().getEventBus().register(onEvent);
        // The first load; later ones come from events on the bus.
        refresh();
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongContext.getInstance().getEventBus().unregister(onEvent);
        // Marks the view as gone for callbacks still in flight.
        adapter = null;
    }

    @Override
    public void refresh() {
        if (adapter == null) {
            return;
        }
        // The list arrives later through the callback, so the adapter is checked again there.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // getContext is null once the fragment is detached, and UIConversation.obtain
                // needs a context.
                if (adapter == null || getContext() == null) {
                    return;
                }
                List<UIConversation> rows = new ArrayList<>();
                for (Conversation c : conversations) {
                    rows.add(UIConversation.obtain(getContext(), c, false));
                }
                adapter.update(rows);
                // Each rebuild replaces the rows, so the pinned rows are added again after every
                // update.
                adapter.addTopConversations();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (adapter == null) {
                    return;
                }
                // A failed load empties the list, but the pinned rows still show.
                adapter.update(new ArrayList<>());
                adapter.addTopConversations();
            }
        });
    }
}
