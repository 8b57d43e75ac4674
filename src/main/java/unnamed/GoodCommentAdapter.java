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
    public final SeeMoreTextView.onExpandTextViewClick listener;

    public GoodCommentAdapter(FragmentActivity activity, SeeMoreTextView.onExpandTextViewClick listener) {
        super(activity, null);
        this.listener = listener;
    }

    @Override 
    public final void conner(ViewHolder holder, Object info, int position) {
        ExpertReview response = (ExpertReview) info;
        ImageView imageView = (ImageView) holder.getView(R.id.iv_portrait);
        TextView view = (TextView) holder.getView(R.id.tv_name);
        SeeMoreTextView view2 = (SeeMoreTextView) holder.getView(R.id.tv_content);
        TextView view3 = (TextView) holder.getView(R.id.tv_id_time);
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.rb_score);
        ShadowRelativeLayout shadowRelativeLayout = (ShadowRelativeLayout) holder.getView(R.id.srl_good_root);
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) shadowRelativeLayout.getLayoutParams();
        // The card is the screen width minus 60dp. If the screen is 1080px and 60dp converts to
        // 180px, the card is 900px.
        layoutParams.width = ScreenUtil2.getScreenWidth() - DensityUtil.dp2px(this.mContext, 60.0f);
        shadowRelativeLayout.setLayoutParams(layoutParams);
        ImageLoadUtils.loadUserAvatar(imageView, response.getFaceJpg());
        if (!TextUtils.isEmpty(response.getUserName())) {
            view.setText(response.getUserName());
        } else {
            view.setText(R.string.unknown);
        }
        if (!TextUtils.isEmpty(response.getContent())) {
            // The text width leaves 94dp, 34dp narrower than the card. Collapsed text shows at
            // most 2 lines.
            view2.contentWidth = ScreenUtil2.getScreenWidth() - DensityUtil.dp2px(this.mContext, 94.0f);
            view2.setMaxLines(2);
            view2.setCloseText(response.getContent());
            view2.setOnExpandTextViewClick(this.listener);
        } else {
            // Empty content shows a placeholder string and gets no expand handler.
            view2.setText(R.string.expert_detail_conmment_empty);
        }
        // The rating is reset first because holders are reused. A non-numeric score, or one below
        // 1, leaves 0 stars.
        ratingBar.setRating(0.0f);
        double dParseDouble = 0.0d;
        if (StringHelper.isNumeric(response.getScore()) && StringHelper.isNumeric(response.getScore())) {
            dParseDouble = Double.parseDouble(response.getScore());
        }
        // The score out of 10 is halved and rounded down to a half star. For example, 7.6 gives
        // 3.5 stars, and 10 or more caps at 5.
        if (dParseDouble >= 10.0d) {
            ratingBar.setRating(5.0f);
        } else if (dParseDouble >= 9.0d) {
            ratingBar.setRating(4.5f);
        } else if (dParseDouble >= 8.0d) {
            ratingBar.setRating(4.0f);
        } else if (dParseDouble >= 7.0d) {
            ratingBar.setRating(3.5f);
        } else if (dParseDouble >= 6.0d) {
            ratingBar.setRating(3.0f);
        } else if (dParseDouble >= 5.0d) {
            ratingBar.setRating(2.5f);
        } else if (dParseDouble >= 4.0d) {
            ratingBar.setRating(2.0f);
        } else if (dParseDouble >= 3.0d) {
            ratingBar.setRating(1.5f);
        } else if (dParseDouble >= 2.0d) {
            ratingBar.setRating(1.0f);
        } else if (dParseDouble >= 1.0d) {
            ratingBar.setRating(0.5f);
        }
        // The money text is always shown. The add time is appended through a second format only
        // when it is non-empty.
        String strString = this.mContext.getString(R.string.company_element, response.getMoney());
        String text = strString;
        if (!TextUtils.isEmpty(response.getAddTime())) {
            text = this.mContext.getString(R.string.home_good_comment_id_time, strString, response.getAddTime());
        }
        // only the money part gets the highlight style
        view3.setText(StringHelper.applyTextAppearance(this.mContext, text, strString, R.style.ListenerRecordTxStyle));
    }

    @Override 
    public final int getLayoutId() {
        return R.layout.home_good_comment_item;
    }
}
