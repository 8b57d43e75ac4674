/*
 * Response whose "data" key holds a list of questions, each parsed by Gson into a
 * BaseQuestionEntity; getData returns it.
 */
package com.peltavan.android.full.user.question.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionListEntity extends BaseQuestionEntity {

    @SerializedName("data")
    private List<BaseQuestionEntity> questions;

    public List<BaseQuestionEntity> getData() {
        return questions;
    }
}
