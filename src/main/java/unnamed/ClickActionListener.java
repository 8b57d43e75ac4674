package unnamed;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Flowable;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordDetailActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * One click listener shared by three screens; kind picks the target type, which the cast requires
 * to match.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int key = this.kind;
        Object h = this.target;
        switch (key) {
            case 0: {
                ExpertCallRecordDetailActivity activity = (ExpertCallRecordDetailActivity) h;
                // With no call record, only a message is shown and nothing is uploaded.
                if (activity.callRecord == null) {
                    activity.showMsg("当前无记录");
                } else {
                    try {
                        long userId = activity.callRecord.getUserId();
                        String jsonRecord = ExpertCallRecordDetailActivity.buildRecordJson(activity.callRecord);
                        BaseViewModel2 viewModel = activity.viewModel;
                        // The upload is skipped silently when the view model is absent; the
                        // subscription is added to its disposables so it ends with the model.
                        if (viewModel != null) {
                            Flowable apiCall = ApiClient.getInstance().uploadAiSupervisionRecord(userId, jsonRecord)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.
                                    mainThread());
                            ResultConsumer2 onSuccess = new ResultConsumer2(viewModel, 1);
                            ListErrorHandler onError = new ListErrorHandler(viewModel, 0);
                            ApiObserver observer = new ApiObserver<>(onSuccess, onError);
                            apiCall.subscribe(observer);
                            viewModel.disposables.add(observer);
                        }
                    } catch (Exception e) {
                        ToastUtil.showShort("AI心督导提交失败：" + e.getMessage());
                        Log.e("com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordDetailActivity",
                                "mBtAiChat uploadAiSupervisionRecord error", e);
                    }
                }
            }

            break;
            case 1: {
                PasswordInputView passwordInput = (PasswordInputView) h;
                TextView textView = passwordInput.textView;
                if (textView != null) {
                    int selection = textView.getSelectionEnd();
                    // True means the text is currently masked, so the branch below shows it in
                    // plain text and otherwise masks it again.
                    boolean visibleBefore = passwordInput.textView != null &&
                            passwordInput.textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                    if (visibleBefore) {
                        passwordInput.textView.setTransformationMethod(null);
                    } else {
                        passwordInput.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    // Changing the transformation method resets the cursor, so the saved selection
                    // end is restored when valid.
                    if (selection >= 0) {
                        passwordInput.textView.setSelection(selection);
                    }

                    passwordInput.refresh();
                }
            }

            break;
            default: {
                Activity owner = (WbDetailActivity) h;
                // Read but unused.
                int defaultFlag = WbDetailActivity.DEFAULT_FLAG;
                owner.finish();
            }
            break;
        }
    }
}
