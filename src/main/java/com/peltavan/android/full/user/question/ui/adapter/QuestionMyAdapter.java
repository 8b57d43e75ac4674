/*
 * Binds rows of question entries. Each row shows the signed-in user's portrait, the question text,
 * a short form of its answer, the time, an optional reward and three counters whose icons use an
 * icon font. One click handler serves every row's close button. The entity is attached to the
 * button as its tag during binding, and onClick reads it back and passes it to the registered
 * OnBtClickListener.
 */
package com.peltavan.android.full.user.question.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import unnamed.StringHelper;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

import java.util.List;

public class QuestionMyAdapter extends BaseCommonAdapter<BaseQuestionEntity> implements View.OnClickListener {
    private OnBtClickListener listener;
    /**
     * Loaded once in the constructor from the icon font asset and reused on every bind, so rows do
     * not reread the asset.
     */
    private Typeface typeface;

    public QuestionMyAdapter(Activity activity, List<BaseQuestionEntity> list) {
        super(activity, list);
        typeface = Typeface.createFromAsset(activity.getAssets(), App.getInstance().getString(R.string.icon_font_path));
    }

    @Override
    public int getLayoutId() {
        return R.layout.question_my_item;
    }

    /**
     * conner fills one recycled row. Each branch below sets both the shown and the hidden state,
     * because a view reused from an earlier entity would otherwise keep that entity's text or
     * visibility.
     */
    @Override
    public void conner(ViewHolder holder, BaseQuestionEntity entity, int pos) {
        RoundedImageView ivPortrait = (RoundedImageView) holder.getView(R.id.iv_portrait);
        TextView btClose = (TextView) holder.getView(R.id.bt_close);
        TextView tvQuestion = (TextView) holder.getView(R.id.tv_question);
        TextView ivAnswer = (TextView) holder.getView(R.id.iv_answer);
        TextView tvAnswer = (TextView) holder.getView(R.id.tv_answer);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);

        TextView ivReward = (TextView) holder.getView(R.id.iv_reward);
        TextView tvReward = (TextView) holder.getView(R.id.tv_reward);
        TextView ivBB = (TextView) holder.getView(R.id.iv_bb);
        TextView tvBB = (TextView) holder.getView(R.id.tv_bb);
        TextView ivComment = (TextView) holder.getView(R.id.iv_comment);
        TextView tvComment = (TextView) holder.getView(R.id.tv_comment);
        TextView ivRead = (TextView) holder.getView(R.id.iv_read);
        TextView tvRead = (TextView) holder.getView(R.id.tv_read);

        // The portrait is the current user's, not the question's, and it is looked up in the local
        // database on every bind. With no user record or an empty face URL, the default icon is
        // used.
        UserEntity user = UserDataBaseManagerAbstract.getInstance().findById(DataUserPreferences.getInstance().getCurrentUserId());
        if (user != null && !TextUtils.isEmpty(user.getFaceJpg())) {
            ImageLoaderUtils.displayImage(ivPortrait, user.getFaceJpg());
        } else {
            ivPortrait.setImageResource(R.mipmap.default_user_icon);
        }

        // Visibility follows getMoneyValue() while the label shows getMoney(). INVISIBLE rather
        // than GONE keeps the reward slot's space. Example: a value of 0 hides both views, and a
        // value of 5 shows them with the formatted label.
        if (entity.getMoneyValue() > 0) {
            ivReward.setVisibility(View.VISIBLE);
            tvReward.setVisibility(View.VISIBLE);
            tvReward.setText(mContext.getString(R.string.company_element_cn, entity.getMoney()));
        }
        else {
            ivReward.setVisibility(View.INVISIBLE);
            tvReward.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(entity.getAnswerMsg())) {
            tvQuestion.setText(entity.getAnswerMsg());
        }
        else {
            tvQuestion.setText(R.string.tx_default);
        }

        // Unlike the reward, an empty answer uses GONE, so rows without an answer collapse that
        // line.
        if (!TextUtils.isEmpty(entity.getAnswerContent())) {
            String content = entity.getAnswerContent();
            // An answer given as a link is shown as a voice or image label instead of the raw URL
            if (!TextUtils.isEmpty(content) && (content.startsWith("https://") || content.startsWith("http://"))) {
                if (content.endsWith(".amr")) {
                    content = mContext.getString(R.string.rc_message_content_voice);
                } else{
                    content = mContext.getString(R.string.rc_message_content_image);
                }
            }
            tvAnswer.setText(content);
            tvAnswer.setVisibility(View.VISIBLE);
            ivAnswer.setVisibility(View.VISIBLE);
        } else {
            tvAnswer.setVisibility(View.GONE);
            ivAnswer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.getInsertTime())) {
            tvTime.setText(entity.getInsertTime());
        }
        else {
            tvTime.setText(R.string.tx_default);
        }

        // Counts pass through StringHelper.formatCount. The icon views beside them get the icon
        // font so their text draws as icons.
        tvBB.setText(StringHelper.formatCount(entity.getBbCount()));
        tvComment.setText(StringHelper.formatCount(entity.getAnswerCount()));
        tvRead.setText(StringHelper.formatCount(entity.getReadCount()));
        ivBB.setTypeface(typeface);
        ivComment.setTypeface(typeface);
        ivRead.setTypeface(typeface);

        // The tag is reset on every bind, so the shared listener gets the entity now shown in this
        // row rather than one from an earlier use of the recycled view.
        btClose.setTag(entity);
        btClose.setOnClickListener(this);
    }

    public void setOnBtClickListener(OnBtClickListener listener) {
        this.listener = listener;
    }

    /**
     * A button without a tag is ignored. Only bt_close is handled, and nothing happens while no
     * listener is set.
     */
    @Override
    public void onClick(View v) {
        BaseQuestionEntity entity = (BaseQuestionEntity) v.getTag();

        if (entity == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.bt_close:
                if (listener != null) {
                    listener.onCloseClick(v, entity);
                }
                break;
        }
    }

    /**
     * Receives the tapped close button and the entity of its row.
     */
    public interface OnBtClickListener {
        void onCloseClick(View view, BaseQuestionEntity entity);
    }
}
