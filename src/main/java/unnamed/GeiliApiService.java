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
    Flowable<com.peltavan.android.full.user.consultation.entity.ExpertProductEntity> getAllProduct(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<com.peltavan.android.full.user.mine.entity.MissionEntity> getMission(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<UserInfo> getMineServiceInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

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

    @POST
    Flowable<ApiResponse2> likeWeibo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse2> postWeiboComment(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** Another user's profile, under "data" as login's. */
    @POST
    Flowable<UserInfo> getUserInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<com.peltavan.android.full.user.question.entity.QuestionListEntity> getQuestionList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<NoticeResponse> getInteractionNoticeList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    // No caller reads more of these answers than the envelope (code, msg) that GeiliApi checks.
    @POST
    Flowable<ApiResponse2> getBulletinList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse2> getExpertComment(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse3<java.util.List<ConsultationListResponse.Consultation>>> getExternalPlatformDataList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse3<java.util.List<com.peltavan.android.full.user.mine.entity.BaseFriendEntity>>> getFansList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse2> getSkillTrainingDetail(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse3<java.util.List<CertifiedTraining.TrainingItemData>>> getSkillTrainingList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse2> ocrIdCard(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse2> agoraCallStatus(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse2> searchQingsu(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** Articles (and expert articles): the records under "data" (PsychologyViewModel). */
    @POST
    Flowable<DataResponse> getArticle(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** Psychological tests, under "data" (PsychologyViewModel). */
    @POST
    Flowable<MissionInfo> getXlcs(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** The user's counsellor application (CounselorApplyStatusActivity). */
    @POST
    Flowable<ApplyInfoHolder> getMyCounselorApply(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);
}
