/*
 * Enumerates action bar layouts by the slots each one fills: a back key, left text or picture, a
 * center text or custom view, and right text or picture. Each constant names one combination.
 */
package com.peltavan.android.full.user.publics.util.Enum;

/**
 * The constants have no fields or methods, so the name alone states which slots a layout uses.
 */
public enum ActionbarConstant {
    ACTIONBAR_TYPE_OF_CENTER_TEXT,  //只有中间文本
    ACTIONBAR_TYPE_OF_BACK,            //一个返回键
    ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT,        // 1个返回键且带文本的
    ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_PIC,    // 返回键且带文本，右边有pic
    ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT,        // 1个返回键且带文本的，右边有文本
    ACTIONBAR_TYPE_OF_LEFT_TEXT_CENTER_TEXT_RIGHT_TEXT,    // 左有文本，中间文本，右边有文本
    ACTIONBAR_TYPE_OF_CENTER_VIEW_RIGHT_TEXT,        //有中心view,右边有文本
    ACTIONBAR_TYPE_OF_CENTER_VIEW_RIGHT_PIC,            //只有中心view,右边有pic
    ACTIONBAR_TYPE_OF_BACK_CENTER_VIEW,                //返回键且带中心view的
    ACTIONBAR_TYPE_OF_BACK_CENTER_VIEW_RIGHT_PIC,    // 返回键且右有pic，有中心view
    ACTIONBAR_TYPE_OF_LEFT_TEXT_BACK_CENTER_VIEW_RIGHT_PIC,    // 左有文本,返回键且右有pic，有中心view
    ACTIONBAR_TYPE_OF_LEFT_TEXT_CENTER_VIEW_RIGHT_PIC,    // 左有文本,右有pic，有中心view
    ACTIONBAR_TYPE_OF_LEFT_PIC_CENTER_VIEW_RIGHT_PIC,    // 左有pic,右有pic，有中心view
    ACTIONBAR_TYPE_OF_LEFT_PIC_CENTER_VIEW_RIGHT_TEXT,    // 左有pic,右有text，有中心view


}
