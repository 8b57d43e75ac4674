/*
 * Binds ChoiceItem rows for a choice dialog list. Each row shows the item name, has a divider
 * above it unless it is the first row, and carries a checkbox glyph whose visibility follows
 * multiChoice. The glyph is drawn in an icon font loaded once at construction.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseListAdapter;

import java.util.ArrayList;

public final class SingleChoiceAdapter extends BaseListAdapter {

    public final Typeface iconTypeface;

    /**
     * conner compares this with each item's getId(), not with its list position; -1 leaves every
     * box unchecked unless an item has id -1.
     */
    public int selectedPosition = -1;

    public boolean multiChoice;

    public SingleChoiceAdapter(Context context, ArrayList data) {
        super(context, data);
        AssetManager assets = context.getAssets();

        this.iconTypeface = FontLoader.load(App.instance, R.string.icon_font_path, assets);
    }

    @Override
    public final void conner(ViewHolder aCacher, Object item, int pos) {
        ChoiceItem choiceItems = (ChoiceItem) item;
        TextView tvChoice = (TextView) aCacher.getView(R.id.tv_choice_items);
        View vLine = aCacher.getView(R.id.v_line);
        if (pos == 0) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
        tvChoice.setText(choiceItems.getName());
        TextView cbChoice = (TextView) aCacher.getView(R.id.cb_single_choice);
        cbChoice.setTypeface(iconTypeface);
        /*单选是隐藏的*/
        if (multiChoice) {
            cbChoice.setVisibility(View.VISIBLE);
            // A checked item gets the pressed checkbox glyph in main_color; any other item gets
            // the normal glyph in checkbox_color_normal.
            if (choiceItems.getId() == selectedPosition) {
                cbChoice.setText(R.string.icons_font_checkbox_pressed);
                cbChoice.setTextColor(App.instance.getResources().getColor(R.color.main_color, mContext.getTheme()));
            } else {
                cbChoice.setText(R.string.icons_font_checkbox_normal);
                cbChoice.setTextColor(App.instance.getResources().getColor(R.color.checkbox_color_normal, mContext.getTheme()));
            }
            // 8388627 is Gravity.START | Gravity.CENTER_VERTICAL, which places the label beside
            // the checkbox; the 17 below is Gravity.CENTER, for a label shown alone.
            tvChoice.setGravity(8388627);
        } else {
            cbChoice.setVisibility(View.GONE);
            tvChoice.setGravity(17);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.single_choice_dialog_item;
    }
}
