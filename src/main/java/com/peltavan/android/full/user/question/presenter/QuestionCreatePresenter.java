/*
 * Creates a question after uploading its images one at a time. createQuestion resets the shared
 * state, shows a loading dialog, and then either starts the first upload or submits at once when
 * the image list is empty. Each upload reports back through the DataCenter upload listener: a
 * success removes the head of the pending queue, adds the file's URL to a comma-separated string
 * and uploads the next path. The last success stores that string on the entity and submits it,
 * while a failure clears the queue so nothing is submitted.
 */
package com.peltavan.android.full.user.question.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.full.user.question.entity.QuestionCreateEntity;
import com.peltavan.android.full.user.question.entity.QuestionEntity;
import com.peltavan.android.full.user.question.interfaces.QuestionCreateContract;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuestionCreatePresenter extends QuestionCreateContract.AbstractPresenter implements DataCenter.OnAsyncUpLoadListener {

    private final static String TAG = QuestionCreatePresenter.class.getName();
    private QuestionCreateEntity createEntity;
    /**
     * Image paths still to upload; the head is the file in flight, so the callbacks rely on
     * uploads running strictly one after another.
     */
    private List<String> pendingPaths = new ArrayList<>();
    /**
     * Comma-separated URLs of the images uploaded so far in this request, reset by createQuestion.
     */
    private String uploadedUrls = "";
    private StringBuilder urlBuilder = new StringBuilder();


    public QuestionCreatePresenter(Activity context, QuestionCreateContract.View view) {
        super(context, view);
    }

    /**
     * @Description: TODO 提交提问数据
     */
    private void submitQuestion() {
        // Both exception handlers show the server message, or a generic network tip when it is
        // empty; on success the view gets the id of the created question.
        BaseSubscriber<QuestionEntity> subscriber = new BaseSubscriber<QuestionEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                } else {
                    view.showMsg(R.string.net_empty_tip_1);
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                } else {
                    view.showMsg(R.string.net_empty_tip_1);
                }
            }

            @Override
            public void onResult(QuestionEntity resBase) {
                if (view == null) {
                    return;
                }
                view.onQuestionCreated(resBase.getQuestion().getQuestionId());
            }
        };
        DataCenter.getInstance().createQuestion(createEntity).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        // Kept in rxManage together with the presenter's other subscriptions.
        rxManage.add((Disposable) subscriber);
    }

    /**
     * 上传图片文件，非本地图片直接视为已上传
     * @param path
     */
    private void uploadImage(String path){
        // Paths outside the app image directory skip the upload and go straight to onUploadSuccess
        // with the path as both key and URL, so the queue still advances.
        if (!path.startsWith(PathUtil.getImageDirPath())) {
            LogUtils.logError(TAG, "不是本地图片");
            this.onUploadSuccess(path, path);
            return;
        }
        File file = new File(path);
        // A missing file is reported as a failed upload, which stops the queue.
        if (!file.exists()) {
            this.onUploadFailure(path);
            return;
        }
        if(view == null){
            return;
        }
        LogUtils.logError(TAG, "fileName"+file.getName());
        // The presenter itself is the listener, so the result arrives in onUploadSuccess or
        // onUploadFailure.
        DataCenter.getInstance().uploadFile(path, this);
    }

    @Override
    public void onUploadSuccess(final String objectKey, String url) {
        pendingPaths.remove(0);
        if(TextUtils.isEmpty(uploadedUrls)){
            // The first entry joins the base address and the object key; later calls pass the
            // existing string, a comma, the base address and the new key.
            uploadedUrls = DataFormatUtil.joinNonEmpty(urlBuilder,"https://files.example/",objectKey);
        }else{
            uploadedUrls = DataFormatUtil.joinNonEmpty(urlBuilder,uploadedUrls,",","https://files.example/",objectKey);
        }
        if(pendingPaths.size()>0){
            uploadImage(pendingPaths.get(0));
        }else{
            // Once the queue is empty every image has been handled, so the joined URLs go on the
            // entity before it is submitted.
            createEntity.setImage(uploadedUrls);
            submitQuestion();
            if(view == null){
                return;
            }
            view.dismissLoading();

        }
    }

    @Override
    public void onUploadFailure(String objectKey) {
        // Clearing the queue drops the remaining images, so this request ends without a
        // submission.
        pendingPaths.clear();
        if (view == null) {
            return;
        }
        view.dismissLoading();
        view.showMsg(R.string.net_empty_tip_1);
    }

    @Override
    public void onProgress2(PutObjectRequest request, long currentSize, long totalSize) {

    }

    /**
     * @Description: TODO 创建提问
     * @param createEntity 提问
     * @param imageList  图片
     */
    public void createQuestion(QuestionCreateEntity createEntity, List<String> imageList) {
        if (view == null) {
            return;
        }
        // State from any earlier attempt is reset before the new image list is copied into the
        // queue.
        uploadedUrls = "";
        this.createEntity = createEntity;
        pendingPaths.clear();
        pendingPaths.addAll(imageList);
        view.showLoading(context.getString(R.string.uploading_page_tip));
        if (imageList.size() > 0) {
            uploadImage(imageList.get(0));
        } else {
            submitQuestion();
        }
    }
}
