package unnamed;

import io.reactivex.Flowable;

import java.util.TreeMap;

/**
 * Endpoint declarations; every call takes a full URL, so no base path is shared between methods.
 */
public interface ApiService {
    /**
     * Query parameters go through a TreeMap, so they are sent in key order.
     */
    @PostEndpoint
    Flowable<QuestionItemsResponse> requestQuestionItems(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    /**
     * An empty path in the GET annotation leaves the full URL argument as the whole target.
     */
    @GetEndpoint("")
    Flowable<MissionInfoResponse> requestMissionInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<AccountInfoResponse> requestAccountInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<SupervisionReportResponse> requestSupervisionReport(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint
    Flowable<ArticleItemResponse> requestArticleItem(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<BaseResponse> requestApiResponse2(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    /**
     * Sends the body as JSON instead of query parameters.
     */
    @PostEndpoint
    Flowable<BaseResponse> requestSchoolDegree(@FullUrl String url, @JsonBody SchoolDegreeBody body);

    @PostEndpoint
    Flowable<AppConfigResponse> requestAppConfig(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<MessageCountResponse> requestMessageCount(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint
    Flowable<CommentDataResponse> requestCommentData(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint
    Flowable<NoticeListResponse> requestNoticeList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<UserSettingsResponse> requestUserSettings(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<BaseResponse> requestApiResponse2Alt1(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    Flowable<HomeItemResponse> requestHomeItem(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<ReportResponse> requestSoapReport(@FullUrl String url, @JsonBody ReportBody body);

    @PostEndpoint
    Flowable<AdvertListResponse> requestAdvertList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<CityListResponse> requestCityList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<CouponListResponse> requestCouponList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<OrderListResponse> requestOrderList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<OrderDetailResponse> requestOrderDetail(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<PagedListResponse> requestListResponse(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    /**
     * Form-encoded methods place the map in the request body as form fields, not in the query
     * string.
     */
    @PostEndpoint
    @FormEncoded
    Flowable<LiveInfoResponse> requestLiveInfo(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    Flowable<NoticeResponse> requestNoticeResponse(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    Flowable<ChatTokenResponse> requestChatToken(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<MessageListResponse> requestMessageList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<AgreementListResponse> requestAgreementList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<ResponseDataResult> requestResponseData(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint
    Flowable<ConsultationListResponse> requestConsultationList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint
    Flowable<CategoryListResponse> requestCategoryList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    Flowable<UserInfoResponse> requestUserInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    Flowable<BaseResponse> requestApiResponse2Alt2(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    /**
     * Takes a JSON body rather than a map, so its field names come from the body type.
     */
    @PostEndpoint
    Flowable<BaseResponse> requestApiResponse2Alt3(@FullUrl String url, @JsonBody RequestPayload body);

    @PostEndpoint
    Flowable<LevelInfoResponse> requestLevelInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    Flowable<BaseResponse> requestApiResponse2Alt4(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @GetEndpoint
    Flowable<MessageDetailResponse> requestMessageDetail(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<ExpertResponse> requestExpertResponse(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    Flowable<ExpertProfileResponse> requestExpertProfile(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    Flowable<BaseResponse> requestApiResponse2Alt5(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<GiftListResponse> requestGiftList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<PaymentInfoResponse> requestPaymentInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    /**
     * Same response type as the query-parameter variant, but the report travels as a JSON body.
     */
    @PostEndpoint
    Flowable<SupervisionReportResponse> requestSupervisionReportAlt(@FullUrl String url, @JsonBody ReportBody body);

    @PostEndpoint
    Flowable<RechargeListResponse> requestRechargeList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<AddressInfoResponse> requestAddressInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    /**
     * Alt variants share a response type with another method and differ only by the URL the caller
     * passes.
     */
    @PostEndpoint
    Flowable<AccountInfoResponse> requestAccountInfoAlt(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<WalletInfoResponse> requestWalletInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<DiscountInfoResponse> requestDiscountInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    Flowable<LiveListResponse> requestLiveList(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<CourseListResponse> requestCourseList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<UserInfoResponse> requestUserInfoAlt(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<CouponListResponse> requestCouponListAlt(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<AiChatResponse> requestAiChatReply(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    Flowable<RecommendListResponse> requestRecommendList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    Flowable<OrderCommentResponse> requestOrderComment(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<ExpertListResponse> requestExpertList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint
    Flowable<LevelListResponse> requestLevelList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    Flowable<PayResultResponse> requestPayResult(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    Flowable<BaseResponse> requestApiResponse2Alt6(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @GetEndpoint("")
    Flowable<ExpertResponse> requestExpertResponseAlt2(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    Flowable<DataResponse> requestDataResponse(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    Flowable<BaseResponse> requestApiResponse2Alt7(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<InviteInfoResponse> requestInviteInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<OrderListResponse> requestOrderListAlt(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    Flowable<ExpertItemListResponse> requestListItem2(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    Flowable<BaseResponse> requestApiResponse2Alt8(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<AiRecordStatusResponse> requestAiRecordStatus(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    Flowable<BaseResponse> requestApiResponse2Alt9(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<ServiceListResponse> requestServiceList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<RechargeResultResponse> requestRechargeResult(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    Flowable<ExpertReviewResponse> requestExpertReview(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<BaseResponse> requestApiResponse2Alt10(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    /**
     * Sent as query parameters, while the similarly named report method sends a JSON body.
     */
    @PostEndpoint
    Flowable<ReportResponse> requestSoapReportAlt2(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    Flowable<HotSearchResponse> requestHotSearch(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<SignInInfoResponse> requestSignInInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    /**
     * GET endpoints without a path value also rely entirely on the URL argument.
     */
    @GetEndpoint
    Flowable<ArticleDataResponse> requestApiResponse4(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<OrderStatusResponse> requestOrderStatus(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<CouponDetailResponse> requestCouponDetail(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    Flowable<AccountStatusResponse> requestAccountStatus(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<LevelListResponse> requestLevelListAlt(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    Flowable<ShareInfoResponse> requestShareInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<HarassReportResponse> requestHarassReport(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    Flowable<SignInInfoResponse> requestSignInInfoAlt(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    Flowable<ApplyInfoResponse> requestApplyInfo(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @GetEndpoint
    Flowable<VersionInfoResponse> requestVersionInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    Flowable<ListItemResponse> requestListItem(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint
    Flowable<RecordResponse> requestRecordWithData(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    Flowable<BaseResponse> requestApiResponse2Alt11(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @GetEndpoint
    Flowable<RecordListResponse> requestRecordList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);
}
