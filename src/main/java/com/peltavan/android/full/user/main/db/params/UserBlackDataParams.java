/*
 * Declares a BaseColumns marker and a one-entry column array holding only USER_ID.
 */
package com.peltavan.android.full.user.main.db.params;

import android.provider.BaseColumns;

public class UserBlackDataParams {
    public static class UserBlackColumn implements BaseColumns{}

    public static final String[] columnNames=new String[]{
            "USER_ID"
    };
}
