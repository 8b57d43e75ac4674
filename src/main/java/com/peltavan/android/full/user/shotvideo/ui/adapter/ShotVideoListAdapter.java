/*
 * Binds short-video entries into list rows with a cover, an expert portrait, a price label, the
 * view count and the duration. Price rules match the home adapter but use the label 3 and 4
 * backgrounds. The cover's right margin alternates by position, so rows at even indexes get a 4 dp
 * gap. The icon-font typeface is read once in the constructor and applied on every bind, and the
 * start button opens the anchor live room after the live permission check.
 */
package com.peltavan.android.full.user.shotvideo.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import unnamed.DensityUtil;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.peltavan.android.full.user.publics.util.DateUtils;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import unnamed.StringHelper;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.tencent.qcloud.tim.live.utils.PermissionUtils;

import java.util.List;

/**
 * Description: 短视频列表条目适配器
 */
public class ShotVideoListAdapter extends BaseCommonAdapter<BaseShotVideoEntity> implements View.OnClickListener {
    /**
     * Read once per adapter from the icon_font_path asset and reused for each row's icon view.
     */
    private Typeface iconTypeface;

    public ShotVideoListAdapter(Activity context, List<BaseShotVideoEntity> mDatas) {
        super(context, mDatas);
        iconTypeface = Typeface.createFromAsset(context.getAssets(), App.getAppResources().getString(R.string.icon_font_path));
    }

    @Override
    public void conner(ViewHolder holder, BaseShotVideoEntity item, int position) {
        RoundedImageView ivExpertPortrait = (RoundedImageView) holder.getView(R.id.iv_expert_portrait);
        ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
        TextView tvLabel = (TextView) holder.getView(R.id.tv_label);
        TextView tvViewingTimes = (TextView) holder.getView(R.id.tv_viewing_times);
        TextView tvViewTime = (TextView) holder.getView(R.id.tv_time);
        TextView iconFont1 = (TextView) holder.getView(R.id.iv_viewing_times);

        iconFont1.setTypeface(iconTypeface);

        // Throws NumberFormatException when getPrice is null or not numeric; a price of 0 or below
        // is shown as free.
        float price = Float.parseFloat(item.getPrice());
        if (price > 0) {
            if (item.isPaid()) {
                tvLabel.setText(R.string.paid);
            } else {
                tvLabel.setText(mContext.getString(R.string.company_element, DataFormatUtil.formatDecimalDown(String.valueOf(price), 2)));
            }
            tvLabel.setBackgroundResource(R.drawable.bg_shot_video_label_4);
            tvLabel.setTextColor(Color.parseColor("#492E0D"));
        } else {
            tvLabel.setText(R.string.free_video);
            tvLabel.setBackgroundResource(R.drawable.bg_shot_video_label_3);
            tvLabel.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // 播放量
        tvViewingTimes.setText(mContext.getString(R.string.viewing_times, StringHelper.formatCount(item.getViewCount())));
        // 播放时长
        tvViewTime.setText(DateUtils.formatDuration(item.getDuration()));
        ImageLoaderUtils.displayImageWithFallback(ivCover, item.getImageUrl(), R.mipmap.icon_pc_default);
        // Both images pass icon_pc_default as the fallback resource.
        ImageLoaderUtils.displayImageWithFallback(ivExpertPortrait, item.getExpertAvatarUrl(), R.mipmap.icon_pc_default);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
        // Addition binds tighter than &, so this tests (position + 1) & 1: positions 0, 2 and 4
        // get the 4 dp right margin, while positions 1, 3 and 5 get 0.
        if ((position + 1 & 1) != 0) {
            // 第奇数个条目
            params.rightMargin = DensityUtil.dp2px(mContext, 4f);
        } else {
            // Reset explicitly because layout params stay on the view object; a view bound again
            // at an odd index would otherwise keep the earlier 4 dp margin.
            params.rightMargin = 0;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.shot_video_list_item;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_start:// 开始直播
                // Live permission is checked against the context cast to Activity; nothing opens
                // when the check returns false.
                if(PermissionUtils.checkLivePermission((Activity) mContext, true)) {
                    LiveRoomAnchorActivity.onStartActivity();
                }
                break;
        }
    }
}
