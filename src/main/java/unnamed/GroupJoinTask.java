/*
 * Background task that loads the stored question list and joins one entry's IM group.
 * doInBackground blocks on the IO context while the list loads. It then reverses the list and
 * joins the group id of its new first element, which is the last one loaded. A load error is
 * logged and treated as an empty list, which skips the join.
 */
package unnamed;

import android.os.AsyncTask;

import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GroupJoinTask extends AsyncTask<Void, Void, Void> {
    public static final int DEFAULT_MODE   = 0B0;

    @Override
    public final Void doInBackground(Void... params) {
        QuestionMyStore.getInstance();
        List<ActionTarget2> myQuestions;
        try {
            QuestionDao dao = QuestionMyStore.getDao();
            LoadQuestionsBlock block = new LoadQuestionsBlock(dao, null);
            // runBlocking holds this worker thread until the load finishes, so the list is ready
            // before it is checked.
            myQuestions = (List<ActionTarget2>) CoroutineRunner.runBlocking(IoContext.INSTANCE, block);
        } catch (Exception e) {
            LogUtils.error("getAllList error: " + e.getMessage(), e);
            myQuestions = new ArrayList<>();
        }
        // DEFAULT_MODE is 0, so this check means a non-empty list, and the same constant is then
        // used as the index that is read.
        if (myQuestions != null && myQuestions.size() > DEFAULT_MODE) {
            Collections.reverse(myQuestions);
            String topicId = myQuestions.get(DEFAULT_MODE).getGroupId();
            String remark = "";
            V2TIMManager.getInstance().joinGroup(topicId, remark, new JoinGroupCallback());
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
