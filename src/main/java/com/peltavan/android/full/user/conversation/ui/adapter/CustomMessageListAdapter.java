/*
 * Extends the Rong message list adapter so that message rows show avatars and names from this
 * app's data. After the library binds a row, both portraits are reset to the default. If the left
 * portrait is visible, the row takes the conversation target's identity: fixed resources for two
 * special target IDs, the local friend store otherwise. If the right portrait is visible, it takes
 * the signed-in user's record from the local user store.
 */
package com.peltavan.android.full.user.conversation.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class CustomMessageListAdapter extends MessageListAdapter {
    private Context context;

    public CustomMessageListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        // Row creation is left to the library unchanged.
        return super.newView(context, position, group);
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        // The library's binding runs first and decides which side's portrait is visible. This
        // method only reads that choice and overwrites the portrait and name.
        super.bindView(v, position, data);
        final ViewHolder holder = (ViewHolder) v.getTag();
        // Both portraits are reset first, so a recycled row does not show the previous message's
        // image when no avatar is found.
        holder.leftIconView.setImageResource(R.drawable.rc_default_portrait);
        holder.rightIconView.setImageResource(R.drawable.rc_default_portrait);

        // Left side: the identity is taken from the message's target ID, not its sender. Target
        // IDs "1000" and "100" use fixed icon and name resources, and others use the friend
        // record, each field only when non-empty.
        if (holder.leftIconView.getVisibility() == View.VISIBLE) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText("");
            if ("1000".equals(data.getTargetId())) {
                holder.leftIconView.setImageResource(R.mipmap.ic_customer_service);
                holder.nameView.setText(R.string.conversation_customer_service);
            } else if ("100".equals(data.getTargetId())) {
                holder.leftIconView.setImageResource(R.mipmap.ic_system_notice);
                holder.nameView.setText(R.string.conversation_system_notice);
            } else {
                BaseExpertFriendEntity baseExpertFriendEntity = FriendInfoDataBaseManagerAbstract.getInstance().queryByExpertId(data.getTargetId());
                if (baseExpertFriendEntity != null) {
                    String icon = baseExpertFriendEntity.getAvatar();
                    if (!TextUtils.isEmpty(icon)) {
                        ImageLoaderUtils.loadImage(holder.leftIconView, "https://cdn.example/" + icon);
                    }

                    if (!TextUtils.isEmpty(baseExpertFriendEntity.getNickname())) {
                        holder.nameView.setText(baseExpertFriendEntity.getNickname());
                    }
                }
            }
        } else if (holder.rightIconView.getVisibility() == View.VISIBLE) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText("");
            // Right side: the current user ID from preferences selects the local user record. Its
            // face image and nickname are used when present; otherwise the default portrait and
            // empty name remain.
            String userId = DataUserPreferences.getInstance().getUserId();
            UserEntity userDetailEntity = UserDataBaseManagerAbstract.getInstance().findById(userId);
            if (userDetailEntity != null) {
                String icon = userDetailEntity.getFaceJpg();
                if (!TextUtils.isEmpty(icon)) {
                    ImageLoaderUtils.loadImage(holder.rightIconView, "https://cdn.example/" + icon);
                }

                if (!TextUtils.isEmpty(userDetailEntity.getNickname())) {
                    holder.nameView.setText(userDetailEntity.getNickname());
                }
            }
        }
    }
}
