/*
 * A two-page home screen. baseInit removes leftover child fragments, then puts a consult page and
 * a mine page into a ViewPager2 that cannot be swiped, and opens the second page for a logged-in
 * session. It also starts two collectors bound to the view lifecycle, each feeding a handler tied
 * to this fragment. onResume repeats the login check, so the page shown follows the login state
 * each time the fragment returns.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.peltavan.android.full.user.R;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public class HomeFragment extends BaseFragment {
    public ViewPager2 pager;
    public ArrayList fragments;

    @Override
    public final void baseInit(View view) {
        this.pager = (ViewPager2) view.findViewById(R.id.mViewPager);
        androidx.fragment.app.m homeFragments = getChildFragmentManager();
        // Remove any child fragments left over before adding fresh pages.
        if (!homeFragments.c.f().isEmpty()) {
            androidx.fragment.app.a transaction = new androidx.fragment.app.a(homeFragments);
            for (androidx.fragment.app.h fragment : homeFragments.c.f()) {
                transaction.k(fragment);
            }
            // A transaction already marked for the back stack is reported, and baseInit returns
            // before the pager is set up, so pager stays null.
            if (transaction.g) {
                es.c("This transaction is already being added to the back stack");
                return;
            }
            transaction.h_3 = false;
            transaction.q.y(transaction, true);
        }
        ArrayList arrayList = new ArrayList();
        this.fragments = arrayList;
        arrayList.add(new ConsultFragment());
        this.fragments.add(new MineFragment());
        // The limit equals the page count, so neither page is dropped and rebuilt when the pages
        // switch.
        this.pager.setOffscreenPageLimit(this.fragments.size());
        // With swiping off, only code such as the login checks here and in onResume changes the
        // page.
        this.pager.setUserInputEnabled(false);
        // With state saving off, the pager does not bring back an earlier page on recreation; the
        // login check below chooses it instead.
        this.pager.setSaveEnabled(false);
        this.pager.setAdapter(new HomePagerAdapter(this, this));
        if (LoginSession.getInstance().isLoggedIn()) {
            // Index 1 is MineFragment; false switches to it without animation.
            this.pager.d(1, false);
        }
        FlowLaunchersKt.launchInLifecycle(getViewLifecycleOwner(), new KeyFilter(FlowLaunchersKt.eventChannel), new ProfileEventHandler(this, 0));
        FlowLaunchersKt.launchInLifecycle(getViewLifecycleOwner(), FlowLaunchersKt.createCollector(), new ActionConsumer(this, 0));
    }

    @Override
    public final View getChildView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.c_or_m_fragment, viewGroup, false);
    }

    @Override
    public final void initPresenter() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("onDestroy");
    }

    @Override
    public final void onPause() {
        super.onPause();
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("onPause");
    }

    @Override
    public final void onResume() {
        super.onResume();
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("onResume");
        new LogoutEvent();
        // pager is null before baseInit has run or after it returned early.
        if (this.pager == null) {
            return;
        }
        // The one-argument setCurrentItem scrolls smoothly, unlike the instant switch in baseInit.
        if (LoginSession.getInstance().isLoggedIn()) {
            this.pager.setCurrentItem(1);
        } else {
            this.pager.setCurrentItem(0);
        }
    }
}
