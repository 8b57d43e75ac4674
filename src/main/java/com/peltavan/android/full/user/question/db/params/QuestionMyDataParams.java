/*
 * Names the same two columns, user ID then question ID, beside an empty inner class that only
 * inherits BaseColumns.
 */
package com.peltavan.android.full.user.question.db.params;

import android.provider.BaseColumns;

public class QuestionMyDataParams {

    public static class QuestionMyColumn implements BaseColumns {
    }

    public static final String[] myDataColumns = new String[]{
            "USER_ID",         //用户ID
            "Q_ID",     //问题ID

    };
}
