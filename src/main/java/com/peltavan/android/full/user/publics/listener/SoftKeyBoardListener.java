/*
 * Infers soft keyboard show and hide events from changes in the window's visible height on each
 * global layout pass, and reports the height difference to a callback. It does nothing until it is
 * added as a global layout listener on a view tree observer.
 */
package com.peltavan.android.full.user.publics.listener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 描述：android中对于软键盘的高度并没有直接的方法进行获取，在这里提供一个工具类，对键盘进行监听
 */
public class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View rootView;//activity的根视图
    /**
     * Zero means no baseline yet, so the first layout pass only records the height.
     */
    int rootViewVisibleHeight;//纪录根视图的显示高度
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;//回调接口

    public SoftKeyBoardListener(View rootView, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.rootView = rootView;
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    @Override
    public void onGlobalLayout() {
        // 获取当前根视图在屏幕上显示的大小
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        System.out.println(""+visibleHeight);
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        // 根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
        if (rootViewVisibleHeight == visibleHeight) {
            return;
        }

        // 根视图显示高度变小超过200，可以看作软键盘显示了
        if (rootViewVisibleHeight - visibleHeight > 200) {
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.onKeyboardShown(rootViewVisibleHeight - visibleHeight);
            }
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        // 根视图显示高度变大超过200，可以看作软键盘隐藏了
        if (visibleHeight - rootViewVisibleHeight > 200) {
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.onKeyboardHidden(visibleHeight - rootViewVisibleHeight);
            }
            rootViewVisibleHeight = visibleHeight;
            return;
        }
    }

    /**
     * 这个接口运用于activity软键盘的动态监听
     */
    public interface OnSoftKeyBoardChangeListener {
        //软键盘显示出来
        void onKeyboardShown(int h);
        //软键盘消失回调函数
        void onKeyboardHidden(int h);
    }
}
