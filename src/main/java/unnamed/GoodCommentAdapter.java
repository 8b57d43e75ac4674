/*
 * Fills each review card in a list. The card width is set to the screen width less 60 dp. The text
 * shows the name or a fallback, content collapsed to two lines, a half-step star rating derived
 * from a score out of ten, and a money and time line.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.peltavan.android.full.user.publics.ui.view.expandtextview.SeeMoreTextView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Binds expert review items into horizontally sized cards. Clicks on expandable text go to the
 * listener given to the constructor.
 */
public final class GoodCommentAdapter extends BaseCommonAdapter {
    /**
     * Receives clicks from each row's collapsible content text; the same listener is shared by
     * every row.
     */
    public final SeeMoreTextView.onExpandTextViewClick listener;

    public GoodCommentAdapter(FragmentActivity activity, SeeMoreTextView.onExpandTextViewClick listener) {
        super(activity, null);
        this.listener = listener;
    }

    @Override 
    public final void conner(ViewHolder holder, Object info, int position) {
        ExpertReview review = (ExpertReview) info;
        ImageView imageView = (ImageView) holder.getView(R.id.iv_portrait);
        TextView nameView = (TextView) holder.getView(R.id.tv_name);
        SeeMoreTextView contentView = (SeeMoreTextView) holder.getView(R.id.tv_content);
        TextView timeView = (TextView) holder.getView(R.id.tv_id_time);
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.rb_score);
        ShadowRelativeLayout shadowRelativeLayout = (ShadowRelativeLayout) holder.getView(R.id.srl_good_root);
        // The cast assumes the card is a direct RecyclerView child; any other parent's params
        // throw ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) shadowRelativeLayout.getLayoutParams();
        layoutParams.width = ScreenUtil2.getScreenWidth() - DensityUtil.dp2px(this.mContext, 60.0f);
        shadowRelativeLayout.setLayoutParams(layoutParams);
        ImageLoadUtils.loadUserAvatar(imageView, review.getFaceJpg());
        if (!TextUtils.isEmpty(review.getUserName())) {
            nameView.setText(review.getUserName());
        } else {
            nameView.setText(R.string.unknown);
        }
        if (!TextUtils.isEmpty(review.getContent())) {
            // Width given to the text is 94 dp less than the screen, 34 dp narrower than the card,
            // so the line break measure matches the card's inner area.
            contentView.contentWidth = ScreenUtil2.getScreenWidth() - DensityUtil.dp2px(this.mContext, 94.0f);
            contentView.setMaxLines(2);
            // Collapsed text is set only when content exists; otherwise the empty-comment string
            // is shown and the listener is not attached.
            contentView.setCloseText(review.getContent());
            contentView.setOnExpandTextViewClick(this.listener);
        } else {
            contentView.setText(R.string.expert_detail_conmment_empty);
        }
        // Reset first because rows are recycled: a score below 1 sets no rating below, so without
        // this a previous row's stars would remain.
        ratingBar.setRating(0.0f);
        double score = 0.0d;
        // A missing or non-numeric score leaves score at 0, which shows zero stars.
        if (StringHelper.isNumeric(review.getScore()) && StringHelper.isNumeric(review.getScore())) {
            score = Double.parseDouble(review.getScore());
        }
        // Each whole point from 1 up adds half a star, capped at 5. For example, 7.4 gives 3.5, 12
        // gives 5 and 0.9 gives 0.
        if (score >= 10.0d) {
            ratingBar.setRating(5.0f);
        } else if (score >= 9.0d) {
            ratingBar.setRating(4.5f);
        } else if (score >= 8.0d) {
            ratingBar.setRating(4.0f);
        } else if (score >= 7.0d) {
            ratingBar.setRating(3.5f);
        } else if (score >= 6.0d) {
            ratingBar.setRating(3.0f);
        } else if (score >= 5.0d) {
            ratingBar.setRating(2.5f);
        } else if (score >= 4.0d) {
            ratingBar.setRating(2.0f);
        } else if (score >= 3.0d) {
            ratingBar.setRating(1.5f);
        } else if (score >= 2.0d) {
            ratingBar.setRating(1.0f);
        } else if (score >= 1.0d) {
            ratingBar.setRating(0.5f);
        }
        // Money is always shown; the time is appended through a second format string only when
        // addTime is non-empty.
        String moneyText = this.mContext.getString(R.string.company_element, review.getMoney());
        String text = moneyText;
        if (!TextUtils.isEmpty(review.getAddTime())) {
            text = this.mContext.getString(R.string.home_good_comment_id_time, moneyText, review.getAddTime());
        }
        // only the money part gets the highlight style
        timeView.setText(StringHelper.applyTextAppearance(this.mContext, text, moneyText, R.style.ListenerRecordTxStyle));
    }

    @Override 
    public final int getLayoutId() {
        return R.layout.home_good_comment_item;
    }
}
