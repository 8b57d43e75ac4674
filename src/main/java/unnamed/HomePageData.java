package unnamed;

import java.util.List;

/**
 * Home page response with fields bound by their JSON key names. data nests the same type, so the
 * payload may sit one level down.
 */
public class HomePageData extends ApiResponse2 {

    @JsonField("articles")
    private List<CaseRecord> articles;

    @JsonField("banner")
    private List<HomeItem> banner;

    @JsonField("comments")
    private List<ExpertReview> comments;

    @JsonField("data")
    private HomePageData data;

    @JsonField("livelist")
    private List<ExpertLiveRoom> livelist;

    @JsonField("news")
    private List<NewsItem> news;

    @JsonField("tests")
    private List<MissionInfo> tests;

    @JsonField("videolist")
    private List<VideoCourse> videolist;

    /**
     * Getters return the stored fields as they are, with no copy and no empty default.
     */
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

    public final List<NewsItem> getNews() {
        return this.news;
    }

    public final List<MissionInfo> getTests() {
        return this.tests;
    }

    public final List<VideoCourse> getVideolist() {
        return this.videolist;
    }
}
