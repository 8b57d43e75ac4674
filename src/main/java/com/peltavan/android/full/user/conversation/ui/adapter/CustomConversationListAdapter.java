/*
 * Binds the app's conversation list rows on top of the Rong IM conversation model. Each row's
 * content is drawn by the Rong template for its conversation type. The adapter then adds the
 * top-row background, the unread badge, and an avatar taken from fixed resources for two special
 * target IDs or from the local friend store for the rest. addTopConversations pins those two
 * special conversations to the first two positions, creating them when absent. The find methods
 * search from the end for a type match or a type-and-target match.
 */
package com.peltavan.android.full.user.conversation.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 自定义会话列表适配器
 */
public class CustomConversationListAdapter extends BaseCommonAdapter<UIConversation> {
    /**
     * Context used for strings, drawables and dimensions, and for building the pinned
     * conversations.
     */
    Context context;

    @Override
    public int getLayoutId() {
        return R.layout.conversation_item;
    }

    /**
     * list状态 item的id
     *
     * @param position 位置
     * @return id
     */
    @Override
    public long getItemId(int position) {
        // Ids come from the item's hashCode, or 0 when the position has no item.
        UIConversation item = getItem(position);
        if (null != item) {
            return item.hashCode();
        } else {
            return 0L;
        }
    }

    /**
     * 构造函数
     *
     * @param context 上下文对象
     * @param list    数据
     */
    public CustomConversationListAdapter(Context context, List<UIConversation> list) {
        super(context, list);
        this.context = context;
    }

    /**
     * 添加顶部会话
     */
    public void addTopConversations() {
        // The system-notice conversation (target "100") is pulled out wherever it sits, or created
        // empty when missing, then placed at index 0. Because it is removed before it is inserted,
        // repeated calls move the same entry instead of adding a second one.
        UIConversation uiConversation = removeConversationByTargetId("100");
        if (uiConversation == null) {
            Conversation conversation = Conversation.obtain(Conversation.ConversationType.PRIVATE, "100", context.getString(R.string.conversation_system_notice));
            uiConversation = UIConversation.obtain(context, conversation, false);
        }
        uiConversation.setTop(true);
        mDataList.add(0, uiConversation);

        // The customer-service conversation goes to index 1, so the final order is system notice,
        // customer service, then the rest in their previous order. Index 1 is valid even for an
        // originally empty list, because index 0 was just filled.
        uiConversation = removeConversationByTargetId("1000");
        if (uiConversation == null) {
            Conversation conversation = Conversation.obtain(Conversation.ConversationType.PRIVATE, "1000", context.getString(R.string.conversation_customer_service));
            uiConversation = UIConversation.obtain(context, conversation, false);
        }
        uiConversation.setTop(true);
        mDataList.add(1, uiConversation);
        notifyDataSetChanged();
    }

    /**
     * Removes and returns only the first row whose target ID matches, or returns null when none
     * does. Only the target ID is compared, not the conversation type.
     */
    private UIConversation removeConversationByTargetId(String targetId) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getConversationTargetId().equals(targetId)) {
                UIConversation uiConversation = mDataList.get(i);
                mDataList.remove(i);
                return uiConversation;
            }
        }
        return null;
    }

    /**
     * 通过会话类别查找改会话最底部位置
     *
     * @param type 会话类别
     * @return 会话位置
     */
    public int findLastPositionByType(Conversation.ConversationType type) {
        //位置
        int position = -1;
        //长度
        int size = getCount();
        // Scans backward from the last row. For example, with 5 rows it tests positions 4, 3, 2,
        // 1, 0 and returns the first match, so the result is the highest matching index. An empty
        // list or no match gives -1.
        while (size > 0) {
            position = size - 1;
            if (getItem(position)
                    .getConversationType()
                    .equals(type)) {
                return position;
            }
            size = position;
        }

        return -1;
    }

    /**
     * 通过会话类别和目标 ID 查找改会话最底部位置
     *
     * @param type     会话类别
     * @param targetId 目标 ID
     * @return 最底部位置
     */
    public int findLastPositionByTypeAndTarget(Conversation.ConversationType type, String targetId) {
        //位置
        int position = -1;
        //长度
        int size = getCount();
        while (size > 0) {
            position = size - 1;
            // Both the type and the target ID must match. The scan order and the -1 result are the
            // same as in findLastPositionByType.
            if (getItem(position).getConversationType().equals(type) && getItem(position).getConversationTargetId().equals(targetId)) {
                return position;
            }
            size = position;
        }

        return -1;
    }

    /**
     * Fills one row: the template draws the content, then the background and badge reflect the top
     * flag and unread state. When the item is null only the fallback avatar is set. A missing
     * template is logged, and the content and badge are left as they were.
     */
    @Override
    public void conner(ViewHolder holder, UIConversation uiConversation, int position) {
        View left = holder.getView(R.id.rc_item_conversation);
        View unreadView = holder.getView(R.id.rc_unread_view_left);
        RoundedImageView leftImageView = (RoundedImageView) holder.getView(R.id.rc_left);
        ProviderContainerView containerView = (ProviderContainerView) holder.getView(R.id.rc_content);
        TextView unreadRight = (TextView) holder.getView(R.id.rc_unread_message);
        ImageView unreadLeft = (ImageView) holder.getView(R.id.rc_unread_message_icon);

        if (uiConversation != null) {
            IContainerItemProvider provider = RongContext.getInstance().getConversationTemplate(uiConversation.getConversationType().getName());
            if (provider == null) {
                RLog.e("CustomConversationListAdapter", "provider is null");
            } else {
                provider.bindView(containerView.inflate(provider), position, uiConversation);

                if (uiConversation.isTop()) {
                    left.setBackground(context.getResources().getDrawable(R.drawable.rc_item_top_list_selector));
                } else {
                    left.setBackground(context.getResources().getDrawable(R.drawable.rc_item_list_selector));
                }

                // Badge text: a count above 99 shows the fixed unread-count string, otherwise the
                // number itself. For example, 150 shows the string and 7 shows "7". Without
                // counting, the number is hidden and a plain dot image is used.
                if (uiConversation.getUnReadMessageCount() > 0) {
                    unreadLeft.setVisibility(View.VISIBLE);
                    setUnreadBadgeLayout(unreadView, uiConversation.getUnReadType());
                    if (uiConversation.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) {
                        if (uiConversation.getUnReadMessageCount() > 99) {
                            unreadRight.setText(context.getResources().getString(R.string.rc_message_unread_count));
                        } else {
                            unreadRight.setText(Integer.toString(uiConversation.getUnReadMessageCount()));
                        }

                        unreadRight.setVisibility(View.VISIBLE);
                        unreadLeft.setImageResource(R.drawable.rc_unread_count_bg);
                    } else {
                        unreadRight.setVisibility(View.GONE);
                        unreadLeft.setImageResource(R.drawable.rc_unread_remind_list_count);
                    }
                } else {
                    unreadLeft.setVisibility(View.GONE);
                    unreadRight.setVisibility(View.GONE);
                }
            }
        }

        // This runs after the top-background step, so the two special rows always get the plain
        // selector even though addTopConversations marks them top. Their icons come from app
        // resources.
        if (uiConversation != null && "1000".equals(uiConversation.getConversationTargetId())) {
            leftImageView.setImageResource(R.mipmap.ic_customer_service);
            leftImageView.setBackgroundResource(R.color.transparent);
            left.setBackgroundResource(R.drawable.rc_item_list_selector);
        } else if (uiConversation != null && "100".equals(uiConversation.getConversationTargetId())) {
            leftImageView.setImageResource(R.mipmap.ic_system_notice);
            leftImageView.setBackgroundResource(R.color.transparent);
            left.setBackgroundResource(R.drawable.rc_item_list_selector);
        } else {
            BaseExpertFriendEntity baseExpertFriendEntity = null;
            if (uiConversation != null) {
                baseExpertFriendEntity = FriendInfoDataBaseManagerAbstract.getInstance().queryByExpertId(uiConversation.getConversationTargetId());
            }

            // Other rows show the friend's avatar from the fixed image host when the local friend
            // store has a non-empty one, and the default portrait otherwise.
            if (baseExpertFriendEntity != null && !TextUtils.isEmpty(baseExpertFriendEntity.getAvatar())) {
                leftImageView.setBackgroundResource(R.color.transparent);
                ImageLoaderUtils.loadImage(leftImageView, "https://cdn.example/" + baseExpertFriendEntity.getAvatar());
            } else {
                leftImageView.setImageResource(R.drawable.rc_default_portrait);
                leftImageView.setBackgroundResource(R.color.transparent);
            }
        }
    }

    /**
     * Counting badges get an 18-unit square at left 44, top 5. Dot badges get a 9-unit square at
     * left 50, top 7. All sizes are read from dimension resources. The view's own layout params
     * are edited and reapplied, so they must be margin params.
     */
    protected void setUnreadBadgeLayout(View unReadMsgBadgeView, UIConversation.UnreadRemindType unReadType) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) unReadMsgBadgeView.getLayoutParams();
        Context context = unReadMsgBadgeView.getContext();
        if (unReadType == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING) {
            layoutParams.width = (int) context.getResources().getDimension(R.dimen.rc_dimen_size_18);
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.rc_dimen_size_18);
            layoutParams.leftMargin = (int) this.context.getResources().getDimension(R.dimen.rc_dimen_size_44);
            layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.rc_dimen_size_5);
        } else {
            layoutParams.width = (int) context.getResources().getDimension(R.dimen.rc_dimen_size_9);
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.rc_dimen_size_9);
            layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.rc_dimen_size_50);
            layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.rc_dimen_size_7);
        }

        unReadMsgBadgeView.setLayoutParams(layoutParams);
    }

}
