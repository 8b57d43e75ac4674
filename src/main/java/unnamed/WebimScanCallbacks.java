/*
 * Dialog listener for the scan screen. Cancel and confirm each post the stored scan token as
 * ticket to separate endpoints. The network call runs on the io scheduler, and results arrive on
 * the main thread at handlers built from the scan view model. When no token is held, both buttons
 * only reset the scan state.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.view.View;

import com.peltavan.android.full.user.conversation.ui.activity.WebimScanActivity;

import java.util.TreeMap;

public final class WebimScanCallbacks implements ComposeDialog.DialogClickListener {
  public final WebimScanActivity activity;

  public WebimScanCallbacks(WebimScanActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onBtCancelClick(View view) {
    WebimScanActivity activity = this.activity;
    String token = activity.scanToken;
    if (token != null) {
      BaseAppViewModel vm = activity.getScanViewModel();
      TreeMap params = RequestParams.of("ticket", token);
      // The two consumers get the view model and an int selector. The observer joins
      // vm.disposables, so it is held for as long as the view model holds its disposables.
      ConsumerObserver observer = new ConsumerObserver<>(new SwitchingConsumer2(vm, 2), new ResultHandler(vm, 8));
      GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.service.example/cgibinv5/webim_cancel", params))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(observer);
      vm.disposables.add(observer);
    } else {
      // Only scanned actually changes here, since the token is already null.
      activity.scanToken = null;
      activity.scanned = false;
    }
  }

  @Override
  public final void onBtOkClick(View view) {
    WebimScanActivity activity = this.activity;
    String token = activity.scanToken;
    if (token != null) {
      BaseAppViewModel vm = activity.getScanViewModel();
      TreeMap params = RequestParams.of("ticket", token);
      // Confirm differs from cancel only in the endpoint and the handler pair.
      ConsumerObserver observer = new ConsumerObserver<>(new MultiActionConsumer(vm, 3), new ErrorResultHandler(vm, 4));
      GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.service.example/cgibinv5/webim_confirm", params))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(observer);
      vm.disposables.add(observer);
    } else {
      activity.scanToken = null;
      activity.scanned = false;
    }
  }
}
