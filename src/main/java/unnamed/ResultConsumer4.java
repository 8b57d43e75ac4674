/*
 * Consumer that dispatches on a type fixed at construction, casting the stored target and the
 * received value to match. Most types report a Throwable as a message through a view model's
 * LiveData. Types 1 and 5 post a fixed signal, and type 3 fills an IdCardUploadActivity's fields
 * from an ID card recognition result.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.proctor.ui.IdCardUploadActivity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ThreadPoolExecutor;

public final class ResultConsumer4 implements Consumer2<Object> {
    public final int type;
    public final Object target;

    public ResultConsumer4(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // unnamed.Consumer2
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ExpertImageUploadViewModel expertImageUploadViewModel = (ExpertImageUploadViewModel) this.target;
                ErrorMessageBuilder.postErrorMessage(expertImageUploadViewModel.application, expertImageUploadViewModel.application, (Throwable) obj, expertImageUploadViewModel.messageData);
                return;
            // Sets followState to true whatever value arrives.
            case 1:
                ((VideoListViewModel) this.target).followState.postValue(Boolean.TRUE);
                return;
            case 2:
                PagingViewModel pagingViewModel = (PagingViewModel) this.target;
                // Decrements pendingCount first, then reports the error and turns the loading flag
                // off.
                pagingViewModel.pendingCount--;
                ErrorMessageBuilder.postErrorMessage(pagingViewModel.application, pagingViewModel.application, (Throwable) obj, pagingViewModel.messageData);
                pagingViewModel.loadingState.postValue(Boolean.FALSE);
                return;
            case 3:
                IdCardUploadActivity idCardUploadActivity = (IdCardUploadActivity) this.target;
                IdCardResponse idCardResponse = (IdCardResponse) obj;
                int defaultValue = IdCardUploadActivity.DEFAULT_VALUE;
                // Progress text is cleared before any check, so it resets on failure too.
                idCardUploadActivity.setProgressText("");
                IdCardResponse.IdCardInfo idCardInfo = idCardResponse != null ? (IdCardResponse.IdCardInfo) idCardResponse.getData() : null;
                // A null response, null data or an empty info shows a toast saying recognition
                // failed and asking the user to fill in the ID details by hand.
                if (idCardInfo == null || idCardInfo.isEmpty2()) {
                    ToastUtils.show("识别失败，请手动填写身份证信息");
                    return;
                }
                // Recognized values fill only empty inputs, so anything the user already typed is
                // kept.
                if (!TextUtils.isEmpty(idCardInfo.getName()) && idCardUploadActivity.nameInput.getText().length() == 0) {
                    idCardUploadActivity.nameInput.setText(idCardInfo.getName());
                }
                if (!TextUtils.isEmpty(idCardInfo.getIdNum()) && idCardUploadActivity.idNumInput.getText().length() == 0) {
                    idCardUploadActivity.idNumInput.setText(idCardInfo.getIdNum());
                }
                // Slashes in the birth value become dashes, so a/b/c is stored as a-b-c.
                idCardUploadActivity.placeholderText = idCardInfo.getBirth().replace("/", "-");
                idCardUploadActivity.placeholderHint = idCardInfo.getSex();
                return;
            case 4:
                PhoneLoginViewModel loginViewModel = (PhoneLoginViewModel) this.target;
                Throwable th = (Throwable) obj;
                // Builds the failure text from the exception's class name and message, then a
                // stack trace string.
                String message = "login 手机号登录失败: " + th.getClass().getName() + ", msg=" + th.getMessage();
                ThreadPoolExecutor executor = LogWorker.executor;
                TextUtils.isEmpty(message);
                StringWriter stringWriter = new StringWriter();
                th.printStackTrace(new PrintWriter(stringWriter));
                TextUtils.isEmpty("stacktrace: " + stringWriter.toString());
                // handleError runs before the message lookup; an empty lookup result posts
                // nothing.
                loginViewModel.handleError(th);
                String errorText = ErrorMessages.getMessage(loginViewModel.application, th);
                if (!TextUtils.isEmpty(errorText)) {
                    loginViewModel.errorMessage.postValue(errorText);
                    return;
                }
                return;
            // Posts null to finishEvent as a bare signal.
            case 5:
                ((ViewModelWithSignals) this.target).finishEvent.postValue(null);
                return;
            default:
                WeiboViewModel weiboViewModel = (WeiboViewModel) this.target;
                // Posts the result of getErrorMessage without checking whether it is empty.
                weiboViewModel.errorMessage.postValue(weiboViewModel.getErrorMessage((Throwable) obj));
                return;
        }
    }
}
