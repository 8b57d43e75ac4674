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
    Flowable<UserInfo> submitAuthInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<UserInfo> getMineServiceInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse2> post(@Url String url, @QueryMap TreeMap<String, Object> params);

    /** A user enters a live room: the room as LoginLiveShowConsumer reads it (LiveRoomAudienceFragment). */
    @POST
    Flowable<ExpertLiveRoom> loginLiveShow(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** The agreement to sign under "data" (AgreementSignActivity). */
    @POST
    Flowable<AgreementListResult> getAgreementInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** The counsellor's album images under "data" (OwnExpertAlbumActivity). */
    @POST
    Flowable<HomeItem> getMyImage(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ConsultationResponse> getMyIndexInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);
    /** A read with the sorted parameters (the post detail's getweibo). */
    @POST
    Flowable<ApiDataResponse<com.google.gson.JsonObject>> getWithParams(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** The user's upcoming appointments, for their reminders. */
    @POST
    Flowable<OrderList> getUpcomingAppointments(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** The AI case-record switches of a call (AiRecordStatusRequester). */
    @POST
    Flowable<ApiDataResponse<AiRecordStatusContract.Status>> getAiRecordStatus(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** A call to a counsellor starts (VoiceCallDialog). */
    @POST
    Flowable<AgoraCallInfo> agroaCall(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** A question's answerers (QuestionDeleteDialog's evaluate row). */
    @POST
    Flowable<ExpertListResponse> getQuestionExpertList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @FormUrlEncoded
    @POST
    Flowable<ApiResponse2> postForm(@Url String url, @FieldMap TreeMap<String, Object> params);

    /** The user's real-name (ID card) status before an exam (ProctorExamBridge). */
    @FormUrlEncoded
    @POST
    Flowable<CertStatusResponse> checkIdCard(@Url String url, @FieldMap TreeMap<String, Object> params);

    /** The parameters as a JSON body. */
    @POST
    Flowable<ApiResponse2> postJson(@Url String url, @Body Object body);

    @POST
    Flowable<VideoCourseResponse> getShortVideoList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** A friend's backup notes (getuserbaknotes). */
    @POST
    Flowable<ListResponse> getUserBakNotes(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** One short video (getshortvideo, getothervideo). */
    @POST
    Flowable<VideoDetailResponse> getVideos(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<CommentData> getVideoComment(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiDataResponse<com.google.gson.JsonObject>> likeWeibo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse2> postWeiboComment(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** Another user's profile, under "data" as login's. */
    @POST
    Flowable<UserInfo> getUserInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** The user's own questions, under "data" (MyQuestionListActivity). */
    @POST
    Flowable<com.peltavan.android.full.user.question.entity.QuestionListEntity> getMyOldQuestionList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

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
    Flowable<ApiDataResponse<java.util.List<ConsultationListResponse.Consultation>>> getExternalPlatformDataList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<AgreementListData> getMyAgreements(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ConsultationListResponse> getExternalPlatformDetail(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<com.peltavan.android.full.user.mine.entity.FriendListEntity> getFansList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<CertifiedTraining> getSkillTrainingDetail(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiDataResponse<java.util.List<CertifiedTraining.TrainingItemData>>> getSkillTrainingList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<IdCardResponse> ocrIdCard(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiDataResponse<AgoraCallInfo>> agoraCallStatus(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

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

    /** A question with its answers, under "data" (QuestionDetailListActivity). */
    @POST
    Flowable<com.peltavan.android.full.user.question.entity.QuestionEntity> requestQuestion(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** The answer the server stored, under "data" (QuestionDetailListActivity). */
    @POST
    Flowable<com.peltavan.android.full.user.question.entity.AnswerEntity> requestAnswer(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);
    /** The expert search's menu of keywords (ExpertMenuEntity's list under "data"). */
    @POST
    Flowable<com.peltavan.android.full.user.consultation.entity.ExpertMenuEntity> getExpertMenu(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** The expert search, by keyword or by a question in words. */
    @POST
    Flowable<ExpertResponse> search(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** One article of the signed-in counsellor, to edit it (the article under "data"). */
    @POST
    Flowable<ArticleDataResponse> getOneArticle(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** A class id for a counsellor's paid video (ClassIdEntity's nested "data"). */
    @POST
    Flowable<com.peltavan.android.full.user.shotvideo.entity.ClassIdEntity> getClassId(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** The signature for a video upload (VodSignEntity's nested "data"). */
    @POST
    Flowable<com.peltavan.android.full.user.shotvideo.entity.VodSignEntity> getVodSign(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);
    @POST
    Flowable<ExpertTalkResponse> getExpertDetail(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** A page of the user's orders under "data" (getuserorder). */
    @POST
    Flowable<QuestionItem> getUserOrder(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** A page of the counsellor's orders under "data" (getexpertorder). */
    @POST
    Flowable<com.peltavan.android.full.user.mine.entity.OrderEntity> getExpertOrder(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);
    /** A supervision report that ExpertCallRecordListActivity asked for, by report_id. */
    @POST
    Flowable<SupervisionReportResponse> getSupervisionReport(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** A SOAP report that ExpertCallRecordListActivity asked for, by report_id. */
    @POST
    Flowable<SoapReportResponse> getSoapReport(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<com.peltavan.android.full.user.publics.entity.VpImageEntity> getExpertImage(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<com.peltavan.android.full.user.consultation.entity.ExpertProductEntity> getExpertProduct(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<com.peltavan.android.full.user.home.entity.HomeEntity> getIndexInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiListResponse> getIndexWeiboList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiListResponse> getWeiboList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse2> blackFriend(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse2> readInteractionNotice(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<com.peltavan.android.full.user.mine.entity.ExpertFriendListEntity> searchExpert(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiDataResponse<java.util.List<SchoolEntity.Item>>> searchSchool(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse2> deleteWeiboComment(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ApiResponse2> uploadAiSupervisionRecord(@Url String url, @Body ReportData body);
    /** Asks for a SOAP / supervision report of one call record (CallRecordViewModel). */
    @POST
    Flowable<ApiResponse2> postSoapReport(@Url String url, @Body ReportRequestBody body);

    @POST
    Flowable<ApiResponse2> postSupervisionReport(@Url String url, @Body ReportRequestBody body);
    /** The counsellors and users this user follows, under "data" (MyExpertFriendListActivity). */
    @POST
    Flowable<ApiDataResponse<java.util.List<ExpertInfo>>> getExpertFriend(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** A page of this user's friends, under "data" (MyFriendListActivity). */
    @POST
    Flowable<com.peltavan.android.full.user.mine.entity.FriendListEntity> getUserFriend(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** The user's saved education record, under "data" (SetDegreeActivity). */
    @POST
    Flowable<ApiDataResponse<SchoolDegreeInfo>> getEducation(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /** The degree form's dictionaries, under "data" (SetDegreeActivity). */
    @POST
    Flowable<ApiDataResponse<ItemDictionary>> getItem(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);
}
