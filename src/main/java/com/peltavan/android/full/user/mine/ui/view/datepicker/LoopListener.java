/*
 * Callback a scroll wheel uses to report the index of its newly selected item.
 */
package com.peltavan.android.full.user.mine.ui.view.datepicker;

/**
 * <p/>------------------------------------</p><p/>
 * description 滚轮控件监听接口
 * <p/>------------------------------------</p><p/>
 */

public interface LoopListener {

    void onItemSelected(int index);

}
