/*
 * Runs as a suspend lambda that reads the pager from pagerRef and moves it only when its current
 * item differs from the holder's page. After that it always reports the holder's page through
 * onPageChanged. create makes a fresh copy over the same three fields bound to a new continuation,
 * and invoke runs that copy.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

import unnamed.Cancellable;
import unnamed.CoroutineDebugInfo;
import unnamed.CoroutineLambda;
import unnamed.Continuation;
import unnamed.Function2;
import unnamed.Holder;
import unnamed.ResultChecker;
import unnamed.ValueSourceBase;

/**
 * 把 ViewPager2 的当前页对齐到 holder 记录的页（带动画），再用该页回调 onPageChanged。
 */
@CoroutineDebugInfo(c = "com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivityKt$FensManagerScreen$2$1", f = "OwnExpertFensListActivity.kt", l = {}, m = "invokeSuspend", v = 2)
public final class PageSyncSuspend extends CoroutineLambda implements Function2 {
    public final Function1<Integer, Unit> onPageChanged;
    public final ValueSourceBase<ViewPager2> pagerRef;
    public final Holder holder;

    public PageSyncSuspend(Function1<? super Integer, Unit> onPageChanged, ValueSourceBase<ViewPager2> pagerRef, Holder holder, Continuation<? super PageSyncSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.onPageChanged = (Function1<Integer, Unit>) onPageChanged;
        this.pagerRef = pagerRef;
        this.holder = holder;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PageSyncSuspend(onPageChanged, pagerRef, holder, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke does not run this instance; it runs a fresh copy from create, passing Unit.a as
        // the starting result.
        return ((PageSyncSuspend) (Object) create((Cancellable) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecker.throwOnFailure(result);
        ViewPager2 pagerRef = this.pagerRef.getValue();
        Holder holder = this.holder;
        // A null pager, or one already on the held page, is left alone, but the callback below
        // still fires. For example, with the pager on 1 and the holder at 3, this calls d(3, true)
        // and then onPageChanged(3).
        if (pagerRef != null && pagerRef.getCurrentItem() != holder.getIntValue()) {
            pagerRef.d(holder.getIntValue(), true);
        }
        onPageChanged.invoke(new Integer(holder.getIntValue()));
        return Unit.a;
    }
}
