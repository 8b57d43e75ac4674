package unnamed;

import java.util.TreeMap;

/**
 * Endpoint declarations; every call takes a full URL, so no base path is shared between methods.
 */
public interface ApiService {
    /**
     * Query parameters go through a TreeMap, so they are sent in key order.
     */
    @PostEndpoint
    ResponseStream<QuestionItemsResponse> requestQuestionItems(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    /**
     * An empty path in the GET annotation leaves the full URL argument as the whole target.
     */
    @GetEndpoint("")
    ResponseStream<MissionInfoResponse> requestMissionInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<AccountInfoResponse> requestAccountInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<SupervisionReportResponse> requestSupervisionReport(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint
    ResponseStream<ArticleItemResponse> requestArticleItem(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<BaseResponse> requestApiResponse2(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    /**
     * Sends the body as JSON instead of query parameters.
     */
    @PostEndpoint
    ResponseStream<BaseResponse> requestSchoolDegree(@FullUrl String url, @JsonBody SchoolDegreeBody body);

    @PostEndpoint
    ResponseStream<AppConfigResponse> requestAppConfig(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<MessageCountResponse> requestMessageCount(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint
    ResponseStream<CommentDataResponse> requestCommentData(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint
    ResponseStream<NoticeListResponse> requestNoticeList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<UserSettingsResponse> requestUserSettings(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<BaseResponse> requestApiResponse2Alt1(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    ResponseStream<HomeItemResponse> requestHomeItem(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<ReportResponse> requestSoapReport(@FullUrl String url, @JsonBody ReportBody body);

    @PostEndpoint
    ResponseStream<AdvertListResponse> requestAdvertList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<CityListResponse> requestCityList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<CouponListResponse> requestCouponList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<OrderListResponse> requestOrderList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<OrderDetailResponse> requestOrderDetail(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<PagedListResponse> requestListResponse(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    /**
     * Form-encoded methods place the map in the request body as form fields, not in the query
     * string.
     */
    @PostEndpoint
    @FormEncoded
    ResponseStream<LiveInfoResponse> requestLiveInfo(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    ResponseStream<NoticeResponse> requestNoticeResponse(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    ResponseStream<ChatTokenResponse> requestChatToken(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<MessageListResponse> requestMessageList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<AgreementListResponse> requestAgreementList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<ResponseDataResult> requestResponseData(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint
    ResponseStream<ConsultationListResponse> requestConsultationList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint
    ResponseStream<CategoryListResponse> requestCategoryList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    ResponseStream<UserInfoResponse> requestUserInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    ResponseStream<BaseResponse> requestApiResponse2Alt2(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    /**
     * Takes a JSON body rather than a map, so its field names come from the body type.
     */
    @PostEndpoint
    ResponseStream<BaseResponse> requestApiResponse2Alt3(@FullUrl String url, @JsonBody RequestPayload body);

    @PostEndpoint
    ResponseStream<LevelInfoResponse> requestLevelInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    ResponseStream<BaseResponse> requestApiResponse2Alt4(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @GetEndpoint
    ResponseStream<MessageDetailResponse> requestMessageDetail(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<ExpertResponse> requestExpertResponse(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    ResponseStream<ExpertProfileResponse> requestExpertProfile(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    ResponseStream<BaseResponse> requestApiResponse2Alt5(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<GiftListResponse> requestGiftList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<PaymentInfoResponse> requestPaymentInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    /**
     * Same response type as the query-parameter variant, but the report travels as a JSON body.
     */
    @PostEndpoint
    ResponseStream<SupervisionReportResponse> requestSupervisionReportAlt(@FullUrl String url, @JsonBody ReportBody body);

    @PostEndpoint
    ResponseStream<RechargeListResponse> requestRechargeList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<AddressInfoResponse> requestAddressInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    /**
     * Alt variants share a response type with another method and differ only by the URL the caller
     * passes.
     */
    @PostEndpoint
    ResponseStream<AccountInfoResponse> requestAccountInfoAlt(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<WalletInfoResponse> requestWalletInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<DiscountInfoResponse> requestDiscountInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    ResponseStream<LiveListResponse> requestLiveList(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<CourseListResponse> requestCourseList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<UserInfoResponse> requestUserInfoAlt(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<CouponListResponse> requestCouponListAlt(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<AiChatResponse> requestAiChatReply(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    ResponseStream<RecommendListResponse> requestRecommendList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    ResponseStream<OrderCommentResponse> requestOrderComment(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<ExpertListResponse> requestExpertList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint
    ResponseStream<LevelListResponse> requestLevelList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    ResponseStream<PayResultResponse> requestPayResult(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    ResponseStream<BaseResponse> requestApiResponse2Alt6(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @GetEndpoint("")
    ResponseStream<ExpertResponse> requestExpertResponseAlt2(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    ResponseStream<DataResponse> requestDataResponse(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    ResponseStream<BaseResponse> requestApiResponse2Alt7(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<InviteInfoResponse> requestInviteInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<OrderListResponse> requestOrderListAlt(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    ResponseStream<ExpertItemListResponse> requestListItem2(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    ResponseStream<BaseResponse> requestApiResponse2Alt8(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<AiRecordStatusResponse> requestAiRecordStatus(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    ResponseStream<BaseResponse> requestApiResponse2Alt9(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<ServiceListResponse> requestServiceList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<RechargeResultResponse> requestRechargeResult(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    ResponseStream<ExpertReviewResponse> requestExpertReview(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<BaseResponse> requestApiResponse2Alt10(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    /**
     * Sent as query parameters, while the similarly named report method sends a JSON body.
     */
    @PostEndpoint
    ResponseStream<ReportResponse> requestSoapReportAlt2(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    ResponseStream<HotSearchResponse> requestHotSearch(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<SignInInfoResponse> requestSignInInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    /**
     * GET endpoints without a path value also rely entirely on the URL argument.
     */
    @GetEndpoint
    ResponseStream<ArticleDataResponse> requestApiResponse4(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<OrderStatusResponse> requestOrderStatus(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<CouponDetailResponse> requestCouponDetail(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    ResponseStream<AccountStatusResponse> requestAccountStatus(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<LevelListResponse> requestLevelListAlt(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint("")
    ResponseStream<ShareInfoResponse> requestShareInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<HarassReportResponse> requestHarassReport(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    ResponseStream<SignInInfoResponse> requestSignInInfoAlt(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    ResponseStream<ApplyInfoResponse> requestApplyInfo(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @GetEndpoint
    ResponseStream<VersionInfoResponse> requestVersionInfo(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    ResponseStream<ListItemResponse> requestListItem(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @GetEndpoint
    ResponseStream<RecordResponse> requestRecordWithData(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);

    @PostEndpoint
    @FormEncoded
    ResponseStream<BaseResponse> requestApiResponse2Alt11(@FullUrl String url, @FormFields TreeMap<String, Object> params);

    @GetEndpoint
    ResponseStream<RecordListResponse> requestRecordList(@FullUrl String url, @QueryParams(encoded = true) TreeMap<String, Object> params);
}
