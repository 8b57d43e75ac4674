/*
 * Shows expert entries as rows with a portrait, a name, a tip built from answer count and message
 * length, and an icon-font checkbox. Selection is kept in selectedList and matched by expert id.
 * Every add or remove calls notifyDataSetChanged, so conner redraws each checkbox from isSelected.
 */
package com.peltavan.android.full.user.question.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问 选定专家 数据适配器
 *
 */
public class QuestionExpertAdapter extends BaseCommonAdapter<BaseExpertFriendEntity> {
    /**
     * Selected experts in the order they were added; getSelected returns this same list, so
     * changes made through it change what conner shows.
     */
    private List<BaseExpertFriendEntity> selectedList = new ArrayList<>();
    private Typeface typeface;

    public QuestionExpertAdapter(Activity context, List<BaseExpertFriendEntity> data) {
        super(context, data);
        typeface = Typeface.createFromAsset(context.getAssets(), App.getAppResources().getString(R.string.icon_font_path));
    }

    /**
     * Appends without checking for an entry with the same expert id, so the same expert can be
     * listed twice.
     */
    public void addSelected(BaseExpertFriendEntity baseExpertFriendEntity) {
        selectedList.add(baseExpertFriendEntity);
        notifyDataSetChanged();
    }

    /**
     * Compares expert ids with TextUtils.equals, so two different objects with the same id count
     * as selected, and two null ids also match.
     */
    public boolean isSelected(BaseExpertFriendEntity baseExpertFriendEntity) {
        for (int i = 0; i < selectedList.size(); i++) {
            if (TextUtils.equals(selectedList.get(i).getExpertId(), baseExpertFriendEntity.getExpertId())) {
                return true;
            }
        }
        return false;
    }

    public List<BaseExpertFriendEntity> getSelected() {
        return selectedList;
    }

    /**
     * Removes only the first entry whose expert id matches; the list is refreshed even when
     * nothing was removed.
     */
    public void removeSelected(BaseExpertFriendEntity baseExpertFriendEntity) {
        for (int i = 0; i < selectedList.size(); i++) {
            if (TextUtils.equals(selectedList.get(i).getExpertId(), baseExpertFriendEntity.getExpertId())) {
                selectedList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void conner(ViewHolder viewHolder, BaseExpertFriendEntity mAppBean, int position) {

        RoundedImageView pic = (RoundedImageView) viewHolder.getView(R.id.iv_portrait);
        TextView name = (TextView) viewHolder.getView(R.id.tv_name);
        TextView tip = (TextView) viewHolder.getView(R.id.tv_tip);
        TextView checkbox = (TextView) viewHolder.getView(R.id.iv_check);

        ImageLoaderUtils.displayImageWithFallback(pic, mAppBean.getFaceJpgUrl(), R.mipmap.default_user_icon);
        if (!TextUtils.isEmpty(mAppBean.getNickname())) {
            // An empty nickname clears the name view, so a reused row does not keep an
            // earlier name.
            name.setText(mAppBean.getNickname());
        } else {
            name.setText("");
        }

        // The checkbox starts as the normal glyph in gray and switches to the pressed glyph in
        // main_color when selected, so both states are reset on every bind.
        int imgResId = R.string.icons_font_checkbox_normal;
        int textColor = mContext.getResources().getColor(R.color.gray);
        if (isSelected(mAppBean)) {
            // 选中
            imgResId = R.string.icons_font_checkbox_pressed;
            textColor = mContext.getResources().getColor(R.color.main_color);
        }
        checkbox.setText(imgResId);
        checkbox.setTextColor(textColor);

        // The question_close_tip_3 string is filled with the answer count and the message length,
        // in that order.
        tip.setText(mContext.getString(R.string.question_close_tip_3, mAppBean.getAnswerCount(), mAppBean.getMsgLength()));
        checkbox.setTypeface(typeface);
    }

    @Override
    public int getLayoutId() {
        return R.layout.question_expert_item;
    }
}
