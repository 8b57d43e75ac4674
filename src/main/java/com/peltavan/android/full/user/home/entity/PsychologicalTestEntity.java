/*
 * Gson model of a psychological test, serving both as a single test and as a list response whose
 * tests sit under "data".
 */
package com.peltavan.android.full.user.home.entity;

import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 心理测试
 * A list response nests the tests of the page under "data", each one the same entity.
 */
public class PsychologicalTestEntity extends ResBase {

    /**
     * Null when the response has no "data" key, as in a single test.
     */
    @SerializedName("data")
    private List<PsychologicalTestEntity> data;

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    /**
     * The JSON key is content, but the code calls this field description.
     */
    @SerializedName("content")
    private String description;     // 简介
    @SerializedName("thumb")
    private String thumbUrl;        // 封面
    /**
     * Gson leaves the int counts at 0 when their keys are missing.
     */
    @SerializedName("nums")
    private int viewCount;          // 浏览人数
    @SerializedName("finishnums")
    private int testCount;          // 测试人数
    @SerializedName("good")
    private int goodCount;
    @SerializedName("bad")
    private int badCount;

    public List<PsychologicalTestEntity> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getTestCount() {
        return testCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public int getBadCount() {
        return badCount;
    }
}
