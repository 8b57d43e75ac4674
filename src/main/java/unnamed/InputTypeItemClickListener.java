/*
 * Reacts to a tap in an input-type list by fitting a free-text field and a checkbox to the chosen
 * item's type, then marks that item selected in the helper.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.peltavan.android.full.user.publics.base.BaseListAdapter;

public final class InputTypeItemClickListener implements BaseListAdapter.OnItemClickListener {
    public final CheckBox checkBox;
    public final ActionHelper helper;
    public final EditText editText;

    public InputTypeItemClickListener(ActionHelper helper, EditText editText, CheckBox checkBox) {
        this.helper = helper;
        this.editText = editText;
        this.checkBox = checkBox;
    }

    @Override
    public final void onItemClick(View view, int i) {
        ActionHelper helper = this.helper;
        InputTypeItem item = (InputTypeItem) helper.getItem(i);
        // A position without an item changes nothing, not even the selection.
        if (item == null) {
            return;
        }
        EditText editText = this.editText;
        // Only type 3 shows the text field (0 is VISIBLE) and focuses it; every other type hides
        // it with GONE (8).
        if (item.getType() == 3) {
            editText.setVisibility(0);
            editText.requestFocus();
        } else {
            editText.setVisibility(8);
        }
        boolean z = true;
        if (item.getType() != 1 && item.getType() != 5) {
            z = false;
        }
        CheckBox checkBox = this.checkBox;
        checkBox.setEnabled(z);
        checkBox.setAlpha(z ? 1.0f : 0.4f);
        // Types 1 and 5 enable the checkbox at full opacity; any other type dims it to 0.4 and
        // also clears it, so a disabled box never stays checked.
        if (!z) {
            checkBox.setChecked(false);
        }
        helper.select(item);
    }
}
