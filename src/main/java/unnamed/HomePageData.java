/*
 * Gson model of a home page response. Each field is filled from the JSON key named in its
 * SerializedName, and the getters return the lists as parsed, so a key absent from the JSON leaves
 * its field null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import com.peltavan.android.full.user.home.entity.NewsEntity;

import java.util.List;

public class HomePageData extends ApiResponse2 {

    @SerializedName("articles")
    private List<CaseRecord> articles;

    @SerializedName("banner")
    private List<HomeItem> banner;

    @SerializedName("comments")
    private List<ExpertReview> comments;

    /**
     * Nests another HomePageData, so a payload wrapped in a "data" object parses with this same
     * type and its lists are read through getData().
     */
    @SerializedName("data")
    private HomePageData data;

    @SerializedName("livelist")
    private List<ExpertLiveRoom> livelist;

    @SerializedName("news")
    private List<NewsEntity> news;

    @SerializedName("tests")
    private List<MissionInfo> tests;

    @SerializedName("videolist")
    private List<VideoCourse> videolist;

    public final List<CaseRecord> getArticles() {
        return this.articles;
    }

    public final List<HomeItem> getBanner() {
        return this.banner;
    }

    public final List<ExpertReview> getComments() {
        return this.comments;
    }

    public final HomePageData getData() {
        return this.data;
    }

    public final List<NewsEntity> getNews() {
        return this.news;
    }

    public final List<MissionInfo> getTests() {
        return this.tests;
    }

    public final List<VideoCourse> getVideolist() {
        return this.videolist;
    }
}
