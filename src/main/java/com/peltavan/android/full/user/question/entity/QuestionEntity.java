/*
 * Response whose "data" key holds one question, parsed by Gson into a BaseQuestionEntity beside
 * the inherited fields.
 */
package com.peltavan.android.full.user.question.entity;

import com.google.gson.annotations.SerializedName;

public class QuestionEntity extends BaseQuestionEntity {

    @SerializedName("data")
    private BaseQuestionEntity question;

    public BaseQuestionEntity getQuestion() {
        return question;
    }
}
