/*
 * Dispatches one single-argument callback to one of seven behaviours, picked by the type code
 * fixed at construction, casting the stored target and the argument to the types that branch
 * expects. The branches wire dialog buttons (0), show a resource toast for a tip fragment (1),
 * show a text toast for a message fragment (2), reset a MineActivity session (3), record a state
 * read into the current scope (4), and save a backup note through the API (5). Any other type
 * reports a web login and finishes the activity. Branch 3 returns what MineActivity.resetSession
 * returns; every other branch returns UnitValue.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.ui.activity.WebimScanActivity;
import com.peltavan.android.full.user.mine.ui.activity.MineActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserNotesActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.util.Objects;
import java.util.TreeMap;

public final class ViewActionAdapter implements OneArgFunction {

    public final int type;
    public final Object target;

    public ViewActionAdapter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                ComposeDialog dialog = (ComposeDialog) this.target;
                View p1 = (View) obj;
                Objects.requireNonNull(p1);
                // Buttons are wired only while cancelEnabled is false. The sure button then gets a
                // listener if it exists, and the cancel button gets one only if okEnabled is also
                // false; otherwise the view keeps the listeners it already had.
                if (!((Boolean) dialog.cancelEnabled.getValue()).booleanValue()) {
                    TextView textView = (TextView) p1.findViewById(R.id.btn_sure);
                    if (textView != null) {
                        textView.setOnClickListener(new ClickDispatcher3(dialog, 1));
                    }
                    if (!((Boolean) dialog.okEnabled.getValue()).booleanValue()) {
                        TextView textView2 = (TextView) p1.findViewById(R.id.btn_cancel);
                        if (textView2 != null) {
                            textView2.setOnClickListener(new CancelClickListener(dialog));
                        }
                    }
                }
                return UnitValue.INSTANCE;
            case 1:
                TipFragment tipFragment = (TipFragment) this.target;
                Integer num = (Integer) obj;
                Objects.requireNonNull(num);
                int feedback = num;
                // The toast needs privacy agreement and the tip switch to be on. It also needs
                // both getActivity() and the fragment's own activity field to be present, not
                // finishing and not destroyed.
                if (PrefsCache.getInstance().isPrivacyAgreed() && TipSwitch.isEnabled()) {
                    if (tipFragment.getActivity() != null) {
                        Activity p0 = tipFragment.getActivity();
                        Objects.requireNonNull(p0);
                        if (!p0.isFinishing()) {
                            Activity p02 = tipFragment.getActivity();
                            Objects.requireNonNull(p02);
                            if (!p02.isDestroyed()) {
                                Activity p03 = tipFragment.activity;
                                if (p03 != null && !p03.isFinishing() && !p03.isDestroyed()) {
                                    View rootView = tipFragment.rootView;
                                    if (rootView != null) {
                                        // Posting to the root view defers the toast to that view's
                                        // message queue; feedback holds the unboxed argument for
                                        // the lambda.
                                        rootView.post(() -> {
                                            ToastHelper.showRes(feedback);
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            case 2:
                MessageFragment messageFragment = (MessageFragment) this.target;
                String p12 = (String) obj;
                // A null message is ignored, and an empty message or a host that is not an
                // AppCompatActivity shows nothing.
                if (p12 != null) {
                    FragmentActivity activity = messageFragment.getActivity();
                    AppCompatActivity appCompatActivity = null;
                    if (activity instanceof AppCompatActivity) {
                        appCompatActivity = (AppCompatActivity) activity;
                    }
                    if (appCompatActivity != null && p12.length() != 0) {
                        ToastHelper.showText(p12);
                    }
                }
                return UnitValue.INSTANCE;
            case 3:
                return MineActivity.resetSession((MineActivity) this.target);
            case 4:
                StateObserver stateObserver = (StateObserver) this.target;
                // The read is recorded under the observer's lock; currentMap and its current scope
                // must be set, or requireNonNull throws.
                synchronized (stateObserver.lock) {
                    StateObserver.ScopeMap scopeMap = stateObserver.currentMap;
                    Objects.requireNonNull(scopeMap);
                    Object scope = scopeMap.currentScope;
                    Objects.requireNonNull(scope);
                    int token = scopeMap.currentToken;
                    ObjectIntMap<Object> reads = scopeMap.currentReads;
                    // The per-scope read map is created on the first read and stored both as
                    // currentReads and under the scope in scopeReads, so later reads in the same
                    // scope reuse it.
                    if (reads == null) {
                        reads = new ObjectIntMap<>(null);
                        scopeMap.currentReads = reads;
                        scopeMap.scopeReads.put(scope, reads);
                    }
                    scopeMap.recordRead(obj, token, scope, reads);
                }
                return UnitValue.INSTANCE;
            case 5:
                UserNotesActivity _this = (UserNotesActivity) this.target;
                String it = (String) obj;
                int i = UserNotesActivity.NO_VALUE;
                Objects.requireNonNull(it);
                BackupNotesViewModel vm = _this.getViewModel();
                String friendId = _this.userId;
                ApiClient client = ApiClient.getInstance();
                client.getClass();
                // The base parameters are seeded with the current time in milliseconds; as a
                // TreeMap, the parameters are kept in sorted key order.
                TreeMap buildParams = MapSupport.baseParams(System.currentTimeMillis());
                buildParams.put("friendid", friendId);
                buildParams.put("content", it);
                // The post runs on the io scheduler and its result arrives on MainScheduler.
                // Success goes to NoteSavedHandler together with the friend id, and failure goes
                // to RequestErrorHandler.
                RequestStream request = ApiClient.wrap(ApiClient.apiService.post("https://api.app.example/cgibinv5/adduserbaknote", buildParams))
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainScheduler.get());
                NoteSavedHandler onSaved = new NoteSavedHandler(vm, friendId);
                RequestErrorHandler onError = new RequestErrorHandler(vm, 8);
                ResultObserver subscriber = new ResultObserver<>(onSaved, onError);
                request.subscribe(subscriber);
                // Adding the observer to the view model's disposables ties the request's lifetime
                // to that container.
                vm.disposables.add(subscriber);
                return UnitValue.INSTANCE;
            default:
                // The argument must cast to Boolean, but its value does not change the outcome:
                // any value shows the success message and finishes the activity.
                BaseActivity webimScanActivity = (WebimScanActivity) this.target;
                Boolean bool = (Boolean) obj;
                int i2 = WebimScanActivity.DEFAULT_VALUE;
                webimScanActivity.showMsg("网页版登录成功");
                webimScanActivity.finish();
                return UnitValue.INSTANCE;
        }
    }
}
