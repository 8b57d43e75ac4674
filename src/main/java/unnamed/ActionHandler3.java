/*
 * A Kotlin Function1 whose one invoke runs one of five callbacks, chosen by the kind fixed at
 * construction. Each branch casts target to one screen type and the argument to the payload that
 * branch expects, so the creator must pair them correctly or a ClassCastException follows. Kind 0
 * stores a ViewPager2 on ExpertArticleManagerListActivity, kind 1 applies a loaded list to
 * ExpertDetailFragment's wb section, kind 2 shows a message by resource id, kind 3 shows a no-data
 * status on ListenerListFragment, and any other kind is handed to
 * NormalUserDetailActivity.showBakCards. Every branch except the default returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.peltavan.android.full.user.article.ui.activity.ExpertArticleManagerListActivity;
import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;
import com.peltavan.android.full.user.publics.ui.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

public final class ActionHandler3 implements Function1 {
    /**
     * Selects the branch in invoke; values 0 to 3 have their own case and every other value
     * reaches the default.
     */
    public final int kind;
    /**
     * The screen the callback acts on; its runtime type must match the branch chosen by kind.
     */
    public final Object target;

    public ActionHandler3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p) {
        int i = kind;
        Object receiver = target;
        switch (i) {
            case 0:
                ExpertArticleManagerListActivity expertArticleManagerListActivity = (ExpertArticleManagerListActivity) receiver;
                ViewPager2 viewPager2 = (ViewPager2) p;
                int defaultPosition = ExpertArticleManagerListActivity.defaultPosition;
                // getClass() serves as a null check, so a null ViewPager2 throws
                // NullPointerException before it is stored.
                viewPager2.getClass();
                expertArticleManagerListActivity.viewPager = viewPager2;
                return Unit.INSTANCE;
            case 1:
                ExpertDetailFragment expertDetailFragment = (ExpertDetailFragment) receiver;
                // Payload is a two-slot array: slot 0 holds the list, which may be absent, and
                // slot 1 a non-null Boolean telling whether to scroll to the end.
                Object[] values = (Object[]) p;
                Object first = values[0];
                // Anything in slot 0 that is not a List counts as no data and takes the hide path
                // below.
                List list = first instanceof List ? (List) first : null;
                Object obj = values[1];
                // Throws NullPointerException when slot 1 is null, before the Boolean is unboxed.
                obj.getClass();
                boolean scrollToEnd = (Boolean) obj;
                SmartRefreshApi smartRefreshApi = expertDetailFragment.refreshLayout;
                // Loading has finished, so nested scrolling is switched back on before the loading
                // indicator is dismissed.
                if (smartRefreshApi != null) {
                    smartRefreshApi.setEnableNestedScrolling(true);
                    ((SmartRefreshLayout) smartRefreshApi).e(true);
                }
                expertDetailFragment.dismissLoading();
                expertDetailFragment.initWbSection();
                // Views are touched only while the fragment's activity is alive and hostActivity
                // is set; otherwise the result is dropped and the refresh layout and loading state
                // are all that change.
                if (expertDetailFragment.isActivityAlive() && expertDetailFragment.hostActivity != null) {
                    DataListAdapter listAdapter = expertDetailFragment.wbController;
                    // Data is shown only when the list has items and the adapter exists; a
                    // non-empty list with no adapter also takes the else path and hides the
                    // section.
                    if (!(list == null || ((Collection) list).isEmpty()) && listAdapter != null) {
                        listAdapter.addData((Collection) list);
                        View wbLayout = expertDetailFragment.wbLayout;
                        if (wbLayout != null) {
                            // 0 is View.VISIBLE; the extra footer and the tab rebuild follow so
                            // the page layout reflects the new section.
                            wbLayout.setVisibility(0);
                        }
                        ExpertDetailAdapter expertDetailAdapter = expertDetailFragment.detailAdapter;
                        if (expertDetailAdapter != null) {
                            expertDetailAdapter.showExtraFooter = true;
                            expertDetailAdapter.rebuildItems();
                        }
                        expertDetailFragment.rebuildTabs();
                    } else {
                        View wbLayout2 = expertDetailFragment.wbLayout;
                        if (wbLayout2 != null) {
                            // 8 is View.GONE, and the footer is switched off so the page holds no
                            // space for an empty section.
                            wbLayout2.setVisibility(8);
                        }
                        ExpertDetailAdapter expertDetailAdapter2 = expertDetailFragment.detailAdapter;
                        if (expertDetailAdapter2 != null) {
                            expertDetailAdapter2.showExtraFooter = false;
                            expertDetailAdapter2.rebuildItems();
                        }
                    }
                    if (scrollToEnd) {
                        RecyclerView recyclerView = expertDetailFragment.wbList;
                        if (recyclerView != null) {
                            DataListAdapter listAdapter2 = expertDetailFragment.wbController;
                            // Scrolls to the last item: with 5 items it goes to position 4; with
                            // no adapter the fallback 1 gives position 0.
                            recyclerView.scrollToPosition((listAdapter2 != null ? listAdapter2.getItemCount() : 1) - 1);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                ListenerDetailFragment listenerDetailFragment = (ListenerDetailFragment) receiver;
                Integer num = (Integer) p;
                num.getClass();
                listenerDetailFragment.showMsg(num.intValue());
                return Unit.INSTANCE;
            case 3:
                ListenerListFragment listenerListFragment = (ListenerListFragment) receiver;
                int[] intArray = (int[]) p;
                // Refreshing is disabled while the no-data state is on screen, matching the
                // nested-scrolling switch below.
                listenerListFragment.isRefreshEnabled = false;
                SmartRefreshApi smartRefreshApi2 = listenerListFragment.refreshLayout;
                if (smartRefreshApi2 != null) {
                    smartRefreshApi2.setEnableNestedScrolling(false);
                    ((SmartRefreshLayout) smartRefreshApi2).e(false);
                }
                // The array must hold at least three ids in this order: image, first tip, second
                // tip.
                int imageRes = intArray[0];
                int tipRes1 = intArray[1];
                int tipRes2 = intArray[2];
                MultipleStatusView multipleStatusView = listenerListFragment.statusView;
                if (multipleStatusView != null) {
                    // 8 is View.GONE; the status view is made visible first so the no-data content
                    // can appear.
                    if (multipleStatusView.getVisibility() == 8) {
                        multipleStatusView.setVisibility(0);
                    }
                    multipleStatusView.showNoData(imageRes, tipRes1, tipRes2);
                }
                View headerLayout = listenerListFragment.headerLayout;
                if (headerLayout != null) {
                    // Clears any offset left by scrolling so the header shows at its normal place.
                    headerLayout.setTranslationY(0.0f);
                    headerLayout.setVisibility(0);
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 to 3 returns whatever showBakCards returns, and the
                // argument must be a List.
                return NormalUserDetailActivity.showBakCards((NormalUserDetailActivity) receiver, (List) p);
        }
    }
}
