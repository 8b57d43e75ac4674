package com.peltavan.android.full.user.question.presenter;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.question.interfaces.QuestionDetailContract;

public class QuestionDetailAbstractPresenter extends QuestionDetailContract.AbstractPresenter implements DataCenter.OnAsyncUpLoadListener{

    private static final String TAG = QuestionDetailAbstractPresenter.class.getName();

    @Override
    public void onSuccess(String data) {
        if (view == null) {
            return;
        }
        view.onUploadSuccess(data);
    }


    @Override
    public void onFailure(String clientExcepion) {

    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
    }
}
