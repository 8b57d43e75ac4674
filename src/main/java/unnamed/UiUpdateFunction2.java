/*
 * Kotlin one-argument callback whose behaviour is picked by kind, each kind casting target and
 * argument to its own types. Kinds 0, 1, 3, 4, 5 and 6 update a screen or semantics scope and
 * return Unit. Kind 2 returns an Integer index, and the default kind returns a Float scroll
 * amount. The caller must pair kind with a matching target, or the casts throw ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;
import com.peltavan.android.full.user.publics.base.BaseListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class UiUpdateFunction2 implements Function1 {
    public final int kind;
    public final Object target;

    public UiUpdateFunction2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) this.target;
                Throwable th = (Throwable) obj;
                String str = chatFragment.TAG;
                // Builds a message from the throwable. A null argument throws NullPointerException
                // here.
                String message = "fetch supervision dialogs error: " + th.getMessage();
                ThreadPoolExecutor logExecutor = AppLogger.logExecutor;
                TextUtils.isEmpty(message);
                return Unit.INSTANCE;
            case 1:
                ExpertDetailHolder expertDetailHolder = (ExpertDetailHolder) this.target;
                List list = (List) obj;
                // Nothing changes once the activity is gone. Visibility 8 is View.GONE and 0 is
                // View.VISIBLE.
                if (expertDetailHolder.isActivityAlive()) {
                    expertDetailHolder.initEvaluateSection();
                    View view = expertDetailHolder.seeMoreEvaluateLayout;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    BaseListAdapter baseListAdapter;
                    // A non-empty list shows the list and hides the empty layout. Otherwise,
                    // including when evaluateAdapter is null, the empty layout is shown and the
                    // comments are cleared. Both branches hide the comment footer and refresh the
                    // detail adapter.
                    if (list != null && !list.isEmpty() && (baseListAdapter = expertDetailHolder.evaluateAdapter) != null) {
                        baseListAdapter.update(list);
                        View view2 = expertDetailHolder.evaluateList;
                        if (view2 != null) {
                            view2.setVisibility(0);
                        }
                        View view3 = expertDetailHolder.evaluateEmptyLayout;
                        if (view3 != null) {
                            view3.setVisibility(8);
                        }
                        ExpertDetailAdapter expertDetailAdapter = expertDetailHolder.detailAdapter;
                        if (expertDetailAdapter != null) {
                            expertDetailAdapter.setComments(list);
                        }
                        ExpertDetailAdapter expertDetailAdapter2 = expertDetailHolder.detailAdapter;
                        if (expertDetailAdapter2 != null) {
                            expertDetailAdapter2.showCommentFooter = false;
                            expertDetailAdapter2.refresh();
                        }
                    } else {
                        View view4 = expertDetailHolder.evaluateList;
                        if (view4 != null) {
                            view4.setVisibility(8);
                        }
                        View view5 = expertDetailHolder.evaluateEmptyLayout;
                        if (view5 != null) {
                            view5.setVisibility(0);
                        }
                        ExpertDetailAdapter expertDetailAdapter3 = expertDetailHolder.detailAdapter;
                        if (expertDetailAdapter3 != null) {
                            expertDetailAdapter3.setComments(null);
                        }
                        ExpertDetailAdapter expertDetailAdapter4 = expertDetailHolder.detailAdapter;
                        if (expertDetailAdapter4 != null) {
                            expertDetailAdapter4.showCommentFooter = false;
                            expertDetailAdapter4.refresh();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Integer num = -1;
                // Linear search for the first position whose key equals the argument, returning -1
                // when there is none. Example: keys [a, b, c] with argument b give 1. A null key
                // at a visited position throws NullPointerException.
                ItemAdapterApi invoke = ((ItemsHolder) this.target).itemsProvider.invoke();
                int itemCount = invoke.getItemCount();
                int i = 0;
                while (true) {
                    if (i >= itemCount) {
                        num = -1;
                        break;
                    } else if (invoke.getKeyAt(i).equals(obj)) {
                        num = Integer.valueOf(i);
                        break;
                    } else {
                        i++;
                    }
                }
                return num;
            case 3:
                ListenerDetailFragment listenerDetailFragment = (ListenerDetailFragment) this.target;
                String str2 = (String) obj;
                listenerDetailFragment.dismissLoading();
                RefreshContainer refreshContainer = listenerDetailFragment.refreshLayout;
                if (refreshContainer != null) {
                    refreshContainer.setEnableNestedScrolling(false);
                    // The cast needs the refresh container to be a SmartRefreshLayout.
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshContainer;
                    smartRefreshLayout.setEnableRefresh(false);
                }
                return Unit.INSTANCE;
            case 4:
                ListenerListFragment listenerListFragment = (ListenerListFragment) this.target;
                Boolean bool = (Boolean) obj;
                // Sets the fragment flag to false and turns refresh on in the layout. The Boolean
                // argument is not read.
                listenerListFragment.isRefreshEnabled = false;
                RefreshContainer refreshContainer2 = listenerListFragment.refreshLayout;
                if (refreshContainer2 != null) {
                    refreshContainer2.setEnableRefresh(true);
                }
                return Unit.INSTANCE;
            case 5:
                NormalUserDetailActivity normalUserDetailActivity = (NormalUserDetailActivity) this.target;
                String str3 = (String) obj;
                int i2 = NormalUserDetailActivity.defaultIndex;
                normalUserDetailActivity.showMsg(str3);
                return Unit.INSTANCE;
            case 6:
                FloatProvider floatProvider = (FloatProvider) this.target;
                SemanticsScope semanticsScope = (SemanticsScope) obj;
                // Adds a progress range to the semantics only for a value above 0. A value of 0 or
                // less leaves the scope untouched.
                if (floatProvider.invoke() > 0.0f) {
                    ProgressBarRangeInfo progressBarRangeInfo = new ProgressBarRangeInfo(floatProvider.invoke(), new ZeroBasedFloatRange(1.0f));
                    KProperty<Object>[] kPropertyArr = SemanticsKeys.delegatedProperties;
                    SemanticsKey<ProgressBarRangeInfo> semanticsKey = ProgressKeys.progressRange;
                    KProperty<Object> kProperty = SemanticsKeys.delegatedProperties[1];
                    semanticsScope.set(semanticsKey, progressBarRangeInfo);
                }
                return Unit.INSTANCE;
            default:
                ScrollableController scrollableController = (ScrollableController) this.target;
                float floatValue = ((Float) obj).floatValue();
                ScrollValue scrollValue = scrollableController.forwardState;
                // Adds the incoming delta and the fraction carried from earlier calls, then bounds
                // the result by coerceInFloat to 0 through the max scroll state. Only the rounded
                // part is applied and the remainder is kept in rawDelta. Example: value 10,
                // rawDelta 0.3, delta 5.4 and max 100 give 15.7, a step of 5.7, a new value of 16
                // and rawDelta -0.3.
                float f = scrollValue.get() + floatValue + scrollableController.rawDelta;
                float coerceInFloat = ClampUtils.coerceInFloat(f, 0.0f, scrollableController.maxScrollState.get());
                boolean z = f == coerceInFloat;
                float f0 = coerceInFloat - scrollValue.get();
                int round = Math.round(f0);
                scrollValue.set(scrollValue.get() + round);
                scrollableController.rawDelta = f0 - round;
                // Unclamped input returns the full delta, 5.4 in the example above. Clamped input
                // returns only the step actually taken. Example: value 95 with delta 10 and max
                // 100 reaches 100 and returns 5.0.
                return z ? floatValue : Float.valueOf(f0);
        }
    }
}
