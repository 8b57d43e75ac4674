package unnamed;

import java.util.List;

/**
 * The posts of a weibo list page (getweibolist, myweibo) under "data".
 */
public class ApiListResponse extends ApiDataResponse<List<CommunityPost>> {

    public final List<CommunityPost> getItems() {
        return getData();
    }
}
