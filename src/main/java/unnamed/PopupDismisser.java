/*
 * Runnable that hides the wrapped PopupList's popup window each time it runs; the list is fixed at
 * construction.
 */
package unnamed;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.tencent.qcloud.tim.uikit.component.PopupList;

import java.util.concurrent.ExecutorService;

public final class PopupDismisser implements Runnable {
    public final PopupList popupList;

    public PopupDismisser(PopupList list) {
        this.popupList = list;
    }

    @Override
    public final void run() {
        ExecutorService executor = QuestionDetailListActivity.executor;
        this.popupList.hidePopupListWindow();
    }
}
