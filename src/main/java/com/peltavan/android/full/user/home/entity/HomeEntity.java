/*
 * Gson model of the home-screen response. The payload is under "data" as a nested HomeEntity, so
 * its banner, comment, news and test lists are reached through getHomeData(). Any list missing
 * from the JSON stays null.
 */
package com.peltavan.android.full.user.home.entity;

import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeEntity extends ResBase {

    /**
     * The same class is used for both the outer response and the inner payload.
     */
    @SerializedName("data")
    private HomeEntity homeData;

    /**
     * 广告条
     */
    @SerializedName("banner")
    private List<VpImageEntity> banners;
    /**
     * 留言列表
     */
    @SerializedName("comments")
    private List<ExpertCommentEntity> comments;
    /**
     * 消息推送
     */
    @SerializedName("news")
    private List<NewsEntity> news;
    @SerializedName("tests")
    private List<PsychologicalTestEntity> tests;

    public List<VpImageEntity> getBanners() {
        return banners;
    }

    public List<ExpertCommentEntity> getComments() {
        return comments;
    }

    public HomeEntity getHomeData() {
        return homeData;
    }

    public List<NewsEntity> getNews() {
        return news;
    }

    public List<PsychologicalTestEntity> getTests() {
        return tests;
    }
}
