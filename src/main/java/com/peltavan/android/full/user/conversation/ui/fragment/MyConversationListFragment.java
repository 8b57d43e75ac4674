/*
 * Hosts the messages tab by placing a CustomConversationListFragment, configured through a
 * conversation-list URI, into this fragment's container, and by registering itself as RongIM's
 * global conversation-list behaviour listener. Long presses on the conversation rows for target
 * ids "1000" and "100" are consumed, so the kit's default long-press handling does not run for
 * those two rows. Each time the tab is shown to a logged-in user, it rebuilds the list if
 * MainActivity flags a refresh, posts a message-left event, and hands every conversation's target
 * id to MainActivity. A logged-out user gets an empty-state view instead. On destroy, it clears
 * the global listener only if it still points at this instance.
 */
package com.peltavan.android.full.user.conversation.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseFragment;
import com.peltavan.android.full.user.publics.ui.view.MultipleStatusView;
import com.peltavan.android.full.user.publics.util.Enum.ActionbarConstant;
import com.peltavan.android.full.user.publics.util.LogUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

import unnamed.ActivityStack;

/*
 * 会话列表
 */
public class MyConversationListFragment
        extends BaseFragment
        implements RongIM.ConversationListBehaviorListener
{
    /**
     * Log tag used by the debug output in requestDataOnShowFragment and its callback.
     */
    private static final String TAG = MyConversationListFragment.class.getCanonicalName();

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.conversation_list_fragment, container, false);
    }

    @Override
    protected void baseInit(View rootView)
    {
        initView(rootView);
    }

    /**
     * The status view must be looked up here before requestDataOnShowFragment runs, because that
     * method hides it without a null check.
     */
    public void initView(View view)
    {
        setActionbar(ActionbarConstant.ACTIONBAR_TYPE_OF_CENTER_TEXT, getString(R.string.tab_four), "", 0);
        mMultipleStatusView = (MultipleStatusView) view.findViewById(R.id.multiple_status_view);
        sendMessageLeftEvent();
        addConversationListFragment();
        // The listener slot on RongIM is static and holds one listener, so the most recent
        // registration wins; onDestroy relies on this identity when it unregisters.
        RongIM.setConversationListBehaviorListener(this);
    }

    @Override
    public void requestDataOnShowFragment()
    {
        super.requestDataOnShowFragment();
        LogUtils.debug(TAG, "requestDataOnShowFragment");
        if(DataUserPreferences.getInstance().isLogin())
        {
            mMultipleStatusView.setVisibility(View.GONE);
            // Casting assumes the host is MainActivity. The flag is cleared right after the
            // rebuild, so one refresh request replaces the child list only once.
            if(getActivity() != null && ((MainActivity)getActivity()).isNeedRefreshConversation())
            {
                addConversationListFragment();
                ((MainActivity)getActivity()).setNeedRefreshConversation(false);
            }
            sendMessageLeftEvent();
            // The callback is raw, so the result is cast unchecked to List<Conversation>. onError
            // does nothing, so on failure MainActivity receives no target ids for this showing.
            RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback()
            {
                @Override
                public void onSuccess(Object o)
                {
                    handleConversationList((List<Conversation>) o);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e)
                {
                }

                public void handleConversationList(List<Conversation> list)
                {
                    LogUtils.debug(TAG, "getConversationList");
                    // 把每个会话的目标Id交给MainActivity
                    if (list != null && list.size() > 0)
                    {
                        for(Conversation conversation : list)
                        {
                            // MainActivity is looked up through ActivityStack for every
                            // conversation rather than through getActivity(); if it is not found,
                            // that id is skipped silently.
                            if(ActivityStack.findActivity(MainActivity.class) != null)
                            {
                                ((MainActivity) ActivityStack.findActivity(MainActivity.class)).addConversationTargetId(conversation.getTargetId());
                            }
                        }
                    }
                }
            });
        }else
        {
            // Logged-out branch: the conversation list is not queried at all.
            showEmptyView(R.mipmap.ic_no_data, R.string.rc_conversation_list_empty_prompt, R.string.empty);
        }
    }

    /**
     * Posts a MessageLeftEvent carrying 0 on the kit's event bus, before the list is added on init
     * and before it is queried on each showing.
     */
    private void sendMessageLeftEvent()
    {
        RongContext.getInstance().getEventBus().post(new Event.MessageLeftEvent(0));
    }

    private void addConversationListFragment()
    {
        CustomConversationListFragment fragment = new CustomConversationListFragment();
        Uri uri = Uri.parse("rong://" + App.getInstance().getApplicationInfo().packageName)
                .buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私人会话不聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//公共服务号
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//订阅号
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统
                .build();
        fragment.setUri(uri);
        // Requires an attached activity, since getActivity() is dereferenced without a check.
        // Using replace means repeated calls leave a single list fragment in fl_conversation. The
        // commit is applied asynchronously.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //加载
        transaction.replace(R.id.fl_conversation, fragment);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Identity check: if another screen has since registered its own listener, it is left in
        // place.
        if (RongIM.getConversationListBehaviorListener() == this) {
            RongIM.setConversationListBehaviorListener(null);
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void hiddenFragmentToUser() {
        super.hiddenFragmentToUser();
    }

    /**
     * Returning true tells the kit the portrait long press is handled, which blocks the default
     * action for the two fixed ids; every other id returns false and keeps the default.
     */
    @Override
    public boolean onConversationPortraitLongClick(Context context,
                                                   Conversation.ConversationType conversationType, String targetId) {
        if("1000".equals(targetId) || "100".equals(targetId))//系统和客服会话不可删除
        {
            return true;
        }
        return false;
    }

    /**
     * False leaves a tap to the kit's default handling, which opens the conversation.
     */
    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {

        return false;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType t, String targetId) {
        return false;
    }

    /**
     * Same two ids as the portrait long press: true consumes the row long press for them, while
     * other rows keep the kit's default menu.
     */
    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        if("1000".equals(uiConversation.getConversationTargetId()) // 客服
                || "100".equals(uiConversation.getConversationTargetId()))//系统
        {
            return true;
        }
        return false;
    }
}
