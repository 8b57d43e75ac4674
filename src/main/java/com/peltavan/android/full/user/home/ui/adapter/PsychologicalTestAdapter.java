/*
 * Fills rows of psychological_test_item with psychological test entries through BaseCommonAdapter,
 * one entity per call to conner. The constructor loads an icon font from assets once, and conner
 * applies it to the hot, good and bad TextViews so they draw glyphs from that font. A missing
 * thumbnail, title or description falls back to a default image, default text or an empty string
 * resource. View, test, good and bad counts are shown through StringHelper.formatCount.
 */
package com.peltavan.android.full.user.home.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.home.entity.PsychologicalTestEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import unnamed.StringHelper;

import java.util.List;

/* 心理测试适配器 */
public class PsychologicalTestAdapter extends BaseCommonAdapter<PsychologicalTestEntity> {

    private Typeface iconTypeface;

    public PsychologicalTestAdapter(Activity activity, List<PsychologicalTestEntity> list) {
        super(activity, list);
        // The font path comes from a string resource. The typeface is built once per adapter and
        // not for each row.
        iconTypeface = Typeface.createFromAsset(
                activity.getAssets(), App.getAppResources().getString(R.string.icon_font_path));
    }

    @Override
    public int getLayoutId() {
        return R.layout.psychological_test_item;
    }

    @Override
    public void conner(ViewHolder holder, final PsychologicalTestEntity entity, int position) {

        final RoundedImageView thumbImageView = (RoundedImageView) holder.getView(R.id.iv_thumb);
        final TextView hotImageView = (TextView) holder.getView(R.id.iv_hot);
        final TextView titleTextView = (TextView) holder.getView(R.id.tv_title);
        TextView descriptionTextView = (TextView) holder.getView(R.id.tv_description);
        TextView tipTextView = (TextView) holder.getView(R.id.tv_tip);
        final TextView badImageView = (TextView) holder.getView(R.id.iv_bad);
        final TextView badTextView = (TextView) holder.getView(R.id.tv_bad);
        final TextView goodImageView = (TextView) holder.getView(R.id.iv_good);
        final TextView goodTextView = (TextView) holder.getView(R.id.tv_good);

        // The typeface is set on every bind, so whichever view a row is given, its icon fields use
        // the icon font.
        badImageView.setTypeface(iconTypeface);
        goodImageView.setTypeface(iconTypeface);
        hotImageView.setTypeface(iconTypeface);

        // The explicit default image also replaces a thumbnail left over from a previous entity in
        // a reused row.
        if (!TextUtils.isEmpty(entity.getThumbUrl())) {
            ImageLoaderUtils.displayImage(thumbImageView, entity.getThumbUrl());
        } else {
            thumbImageView.setImageResource(R.mipmap.icon_pc_default);
        }

        if (!TextUtils.isEmpty(entity.getTitle())) {
            titleTextView.setText(entity.getTitle());
        } else {
            titleTextView.setText(R.string.tx_default);
        }

        if (!TextUtils.isEmpty(entity.getDescription())) {
            descriptionTextView.setText(entity.getDescription());
        } else {
            descriptionTextView.setText(R.string.empty);
        }

        // The tip fills the home_test_tip format with the formatted view count first and the
        // formatted test count second.
        tipTextView.setText(mContext.getString(R.string.home_test_tip, StringHelper.formatCount(entity.getViewCount()),  StringHelper.formatCount(entity.getTestCount())));
        // The bad and good counts use the same formatting as the tip.
        badTextView.setText(StringHelper.formatCount(entity.getBadCount()));
        goodTextView.setText(StringHelper.formatCount(entity.getGoodCount()));

    }
}
