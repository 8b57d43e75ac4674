/*
 * Shows a strip of video thumbnails with order numbers and marks the currently selected video with
 * a playing icon. The adapter holds the selection and compares it with each row by id on every
 * bind. Setting a new selection triggers a full rebind.
 */
package com.peltavan.android.full.user.shotvideo.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;

import java.util.List;

public class ExpertShotVideoDetailSubAdapter extends BaseCommonAdapter<BaseShotVideoEntity> {

    private Typeface iconTypeface;

    /**
     * Currently playing item, or null for none; rows are matched against it by id, not by
     * reference.
     */
    private BaseShotVideoEntity selectedVideo;

    public ExpertShotVideoDetailSubAdapter(Activity context, List<BaseShotVideoEntity> list) {
        super(context, list);

        iconTypeface = Typeface.createFromAsset(context.getAssets(), App.getInstance().getString(R.string.icon_font_path));
    }

    @Override
    public int getLayoutId() {
        return R.layout.expert_shot_video_detail_sub_item;
    }

    @Override
    public void conner(ViewHolder holder, BaseShotVideoEntity shotVideoEntity, int pos) {
        RoundedImageView ivThumb = holder.getView(R.id.iv_thumb);
        TextView ivPlaying = holder.getView(R.id.iv_playing);
        TextView tvSort = holder.getView(R.id.tv_sort);

        ivPlaying.setTypeface(iconTypeface);

        // When a selection is set, its id must be non-null because equals is called on it. Every
        // non-matching row hides the icon, so a reused row does not keep it.
        if (null != selectedVideo && selectedVideo.getId().equals(shotVideoEntity.getId())) {
            ivPlaying.setVisibility(View.VISIBLE);
        } else {
            ivPlaying.setVisibility(View.GONE);
        }

        ImageLoaderUtils.displayImageWithFallback(ivThumb, shotVideoEntity.getImageUrl(), R.mipmap.icon_pc_default);
        tvSort.setText(shotVideoEntity.getOrderId());
    }

    public BaseShotVideoEntity getSelectedVideo() {
        return selectedVideo;
    }

    public void setSelectedVideo(BaseShotVideoEntity selectedVideo) {
        this.selectedVideo = selectedVideo;
        // Rebinds all rows, so the previous row loses the icon and the new one gains it.
        notifyDataSetChanged();
    }
}
