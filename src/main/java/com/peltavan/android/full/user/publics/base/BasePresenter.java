/*
 * A base presenter that holds a view, a context and an RxManage for its Rx subscriptions. start
 * and stop call the onStart and onStop hooks only while a view is set. detach clears the
 * subscriptions and drops both references, after which start and stop only log and return.
 */
package com.peltavan.android.full.user.publics.base;

import android.content.Context;

import androidx.annotation.CallSuper;

import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.netlib.base.manage.RxManage;

public abstract class BasePresenter<T> {
    private static final String TAG = BasePresenter.class.getName();
    //Rxjava 事件管理者
    public RxManage rxManage = new RxManage();

    //该presnter对应的view
    public T view;
    //上下文对象
    protected Context context;

    /**
     * 有参构造方法
     */
    public BasePresenter(Context ctx, T view) {
        context = ctx;
        this.view = view;
    }


    /**
     * 空构造方法
     */
    public BasePresenter() {

    }

    /**
     * start 方法 所有逻辑实现接口，尽量写到子类去
     *
     */
    @CallSuper
    public void start() {
        if (view == null) {
            LogUtils.log(TAG, "mView isNull");
            return;
        }
        onStart();
    }

    protected void onStart() {
        //do nothing
    }

    /**
     * stop
     */
    @CallSuper
    public void stop() {
        if (view == null) {
            LogUtils.log(TAG, "mView isNull");
            return;
        }
        onStop();
    }

    protected void onStop() {
        //do nothing
    }

    /**
     * 释放资源和引用
     */
    public void detach() {
        //关闭Rxjava事件
        rxManage.clear();
        // With both references null, later start or stop calls take the null-view branch and never
        // reach the hooks.
        context = null;
        view = null;
    }
}
