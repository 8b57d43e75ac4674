/*
 * Binds each comment entity to a row showing the user name, the content, a date formatted by age,
 * and the avatar, which falls back to a default image.
 */
package com.peltavan.android.full.user.shotvideo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.DateUtils;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoCommentEntity;

import java.text.ParseException;
import java.util.List;

/**
 * <p>Description  : 短视频评论Adapter.</p>
 */
public class ShotVideoCommentListAdapter extends BaseCommonAdapter<ShotVideoCommentEntity> {

    public ShotVideoCommentListAdapter(Activity context, List<ShotVideoCommentEntity> list) {
        super(context, list);
    }

    @Override
    public void conner(ViewHolder holder, ShotVideoCommentEntity item, int pos) {
        RoundedImageView ivPortrait = holder.getView(R.id.iv_portrait);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvContent = holder.getView(R.id.tv_content);

        // A missing name shows the unknown string.
        if (!TextUtils.isEmpty(item.getUserName())) {
            tvName.setText(item.getUserName());
        } else {
            tvName.setText(mContext.getString(R.string.unknown));
        }

        if (!TextUtils.isEmpty(item.getContent())) {
            tvContent.setText(item.getContent());
        } else {
            // Missing content is set to empty text explicitly, so a reused row does not keep
            // another comment's text.
            tvContent.setText("");
        }

        // The date format depends on age. A comment from today shows hour and minute, one from
        // earlier this year shows month and day, and older ones show the full date. For example, a
        // time from last year fails both checks and reaches the last branch.
        try {
            if (DateUtils.isToday(item.getCreateTime())) {
                tvDate.setText(DateUtils.formatHourMinute(item.getCreateTime()));
            } else if (DateUtils.isSameYear(item.getCreateTime())) {
                tvDate.setText(DateUtils.formatChineseMonthDay(item.getCreateTime()));
            } else {
                tvDate.setText(DateUtils.formatChineseDate(item.getCreateTime()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ImageLoaderUtils.displayImageWithFallback(ivPortrait, item.getAvatar(), R.mipmap.icon_pc_default);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shot_video_comment_item;
    }
}
