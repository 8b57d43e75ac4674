/*
 * Feeds a ViewPager with one page per expert comment, each showing a portrait, name, two-line
 * collapsible text, star rating and a money/time line. instantiateItem reuses a view from
 * recycledViews or inflates a new one, sets a click that reports the page position, and binds the
 * comment. destroyItem removes the view and queues it for reuse. Because getItemPosition always
 * returns POSITION_NONE, setComments makes the pager rebuild every page. Expanding a comment's
 * text loads the view and text into the shared SetGoodVpRunnable and posts it.
 */
package com.peltavan.android.full.user.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.home.runnable.SetGoodVpRunnable;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.ui.view.expandtextview.SeeMoreTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import unnamed.DensityUtil;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import com.peltavan.android.full.user.publics.util.LogUtils;
import unnamed.StringHelper;
import com.peltavan.android.full.user.publics.util.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeGoodCommentAdapter extends PagerAdapter {
    private Context context;
    /**
     * Views taken down by destroyItem are reused from the front of this queue in the order they
     * were freed.
     */
    private LinkedList<View> recycledViews = new LinkedList<View>();
    private List<ExpertCommentEntity> comments = new ArrayList<ExpertCommentEntity>();
    private SetGoodVpRunnable setGoodRunnable;

    public HomeGoodCommentAdapter(Activity activity, SetGoodVpRunnable setGoodRunnable) {
        this.context = activity;
        this.setGoodRunnable = setGoodRunnable;
    }

    /**
     * Views may be reused, so every field is set on each bind, with fallbacks for an empty name or
     * empty content.
     */
    private void bindView(View v, int position) {
        // 绑定数据到View中
        LogUtils.logError("bindView", position + "");
        final ExpertCommentEntity entity = comments.get(position);
        RoundedImageView ivPortrait = (RoundedImageView) v.findViewById(R.id.iv_portrait);
        TextView tvName = (TextView) v.findViewById(R.id.tv_name);
        SeeMoreTextView tvContent = (SeeMoreTextView) v.findViewById(R.id.tv_content);
        TextView tvTime = (TextView) v.findViewById(R.id.tv_id_time);
        RatingBar rbScore = (RatingBar) v.findViewById(R.id.rb_score);
        RelativeLayout rlRoot = (RelativeLayout) v.findViewById(R.id.rl_root);

        ImageLoaderUtils.displayImageWithFallback(ivPortrait, entity.getFaceJpgUrl(), R.mipmap.default_user_icon);
        if (!TextUtils.isEmpty(entity.getUserName())) {
            tvName.setText(entity.getUserName());
        } else {
            tvName.setText(App.getAppResources().getString(R.string.unknown));
        }
        if (!TextUtils.isEmpty(entity.getContent())) {
            // The text width is the display width minus 94 dp (14 + 10 + 60 + 10) of horizontal
            // margins.
            tvContent.setContentWidth(ViewUtils.getDisplayWidth() -
                    DensityUtil.dp2px(context, 14.0f + 10.0f + 60.0f + 10.0f));
            tvContent.setMaxLines(2);
            tvContent.setCloseText(entity.getContent());
            tvContent.setOnExpandTextViewClick(new SeeMoreTextView.onExpandTextViewClick() {
                @Override
                public void onExpandClick(View view, String content) {
                    // All pages share one runnable. Each expand click overwrites its view and
                    // content before posting, so the most recent click decides what is shown.
                    if (setGoodRunnable != null) {
                        setGoodRunnable.setCommentView(view);
                        setGoodRunnable.setContent(content);
                        view.post(setGoodRunnable);
                    }
                }
            });
        } else {
            tvContent.setText(R.string.expert_detail_conmment_empty);
        }

        //评分 0 - 10 转换为 0 - 5 星
        rbScore.setRating(0f);
        // The score stays 0 unless it is numeric. Each whole point of the 0–10 score adds half a
        // star, so "7.5" gives 3.5 stars. Anything at or above 10 gives 5 stars, and anything
        // below 1 stays at 0.
        double score = 0f;
        if (StringHelper.isNumeric(entity.getScore())) {
            if (StringHelper.isNumeric(entity.getScore())) {
                score = Double.parseDouble(entity.getScore());
            }
        }
        if (score >= 10) {
            rbScore.setRating(5f);
        } else if (score >= 9) {
            rbScore.setRating(5 - 0.5f);
        } else if (score >= 8) {
            rbScore.setRating(4f);
        } else if (score >= 7) {
            rbScore.setRating(4 - 0.5f);
        } else if (score >= 6) {
            rbScore.setRating(3f);
        } else if (score >= 5) {
            rbScore.setRating(3 - 0.5f);
        } else if (score >= 4) {
            rbScore.setRating(2f);
        } else if (score >= 3) {
            rbScore.setRating(2 - 0.5f);
        } else if (score >= 2) {
            rbScore.setRating(1f);
        } else if (score >= 1) {
            rbScore.setRating(1 - 0.5f);
        }
        // The money text is always shown, and the add time is added through a second format only
        // when it is present. idMoney is passed as the segment that gets ListenerRecordTxStyle.
        String idMoney = context.getString(R.string.company_element, entity.getMoney());
        String idTime = idMoney;
        if (!TextUtils.isEmpty(entity.getAddTime())) {
            idTime = context.getString(R.string.home_good_comment_id_time, idMoney, entity.getAddTime());
        }
        tvTime.setText(StringHelper.applyTextAppearance(context, idTime, idMoney, R.style.ListenerRecordTxStyle));
    }

    public List<ExpertCommentEntity> getComments() {
        return comments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // The view is removed from the pager before it is queued, so a reused view never has two
        // parents.
        container.removeView(view);

        if (object != null) {
            recycledViews.addLast(view);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so changed comments are always redrawn.
        return POSITION_NONE;
    }

    private OnCommentItemClickListener itemClickListener;

    public interface OnCommentItemClickListener {
        void onCommentItemClick(int position);
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the page view itself.
        return view == object;
    }

    public void setComments(List<ExpertCommentEntity> comments) {
        // The comments are copied into the adapter's own list. Do not pass in the list from
        // getComments, because clearing it first would empty it.
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        // The queue is created with the field and is never null here. A reused view takes the
        // place of inflating a new one.
        if (recycledViews != null && recycledViews.size() > 0) {
            view = recycledViews.getFirst();
            recycledViews.removeFirst();
        } else {
            view = View.inflate(context, R.layout.home_good_comment_item, null);
        }

        // A new listener is set on each bind, so a reused view reports its current position and
        // not the old one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onCommentItemClick(position);
                }
            }
        });

        bindView(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        getCount();

        super.notifyDataSetChanged();
    }

    public void onPageSelected(int position) {
    }
}
