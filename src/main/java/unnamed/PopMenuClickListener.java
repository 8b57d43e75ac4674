/*
 * Runs the action at the same index as the tapped popup entry, from the list given at
 * construction; it allows the popup for any view, and passes the action's listener 0 and null
 * instead of the tapped position.
 */
package unnamed;

import android.view.View;

import com.tencent.qcloud.tim.uikit.component.PopupList;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;

import java.util.ArrayList;

public final class PopMenuClickListener implements PopupList.PopupListListener {
    public final ArrayList actions;

    public PopMenuClickListener(ArrayList actions) {
        this.actions = actions;
    }

    @Override
    public final boolean showPopupList(View adapterView, View contextView, int contextPosition) {
        return true;
    }

    @Override
    public final void onPopupListClick(View contextView, int contextPosition, int position) {
        PopMenuAction ac = (PopMenuAction) this.actions.get(position);
        if (ac.getActionClickListener() != null) {
            ac.getActionClickListener().onActionClick(0, null);
        }
    }
}
