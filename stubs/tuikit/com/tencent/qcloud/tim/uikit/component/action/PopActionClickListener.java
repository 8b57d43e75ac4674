// Stand-in for Tencent TUIKit: the click of a popup menu entry.
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
