/*
 * Lists two column names, user ID then question ID; the empty inner class only inherits the
 * BaseColumns constants.
 */
package com.peltavan.android.full.user.question.db.params;

import android.provider.BaseColumns;

public class QuestionJoinDataParams {

    public static class QuestionJoinColumn implements BaseColumns {
    }

    public static final String[] joinDataColumns = new String[]{
            "USER_ID",         //用户ID
            "Q_ID",     //问题ID
    };
}
