package com.peltavan.android.full.user.publics.base;

import com.alroto.netlib.view.ILoading;

import java.util.List;

/**
 * Callbacks that presenters make on their view, besides the ILoading ones: showing empty or error
 * screens and pushing new list data, optionally scrolling to the last item.
 */
public interface IView extends ILoading {

    /**
     * 空内容界面
     */
    void showEmptyView(int type, int code, int stringResId);

    /**
     * 加载失败界面
     */
    void showLoadError();

    /**
     * 更新ListView
     */
    void updateListViewData(List list);

    /**
     * 更新ListView
     */
    void updateListViewData(List list, boolean scrollLastItem);
}
