/*
 * Hides the given PopupList's window when run, so the hide can be posted for later.
 */
package unnamed;

import com.tencent.qcloud.tim.uikit.component.PopupList;

public final class PopupDismissRunnable implements Runnable {
    public final PopupList popupList;

    public PopupDismissRunnable(PopupList popupList) {
        this.popupList = popupList;
    }

    @Override
    public final void run() {
        popupList.hidePopupListWindow();
    }
}
