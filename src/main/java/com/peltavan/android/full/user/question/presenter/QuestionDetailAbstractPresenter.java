/*
 * Presenter that receives DataCenter upload callbacks. On success it forwards the returned data
 * string, without the file path, to the view's onUploadSuccess, if a view is attached.
 */
package com.peltavan.android.full.user.question.presenter;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.question.interfaces.QuestionDetailContract;

public class QuestionDetailAbstractPresenter extends QuestionDetailContract.AbstractPresenter implements DataCenter.OnAsyncUpLoadListener{

    private static final String TAG = QuestionDetailAbstractPresenter.class.getName();

    @Override
    public void onUploadSuccess(String data, String filePath) {
        // A callback that arrives with no view attached is ignored.
        if (view == null) {
            return;
        }
        view.onUploadSuccess(data);
    }


    @Override
    public void onUploadFailure(String clientExcepion) {

    }

    @Override
    public void onProgress2(PutObjectRequest request, long currentSize, long totalSize) {
    }
}
