package com.peltavan.android.full.user.conversation.ui.fragment;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * The messages tab's list of RongCloud conversations, which MyConversationListFragment puts in its
 * container with the conversation types it aggregates.
 */
public class CustomConversationListFragment extends ConversationListFragment {
}
