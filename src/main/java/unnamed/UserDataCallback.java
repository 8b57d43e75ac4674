/*
 * Two callbacks selected by mode. The no-argument constructor gives mode 1, which runs DELETE FROM
 * user_data on the given SqlDatabase and returns getTotalChangedRows as an Integer. The activity
 * constructor gives mode 0, which takes an ExpertInfo, builds a log message and passes a non-null
 * info to AppRouter.openUserDetail. Every Throwable leaves through sneakyThrow unchanged.
 */
package unnamed;

import android.text.TextUtils;

import androidx.room.util.SQLiteConnectionUtil;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public final class UserDataCallback implements Function1 {
    public final int mode;

    public UserDataCallback() {
        mode = 1;
    }

    public UserDataCallback(QuestionDetailListActivity activity) {
        mode = 0;
    }

    @Override
    public final Object invoke(Object p0) {
        try {
            if (mode == 1) {
                SqlDatabase connection = (SqlDatabase) p0;
                connection.getClass();
                SqlStatement statement = connection.prepare("DELETE FROM user_data");
                int totalChangedRows;
                try {
                    statement.step();
                    totalChangedRows = SQLiteConnectionUtil.getTotalChangedRows(connection);
                } finally {
                    statement.close();
                }
                return totalChangedRows;
            }
            ExpertInfo expertInfo = (ExpertInfo) p0;
            ExecutorService executorService = QuestionDetailListActivity.executor;
            // With a null ExpertInfo the message ends in entity=null, and only the null branch
            // below runs.
            String message = "getInfoSuccess entity="
                    .concat(expertInfo != null ? LabelText.format(expertInfo.getType(), "type=", " expertId=", expertInfo.getExpertId()) : "null");
            ThreadPoolExecutor threadPool = AppExecutors.threadPool;
            TextUtils.isEmpty(message);
            if (expertInfo == null) {
                TextUtils.isEmpty("getInfoSuccess entity为null，API可能返回失败");
            } else {
                AppRouter.getInstance();
                AppRouter.openUserDetail(expertInfo);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
