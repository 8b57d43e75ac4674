/*
 * Binds one comment row of expert_comment_item from an ExpertCommentEntity. It shows the content
 * with an empty-comment fallback, the paid amount through company_element, and an add time hidden
 * when empty. The score appears both as text and on a five-star RatingBar. The score arrives as a
 * string and maps onto stars in half-star steps, one half star per whole point, capped at five.
 */
package com.peltavan.android.full.user.consultation.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import java.util.List;

import unnamed.StringHelper;

public class ExpertCommentAdapter extends BaseCommonAdapter<ExpertCommentEntity> {
    public ExpertCommentAdapter(Activity context, List<ExpertCommentEntity> mDatas) {
        super(context, mDatas);
    }
    @Override
    public int getLayoutId() {
        return R.layout.expert_comment_item;
    }

    @Override
    public void conner(final ViewHolder holder, final ExpertCommentEntity item, int position) {
        TextView tvContent = ((TextView) holder.getView(R.id.tv_content));
        TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
        TextView tvAddTime = (TextView) holder.getView(R.id.tv_add_time);
        TextView tvScore = (TextView) holder.getView(R.id.tv_score);
        RatingBar rbScore = (RatingBar) holder.getView(R.id.rb_score);

        if(!TextUtils.isEmpty(item.getContent())) {
            tvContent.setText(item.getContent());
        } else {
            // An empty or null comment shows expert_detail_conmment_empty rather than a blank
            // line.
            tvContent.setText(R.string.expert_detail_conmment_empty);
        }

        // The money value is put into company_element as-is, without a numeric check.
        tvMoney.setText(mContext.getString(R.string.company_element, item.getMoney()));


        if(!TextUtils.isEmpty(item.getAddTime())) {
            tvAddTime.setText(item.getAddTime());
            tvAddTime.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the time's space in the layout when there is no add
            // time.
            tvAddTime.setVisibility(View.INVISIBLE);
        }

        // Label and stars are reset to 0 before parsing, so a blank or non-numeric score leaves 0
        // stars.
        double score = 0;
        tvScore.setText(mContext.getString(R.string.company_mark, "0"));
        rbScore.setRating(0);
        if(StringHelper.isNumeric(item.getScore()) && StringHelper.isNumeric(item.getScore())) {
            score = Double.parseDouble(item.getScore());
        }

        // Each whole point adds half a star: stars equal floor(score) divided by 2, capped at 5.
        // For example, 7.8 gives 3.5, 12 gives 5, and 0.6 gives no change, so the rating stays at
        // its reset 0.
        if (score >= 10) {          // 5分

            rbScore.setRating(5.0f);
        }else if (score >= 9){      // 4.5
            rbScore.setRating(4.5f);
        }else if (score >= 8){      // 4分

            rbScore.setRating(4.0f);
        }else if (score >= 7){      // 3.5分

            rbScore.setRating(3.5f);
        }else if (score >= 6){      // 3分

            rbScore.setRating(3.0f);
        }else if (score >= 5){      // 2.5分

            rbScore.setRating(2.5f);
        }else if (score >= 4){      // 2分

            rbScore.setRating(2.0f);
        }else if (score >= 3){      // 1.5分

            rbScore.setRating(1.5f);
        }else if (score >= 2){      // 1分

            rbScore.setRating(1.0f);
        }else if (score >= 1){      // 0.5分

            rbScore.setRating(0.5f);
        }

        // The label shows the raw score text whenever it is non-empty, even if it did not parse
        // and the stars stayed at 0.
        if(!TextUtils.isEmpty(item.getScore())) {
            tvScore.setText(mContext.getString(R.string.company_mark, item.getScore()));
        }
    }
}
