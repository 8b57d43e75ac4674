/*
 * List adapter that binds one test entry to each row of the psychological_test_item layout. Each
 * bind looks up the row's views by id and applies the icon font, loaded once in the constructor,
 * to the three icon text views. It then fills the image, title, description, a tip with two
 * counts, and the bad and good counts. Every field is set on each bind, with default resources for
 * an empty thumbnail or empty text, so a recycled row keeps nothing from its last item.
 */
package unnamed;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

public final class PsychTestAdapter extends BaseCommonAdapter {
    public final Typeface iconTypeface;

    public PsychTestAdapter(Activity context) {
        super(context, null);
        AssetManager assets = context.getAssets();
        // The typeface is created once per adapter and shared by all rows, not loaded on each
        // bind.
        iconTypeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, assets);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.psychological_test_item;
    }

    @Override
    public final void conner(ViewHolder holder, Object item, int position) {
        MissionInfo shop = (MissionInfo) item;
        ImageView ivThumb = (ImageView) holder.getView(R.id.iv_thumb);
        TextView ivHot = (TextView) holder.getView(R.id.iv_hot);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDescription = (TextView) holder.getView(R.id.tv_description);
        TextView tvTip = (TextView) holder.getView(R.id.tv_tip);
        TextView badIcon = (TextView) holder.getView(R.id.iv_bad);
        TextView badText = (TextView) holder.getView(R.id.tv_bad);
        TextView goodIcon = (TextView) holder.getView(R.id.iv_good);
        TextView goodText = (TextView) holder.getView(R.id.tv_good);
        badIcon.setTypeface(iconTypeface);
        goodIcon.setTypeface(iconTypeface);
        ivHot.setTypeface(iconTypeface);
        // A thumbnail URL loads with a 10 dp corner value and the failure image as both
        // placeholder and error image; with no URL the default image is shown.
        if (!TextUtils.isEmpty(shop.getThumb())) {
            ImageLoadUtils.loadImageWithPlaceholders(ivThumb, shop.getThumb(), DensityUtil.dp2px(mContext, 10.0F), R.mipmap.icon_pc_fail, R.mipmap.icon_pc_fail);
        } else {
            ivThumb.setImageResource(R.mipmap.icon_pc_default);
        }
        if (!TextUtils.isEmpty(shop.getTitle())) {
            tvTitle.setText(shop.getTitle());
        } else {
            tvTitle.setText(R.string.tx_default);
        }
        if (!TextUtils.isEmpty(shop.getContent())) {
            tvDescription.setText(shop.getContent());
        } else {
            tvDescription.setText(R.string.empty);
        }
        // The tip is formatted with two counts, nums then finishnums, each passed through
        // formatCount first.
        tvTip.setText(mContext.getString(R.string.home_test_tip, StringHelper.formatCount(shop.getNums()),
                StringHelper.formatCount(shop.getFinishnums())));

        badText.setText(StringHelper.formatCount(shop.getBad()));
        goodText.setText(StringHelper.formatCount(shop.getGood()));
    }
}
