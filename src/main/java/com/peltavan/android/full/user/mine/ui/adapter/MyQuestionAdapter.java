/*
 * Binds one question per list row, filling in the status label, public-read label, reward, answer
 * text, time and the bb, reply and read counts. The portrait comes from the current user's stored
 * record, not from the question, so every row shows the same face. The evaluate code decides both
 * the status label and the single button's text. The button is tagged with the row position, and
 * onClick hands that position to the OnBtClickListener registered through setClickListener.
 */
package com.peltavan.android.full.user.mine.ui.adapter;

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
import unnamed.AppRouter;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import unnamed.StringHelper;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

import java.util.List;

public class MyQuestionAdapter extends BaseCommonAdapter<BaseQuestionEntity> implements View.OnClickListener {
    /**
     * Loaded once in the constructor; on each bind it is applied to the reply, read and bb icon
     * views.
     */
    private Typeface iconTypeface;
    private OnBtClickListener listener;

    public MyQuestionAdapter(Activity activity, List<BaseQuestionEntity> questionEntities) {
        super(activity, questionEntities);

        String path = App.getAppResources().getString(R.string.icon_font_path);

        iconTypeface = Typeface.createFromAsset(activity.getAssets(), path);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_question_item;
    }

    @Override
    public void conner(ViewHolder holder, BaseQuestionEntity entity, int position) {

        RoundedImageView portrait = holder.getView(R.id.iv_portrait);
        TextView status = holder.getView(R.id.tv_evaluate);
        TextView label = holder.getView(R.id.tv_user_read_type);
        TextView integration = holder.getView(R.id.tv_reward);
        TextView content = holder.getView(R.id.tv_msg);
        TextView time = holder.getView(R.id.tv_time);

        TextView bbIcon = holder.getView(R.id.iv_bb);
        TextView bbCount = holder.getView(R.id.tv_bb);
        TextView replyIcon = holder.getView(R.id.iv_comment);
        TextView replyCount = holder.getView(R.id.tv_comment);
        TextView browseIcon = holder.getView(R.id.iv_read);
        TextView browseCount = holder.getView(R.id.tv_read);
        TextView integrationIcon = holder.getView(R.id.iv_reward);
        TextView btDone = holder.getView(R.id.bt_done);

        // The tag is a boxed Integer, and onClick unboxes it with an (int) cast, so nothing else
        // may overwrite this tag.
        btDone.setTag(position);
        btDone.setOnClickListener(this);

        // The current user is looked up on every bind; if the record is missing or has no face
        // URL, the default icon is used instead.
        UserEntity userEntity = UserDataBaseManagerAbstract.getInstance().findById(DataUserPreferences.getInstance().getCurrentUserId());
        if (userEntity != null && !TextUtils.isEmpty(userEntity.getFaceJpg())) {
            ImageLoaderUtils.loadImage(portrait, userEntity.getFaceJpg());
        } else {
            portrait.setImageResource(R.mipmap.default_user_icon);
        }

        // The delete text is set first and only the default branch changes it to close, so a
        // reused row never keeps the other label.
        btDone.setText(R.string.question_bt_delete);
        int evaluate = entity.getEvaluate();
        // Evaluate codes 1, 2 and 3 show the status label, with 3 mapped to the _0 string. Any
        // other value hides the label and turns the button into close.
        switch (evaluate) {
            case 1:
                status.setText(R.string.my_question_evaluate_1);
                status.setVisibility(View.VISIBLE);
                break;
            case 2:
                status.setText(R.string.my_question_evaluate_2);
                status.setVisibility(View.VISIBLE);
                break;
            case 3:
                status.setText(R.string.my_question_evaluate_0);
                status.setVisibility(View.VISIBLE);
                break;
            default:
                btDone.setText(R.string.question_bt_close);
                status.setVisibility(View.GONE);
                break;
        }
        boolean isLabel = entity.isUserReadPublic();
        if (isLabel) {
            label.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the row layout does not shift
            // between public and non-public questions.
            label.setVisibility(View.INVISIBLE);
        }


        // Visibility is decided by getMoneyValue, but the text comes from getMoney. A value of 0
        // or below hides both the icon and the amount, whatever getMoney holds.
        float evalar = entity.getMoneyValue();
        if (evalar <= 0) {
            integrationIcon.setVisibility(View.GONE);
            integration.setVisibility(View.GONE);
        } else {
            integrationIcon.setVisibility(View.VISIBLE);
            integration.setVisibility(View.VISIBLE);
            integration.setText(mContext.getString(R.string.company_element_cn, entity.getMoney()));
        }
        if (!TextUtils.isEmpty(entity.getAnswerMsg())) {
            content.setText(entity.getAnswerMsg());
        } else {
            content.setText(R.string.tx_default);
        }
        if (!TextUtils.isEmpty(entity.getInsertTime())) {
            time.setText(entity.getInsertTime());
        } else {
            time.setText(R.string.tx_default);
        }


        // Each count is passed through StringHelper.formatCount before display.
        bbCount.setText(StringHelper.formatCount(entity.getBbCount()));
        replyCount.setText(StringHelper.formatCount(entity.getAnswerCount()));
        browseCount.setText(StringHelper.formatCount(entity.getReadCount()));

        replyIcon.setTypeface(iconTypeface);
        browseIcon.setTypeface(iconTypeface);
        bbIcon.setTypeface(iconTypeface);
    }

    public void setClickListener(OnBtClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View view) {
        if (AppRouter.isFastClick()) return;
        // This unboxing throws if the tag is not an Integer; only bt_done is registered here and
        // it always carries one.
        int position = (int) view.getTag();
        switch (view.getId()) {
            case R.id.bt_done:
                if (listener != null) {
                    // Only the position is passed, so the host must resolve it against its own
                    // list, which has to match the adapter's current data.
                    listener.onDone(view, position);
                }
                break;
            default:
                break;
        }
    }

    public interface OnBtClickListener {
        void onDone(View view, int position);
    }
}
