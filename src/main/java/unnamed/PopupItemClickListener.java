/*
 * Links PopupList clicks to PopMenuAction listeners by index. showPopupList always lets the popup
 * open, and a click runs the action at the picked position. The action itself is passed as the
 * listener's data.
 */
package unnamed;

import android.view.View;

import com.tencent.qcloud.tim.uikit.component.PopupList;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;

import java.util.List;

/**
 * A word picked in a comment's popup menu runs the action at the same place in the list.
 */
public final class PopupItemClickListener implements PopupList.PopupListListener {
    public final List<PopMenuAction> actions;

    public PopupItemClickListener(List<PopMenuAction> actions) {
        this.actions = actions;
    }

    @Override
    public final boolean showPopupList(View adapterView, View contextView, int contextPosition) {
        return true;
    }

    @Override
    public final void onPopupListClick(View contextView, int contextPosition, int position) {
        // A position outside the list, or an action without a listener, is skipped instead of
        // throwing.
        if (position >= 0 && position < actions.size() && actions.get(position).getActionClickListener() != null) {
            actions.get(position).getActionClickListener().onActionClick(position, actions.get(position));
        }
    }
}
