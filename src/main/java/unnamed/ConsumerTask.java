package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class ConsumerTask implements Consumer {
    public final int type;

    public ConsumerTask(int type) {
        this.type = type;
    }

    public static String appendChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Type 0 ignores the error; other types store the reversed question list.
     */
    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 0:
                Throwable error = (Throwable) obj;
                int defaultValue = CounselorApplyActivity.DEFAULT_VALUE;
                break;
            default:
                QuestionListResponse response = (QuestionListResponse) obj;
                ArrayList list = new ArrayList<>();
                if (response.getList() != null && !response.getList().isEmpty()) {
                    list.addAll(response.getList());
                }
                // Reversed before storing so the store receives the opposite order from the
                // response.
                Collections.reverse(list);
                QuestionMyStore questionMyStore = QuestionMyStore.getInstance();
                // An empty response leaves the store untouched.
                if (!list.isEmpty()) {
                    BaseAdapter2.post(new StoreRunnable(questionMyStore, list, 3));
                }
                break;
        }
    }
}
