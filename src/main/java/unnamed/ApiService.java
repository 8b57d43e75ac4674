/*
 * Declares the app's server calls as a Retrofit interface. Each method takes the full request
 * address through @Url and returns an RxJava Flowable that emits the parsed response. Arguments
 * travel in one of three ways: a TreeMap added to the query string with @QueryMap(encoded = true),
 * a TreeMap sent as a form body with @FormUrlEncoded and @FieldMap, or an object serialized as the
 * body with @Body. Because TreeMap keeps its keys sorted, query and form parameters go out in key
 * order. Several methods share a response type and differ only in verb or argument style.
 */
package unnamed;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.TreeMap;

public interface ApiService {
    @POST
    Flowable<QuestionItemsResponse> requestQuestionItems(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET("")
    Flowable<MissionInfoResponse> requestMissionInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /**
     * Declared the same way as requestAccountInfoAlt, so the two calls differ only by the address
     * the caller supplies.
     */
    @POST
    Flowable<AccountInfoResponse> requestAccountInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /**
     * Has the same response type as requestSupervisionReportAlt, which sends a ReportBody as the
     * body instead of query parameters.
     */
    @POST
    Flowable<SupervisionReportResponse> requestSupervisionReport(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET
    Flowable<ArticleItemResponse> requestArticleItem(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /**
     * BaseResponse is also the result of requestSchoolDegree and of every requestApiResponse2Alt
     * method. Alt1 and Alt10 send query parameters like this one, Alt3 sends a RequestPayload
     * body, and the rest send form fields.
     */
    @POST
    Flowable<BaseResponse> requestApiResponse2(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<BaseResponse> requestSchoolDegree(@Url String url, @Body SchoolDegreeBody body);

    @POST
    Flowable<AppConfigResponse> requestAppConfig(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<MessageCountResponse> requestMessageCount(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET
    Flowable<CommentDataResponse> requestCommentData(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET
    Flowable<NoticeListResponse> requestNoticeList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<UserSettingsResponse> requestUserSettings(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<BaseResponse> requestApiResponse2Alt1(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET("")
    Flowable<HomeItemResponse> requestHomeItem(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /**
     * Pairs with requestSoapReportAlt2, which returns the same ReportResponse but sends query
     * parameters instead of a ReportBody.
     */
    @POST
    Flowable<ReportResponse> requestSoapReport(@Url String url, @Body ReportBody body);

    @POST
    Flowable<AdvertListResponse> requestAdvertList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<CityListResponse> requestCityList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<CouponListResponse> requestCouponList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<OrderListResponse> requestOrderList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<OrderDetailResponse> requestOrderDetail(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<PagedListResponse> requestListResponse(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<LiveInfoResponse> requestLiveInfo(@Url String url, @FieldMap TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<NoticeResponse> requestNoticeResponse(@Url String url, @FieldMap TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<ChatTokenResponse> requestChatToken(@Url String url, @FieldMap TreeMap<String, Object> params);

    @POST
    Flowable<MessageListResponse> requestMessageList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<AgreementListResponse> requestAgreementList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ResponseDataResult> requestResponseData(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET
    Flowable<ConsultationListResponse> requestConsultationList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET
    Flowable<CategoryListResponse> requestCategoryList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /**
     * requestUserInfoAlt returns the same UserInfoResponse through a POST with query parameters.
     */
    @GET("")
    Flowable<UserInfoResponse> requestUserInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<BaseResponse> requestApiResponse2Alt2(@Url String url, @FieldMap TreeMap<String, Object> params);

    @POST
    Flowable<BaseResponse> requestApiResponse2Alt3(@Url String url, @Body RequestPayload body);

    @POST
    Flowable<LevelInfoResponse> requestLevelInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<BaseResponse> requestApiResponse2Alt4(@Url String url, @FieldMap TreeMap<String, Object> params);

    @GET
    Flowable<MessageDetailResponse> requestMessageDetail(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /**
     * requestExpertResponseAlt2 parses the same ExpertResponse from a GET.
     */
    @POST
    Flowable<ExpertResponse> requestExpertResponse(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET("")
    Flowable<ExpertProfileResponse> requestExpertProfile(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<BaseResponse> requestApiResponse2Alt5(@Url String url, @FieldMap TreeMap<String, Object> params);

    @POST
    Flowable<GiftListResponse> requestGiftList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<PaymentInfoResponse> requestPaymentInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /**
     * ReportBody also serves as the body of requestSoapReport, but that call parses a
     * ReportResponse instead.
     */
    @POST
    Flowable<SupervisionReportResponse> requestSupervisionReportAlt(@Url String url, @Body ReportBody body);

    @POST
    Flowable<RechargeListResponse> requestRechargeList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<AddressInfoResponse> requestAddressInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<AccountInfoResponse> requestAccountInfoAlt(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<WalletInfoResponse> requestWalletInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<DiscountInfoResponse> requestDiscountInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<LiveListResponse> requestLiveList(@Url String url, @FieldMap TreeMap<String, Object> params);

    @POST
    Flowable<CourseListResponse> requestCourseList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<UserInfoResponse> requestUserInfoAlt(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /**
     * Declared the same way as requestCouponList; only the address passed in tells them apart.
     */
    @POST
    Flowable<CouponListResponse> requestCouponListAlt(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<AiChatResponse> requestAiChatReply(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET("")
    Flowable<RecommendListResponse> requestRecommendList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET("")
    Flowable<OrderCommentResponse> requestOrderComment(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ExpertListResponse> requestExpertList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET
    Flowable<LevelListResponse> requestLevelList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<PayResultResponse> requestPayResult(@Url String url, @FieldMap TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<BaseResponse> requestApiResponse2Alt6(@Url String url, @FieldMap TreeMap<String, Object> params);

    @GET("")
    Flowable<ExpertResponse> requestExpertResponseAlt2(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET("")
    Flowable<DataResponse> requestDataResponse(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<BaseResponse> requestApiResponse2Alt7(@Url String url, @FieldMap TreeMap<String, Object> params);

    @POST
    Flowable<InviteInfoResponse> requestInviteInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /**
     * Declared the same way as requestOrderList; only the address passed in tells them apart.
     */
    @POST
    Flowable<OrderListResponse> requestOrderListAlt(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET("")
    Flowable<ExpertItemListResponse> requestListItem2(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<BaseResponse> requestApiResponse2Alt8(@Url String url, @FieldMap TreeMap<String, Object> params);

    @POST
    Flowable<AiRecordStatusResponse> requestAiRecordStatus(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<BaseResponse> requestApiResponse2Alt9(@Url String url, @FieldMap TreeMap<String, Object> params);

    @POST
    Flowable<ServiceListResponse> requestServiceList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<RechargeResultResponse> requestRechargeResult(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET("")
    Flowable<ExpertReviewResponse> requestExpertReview(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<BaseResponse> requestApiResponse2Alt10(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ReportResponse> requestSoapReportAlt2(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET("")
    Flowable<HotSearchResponse> requestHotSearch(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    /**
     * requestSignInInfoAlt gets the same response type, with the parameters sent as form fields
     * instead of in the query string.
     */
    @POST
    Flowable<SignInInfoResponse> requestSignInInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET
    Flowable<ArticleDataResponse> requestApiResponse4(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<OrderStatusResponse> requestOrderStatus(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<CouponDetailResponse> requestCouponDetail(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<AccountStatusResponse> requestAccountStatus(@Url String url, @FieldMap TreeMap<String, Object> params);

    /**
     * Has the same response as requestLevelList, which uses GET; this one POSTs with the
     * parameters in the URL.
     */
    @POST
    Flowable<LevelListResponse> requestLevelListAlt(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET("")
    Flowable<ShareInfoResponse> requestShareInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<HarassReportResponse> requestHarassReport(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<SignInInfoResponse> requestSignInInfoAlt(@Url String url, @FieldMap TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<ApplyInfoResponse> requestApplyInfo(@Url String url, @FieldMap TreeMap<String, Object> params);

    @GET
    Flowable<VersionInfoResponse> requestVersionInfo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    Flowable<ListItemResponse> requestListItem(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @GET
    Flowable<RecordResponse> requestRecordWithData(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);

    @POST
    @FormUrlEncoded
    Flowable<BaseResponse> requestApiResponse2Alt11(@Url String url, @FieldMap TreeMap<String, Object> params);

    /**
     * As with every method here, the call is made when the Flowable is subscribed, and each new
     * subscription issues a fresh request.
     */
    @GET
    Flowable<RecordListResponse> requestRecordList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> params);
}
