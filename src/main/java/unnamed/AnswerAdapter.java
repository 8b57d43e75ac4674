/*
 * Binds each ExpertInfo row through the base adapter's conner callback, reading selection from the
 * public selectedList by expert id. The caller fills that list and sets the typeface, so the
 * adapter owns neither.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The answerers of a question in AnswerSelectDialog: each row shows the counsellor, their answer
 * count and length, and a check mark while they are in selectedList (the dialog fills it and sets
 * iconFont).
 */
public final class AnswerAdapter extends BaseCommonAdapter<ExpertInfo> {
    /**
     * A raw list of ExpertInfo items: isSelected casts every entry, so an entry of any other type
     * throws ClassCastException.
     */
    public ArrayList selectedList = new ArrayList();
    public Typeface iconFont;

    public AnswerAdapter(Activity context, List<ExpertInfo> data) {
        super(context, data);
    }

    /**
     * Matches by expert id, not by object identity, so a separate copy with the same id counts as
     * selected. TextUtils.equals also treats two null ids as equal. It is a linear scan that
     * returns false on an empty list.
     */
    public final boolean isSelected(ExpertInfo expert) {
        for (int i = 0; i < selectedList.size(); i++) {
            if (TextUtils.equals(((ExpertInfo) selectedList.get(i)).getExpertId(), expert.getExpertId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void conner(ViewHolder viewHolder, ExpertInfo expert, int position) {
        RoundedImageView pic = (RoundedImageView) viewHolder.getView(R.id.iv_portrait);
        TextView name = (TextView) viewHolder.getView(R.id.tv_name);
        TextView tip = (TextView) viewHolder.getView(R.id.tv_tip);
        TextView checkbox = (TextView) viewHolder.getView(R.id.iv_check);
        ImageLoaderUtils.displayImageWithFallback(pic, expert.getFaceUrl(), R.mipmap.default_user_icon);
        name.setText(expert.getNickname());
        // The glyph and its colour both follow one flag, so a recycled row shows the current
        // item's state rather than the previous one's.
        boolean selected = isSelected(expert);
        checkbox.setText(selected ? R.string.icons_font_checkbox_pressed : R.string.icons_font_checkbox_normal);
        checkbox.setTextColor(mContext.getResources().getColor(selected ? R.color.main_color : R.color.gray));
        // Left null until the dialog supplies it; a null font keeps the view's current typeface.
        if (iconFont != null) {
            checkbox.setTypeface(iconFont);
        }
        // The format string gets the answer count first, then the message length.
        tip.setText(mContext.getString(R.string.question_close_tip_3, expert.getAnswerCount(), expert.getMsgLen()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.question_expert_item;
    }
}
