package unnamed;

import java.util.TreeMap;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app server's endpoints as GeiliApi calls them: each takes the full URL and the sorted
 * parameters. (The start's endpoints and those whose answer types the parts gave; each part adds the ones
 * its screens call.)
 */
public interface GeiliApiService {
    @POST
    Flowable<ApiResponse2> sendMobileIdentifyingCode(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** Login by phone and code, or with a WeChat or QQ account: the user under "data". */
    @POST
    Flowable<UserInfo> login(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<UserInfo> getMyInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse2> post(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @FormUrlEncoded
    @POST
    Flowable<ApiResponse2> postForm(@Url String url, @FieldMap TreeMap<String, Object> params);

    /** The parameters as a JSON body. */
    @POST
    Flowable<ApiResponse2> postJson(@Url String url, @Body Object body);

    @POST
    Flowable<VideoCourseResponse> getShortVideoList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<CommentData> getVideoComment(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);
}
