/*
 * Runs in the background over every question recorded in the joined-questions store. Questions
 * that also exist in the user's own question store are kept. For every other question it quits the
 * IM group named by the question id and deletes the entry from the joined store. Success or
 * failure of each quit is only logged.
 */
package com.peltavan.android.full.user.publics.asy;

import android.os.AsyncTask;
import android.util.Log;

import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.question.db.QuestionJoinDataBaseManagerAbstract;
import com.peltavan.android.full.user.question.db.QuestionMyDataBaseManagerAbstract;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

public class QuitChatRoomAsyTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = QuitChatRoomAsyTask.class.getName();

    @Override
    protected Void doInBackground(Void... voids) {
        Log.d(TAG, "开始退出聊天室完毕");
        for (BaseQuestionEntity baseQuestionEntity : QuestionJoinDataBaseManagerAbstract.getInstance().getAll()) {
            // The user's own questions stay joined and stay in the joined store.
            if (QuestionMyDataBaseManagerAbstract.getInstance().exists(baseQuestionEntity)) {
                LogUtils.logError(TAG, "是自己的帖子");
            } else {
                V2TIMManager.getInstance().quitGroup(baseQuestionEntity.getQuestionId(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtils.logError(TAG, "退出聊天室成功");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.logError(TAG, "退出聊天室失败:" + desc);
                    }
                });
                // The entry is deleted right after quitGroup is issued, without waiting for its
                // callback, so a failed quit still removes it locally.
                QuestionJoinDataBaseManagerAbstract.getInstance().removeEntity(baseQuestionEntity);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        Log.d(TAG, "退出聊天室完毕");
    }
}
