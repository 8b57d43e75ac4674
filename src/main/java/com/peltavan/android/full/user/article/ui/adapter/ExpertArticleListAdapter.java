/*
 * Binds expert article entities into list rows: a rounded thumbnail, title, attribute label, date,
 * description, a coloured status text, formatted view and like counts, and a star that appears
 * only for articles marked fine. Three of the TextViews draw icon-font glyphs, so they take the
 * typeface that the constructor loads once. Empty values fall back to blank text, a default title
 * or a hidden view rather than leaving a view untouched from an earlier bind. The status switch
 * maps codes -1 to 5 to pairs of string and colour. Any other code shows a local label only for
 * entities flagged local.
 */
package com.peltavan.android.full.user.article.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;

import java.util.List;

import unnamed.ImageLoadUtils;
import unnamed.StringHelper;

public class ExpertArticleListAdapter extends BaseCommonAdapter<BaseExpertArticleEntity> {
    private Typeface iconTypeface;

    public ExpertArticleListAdapter(Activity activity, List<BaseExpertArticleEntity> data) {
        super(activity, data);
        // The Typeface is created from assets here, once per adapter, which keeps the asset read
        // out of conner, the method that runs for every bound row.
        iconTypeface = Typeface.createFromAsset(activity.getAssets(), App.getAppResources().getString(R.string.icon_font_path));
    }

    @Override
    public int getLayoutId() {
        return R.layout.expert_article_list_item;
    }

    @Override
    public void conner(ViewHolder holder, BaseExpertArticleEntity data, int pos) {
        RoundedImageView mThumbIv = (RoundedImageView) holder.getView(R.id.iv_thumb);
        TextView mtvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView mtvLabel = (TextView) holder.getView(R.id.tv_label);
        TextView mtvDesc = (TextView) holder.getView(R.id.tv_desc);
        TextView mtvDate = (TextView) holder.getView(R.id.tv_date);
        TextView mtvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView mViewImageView = (TextView) holder.getView(R.id.iv_view_num);
        TextView mtvView = (TextView) holder.getView(R.id.tv_view_num);
        TextView mGoodImageView = (TextView) holder.getView(R.id.iv_good);
        TextView mtvGood = (TextView) holder.getView(R.id.tv_good);
        TextView mStarImageView = (TextView) holder.getView(R.id.iv_star);
        //设置字体图标
        mViewImageView.setTypeface(iconTypeface);
        mGoodImageView.setTypeface(iconTypeface);
        mStarImageView.setTypeface(iconTypeface);
        /*--------------------- 数据填充 ----------------------*/
        ImageLoadUtils.loadImageWithPlaceholders(mThumbIv, data.getThumbUrl(), 0, R.mipmap.icon_pc_default, R.mipmap.icon_pc_default);
        //设置标签
        if (!TextUtils.isEmpty(data.getAttribute())) {
            mtvLabel.setText(data.getAttribute());
            mtvLabel.setVisibility(View.VISIBLE);
        } else {
            mtvLabel.setVisibility(View.GONE);
        }
        //设置日期
        String inputTime = data.getInputTime();
        // A null or empty input time is replaced with an empty string, so the date view always
        // receives text.
        if (!TextUtils.isEmpty(inputTime)) {
            mtvDate.setText(inputTime);
        } else {
            mtvDate.setText("");
        }
        //设置标题
        if (!TextUtils.isEmpty(data.getTitle())) {
            mtvTitle.setText(data.getTitle());
        } else {
            mtvTitle.setText(R.string.tx_default);
        }
        //设置描述
        if (!TextUtils.isEmpty(data.getDescription())) {
            mtvDesc.setText(data.getDescription());
        } else {
            mtvDesc.setText("");
        }
        //设置状态
        switch (data.getStatus()) {
            default:
                if (data.isLocal()) {
                    mtvStatus.setText(R.string.expert_article_list_type_1);
                    mtvStatus.setTextColor(Color.parseColor("#999999"));
                } else {
                    mtvStatus.setText("");
                }
                break;
            case -1:
                mtvStatus.setText(R.string.expert_shot_video_list_type_7);
                mtvStatus.setTextColor(Color.parseColor("#999999"));
                break;
            case 1:
                mtvStatus.setText(R.string.expert_shot_video_list_type_2);
                mtvStatus.setTextColor(Color.parseColor("#2878FF"));
                break;
            case 2:
                mtvStatus.setText(R.string.expert_shot_video_list_type_6);
                mtvStatus.setTextColor(Color.parseColor("#1FB988"));
                break;
            case 3:
                mtvStatus.setText(R.string.expert_shot_video_list_type_4);
                mtvStatus.setTextColor(Color.parseColor("#ED4848"));
                break;
            case 4:
                mtvStatus.setText(R.string.expert_shot_video_list_type_5);
                mtvStatus.setTextColor(Color.parseColor("#999999"));
                break;
            case 5:
                mtvStatus.setText(R.string.expert_shot_video_list_type_3);
                mtvStatus.setTextColor(Color.parseColor("#1FB988"));
                break;
        }
        //设置浏览数
        mtvView.setText(StringHelper.formatCount(data.getViewNums()));
        //设置点赞数
        mtvGood.setText(StringHelper.formatCount(data.getGood()));
        //好文章状态
        int fine = data.getFine();
        // Any fine value of 1 or more shows the single star, so fine 2 looks the same as fine 1. A
        // value of 0 or a negative value hides the star.
        if (fine >= 1) {
            mStarImageView.setVisibility(View.VISIBLE);
        } else {
            mStarImageView.setVisibility(View.GONE);
        }
    }
}
