/*
 * Opens the expert detail list screen for one expert. The expert's id is wrapped in a one-element
 * list, which is handed over through static fields of the target activity together with start
 * index 0. The activity is then started from the application context.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.publics.base.App;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExpertDetailLauncher implements Consumer3 {
    @Override
    public final void accept(Object obj) {
        CommonUserInfo commonUserInfo = (CommonUserInfo) obj;
        int i = ConversationActivity.DEFAULT_VALUE;
        ArrayList<CommonUserInfo> arrayList = new ArrayList<>();
        arrayList.add(new CommonUserInfo(commonUserInfo.getExpertId()));
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore a launch that follows the previous one within 500 ms
        if (currentTimeMillis - ExpertDetailListActivity.lastLaunchTime < 500) {
            return;
        }
        // The timestamp moves forward only on launches that go ahead. With taps at 1000, 1300 and
        // 1600 ms, the screen opens at 1000 and 1600, because 1300 falls only 300 ms after 1000.
        ExpertDetailListActivity.lastLaunchTime = currentTimeMillis;
        // These static fields are filled before startActivity, so they already hold this expert's
        // list when the intent is sent.
        ExpertDetailListActivity.pendingProducts = arrayList;
        ExpertDetailListActivity.pendingIndex = 0;
        Intent intent = new Intent(App.instance, ExpertDetailListActivity.class);
        intent.setFlags(335544320);
        intent.putExtra("index", 0);
        intent.putExtra("EXTRA_DATA_IS_SCROLL_PRODUCT", true);
        try {
            App.instance.startActivity(intent);
        } catch (Exception e) {
            String message = e.getMessage();
            ThreadPoolExecutor executor = ExecutorHolder.instance;
            TextUtils.isEmpty(message);
        }
    }
}
