/*
 * Gives a two-column layout, user ID then question ID, and an inner class adding nothing to
 * BaseColumns.
 */
package com.peltavan.android.full.user.question.db.params;

import android.provider.BaseColumns;

public class QuestionReadDataParams {

    public static class QuestionReadColumn implements BaseColumns {
    }

    public static final String[] readDataColumns = new String[]{
            "USER_ID",         //用户ID
            "Q_ID",     //问题ID

    };
}
