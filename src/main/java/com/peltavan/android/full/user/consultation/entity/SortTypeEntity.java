/*
 * Pairs an int sort type with a display title; it is built in code through the constructor and has
 * no JSON key mappings.
 */
package com.peltavan.android.full.user.consultation.entity;

import com.peltavan.android.netlib.bean.ResBase;

public class SortTypeEntity extends ResBase {

    private int type;
    private String title;

    public SortTypeEntity(int mType, String mTitle) {
        type = mType;
        title = mTitle;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
