/*
 * Hooks for a view to show or hide loading and show messages.
 */
package com.alroto.netlib.view;

public interface ILoading {
    void showLoading();
    void dismissLoading();
    void showLoading(String msg);
    void showMsg(String msg);
    void showMsg(int msgResId);
}
