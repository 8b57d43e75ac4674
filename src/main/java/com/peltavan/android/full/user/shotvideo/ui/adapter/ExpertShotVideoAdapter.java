/*
 * Binds one short-video entity to each row of a list: thumbnail, price or free label, order
 * number, duration, title, publish time, status and four counters. A single icon typeface is
 * loaded from assets when the adapter is built and applied to the five icon TextViews on every
 * bind. The label's text, background and colour, and the status text and colour, are chosen per
 * row from the entity's price and status strings.
 */
package com.peltavan.android.full.user.shotvideo.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.DateUtils;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import unnamed.StringHelper;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;

import java.util.List;

public class ExpertShotVideoAdapter extends BaseCommonAdapter<BaseShotVideoEntity> {
    /**
     * Loaded once in the constructor from the asset path held in a string resource, and shared by
     * all rows.
     */
    private Typeface iconTypeface;

    public ExpertShotVideoAdapter(Activity context, List<BaseShotVideoEntity> list) {
        super(context, list);
        iconTypeface = Typeface.createFromAsset(context.getAssets(), App.getInstance().getString(R.string.icon_font_path));
    }

    @Override
    public void conner(ViewHolder holder, BaseShotVideoEntity shotVideoEntity, int pos) {
        RoundedImageView ivThumb = holder.getView(R.id.iv_thumb);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvLabel = holder.getView(R.id.tv_label);
        TextView tvSort = holder.getView(R.id.tv_sort);
        TextView ivVideoTime = holder.getView(R.id.iv_video_time);
        TextView tvVideoTime = holder.getView(R.id.tv_video_time);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView ivViewNum = holder.getView(R.id.iv_view_num);
        TextView tvViewNum = holder.getView(R.id.tv_view_num);
        TextView ivGood = holder.getView(R.id.iv_good);
        TextView tvGood = holder.getView(R.id.tv_good);
        TextView ivShare = holder.getView(R.id.iv_share);
        TextView tvShare = holder.getView(R.id.tv_share);
        TextView ivComment = holder.getView(R.id.iv_comment);
        TextView tvComment = holder.getView(R.id.tv_comment);

        // Applied on every bind because row views are reused and the glyph views need this font.
        ivViewNum.setTypeface(iconTypeface);
        ivGood.setTypeface(iconTypeface);
        ivVideoTime.setTypeface(iconTypeface);
        ivShare.setTypeface(iconTypeface);
        ivComment.setTypeface(iconTypeface);

        ImageLoaderUtils.displayImageWithFallback(ivThumb, shotVideoEntity.getImageUrl(), R.mipmap.icon_pc_default);

        // The price must be a numeric string, since Float.parseFloat throws otherwise. For
        // example, "9.9" gives the paid label showing the price, while "0" or "0.00" give the
        // white free label.
        if (Float.parseFloat(shotVideoEntity.getPrice()) > 0) {
            tvLabel.setText(mContext.getString(R.string.company_element, shotVideoEntity.getPrice()));
            tvLabel.setBackgroundResource(R.drawable.bg_shot_video_label_4);
            tvLabel.setTextColor(Color.parseColor("#492E0D"));
        } else {
            tvLabel.setText(R.string.free_video);
            tvLabel.setBackgroundResource(R.drawable.bg_shot_video_label_5);
            tvLabel.setTextColor(Color.parseColor("#FFFFFF"));
        }

        tvSort.setText(shotVideoEntity.getOrderId());
        tvVideoTime.setText(DateUtils.formatDuration(shotVideoEntity.getDuration()));

        if (!TextUtils.isEmpty(shotVideoEntity.getTitle())) {
            tvTitle.setText(shotVideoEntity.getTitle());
        } else {
            tvTitle.setText(R.string.tx_default);
        }

        // The formatted insert time is followed by the publish suffix string.
        tvTime.setText(DateUtils.formatDashDateMinute(shotVideoEntity.getInsertTime())
                .concat(mContext.getString(R.string.add_shot_video_bt_publish)));

        // The status must not be null, because switching on a null String throws
        // NullPointerException. "0", "1", "-1" and "-2" each get their own label and colour. Any
        // other value blanks the text but leaves the text colour as it was.
        switch (shotVideoEntity.getStatus()) {
            case "0":
                tvStatus.setText(R.string.expert_shot_video_list_type_2);
                tvStatus.setTextColor(Color.parseColor("#2878FF"));
                break;
            case "1":
                tvStatus.setText(R.string.expert_shot_video_list_type_3);
                tvStatus.setTextColor(Color.parseColor("#1FB988"));
                break;
            case "-1":
                tvStatus.setText(R.string.expert_shot_video_list_type_4);
                tvStatus.setTextColor(Color.parseColor("#ED4848"));
                break;
            case "-2":
                tvStatus.setText(R.string.expert_shot_video_list_type_5);
                tvStatus.setTextColor(Color.parseColor("#999999"));
                break;
            default:
                tvStatus.setText("");
                break;
        }

        tvViewNum.setText(StringHelper.formatCount(shotVideoEntity.getViewCount()));
        tvGood.setText(StringHelper.formatCount(shotVideoEntity.getLikeCount()));
        tvShare.setText(StringHelper.formatCount(shotVideoEntity.getForwardCount()));
        tvComment.setText(StringHelper.formatCount(shotVideoEntity.getCommentCount()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.expert_shot_video_list_item;
    }
}
