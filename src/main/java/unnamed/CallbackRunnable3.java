/*
 * Runnable that picks one of two deferred actions by its type code. Type 0 calls f() on a target
 * and on an optional second object. Any other type takes a QQ auth listener and an open id. If the
 * activity's view model exists, it sends a bind request, subscribing on the IO scheduler and
 * observing on the main thread.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

import java.util.TreeMap;

public final class CallbackRunnable3 implements Runnable {

    public final int type;
    public final Object target;
    public final Object argument;

    public CallbackRunnable3(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                androidx.camera.core.f first = (androidx.camera.core.f) this.target;
                androidx.camera.core.f second = (androidx.camera.core.f) this.argument;
                first.f();
                // The second object is optional; only the target must be non-null.
                if (second != null) {
                    second.f();
                    return;
                }
                return;
            default:
                UserInfoEditActivity.QqAuthListener qqAuthListener = (UserInfoEditActivity.QqAuthListener) this.target;
                String str = (String) this.argument;
                ReportViewModel reportViewModel = qqAuthListener.activity.viewModel;
                // Without a view model the open id is dropped and no request is made.
                if (reportViewModel != null) {
                    TreeMap map = RequestParams.of("newopenid", str);
                    ApiFlowable flowable = AppApi.wrapFlowable(AppApi.apiService.request("https://api.app.example/cgibinv5/bdqq", map)).subscribeOn(Schedulers.io()).observeOn(MainSchedulers.mainThread());
                    BannerPageListener onNext = new BannerPageListener(reportViewModel, 8);
                    ErrorHandler onError = new ErrorHandler(reportViewModel, 5);
                    LambdaSubscriber subscriber = new LambdaSubscriber<>(onNext, onError);
                    flowable.subscribe(subscriber);
                    // The subscriber is added to the view model's disposables so the request can
                    // be disposed with it.
                    reportViewModel.disposables.add(subscriber);
                    return;
                }
                return;
        }
    }
}
