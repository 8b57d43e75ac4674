/*
 * Binds each answer entity's portrait and user name into a choose_reminders_item row for the
 * reminder picker list.
 */
package com.peltavan.android.full.user.question.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import com.peltavan.android.full.user.question.entity.AnswerEntity;

import java.util.List;

/**
 * 提醒观众 选定观众 数据适配器
 *
 */
public class ChooseRemindersAdapter extends BaseCommonAdapter<AnswerEntity> {

    public ChooseRemindersAdapter(Activity context, List<AnswerEntity> data) {
        super(context, data);
    }

    @Override
    public void conner(ViewHolder viewHolder, AnswerEntity mAppBean, int position) {

        RoundedImageView pic = (RoundedImageView) viewHolder.getView(R.id.iv_portrait);
        TextView name = (TextView) viewHolder.getView(R.id.tv_name);

        // When the face URL cannot be shown, default_user_icon is used instead.
        ImageLoaderUtils.displayImageWithFallback(pic, mAppBean.getFaceUrl(), R.mipmap.default_user_icon);
        // An empty name is written as "" rather than skipped, so a reused row does not keep the
        // previous user's name.
        if (!TextUtils.isEmpty(mAppBean.getUserName())) {
            name.setText(mAppBean.getUserName());
        } else {
            name.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.choose_reminders_item;
    }
}
