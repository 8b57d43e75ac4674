/*
 * Binds one article row of expert_article_item from a BaseExpertArticleEntity. The thumbnail and
 * author portrait load with their own placeholders. Title, description and author fall back to
 * tx_default when empty, and view and like counts go through StringHelper.formatCount. The two
 * glyph views for those counts draw with the icon font loaded in the constructor.
 */
package com.peltavan.android.full.user.consultation.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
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

public class ExpertArticleAdapter extends BaseCommonAdapter<BaseExpertArticleEntity> {
    /**
     * Icon font from the icon_font_path asset, loaded once per adapter and applied to the
     * view-count and like glyph views on every bind.
     */
    private Typeface typeface;
    public ExpertArticleAdapter(Activity context, List<BaseExpertArticleEntity> mDatas) {
        super(context, mDatas);
        typeface = Typeface.createFromAsset(context.getAssets(), App.getInstance().getString(R.string.icon_font_path));
    }
    @Override
    public int getLayoutId() {
        return R.layout.expert_article_item;
    }

    @Override
    public void conner(final ViewHolder holder, final BaseExpertArticleEntity item, int position) {

        RoundedImageView ivThumb = ((RoundedImageView) holder.getView(R.id.iv_thumb));
        RoundedImageView ivPortrait = (RoundedImageView) holder.getView(R.id.iv_portrait);
        TextView tvTitle = ((TextView) holder.getView(R.id.tv_title));
        TextView tvDescription = ((TextView)holder.getView(R.id.tv_description));
        TextView tvUserName = (TextView) holder.getView(R.id.tv_user_name);
        TextView ivViewNum = (TextView) holder.getView(R.id.iv_view_num);
        TextView tvViewNum = (TextView) holder.getView(R.id.tv_view_num);
        TextView ivGood = (TextView) holder.getView(R.id.iv_good);
        TextView tvGood = (TextView) holder.getView(R.id.tv_good);

        ivViewNum.setTypeface(typeface);
        ivGood.setTypeface(typeface);

        //缩略图
        ImageLoadUtils.loadImageWithPlaceholders(ivThumb, item.getThumbUrl(), 0, R.mipmap.icon_pc_default, R.mipmap.icon_pc_default);
        //头像
        ImageLoadUtils.loadImageWithPlaceholders(ivPortrait, item.getFaceUrl(), 0, R.mipmap.default_user_icon, R.mipmap.default_user_icon);
        //标题
        if(!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText(R.string.tx_default);
        }
        //描述
        if(!TextUtils.isEmpty(item.getDescription())) {
            tvDescription.setText(item.getDescription());
        } else {
            tvDescription.setText(R.string.tx_default);
        }
        //作者
        if(!TextUtils.isEmpty(item.getUsername())) {
            tvUserName.setText(item.getUsername());
        } else {
            tvUserName.setText(R.string.tx_default);
        }

        // Raw counts are not shown directly; formatCount turns getViewNums and getGood into the
        // displayed text.
        tvViewNum.setText(StringHelper.formatCount(item.getViewNums()));
        tvGood.setText(StringHelper.formatCount(item.getGood()));
    }
}
