/*
 * Holds a nested listener interface that declares no methods.
 */
package com.peltavan.android.full.user.publics.interfaces;

public interface  RealVisibleInterface {

    /**
     * 回调Activity是否可见
     */
    interface OnRealVisibleListener {

    }
}
