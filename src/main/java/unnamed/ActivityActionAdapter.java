/*
 * Dispatches one single-argument callback to one of four behaviours, chosen by the type code fixed
 * at construction, casting the stored target and the argument to whatever that branch expects.
 * Type 0 validates a phone number for ChangeMobileActivity and starts a verification-code request.
 * Type 1 runs a PendingAction, and type 2 builds a ResetFieldListener. Any other type shows a
 * report-result toast on NormalUserDetailActivity.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.ChangeMobileActivity;
import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;

import java.util.Objects;

public final class ActivityActionAdapter implements OneArgFunction {
    public final int type;
    public final Object target;

    public ActivityActionAdapter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                ChangeMobileActivity _this = (ChangeMobileActivity) this.target;
                String it = (String) obj;
                int i = ChangeMobileActivity.DEFAULT_STATE;
                Objects.requireNonNull(it);
                // An empty or malformed number shows a hint and yields Boolean false, so the
                // result tells the caller whether a request was actually sent.
                if (TextUtils.isEmpty(it)) {
                    _this.showMsg(R.string.login_phone_number_hint);
                    return false;
                } else if (!StringHelper.isMobileNumber(it)) {
                    _this.showMsg(R.string.login_phone_number_tip);
                    return false;
                } else {
                    // Loading is flagged before the request starts. The request runs on the io
                    // scheduler and its result is delivered on MainScheduler, with success and
                    // failure routed to handlers bound to the view model.
                    _this.isLoading.setValue(Boolean.TRUE);
                    ChangeMobileViewModel viewModel = (ChangeMobileViewModel) _this.viewModel.getValue();
                    ApiClient client = ApiClient.getInstance();
                    client.getClass();
                    RequestStream request = ApiClient.sendMobileIdentifyingCode(it)
                            .subscribeOn(Schedulers.io())
                            .observeOn(MainScheduler.get());
                    SuccessHandler onSuccess = new SuccessHandler(viewModel, 1);
                    FailureHandler onFailure = new FailureHandler(viewModel, 0);
                    ResultObserver subscriber = new ResultObserver<>(onSuccess, onFailure);
                    request.subscribe(subscriber);
                    // Adding the observer to the view model's disposables ties the request's
                    // lifetime to that container.
                    viewModel.disposables.add(subscriber);
                    return true;
                }
            case 1:
                PendingAction action = (PendingAction) this.target;
                LayoutItem item = (LayoutItem) obj;
                // The LayoutItem argument is only cast; the pending action runs no matter which
                // item arrives.
                action.invoke();
                return UnitValue.INSTANCE;
            case 2:
                FieldResetter.Target resetTarget = (FieldResetter.Target) this.target;
                EffectScope scope = (EffectScope) obj;
                return new ResetFieldListener(resetTarget);
            default:
                NormalUserDetailActivity _this2 = (NormalUserDetailActivity) this.target;
                ReportStatusResponse result = (ReportStatusResponse) obj;
                int i2 = NormalUserDetailActivity.defaultIndex;
                HarassReportToast.showReportResultToast(_this2, result);
                return UnitValue.INSTANCE;
        }
    }
}
