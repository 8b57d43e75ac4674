/*
 * Binds short-video entries into list rows: each bind shows a price label, the formatted view
 * count and duration, and the cover image, then sizes the cover to a third of the screen width
 * less a fixed margin. The icon-font typeface is loaded once in the constructor and applied to an
 * icon view on every bind. A click on the start button opens the anchor live room, but only when
 * the live permission check passes.
 */
package com.peltavan.android.full.user.shotvideo.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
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
import com.peltavan.android.full.user.publics.util.ViewUtils;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.tencent.qcloud.tim.live.utils.PermissionUtils;

import java.util.List;

/**
 * Description: 短视频首页条目
 */
public class ShotVideoHomeAdapter extends BaseCommonAdapter<BaseShotVideoEntity> implements View.OnClickListener {
    /**
     * Loaded from the asset path in the icon_font_path string resource and shared by every row, so
     * the font file is read once per adapter.
     */
    private Typeface iconTypeface;

    public ShotVideoHomeAdapter(Activity context, List<BaseShotVideoEntity> mDatas) {
        super(context, mDatas);
        iconTypeface = Typeface.createFromAsset(context.getAssets(), App.getAppResources().getString(R.string.icon_font_path));
    }

    @Override
    public void conner(ViewHolder holder, BaseShotVideoEntity item, int position) {
        RoundedImageView ivCover = (RoundedImageView) holder.getView(R.id.iv_cover);
        TextView tvLabel = (TextView) holder.getView(R.id.tv_label);
        TextView tvViewingTimes = (TextView) holder.getView(R.id.tv_viewing_times);
        TextView tvViewTime = (TextView) holder.getView(R.id.tv_time);
        TextView iconFont1 = (TextView) holder.getView(R.id.iv_viewing_times);

        iconFont1.setTypeface(iconTypeface);

        // getPrice must hold numeric text; Float.parseFloat throws NumberFormatException on null
        // or non-numeric input and the bind fails.
        float price = Float.parseFloat(item.getPrice());
        // A priced video shows either the paid label or its price: for an unpaid price of 12.5 the
        // text "12.5" goes through formatDecimalDown with 2 as its precision before filling
        // company_element.
        if (price > 0) {
            if (item.isPaid()) {
                tvLabel.setText(R.string.paid);
            } else {
                tvLabel.setText(mContext.getString(R.string.company_element, DataFormatUtil.formatDecimalDown(String.valueOf(price), 2)));
            }
            tvLabel.setBackgroundResource(R.drawable.bg_shot_video_label_2);
            tvLabel.setTextColor(Color.parseColor("#492E0D"));
        } else {
            // Zero and negative prices both count as free.
            tvLabel.setText(R.string.free_video);
            tvLabel.setBackgroundResource(R.drawable.bg_shot_video_label_1);
            tvLabel.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // 播放量
        tvViewingTimes.setText(mContext.getString(R.string.viewing_times, StringHelper.formatCount(item.getViewCount())));
        // 播放时长
        tvViewTime.setText(DateUtils.formatDuration(item.getDuration()));
        ImageLoaderUtils.displayImageWithFallback(ivCover, item.getImageUrl(), R.mipmap.icon_pc_default);

        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
        // Only the width is set. For a 1080 px display where 62 dp converts to 186 px, the cover
        // is (1080 - 186) / 3 = 298 px, and integer division drops any remainder.
        params.width = (ViewUtils.getDisplayWidth() - DensityUtil.dp2px(mContext, 62f)) / 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shot_video_home_item;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_start:// 开始直播
                // The check receives the adapter's context cast to Activity; the live room opens
                // only when it returns true.
                if(PermissionUtils.checkLivePermission((Activity) mContext, true)) {
                    LiveRoomAnchorActivity.onStartActivity();
                }
                break;
        }
    }
}
