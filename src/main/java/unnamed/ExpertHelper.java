/*
 * Turns each article record into a list row with a thumbnail, an author picture, title,
 * description, author name and view and like counts. The constructor reads the icon font from
 * assets once, and conner applies that shared typeface to the two glyph labels of every row it
 * binds. Each field falls back to something fixed when the record's value is empty: a bundled
 * image for the pictures and a default string for the texts.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

/**
 * List adapter for article cards (CaseRecord): thumbnail, author face, title, description,
 * author, view and like counts; glyph labels use the icon font loaded once per adapter.
 */
public final class ExpertHelper extends BaseCommonAdapter<CaseRecord> {
    /**
     * Created once in the constructor and reused by every row this adapter binds, so rows do not
     * each read the font file.
     */
    public final Typeface iconTypeface;

    public ExpertHelper(Activity context) {
        super(context, null);
        // The font path comes from a string resource read through the application instance, while
        // the assets come from the passed activity; a font asset that cannot be read makes
        // createFromAsset throw, so construction fails.
        iconTypeface = Typeface.createFromAsset(context.getAssets(), App.instance.getString(R.string.icon_font_path));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.expert_article_item;
    }

    @Override
    public final void conner(ViewHolder holder, CaseRecord article, int position) {
        ImageView ivThumb = (ImageView) holder.getView(R.id.iv_thumb);
        ImageView ivPortrait = (ImageView) holder.getView(R.id.iv_portrait);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDescription = (TextView) holder.getView(R.id.tv_description);
        TextView tvUserName = (TextView) holder.getView(R.id.tv_user_name);
        TextView ivViewNum = (TextView) holder.getView(R.id.iv_view_num);
        TextView tvViewNum = (TextView) holder.getView(R.id.tv_view_num);
        TextView ivGood = (TextView) holder.getView(R.id.iv_good);
        TextView tvGood = (TextView) holder.getView(R.id.tv_good);
        // Both typefaces are set again on each bind rather than once per view, always to the same
        // object.
        ivViewNum.setTypeface(iconTypeface);
        ivGood.setTypeface(iconTypeface);
        // Recycled rows are reset field by field, so no earlier article's values stay.
        if (!TextUtils.isEmpty(article.getThumb())) {
            // The 10 dp value is converted to pixels for this context before it is passed, and the
            // same failure icon is given for both image arguments.
            ImageLoadUtils.loadImageWithPlaceholders(ivThumb, article.getThumb(), DensityUtil.dp2px(mContext, 10.0F), R.mipmap.icon_pc_fail, R.mipmap.icon_pc_fail);
        } else {
            ivThumb.setImageResource(R.mipmap.icon_pc_default);
        }
        if (!TextUtils.isEmpty(article.getFaceJpg())) {
            ImageLoadUtils.loadUserAvatar(ivPortrait, article.getFaceJpg());
        } else {
            ivPortrait.setImageResource(R.mipmap.default_user_icon);
        }
        tvTitle.setText(TextUtils.isEmpty(article.getTitle()) ? mContext.getString(R.string.tx_default) : article.getTitle());
        tvDescription.setText(TextUtils.isEmpty(article.getDescription()) ? mContext.getString(R.string.tx_default) : article.getDescription());
        tvUserName.setText(TextUtils.isEmpty(article.getUserName()) ? mContext.getString(R.string.tx_default) : article.getUserName());
        // View and like numbers go through the same formatter, so both labels read alike.
        tvViewNum.setText(StringHelper.formatCount(article.getViewNums()));
        tvGood.setText(StringHelper.formatCount(article.getGood()));
    }
}
