/*
 * Binds question entities into question_item rows, which hold two alternative sub-layouts: a
 * compact one and a fuller one with the asker's name, a sex mark and a reply button. The
 * simpleMode flag picks which sub-layout is visible for every row. conner first collects the
 * chosen layout's views into shared locals, so one block of code then fills time, counts, read
 * state, reward and user tags for either layout. Icon glyphs are text views drawn with an icon
 * font loaded once in the constructor. Taps on the reply button come back through onClick, which
 * reads the entity from the view's tag and passes it to OnBtClickListener.
 */
package com.peltavan.android.full.user.question.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.db.DataPreferences;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.peltavan.android.full.user.publics.ui.view.expandtextview.ExpandTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import unnamed.StringHelper;
import com.peltavan.android.full.user.publics.util.ViewUtils;
import com.peltavan.android.full.user.question.db.QuestionReadDataBaseManagerAbstract;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

import java.util.List;

/**
 * 我的提问 提问数据适配器
 *
 */
public class QuestionAdapter extends BaseCommonAdapter<BaseQuestionEntity> implements View.OnClickListener {
    /**
     * Defaults to the compact layout; setSimpleMode does not notify the adapter, so rows already
     * bound keep their layout until they are bound again.
     */
    private boolean simpleMode = true;
    /**
     * Icon font loaded from the icon_font_path asset once per adapter and applied to every glyph
     * text view in the row.
     */
    private Typeface typeface;
    /**
     * May be null; onClick checks it before forwarding.
     */
    private OnBtClickListener listener;

    public QuestionAdapter(Activity context, List<BaseQuestionEntity> data) {
        super(context, data);
        typeface = Typeface.createFromAsset(context.getAssets(), App.getAppResources().getString(R.string.icon_font_path));
    }

    public boolean isSimpleMode() {
        return simpleMode;
    }

    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }

    public void setOnBtClickListener(OnBtClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void conner(ViewHolder viewHolder, BaseQuestionEntity mAppBean, int position) {
        View simpleView = viewHolder.getView(R.id.v_simple);
        View difficultyView = viewHolder.getView(R.id.v_difficulty);
        RoundedImageView pic;
        TextView receiverIcon;
        ImageView newPeopleIcon;
        ImageView vipIcon;
        ImageView isReadIcon;
        TextView timeText;
        TextView commentIcon;
        TextView readIcon;
        TextView rewardIcon;
        TextView rewardText;
        TextView receiverText;
        TextView commentText;
        TextView readText;
        // Both sub-layouts live in the same row, so each bind makes one visible and the other
        // GONE; the locals declared above are filled from whichever branch runs.
        if (simpleMode) {
            simpleView.setVisibility(View.VISIBLE);
            difficultyView.setVisibility(View.GONE);
            pic = (RoundedImageView) viewHolder.getView(R.id.iv_portrait_simple);
            TextView insertTime = (TextView) viewHolder.getView(R.id.tv_time_simple);
            TextView question = (TextView) viewHolder.getView(R.id.tv_msg_simple);
            TextView receiver = (TextView) viewHolder.getView(R.id.iv_bb_simple);
            receiverText = (TextView) viewHolder.getView(R.id.tv_bb_simple);
            TextView answer = (TextView) viewHolder.getView(R.id.iv_comment_simple);
            commentText = (TextView) viewHolder.getView(R.id.tv_comment_simple);
            TextView reader = (TextView) viewHolder.getView(R.id.iv_read_simple);
            readText = (TextView) viewHolder.getView(R.id.tv_read_simple);
            ImageView isRead = (ImageView) viewHolder.getView(R.id.iv_is_read_simple);
            newPeopleIcon = (ImageView) viewHolder.getView(R.id.iv_new_people_simple);
            vipIcon = (ImageView) viewHolder.getView(R.id.iv_vip_simple);
            TextView money = (TextView) viewHolder.getView(R.id.iv_reward_simple);
            TextView moneyText = (TextView) viewHolder.getView(R.id.tv_reward_simple);
            // In compact mode the message is plain text, with tx_default when it is empty.
            if (!TextUtils.isEmpty(mAppBean.getMsg())) {
                question.setText(mAppBean.getMsg());
            } else {
                question.setText(R.string.tx_default);
            }
            receiverIcon = receiver;
            readIcon = reader;
            timeText = insertTime;
            commentIcon = answer;
            rewardText = moneyText;
            rewardIcon = money;
            isReadIcon = isRead;
        } else {
            simpleView.setVisibility(View.GONE);
            difficultyView.setVisibility(View.VISIBLE);
            pic = (RoundedImageView) viewHolder.getView(R.id.iv_portrait_difficulty);
            ExpandTextView question = (ExpandTextView) viewHolder.getView(R.id.tv_msg_difficulty);
            TextView insertTime = (TextView) viewHolder.getView(R.id.tv_time_difficulty);
            TextView answer = (TextView) viewHolder.getView(R.id.iv_comment_difficulty);
            commentText = (TextView) viewHolder.getView(R.id.tv_comment_difficulty);
            TextView money = (TextView) viewHolder.getView(R.id.iv_reward_difficulty);
            rewardText = (TextView) viewHolder.getView(R.id.tv_reward_difficulty);
            TextView reader = (TextView) viewHolder.getView(R.id.iv_read_difficulty);
            readText = (TextView) viewHolder.getView(R.id.tv_read_difficulty);
            TextView receiver = (TextView) viewHolder.getView(R.id.iv_bb_difficulty);
            receiverText = (TextView) viewHolder.getView(R.id.tv_bb_difficulty);
            TextView userName = (TextView) viewHolder.getView(R.id.tv_name);
            TextView halfLetter = (TextView) viewHolder.getView(R.id.iv_sex);
            LinearLayout receiverView = (LinearLayout) viewHolder.getView(R.id.bt_bb);
            TextView receiverBb = (TextView) viewHolder.getView(R.id.iv_bt_bb);
            ImageView isRead = (ImageView) viewHolder.getView(R.id.iv_is_read_difficulty);
            newPeopleIcon = (ImageView) viewHolder.getView(R.id.iv_new_people_difficulty);
            vipIcon = (ImageView) viewHolder.getView(R.id.iv_vip_difficulty);
            // The name is shown only when the entity allows it and the name is non-empty;
            // otherwise it is cleared, so a reused row does not keep an old name.
            if (mAppBean.isShowName() && !TextUtils.isEmpty(mAppBean.getUserName())) {
                userName.setText(mAppBean.getUserName());
            } else {
                userName.setText("");
            }
            // 是否增加 BB 回复
            if (mAppBean.isHold()) {
                // isHold picks the selected glyph or the normal glyph for the reply button.
                receiverBb.setText(R.string.icons_font_bt_bb_selected);
            } else {
                receiverBb.setText(R.string.icons_font_bt_bb);
            }
            if (!TextUtils.isEmpty(mAppBean.getMsg())) {
                // The expandable text is sized to the screen width and limited to ten lines before
                // setCloseText receives the message.
                question.initWidth(ViewUtils.getDisplayWidth());
                question.setMaxLines(10);
                question.setCloseText(mAppBean.getMsg());
            } else {
                question.setText(mContext.getString(R.string.tx_default));
            }

            //男女标记
            switch (mAppBean.getSex()) {
                case 0:// 女
                    halfLetter.setText(R.string.icon_font_sex_0);
                    halfLetter.setTextColor(App.getAppResources().getColor(R.color.pink));
                    halfLetter.setVisibility(View.VISIBLE);
                    break;
                case 1:// 男
                    halfLetter.setText(R.string.icon_font_sex_1);
                    halfLetter.setTextColor(App.getAppResources().getColor(R.color.blue));
                    halfLetter.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Any sex value other than 0 or 1 hides the mark with INVISIBLE, which keeps
                    // its space in the row.
                    halfLetter.setVisibility(View.INVISIBLE);
                    break;
            }
            halfLetter.setTypeface(typeface);

            receiverBb.setTypeface(typeface);
            receiverIcon = receiver;
            readIcon = reader;
            timeText = insertTime;
            commentIcon = answer;
            rewardIcon = money;
            isReadIcon = isRead;
            //BB 回复
            receiverView.setTag(mAppBean);
            receiverView.setOnClickListener(this);
        }

        // From here on the code runs for both modes through the shared locals.
        ImageLoaderUtils.displayImageWithFallback(pic, mAppBean.getFaceUrl(), R.mipmap.default_user_icon);
        if (!TextUtils.isEmpty(mAppBean.getInsertTime())) {
            timeText.setText(mAppBean.getInsertTime());
        } else {
            timeText.setText(R.string.tx_default);
        }
        //评论数
        commentText.setText(StringHelper.formatCount(mAppBean.getAnswerCount()));
        //阅读数
        readText.setText(StringHelper.formatCount(mAppBean.getReadCount()));
        // The read marker comes from a local database lookup for this entity, not from a field on
        // the entity.
        if (QuestionReadDataBaseManagerAbstract.getInstance().isRead(mAppBean)) {
            isReadIcon.setVisibility(View.VISIBLE);
        } else {
            isReadIcon.setVisibility(View.GONE);
        }
        receiverText.setText(StringHelper.formatCount(mAppBean.getBbCount()));
        // 悬赏金额
        if (mAppBean.getMoneyValue() <= 0) {
            // The reward views are hidden when getMoneyValue is zero or below; for example 0 hides
            // them and 5 shows them. The shown text is formatted from getMoney, not from
            // getMoneyValue.
            rewardIcon.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
        } else {
            rewardIcon.setVisibility(View.VISIBLE);
            rewardText.setVisibility(View.VISIBLE);
            rewardText.setText(mContext.getString(R.string.company_element_cn, mAppBean.getMoney()));
        }
        // 字体
        commentIcon.setTypeface(typeface);
        readIcon.setTypeface(typeface);
        receiverIcon.setTypeface(typeface);

        // Both tag icons are hidden first so a reused row never keeps a tag from an earlier
        // entity; they are shown again only when the user-tag preference is on.
        newPeopleIcon.setVisibility(View.GONE);
        vipIcon.setVisibility(View.GONE);
        if (DataPreferences.getInstance().isShowUserTag()) {
            if (mAppBean.isNewUser()) {
                newPeopleIcon.setVisibility(View.VISIBLE);
            }

            // Only vip levels 1 to 3 have an image; any other value, such as 0 or 4, leaves the
            // icon hidden.
            switch (mAppBean.getVip()) {
                case 1:
                    vipIcon.setImageResource(R.mipmap.vip1_max);
                    vipIcon.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    vipIcon.setImageResource(R.mipmap.vip2_max);
                    vipIcon.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    vipIcon.setImageResource(R.mipmap.vip3_max);
                    vipIcon.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.question_item;
    }

    @Override
    public void onClick(View v) {
        // The tag is the entity set in conner; a view without a tag returns here.
        BaseQuestionEntity baseQuestionEntity = (BaseQuestionEntity) v.getTag();
        if (null == baseQuestionEntity) {
            return;
        }
        int id = v.getId();
        // Only the reply button is handled; other ids do nothing.
        if (id == R.id.bt_bb) {
            // BB 回复
            if (null != listener) {
                listener.onBtClick(v, baseQuestionEntity);
            }
        }
    }

    /**
     * Callback for the reply button, given the tapped view and that row's entity.
     */
    public interface OnBtClickListener {
        void onBtClick(View v, BaseQuestionEntity baseQuestionEntity);
    }
}
