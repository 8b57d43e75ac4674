/*
 * Runs in the background and reads every question stored by QuestionMyDataBaseManagerAbstract. It
 * joins the IM group whose id is the question id of the entry that getAll returns last. The
 * outcome of the join is only logged. If the store returns null or an empty list, nothing is
 * joined.
 */
package com.peltavan.android.full.user.publics.asy;

import android.os.AsyncTask;
import android.util.Log;

import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.question.db.QuestionMyDataBaseManagerAbstract;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.Collections;
import java.util.List;

public class JoinChatRoomAsyTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = JoinChatRoomAsyTask.class.getName();

    @Override
    protected Void doInBackground(Void... voids) {
        Log.d(TAG, "开始加入聊天室完毕");
        List<BaseQuestionEntity> baseQuestionEntities = QuestionMyDataBaseManagerAbstract.getInstance().getAll();
        if (baseQuestionEntities != null && baseQuestionEntities.size() > 0) {
            // Reversing the list puts the last-returned entry at index 0; for example, [q1, q2,
            // q3] joins q3's group.
            Collections.reverse(baseQuestionEntities);
            V2TIMManager.getInstance().joinGroup(baseQuestionEntities.get(0).getQuestionId(), "", new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.logError(TAG, "加入聊天室成功:");
                }

                @Override
                public void onError(int code, String desc) {
                    LogUtils.logError(TAG, "加入聊天室失败:" + desc);
                }
            });
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        Log.d(TAG, "加入聊天室完毕");
    }
}
