/*
 * Binds article attribute entries into the rows of a single-choice dialog list, showing each name
 * with a divider above every row except the first. The choice mode flag decides the layout: when
 * it is on, an icon-font checkbox is shown and the text is left-aligned; when it is off, the
 * checkbox is hidden and the text is centred. The row whose entity id equals the stored selected
 * id gets the pressed glyph in the main colour. Both setters store their value and call
 * notifyDataSetChanged so that the rows are bound again with it.
 */
package com.peltavan.android.full.user.article.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.entity.ArticleAttributeEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import java.util.List;

public class ArticleAttributeDialogAdapter extends BaseCommonAdapter<ArticleAttributeEntity> {
    //选择模式
    private boolean choiceMode;
    /**
     * Holds an entity id, not a list index, because conner compares it with data.getId(). The
     * start value of -1 leaves every row unchecked unless an entity has id -1.
     */
    private int selectedPosition = -1;

    private Typeface iconTypeface;

    public ArticleAttributeDialogAdapter(Context context, List<ArticleAttributeEntity> data) {
        super(context, data);
        // The icon font is read from the asset path in resources once per adapter and then reused
        // for every row's checkbox glyph.
        iconTypeface = Typeface.createFromAsset(context.getAssets(), App.getAppResources().getString(R.string.icon_font_path));
    }

    @Override
    public int getLayoutId() {
        return R.layout.single_choice_dialog_item;
    }

    @Override
    public void conner(ViewHolder holder, ArticleAttributeEntity data, int pos) {
        TextView tvChoiceItem = (TextView) holder.getView(R.id.tv_choice_items);
        View vLine = holder.getView(R.id.v_line);
        // Both branches set the divider, so a holder bound again at another position never keeps
        // the visibility from its earlier row.
        if (pos == 0) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
        tvChoiceItem.setText(data.getName());
        TextView cb = (TextView) holder.getView(R.id.cb_single_choice);
        cb.setTypeface(iconTypeface);
        if (choiceMode) {
            cb.setVisibility(View.VISIBLE);
            // For example, after setSelectedPosition(7) only the entity with id 7 shows the
            // pressed glyph in the main colour, and every other entity shows the normal glyph.
            if (data.getId() == selectedPosition) {
                cb.setText(R.string.icons_font_checkbox_pressed);
                cb.setTextColor(App.getAppResources().getColor(R.color.main_color));
            } else {
                cb.setText(R.string.icons_font_checkbox_normal);
                cb.setTextColor(App.getAppResources().getColor(R.color.checkbox_color_normal));
            }
            tvChoiceItem.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            cb.setVisibility(View.GONE);
            tvChoiceItem.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 设置选中项的id
     */
    public void setSelectedPosition(int id) {
        this.selectedPosition = id;
        notifyDataSetChanged();
    }

    /**
     * 设置选择模式
     */
    public void setChoiceMode(boolean choiceMode) {
        this.choiceMode = choiceMode;
        notifyDataSetChanged();
    }
}
