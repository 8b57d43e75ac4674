/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Flowable that parses the
 * response into an entity type. Every method takes the full request address as its @Url argument
 * rather than a path fixed in the annotation, so the caller picks the endpoint and this interface
 * binds only the HTTP verb and the response type. Parameters arrive as a TreeMap, which Retrofit
 * iterates in sorted key order, so the query string or form body lists keys in that order no
 * matter how they were put. Most calls send their parameters in the URL query string, while three
 * form-encoded POSTs send them as a request body instead.
 */
package com.peltavan.android.full.user.publics.network.api;

import com.peltavan.android.full.user.article.entity.ExpertArticleEntity;
import com.peltavan.android.full.user.publics.entity.CommonTokenEntity;
import com.peltavan.android.full.user.publics.entity.RongIsOnlineEntity;
import com.peltavan.android.full.user.article.entity.ExpertArticleListEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertMenuEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.consultation.entity.ListenerRecordEntity;
import com.peltavan.android.full.user.home.entity.HomeEntity;
import com.peltavan.android.full.user.home.entity.PsychologicalTestEntity;
import com.peltavan.android.full.user.live.entity.LiveRoomEntity;
import com.peltavan.android.full.user.live.entity.LiveRoomListEntity;
import com.peltavan.android.full.user.main.entity.ListenerEntity;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.mine.entity.ExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.ExpertFriendListEntity;
import com.peltavan.android.full.user.mine.entity.FriendEntity;
import com.peltavan.android.full.user.mine.entity.FriendListEntity;
import com.peltavan.android.full.user.mine.entity.MissionEntity;
import com.peltavan.android.full.user.mine.entity.OrderEntity;
import com.peltavan.android.full.user.mine.entity.PayALiEntity;
import com.peltavan.android.full.user.mine.entity.PayProductEntity;
import com.peltavan.android.full.user.mine.entity.PayWXEntity;
import com.peltavan.android.full.user.publics.entity.AgroaCallIdEntity;
import com.peltavan.android.full.user.publics.entity.AppUpdateEntity;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.entity.QuestionEntity;
import com.peltavan.android.full.user.question.entity.QuestionListEntity;
import com.peltavan.android.full.user.shotvideo.entity.ClassIdEntity;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoCommentEntity;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoEntity;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoListEntity;
import com.peltavan.android.full.user.shotvideo.entity.VodSignEntity;
import com.peltavan.android.netlib.bean.ResBase;

import io.reactivex.Flowable;

import java.util.TreeMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 网络接口
 */
public interface ApiService {

    /**
     * Pattern shared by the query-map methods: encoded = true makes Retrofit treat keys and values
     * as already percent-encoded, so callers must encode values themselves before putting them in
     * the map. Retrofit rejects a map holding a null value with an IllegalArgumentException when
     * the request is built, and the request is only sent once the returned Flowable is subscribed.
     */
    @POST
    Flowable<AgroaCallIdEntity> getAgroaCallId(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<CommonTokenEntity> getCommonToken(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<RongIsOnlineEntity> getIsOnline(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    /**
     * Parses only the shared ResBase envelope, for calls whose reply carries no typed payload;
     * postCommonResult below has the same annotation and signature.
     */
    @POST
    Flowable<ResBase> postSimpleResult(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET
    Flowable<AppUpdateEntity> getAppUpdate(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET("")
    Flowable<ExpertMenuEntity> getExpertMenu(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET("")
    Flowable<MissionEntity> getMission(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<ListenerRecordEntity> getListenerRecords(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET
    Flowable<ShotVideoListEntity> getShotVideoList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET
    Flowable<ShotVideoEntity> getShotVideo(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET
    Flowable<ShotVideoCommentEntity> getShotVideoComments(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET
    Flowable<LiveRoomListEntity> getLiveRoomList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET("")
    Flowable<PayProductEntity> getPayProduct(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    /**
     * postUser and getUser below both parse into UserEntity and differ only in HTTP verb.
     */
    @POST
    Flowable<UserEntity> postUser(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<HomeEntity> postHome(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<ClassIdEntity> getClassId(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<FriendListEntity> postFriendList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET("")
    Flowable<FriendEntity> getFriend(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<AnswerEntity> postAnswer(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET("")
    Flowable<ListenerEntity> getListener(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET("")
    Flowable<UserEntity> getUser(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET("")
    Flowable<VpImageEntity> getVpImage(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<VodSignEntity> getVodSign(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<LiveRoomEntity> createLiveRoom(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<PayALiEntity> createAliPayOrder(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<PayWXEntity> createWxPayOrder(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET("")
    Flowable<PsychologicalTestEntity> getPsychologicalTest(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET("")
    Flowable<ExpertArticleListEntity> getExpertArticleList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET("")
    Flowable<ExpertFriendListEntity> getExpertFriends(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @GET("")
    Flowable<ExpertCommentEntity> getExpertComments(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<ResBase> postCommonResult(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @FormUrlEncoded
    @POST
    Flowable<QuestionEntity> postFormQuestion(@Url String url, @FieldMap TreeMap<String, Object> map);

    /**
     * Form-body counterpart of postSimpleResult, again parsing only the ResBase envelope.
     */
    @FormUrlEncoded
    @POST
    Flowable<ResBase> postFormResult(@Url String url, @FieldMap TreeMap<String, Object> map);

    /**
     * Same ExpertFriendListEntity response as getExpertFriends, but sent as a POST with the
     * parameters still in the query string.
     */
    @POST
    Flowable<ExpertFriendListEntity> postExpertFriendList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<ExpertArticleEntity> postExpertArticle(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    /**
     * Query-string counterpart of postFormQuestion: same QuestionEntity result, but the parameters
     * go into the URL, caller-encoded, instead of into a form body.
     */
    @POST
    Flowable<QuestionEntity> postQuestion(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<QuestionListEntity> postQuestionList(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<OrderEntity> postOrder(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<ExpertFriendEntity> postExpertFriend(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    @POST
    Flowable<ExpertProductEntity> postExpertProduct(@Url String url, @QueryMap(encoded = true) TreeMap<String, Object> queryMap);

    /**
     * Third form-body call returning ResBase; its signature matches postFormResult, so the two
     * differ only in the url the caller supplies.
     */
    @FormUrlEncoded
    @POST
    Flowable<ResBase> postFormCommand(@Url String url, @FieldMap TreeMap<String,Object> map);

}
