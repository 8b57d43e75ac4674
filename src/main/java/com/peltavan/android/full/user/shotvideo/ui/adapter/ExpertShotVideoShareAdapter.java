/*
 * Lists IM conversations as share targets. Each row shows the conversation's face image, falling
 * back to the default user icon, and its display name.
 */
package com.peltavan.android.full.user.shotvideo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

/**
 * <p>Description  : 短视频分享Adapter.</p>
 */
public class ExpertShotVideoShareAdapter extends BaseCommonAdapter<V2TIMConversation> {

    public ExpertShotVideoShareAdapter(Activity context, List<V2TIMConversation> list) {
        super(context, list);
    }

    @Override
    public void conner(ViewHolder holder, V2TIMConversation item, int pos) {
        RoundedImageView ivPortrait = holder.getView(R.id.iv_portrait);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageLoaderUtils.displayImageWithFallback(ivPortrait, item.getFaceUrl(), R.mipmap.default_user_icon);

        // An empty or null show name falls back to the unknown string, read through the App
        // instance rather than the adapter context.
        if (!TextUtils.isEmpty(item.getShowName())) {
            tvName.setText(item.getShowName());
        } else {
            tvName.setText(App.getInstance().getString(R.string.unknown));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.shot_video_share_item;
    }
}
