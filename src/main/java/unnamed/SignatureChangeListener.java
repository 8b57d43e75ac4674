package unnamed;

import io.reactivex.functions.Consumer;

import android.app.Application;
import android.text.TextUtils;

import com.peltavan.android.full.user.mine.ui.activity.AgreementSignActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.util.ArrayList;

/**
 * A single listener class dispatching on type. target, and the accepted object, must match the
 * case or a ClassCastException follows.
 */
public final class SignatureChangeListener implements Consumer {


    public final int type;
    public final Object target;

    public SignatureChangeListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }
    
    @Override
    public void accept(Object obj) {
        // type values other than 0–7 all fall to the WeiboViewModel case.
        int i = this.type;
        Object receiver = this.target;
        switch (i) {
            case 0:
                BaseActivity agreementSignActivity = (AgreementSignActivity) receiver;
                Throwable e = (Throwable) obj;
                int flag = AgreementSignActivity.DEFAULT_FLAG;
                // The loading indicator is dismissed before the message is shown and the activity
                // finishes.
                agreementSignActivity.dismissLoading();
                agreementSignActivity.showMsg(ErrorMessages.getMessage(agreementSignActivity, e));
                agreementSignActivity.finish();
                return;
            case 1:
                ExpertListViewModel expertListViewModel = (ExpertListViewModel) receiver;
                Throwable error = (Throwable) obj;
                ArrayList arrayList = expertListViewModel.cachedItems;
                // A message is posted only when cached items exist. The dialog value is posted
                // either way.
                if (!arrayList.isEmpty()) {
                    expertListViewModel.messageLive.postValue(expertListViewModel.toErrorMessage(error));
                }
                // A copy is posted, so later changes to cachedItems do not alter the emitted
                // value.
                expertListViewModel.dialogLive.postValue(new Object[]{new ArrayList(arrayList), Boolean.TRUE});
                return;
            case 2:
                VideoListViewModel videoListViewModel = (VideoListViewModel) receiver;
                String errorMessage = videoListViewModel.getErrorMessage((Throwable) obj);
                // A null or empty message posts nothing.
                if (!TextUtils.isEmpty(errorMessage)) {
                    videoListViewModel.errorMessage.postValue(errorMessage);
                    return;
                }
                return;
            case 3:
                ((MessageConverter) receiver).invoke(obj);
                return;
            case 4:
                ViewModelWithSignals viewModelWithSignals = (ViewModelWithSignals) receiver;
                Throwable failure = (Throwable) obj;
                EventLiveData<String> messageEvent = viewModelWithSignals.messageEvent;
                Application application = viewModelWithSignals.application;
                // application is passed as both of the first two arguments.
                ErrorMessageBuilder.postErrorMessage(application, application, failure, messageEvent);
                return;
            case 5:
                LoginViewModel loginViewModel = (LoginViewModel) receiver;
                Throwable exception = (Throwable) obj;
                loginViewModel.errorLive.postValue(loginViewModel.toErrorMessage(exception));
                return;
            case 6:
                ResultViewModel resultViewModel = (ResultViewModel) receiver;
                ResultData resultData = (ResultData) obj;
                resultViewModel.resultLive.postValue(resultData.getData());
                return;
            case 7:
                ListViewModel listViewModel = (ListViewModel) receiver;
                Throwable cause = (Throwable) obj;
                // On failure, selectedIndex steps back by one before the error is reported. The
                // loading flag is cleared last.
                listViewModel.selectedIndex--;
                EventLiveData<String> messages = listViewModel.messageLiveData;
                Application app = listViewModel.application;
                ErrorMessageBuilder.postErrorMessage(app, app, cause, messages);
                listViewModel.loadingLiveData.postValue(Boolean.FALSE);
                return;
            default:
                ((WeiboViewModel) receiver).weiboItems.postValue((WeiboItemList) obj);
                return;
        }
    }
}
