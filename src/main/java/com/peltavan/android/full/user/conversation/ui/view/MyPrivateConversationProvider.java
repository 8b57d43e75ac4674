/*
 * Customises private-conversation rows in the conversation list. After the kit's default binding,
 * it hides the read-status mark and overrides the title. Target "1000" becomes customer service
 * and "100" becomes system notice; any other target takes the nickname from the local friend
 * database when one is stored and non-empty. Otherwise the title set by the superclass stays.
 */
package com.peltavan.android.full.user.conversation.ui.view;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

/**
 * 会话列表实现子类
 * 对应用户信息自定义列表
 */
@ConversationProviderTag(conversationType = "private", portraitPosition = 1)//conversationType改为private可以替换单聊为自定义
public class MyPrivateConversationProvider
        extends PrivateConversationProvider
{
    @Override
    public void bindView(View view, int position, UIConversation uiConversation)
    {
        // The superclass runs first so the holder is filled and the default title is set; the
        // overrides below depend on that order.
        super.bindView(view, position, uiConversation);
        PrivateConversationProvider.ViewHolder holder = (PrivateConversationProvider.ViewHolder)view.getTag();
        // Hidden on every bind, so recycled rows never show the read mark.
        holder.readStatus.setVisibility(View.GONE);//取消未读标识
        //定制客服和系统的名称
        if ("1000".equals(uiConversation.getConversationTargetId()))
        {
            holder.title.setText(R.string.conversation_customer_service);
        }else if ("100".equals(uiConversation.getConversationTargetId()))
        {
            holder.title.setText(R.string.conversation_system_notice);
        }else
        {
            // Queried by target id on each bind. A missing record or an empty nickname keeps the
            // title set by the superclass.
            BaseExpertFriendEntity userInfoEntity = FriendInfoDataBaseManagerAbstract.getInstance().queryByExpertId(uiConversation.getConversationTargetId());
            if(userInfoEntity != null)
            {
                if(!TextUtils.isEmpty(userInfoEntity.getNickname()))
                {
                    holder.title.setText(userInfoEntity.getNickname());
                }
            }
        }
    }
}
