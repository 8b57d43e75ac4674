/*
 * Wraps the app's backend calls: each public request method fills a TreeMap of request fields,
 * posts it to one endpoint through the shared ApiService, and returns the reply as an RxJava
 * Flowable for the caller to subscribe to. Most methods start from MajorEx.getUserParams and add
 * only the fields their endpoint needs. The others start from MajorEx.getCommonParams and add
 * userid, a random code and an md5check themselves, all tied to the same timestamp. getInstance
 * creates the singleton and the ApiService. Separately, initOss builds a static OSS client, which
 * uploadFile needs before it will send anything; results come back through OnAsyncUpLoadListener.
 */
package com.peltavan.android.full.user.publics.network;

import unnamed.StringHelper;

import unnamed.HashUtil;
import unnamed.PrefsCache;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.article.entity.ExpertArticleEntity;
import com.peltavan.android.full.user.article.entity.ExpertArticleListEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertMenuEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.consultation.entity.ListenerRecordEntity;
import com.peltavan.android.full.user.home.entity.HomeEntity;
import com.peltavan.android.full.user.home.entity.PsychologicalTestEntity;
import com.peltavan.android.full.user.live.entity.LiveRoomEntity;
import com.peltavan.android.full.user.live.entity.LiveRoomListEntity;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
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
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.db.DataPreferences;
import com.peltavan.android.full.user.publics.entity.AgroaCallIdEntity;
import com.peltavan.android.full.user.publics.entity.CommonTokenEntity;
import com.peltavan.android.full.user.publics.entity.RongIsOnlineEntity;
import com.peltavan.android.full.user.publics.entity.AppUpdateEntity;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import com.peltavan.android.full.user.publics.network.api.ApiService;
import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.entity.QuestionCreateEntity;
import com.peltavan.android.full.user.question.entity.QuestionEntity;
import com.peltavan.android.full.user.question.entity.QuestionListEntity;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.peltavan.android.full.user.shotvideo.entity.ClassIdEntity;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoCommentEntity;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoEntity;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoListEntity;
import com.peltavan.android.full.user.shotvideo.entity.VodSignEntity;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.api.ApiBox;

import io.reactivex.Flowable;

import java.io.File;
import java.util.TreeMap;

public class DataCenter {
    /**
     * Lazily created by getInstance; the private constructor leaves getInstance as the only way to
     * obtain it.
     */
    private static DataCenter instance;
    /**
     * Static and assigned only in getInstance, not in the constructor; the request methods
     * dereference it, so they depend on getInstance having run, which holding an instance already
     * implies.
     */
    private static ApiService apiService;
    /**
     * Stays null until initOss runs; uploadFile returns without doing anything while it is null.
     * Being static, one client serves every upload.
     */
    private static OSSClient ossClient;
    /**
     * Bucket that uploadFile puts every object into; the object key inside it is the file's bare
     * name.
     */
    private String bucketName = "example-bucket";

    private DataCenter() {
    }

    /**
     * synchronized so that two threads racing on the first call cannot build two instances or two
     * services. The service is null-checked separately from the instance, so it is still created
     * when the instance already exists but the service does not.
     */
    public synchronized static DataCenter getInstance() {
        if (instance == null) {
            instance = new DataCenter();
        }
        if (apiService == null) {
            // Base URL handed to ApiBox when it creates the service; every method below still
            // passes its own full endpoint URL to the ApiService call.
            apiService = ApiBox.getInstance().createService(ApiService.class, "https://api.service-host.example/cgibinv5/");
        }
        return instance;
    }

    /**
     * Builds the URL the OSS credentials provider calls to fetch upload credentials. The query
     * carries the user id, the cached device id, the user type, the platform, a random code, an
     * md5check, the app version and the timestamp.
     */
    private String getOssTokenUrl() {
        // The code and the timestamp are generated once and placed both in the query and in the
        // md5 input, so the receiving side can recompute md5(code + userId + salt + timestamp).
        // Example: code "4821", user "77", time 1000 hashes "482177", then the fixed salt, then
        // "1000".
        String mRandomCode = StringHelper.randomNumericString();
        long mTimeStamp = System.currentTimeMillis();
        String mToken = "https://api.service-host.example/cgibinsts/getosstoken"
                + "?userid=" + DataUserPreferences.getInstance().getCurrentUserId()
                + "&IMEI=" + PrefsCache.getInstance().getUtDid()
                + "&usertype=" + DataPreferences.getInstance().getCurrentUserType()
                + "&system=android"
                + "&code=" + mRandomCode
                + "&md5check=" + HashUtil.md5(mRandomCode + DataUserPreferences.getInstance().getCurrentUserId() + "MD5_SALT_PLACEHOLDER" + mTimeStamp)
                + "&version=" + "6.9.2"
                + "&timestamp=" + mTimeStamp;

        return mToken;
    }

    /**
     * 删除专家
     */
    public Flowable<ResBase> deleteExpert(String psyId) {
        // Callers of getUserParams add only their endpoint fields; unlike the getCommonParams
        // callers, they put no code or md5check of their own.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        objectTreeMap.put("expertid", psyId);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/delexpert", objectTreeMap);
    }

    /**
     * 获取短视频评论
     */
    public Flowable<ShotVideoCommentEntity> getVideoComment(String videoId, int page) {
        // The current time in milliseconds is read fresh for each request, so two calls never
        // share a map.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        objectTreeMap.put("videoid", videoId);
        // page goes out as a decimal string, e.g. 3 becomes "3"; the methods in this class send
        // page as a string even where other numbers are boxed as Integer.
        objectTreeMap.put("page", String.valueOf(page));

        return apiService.getShotVideoComments("https://api.service-host.example/cgibinv5/getvideocomment", objectTreeMap);
    }

    /**
     * 删除文章
     */
    public Flowable<ResBase> deleteArticle(String articleId) {
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("id", articleId);
        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/deletearticle", mObjectTreeMap);
    }

    /**
     * 获取VOD签名
     */
    public Flowable<VodSignEntity> getVodSign() {
        // No fields beyond those from getUserParams; the reply is mapped to VodSignEntity.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        return apiService.getVodSign("https://api.service-host.example/cgibinv5/getvodsign", objectTreeMap);
    }

    /**
     * 删除好友
     */
    public Flowable<ResBase> deleteFriend(String friendId) {
        // Removing a friend needs only the friend's id.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        objectTreeMap.put("friendid", friendId);
        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/deletefriend", objectTreeMap);
    }

    /**
     * 通知专家端已进入影音显示界面
     */
    public Flowable<ResBase> sendIamReady() {
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        // The user type stored in DataPreferences picks the endpoint: expert accounts post to
        // "iamready_zj", everyone else to "iamready". The same map goes to either one.
        String suffix = DataPreferences.getInstance().isExpertUserType() ? "iamready_zj" : "iamready";
        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/" + suffix, mObjectTreeMap);
    }

    /**
     * 删除专家商品
     */
    public Flowable<ResBase> deleteProduct(ExpertProductEntity entity) {
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        // Only the product's id is sent, so the entity must be non-null, but its other fields are
        // ignored.
        mObjectTreeMap.put("id", entity.getId());

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/deleteproduct", mObjectTreeMap);
    }

    /**
     * 初始化Ossclient
     */
    public void initOss() {
        // The early return makes repeated calls harmless. It also means the token URL, including
        // its random code and timestamp, is computed only once, when the first client is built.
        if (ossClient != null) return;
        // The provider is given the token URL from getOssTokenUrl and obtains credentials from it
        // for the client's requests.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(getOssTokenUrl());

        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are 15 * 1000 = 15000 ms. With at most 5 requests in flight and 2 retries,
        // one failing request is attempted up to three times.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // Built with the application context, so the static client does not keep any screen's
        // context alive.
        ossClient = new OSSClient(App.getAppContext(), "https://yun.service-host.example/", credentialProvider, conf);
    }

    /**
     * 清空视频
     */
    public Flowable<ResBase> cleanVideo(String videoId) {
        // Sends only the video id; this clears a video, as opposed to deleteVideo, which posts to
        // a separate endpoint.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("videoid", videoId);
        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/cleanvideo", mObjectTreeMap);
    }

    /**
     * 心跳
     */
    public Flowable<ResBase> liveShowKeepAlive(String roomId, String sessionTime) {
        // Both room id and session time are passed through as strings; callKeepAlive is the
        // call-side counterpart and sends its fields as ints.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("roomid", roomId);
        mObjectTreeMap.put("sessiontime", sessionTime);
        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/liveshowkeepalive", mObjectTreeMap);
    }

    /**
     * 增加视频赞
     */
    public Flowable<ResBase> addVideoZanType2(String videoId) {
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        objectTreeMap.put("videoid", videoId);
        // addVideoZanType1 posts to the same endpoint with type 1; this type 2 variant differs
        // only in that value.
        objectTreeMap.put("type", 2);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/addvideozan", objectTreeMap);
    }

    /**
     * 断开
     */
    public Flowable<ResBase> liveShowOutUser(String roomId, String userid) {
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("roomid", roomId);
        // The user being removed goes under "outuserid", while disconnectLiveShow uses
        // "connuserid" for the connected user.
        mObjectTreeMap.put("outuserid", userid);
        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/liveshowoutuser", mObjectTreeMap);
    }

    /**
     * 断开热线连接
     */
    public Flowable<ResBase> disconnectLiveShow(String roomId, String userid) {
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("roomid", roomId);
        // Ends a hotline connection in the room; connectLiveShow posts the same two keys to the
        // connect endpoint.
        mObjectTreeMap.put("connuserid", userid);
        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/disconnectliveshow", mObjectTreeMap);
    }

    /**
     * 登录直播间
     */
    public Flowable<LiveRoomEntity> loginLiveShow(String roomId) {
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("roomid", roomId);
        // The reply is parsed with the same createLiveRoom mapping that addLiveShow uses.
        return apiService.createLiveRoom("https://api.service-host.example/cgibinv5/loginliveshow", mObjectTreeMap);
    }

    /**
     * 结束问答
     */
    public Flowable<ResBase> endQuestion(String qid, String experts, int satisfied) {
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("qid", qid);
        // The expert list is sent only for satisfied == 1. Example: satisfied 0 leaves just qid
        // and satisfied in the map, and experts is ignored.
        if (satisfied == 1) {
            mObjectTreeMap.put("expertlist", experts);
        }
        mObjectTreeMap.put("satisfied", satisfied);
        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/endquestion", mObjectTreeMap);
    }

    /**
     * 退出直播间
     */
    public Flowable<ResBase> logoutLiveShow(String roomId) {
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        // Leaving a room needs only its id; closeLiveShow additionally sends the session time.
        mObjectTreeMap.put("roomid", roomId);
        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/logoutliveshow", mObjectTreeMap);
    }

    /**
     * 完成任务
     */
    public Flowable<ResBase> finishMission(String id) {
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        // Completes the mission with this id; getMission lists the missions.
        mObjectTreeMap.put("id", id);
        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/finishmission", mObjectTreeMap);
    }

    /**
     * 拨号
     */
    public Flowable<ResBase> makeCallRequest(String destid, String mobile, String orderId) {

        TreeMap<String, Object> params = MajorEx.getUserParams(System.currentTimeMillis());

        params.put("destid", destid);
        params.put("mobile", mobile);
        // orderid is omitted when the id is null, empty or the literal "0". Example: orderId "0"
        // sends only destid and mobile.
        if (!TextUtils.isEmpty(orderId) && !"0".equals(orderId)) {
            params.put("orderid", orderId);
        }

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/makecallrequest", params);
    }

    /**
     * 获取所有栏目分类
     */
    public Flowable<ExpertMenuEntity> getAllMenu() {
        // One timestamp is read and shared by getCommonParams and the md5 input, so both carry the
        // same time.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        params.put("type", 1);
        // This hash covers only code, salt and time, with no user id, e.g. code "12" at time 1000
        // hashes "12", then the salt, then "1000".
        String md5 = HashUtil.md5(randomCode + "MD5_SALT_PLACEHOLDER" + time);
        params.put("md5check", md5);

        return apiService.getExpertMenu("https://api.service-host.example/cgibinv5/getallmenu", params);
    }

    /**
     * 修改商品
     */
    public Flowable<ResBase> modifyProduct(ExpertProductEntity entity) {
        // Sends the id plus the same seven product fields that createProduct sends, so the server
        // can update an existing product rather than create one.
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("id", entity.getId());
        mObjectTreeMap.put("productname", entity.getProductName());
        mObjectTreeMap.put("price", entity.getPrice());
        mObjectTreeMap.put("servicedays", entity.getServiceDays());
        mObjectTreeMap.put("mins", entity.getMins());
        mObjectTreeMap.put("isenable", entity.getEnabled());
        mObjectTreeMap.put("description", entity.getDescription());
        mObjectTreeMap.put("tag", entity.getTag());

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/modifyproduct", mObjectTreeMap);
    }

    /**
     * 获取所有商品
     */
    public Flowable<ExpertProductEntity> getAllProduct() {
        // Lists the signed-in expert's own products; getExpertProduct maps the reply with the same
        // ApiService method but names the expert explicitly.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        return apiService.postExpertProduct("https://api.service-host.example/cgibinv5/getallproduct", objectTreeMap);
    }

    /**
     * 下架文章
     */
    public Flowable<ResBase> offArticle(String id) {
        // Takes an article offline by id; releaseArticle publishes by id through another endpoint.
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("id", id);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/offarticle", mObjectTreeMap);
    }

    /**
     * 获取专家文章
     */
    public Flowable<ExpertArticleListEntity> getArticle(int page, int type) {

        // type is boxed as an Integer, while page is converted to a string a few lines below.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        params.put("type", type);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        // The md5 input is the random code, then the salt, then the shared time; neither type nor
        // page is part of it.
        String md5 = HashUtil.md5(randomCode + "MD5_SALT_PLACEHOLDER" + time);
        params.put("md5check", md5);
        params.put("page", String.valueOf(page));

        return apiService.getExpertArticleList("https://api.service-host.example/cgibinv5/getarticle", params);
    }

    /**
     * 删除视频
     */
    public Flowable<ResBase> deleteVideo(String id) {
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        mObjectTreeMap.put("videoid", id);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/deletevideo", mObjectTreeMap);
    }

    /**
     * 获取视频分类
     */
    public Flowable<ClassIdEntity> getClassId() {
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        return apiService.getClassId("https://api.service-host.example/cgibinv5/getclassid", mObjectTreeMap);
    }

    /**
     * 获取阿里支付签名串
     */
    public Flowable<PayALiEntity> payRequest(String productid) {
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("productid", productid);
        return apiService.createAliPayOrder("https://api.service-host.example/cgibinv5/payrequest", mObjectTreeMap);
    }

    /**
     * 获取专家文章【用户端app】
     */
    public Flowable<ExpertArticleListEntity> getExpertArticle(int page, String expertId, int type) {

        // Same signing as getArticle, with expertid added. The expert id is sent but, unlike in
        // getExpertComment, is not part of the hash.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        params.put("expertid", expertId);
        params.put("type", type);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        String md5 = HashUtil.md5(randomCode + "MD5_SALT_PLACEHOLDER" + time);
        params.put("md5check", md5);
        params.put("page", String.valueOf(page));

        return apiService.getExpertArticleList("https://api.service-host.example/cgibinv5/getexpertarticle", params);
    }

    /**
     * 绑定微信
     */
    public Flowable<ResBase> bindWeixin(String token) {

        // The token argument is sent under the key "newopenid".
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("newopenid", token);
        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/bdweixin", mObjectTreeMap);
    }

    /**
     * 获取从业背景通知 列表
     */
    public Flowable<ExpertArticleListEntity> getExpertArticleList(int page, int type) {
        // Uses the user-params map with page and type only; getArticle and getExpertArticle sign
        // their own maps and map replies to the same list entity.
        TreeMap<String, Object> params = MajorEx.getUserParams(System.currentTimeMillis());
        params.put("page", String.valueOf(page));
        params.put("type", type);

        return apiService.getExpertArticleList("https://api.service-host.example/cgibinv5/getexpertarticlelist", params);
    }

    /**
     * 上传求助者属性信息
     */
    public Flowable<ResBase> upQingsuInfo(ListenerEntity entity, String headImg, String xingxiangImg, String descriptionsImg, String authImg) {
        // Profile fields are always put, even when their value is null or empty, while the
        // optional fields below are added only when non-empty.
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("nickname", entity.getNickname());
        mObjectTreeMap.put("faceJPG", headImg);
        mObjectTreeMap.put("sex", entity.getSex());
        mObjectTreeMap.put("hunyin", entity.getMarriageStatus());
        mObjectTreeMap.put("province", entity.getProvince());
        mObjectTreeMap.put("city", entity.getCity());
        // jiangfei, xingxiangimg and birthday are optional. An empty value leaves the key out of
        // the map instead of sending an empty string.
        if (!TextUtils.isEmpty(entity.getJiangfei())) {
            mObjectTreeMap.put("jiangfei", entity.getJiangfei());
        }
        mObjectTreeMap.put("summary", entity.getSummary());
        mObjectTreeMap.put("details", entity.getDetails());
        mObjectTreeMap.put("imgs", descriptionsImg);
        mObjectTreeMap.put("authimg", authImg);

        if (!TextUtils.isEmpty(xingxiangImg)) {
            mObjectTreeMap.put("xingxiangimg", xingxiangImg);
        }
        if (!TextUtils.isEmpty(entity.getBirthday())) {
            mObjectTreeMap.put("birthday", entity.getBirthday());
        }
        // Replies go through postCommonResult rather than postSimpleResult, which the plain delete
        // and update calls use.
        return apiService.postCommonResult("https://api.service-host.example/cgibinv5/upqingsuinfo", mObjectTreeMap);
    }

    /**
     * 获取专家评论
     */
    public Flowable<ExpertCommentEntity> getExpertComment(int page, String psyId, int type) {

        // Signed per request like getExpertInfo: userid, expertid, type, code, md5check, then
        // page.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        params.put("expertid", psyId);
        params.put("type", type);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        // The expert id is part of the hash here: md5(code + psyId + salt + time), e.g. code "5",
        // expert "9", time 1000 hashes "59", then the salt, then "1000".
        String md5 = HashUtil.md5(randomCode + psyId + "MD5_SALT_PLACEHOLDER" + time);
        params.put("md5check", md5);
        params.put("page", String.valueOf(page));

        return apiService.getExpertComments("https://api.service-host.example/cgibinv5/getexpertcomment", params);
    }

    /**
     * 更新用户信息
     */
    public Flowable<ResBase> updateUserInfo(String name, String value) {
        // One generic update: the field name and its new value travel as valuename and value, and
        // the user type picks the expert or user endpoint.
        TreeMap params = MajorEx.getUserParams(System.currentTimeMillis());

        params.put("valuename", name);
        params.put("value", value);
        String suffix = DataPreferences.getInstance().isExpertUserType() ? "updateexpertinfo" : "upuserinfo";

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/" + suffix, params);
    }

    /**
     * 获取我的专家好友列表
     */
    public Flowable<ExpertFriendListEntity> getExpertFriend() {

        // Lists the current user's experts with only the getUserParams fields.
        TreeMap<String, Object> params = MajorEx.getUserParams(System.currentTimeMillis());

        return apiService.getExpertFriends("https://api.service-host.example/cgibinv5/getexpertfriend", params);
    }

    /**
     * 登录
     */
    public Flowable<UserEntity> login(String mobile, String code) {

        // Login starts from the common parameters because no session exists yet.
        TreeMap<String, Object> params = MajorEx.getCommonParams(System.currentTimeMillis());

        params.put("mobile", mobile);

        // Starts from the stored password. When a verification code is given, a fresh random
        // password replaces it, is saved to DataUserPreferences and is sent as "pwd", so later
        // logins without a code hash the saved value.
        String pwd = DataUserPreferences.getInstance().getCurrentPassword();
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
            pwd = StringHelper.randomNumericString();
            DataUserPreferences.getInstance().setCurrentPassword(pwd);

            params.put("pwd", pwd);
        }

        // The check is md5(password + salt), with no timestamp or random code. Example: password
        // "9912" hashes "9912" followed by the salt.
        String md5 = HashUtil.md5(pwd + "MD5_SALT_PLACEHOLDER");
        params.put("md5check", md5);
        // Expert accounts use "zjlogin", others "login"; both return a UserEntity.
        String suffix = DataPreferences.getInstance().isExpertUserType() ? "zjlogin" : "login";

        return apiService.getUser("https://api.service-host.example/cgibinv5/" + suffix, params);
    }

    /**
     * 获取专家照片
     */
    public Flowable<VpImageEntity> getExpertImage(String expertId) {
        // Signed like getExpertProduct: the expert id is placed between code and salt in the md5
        // input.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> objectTreeMap = MajorEx.getCommonParams(time);
        objectTreeMap.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        objectTreeMap.put("expertid", expertId);
        String code = StringHelper.randomNumericString();
        objectTreeMap.put("code", code);
        String md5 = HashUtil.md5(code + expertId + "MD5_SALT_PLACEHOLDER" + time);
        objectTreeMap.put("md5check", md5);

        return apiService.getVpImage("https://api.service-host.example/cgibinv5/getexpertimage", objectTreeMap);
    }

    /**
     * 登出
     */
    public Flowable<ResBase> logout() {

        // Posts only the getUserParams fields; userLogout does the same against its own endpoint.
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/logout", mObjectTreeMap);
    }

    /**
     * 获取专家信息
     */
    public Flowable<ExpertFriendEntity> getExpertInfo(String expertID) {
        // Fetches an expert's profile with a signed map; getExpertTalkInfo builds an identical map
        // for a different endpoint.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        params.put("expertid", expertID);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        String md5 = HashUtil.md5(randomCode + expertID + "MD5_SALT_PLACEHOLDER" + time);
        params.put("md5check", md5);
        return apiService.postExpertFriend("https://api.service-host.example/cgibinv5/getexpertinfo", params);
    }


    /**
     * 三方登陆
     */
    public Flowable<UserEntity> loginThirdParty(String openId, String avatar, String nickname, int channel, int type) {
        // type: 1 为 QQ，其余为微信
        long time = System.currentTimeMillis();

        // Third-party login has no session yet, so it signs with the common parameters plus the
        // open id.
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);

        params.put("openid", openId);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        // Avatar is optional and omitted when empty; channel -1 means none, so fID is left out.
        if (!TextUtils.isEmpty(avatar)) params.put("faceurl", avatar);
        params.put("nickname", nickname);
        if (channel != -1) params.put("fID", channel);

        // Hash input is code + openId + salt + time, so the open id being logged in with is bound
        // to the check.
        String md5 = HashUtil.md5(randomCode + openId + "MD5_SALT_PLACEHOLDER" + time);
        params.put("md5check", md5);

        // type 1 always selects "/qqlogin", whatever the user type. Any other type selects
        // "/zjweixinlogin" for experts and "/weixinlogin" otherwise. The base URL has no trailing
        // slash, so each path starts with "/".
        String pathP = DataPreferences.getInstance().isExpertUserType() ? "/zjweixinlogin" : "/weixinlogin";
        String path = type == 1 ? "/qqlogin" : pathP;

        return apiService.getUser("https://api.service-host.example/cgibinv5" + path, params);
    }

    /**
     * 获取专家订单
     */
    public Flowable<OrderEntity> getExpertOrder(int page, String searchUserId, int type) {
        // Unlike getUserOrder, the optional key is searchuserid, which is added only when
        // non-empty.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        if (!TextUtils.isEmpty(searchUserId))
            objectTreeMap.put("searchuserid", searchUserId);
        objectTreeMap.put("type", type);
        objectTreeMap.put("page", String.valueOf(page));

        return apiService.postOrder("https://api.service-host.example/cgibinv5/getexpertorder", objectTreeMap);
    }

    /**
     * 商品评价
     */
    public Flowable<ResBase> productReback(String id, int score, String content, String money) {
        // Rating a product sends the text under "comment" and the amount under "reward"; addScore
        // uses "content" and "money" for similar data.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("id", id);
        mObjectTreeMap.put("score", score);
        mObjectTreeMap.put("comment", content);
        mObjectTreeMap.put("reward", money);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/productreback", mObjectTreeMap);
    }

    /**
     * 获取专家商品
     */
    public Flowable<ExpertProductEntity> getExpertProduct(String expertId) {
        // The expert id is hashed along with the code: md5(code + expertId + salt + time).
        long time = System.currentTimeMillis();
        TreeMap<String, Object> objectTreeMap = MajorEx.getCommonParams(time);
        objectTreeMap.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        objectTreeMap.put("expertid", expertId);
        String code = StringHelper.randomNumericString();
        objectTreeMap.put("code", code);
        String md5 = HashUtil.md5(code + expertId + "MD5_SALT_PLACEHOLDER" + time);
        objectTreeMap.put("md5check", md5);

        return apiService.postExpertProduct("https://api.service-host.example/cgibinv5/getexpertproduct", objectTreeMap);
    }

    /**
     * 提交获取预支付交易token串
     */
    public Flowable<PayWXEntity> getWxPayTn(String productid) {
        // Returns the data needed to start an in-app payment; payRequest is the equivalent for the
        // other payment channel.
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("productid", productid);

        return apiService.createWxPayOrder("https://api.service-host.example/cgibinv5/getwxpaytn", mObjectTreeMap);
    }

    /**
     * 获取专家短视频
     */
    public Flowable<ShotVideoListEntity> getExpertShortVideo(int page, int type) {
        // Pages through the signed-in expert's own short videos; page is a string and type an
        // Integer.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("page", String.valueOf(page));
        mObjectTreeMap.put("type", type);

        return apiService.getShotVideoList("https://api.service-host.example/cgibinv5/getexpertshortvideo", mObjectTreeMap);
    }

    /**
     * 订单退款
     */
    public Flowable<ResBase> orderRefund(String orderId, String money) {
        // The refund amount is passed as a string, exactly as supplied.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("orderid", orderId);
        mObjectTreeMap.put("money", money);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/orderrefund", mObjectTreeMap);
    }

    /**
     * 获取专家影音信息：聊天
     */
    public Flowable<ExpertFriendEntity> getExpertTalkInfo(String psyId) {

        // Same fields and hash as getExpertInfo; only the endpoint differs, and the reply maps to
        // ExpertFriendEntity.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        params.put("expertid", psyId);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        String md5 = HashUtil.md5(randomCode + psyId + "MD5_SALT_PLACEHOLDER" + time);
        params.put("md5check", md5);

        return apiService.postExpertFriend("https://api.service-host.example/cgibinv5/getexperttalkinfo", params);
    }

    /**
     * 更新推送ID
     */
    public Flowable<ResBase> uploadPushToken(String token) {

        // userid is added only when one is stored, so a push token can be registered before anyone
        // is signed in; the hash never includes the user id.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        if (!TextUtils.isEmpty(DataUserPreferences.getInstance().getCurrentUserId()))
            params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        params.put("token", token);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        String md5 = HashUtil.md5(randomCode + "MD5_SALT_PLACEHOLDER" + time);
        params.put("md5check", md5);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/txpushtoken", params);
    }

    /**
     * 获取粉丝列表
     */
    public Flowable<FriendListEntity> getFansList(int page, int searchtype) {
        // searchtype is converted to a string here, whereas searchExpert boxes its search type as
        // an Integer.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("searchtype", String.valueOf(searchtype));
        mObjectTreeMap.put("page", String.valueOf(page));

        return apiService.postFriendList("https://api.service-host.example/cgibinv5/getfanslist", mObjectTreeMap);
    }

    /**
     * 发布文章
     */
    public Flowable<ResBase> releaseArticle(String id) {
        // Publishes the article with the given id.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("id", id);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/releasearticle", mObjectTreeMap);
    }

    /**
     * 获取主页信息
     */
    public Flowable<HomeEntity> getIndexInfo() {
        // The home-page request is signed with code, salt and time only.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        params.put("md5check", HashUtil.md5(randomCode + "MD5_SALT_PLACEHOLDER" + time));

        return apiService.postHome("https://api.service-host.example/cgibinv5/getindexinfo", params);
    }

    /**
     * 搜索专家
     */
    public Flowable<ExpertFriendListEntity> searchExpert(int page, int type, String keyWord, int orderType) {
        // Search parameters are keyword, searchtype and ordertype; the keyword is put even when
        // null or empty.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        params.put("searchtype", type);
        params.put("keyword", keyWord);
        params.put("ordertype", orderType);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        params.put("md5check", HashUtil.md5(randomCode + "MD5_SALT_PLACEHOLDER" + time));
        params.put("page", String.valueOf(page));
        return apiService.postExpertFriendList("https://api.service-host.example/cgibinv5/searchexpert", params);
    }

    /**
     * 搜索求助者
     */
    public Flowable<ListenerEntity> searchQingsu(int page, String keyWord, int type) {
        // The type argument is sent under "ordertype", and there is no searchtype key.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        params.put("keyword", keyWord);
        params.put("ordertype", type);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        params.put("md5check", HashUtil.md5(randomCode + "MD5_SALT_PLACEHOLDER" + time));
        params.put("page", String.valueOf(page));

        return apiService.getListener("https://api.service-host.example/cgibinv5/searchqingsu", params);
    }

    /**
     * 添加回复
     */
    public Flowable<AnswerEntity> addAnswer(String qid, String msg) {
        // Posts the reply text against a question id and parses the reply as an AnswerEntity.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        objectTreeMap.put("qid", qid);
        objectTreeMap.put("msg", msg);

        return apiService.postAnswer("https://api.service-host.example/cgibinv5/addanswer", objectTreeMap);
    }

    /**
     * 获取直播间列表
     */
    public Flowable<LiveRoomListEntity> getLiveShowList() {

        // Works without a session: the hash has no user part, and userid is attached only when
        // DataUserPreferences reports a login.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);

        params.put("md5check", HashUtil.md5(randomCode + "MD5_SALT_PLACEHOLDER" + time));

        if (DataUserPreferences.getInstance().isLogin())
            params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());

        return apiService.getLiveRoomList("https://api.service-host.example/cgibinv5/getliveshowlist", params);
    }

    /**
     * VOIP主动推送接口
     */
    public Flowable<ResBase> sendVoip(String toUid, int type, String shortvideoid) {

        // One timestamp feeds both getCommonParams and the hash.
        long time = System.currentTimeMillis();

        TreeMap<String, Object> params = MajorEx.getCommonParams(time);

        // The current user becomes the sender. No random code is sent; the check is md5(fromUid +
        // toUid + salt + time), and the short video id travels as "msg".
        String fromUid = DataUserPreferences.getInstance().getCurrentUserId();
        params.put("userid", fromUid);
        params.put("touid", toUid);
        params.put("type", type);
        params.put("msg", shortvideoid);

        String md5 = HashUtil.md5(fromUid + toUid + "MD5_SALT_PLACEHOLDER" + time);
        params.put("md5check", md5);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/send_voip", params);
    }

    /**
     * 专家添加文章
     */
    public Flowable<ResBase> addArticle(BaseExpertArticleEntity entity) {

        // The entity's source value is sent as "thumb".
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        mObjectTreeMap.put("title", entity.getTitle());
        mObjectTreeMap.put("thumb", entity.getSource());
        mObjectTreeMap.put("casetype", entity.getCaseType());
        mObjectTreeMap.put("attribute", entity.getAttribute());
        mObjectTreeMap.put("content", entity.getContent());
        // description and keywords are optional and are left out when empty.
        if (!TextUtils.isEmpty(entity.getDescription()))
            mObjectTreeMap.put("description", entity.getDescription());

        if (!TextUtils.isEmpty(entity.getKeywords()))
            mObjectTreeMap.put("keywords", entity.getKeywords());

        // An id is sent only for a non-local entity that has one; a local draft is always
        // submitted without an id.
        if (!entity.isLocal()) {
            if (!TextUtils.isEmpty(entity.getId()))
                mObjectTreeMap.put("id", entity.getId());
        }

        // Unlike most calls, this posts through postFormResult.
        return apiService.postFormResult("https://api.service-host.example/cgibinv5/addarticle", mObjectTreeMap);
    }

    /**
     * 获取任务列表
     */
    public Flowable<MissionEntity> getMission() {

        // Only userid is added to the common parameters; this request carries no code or md5check.
        TreeMap<String, Object> params = MajorEx.getCommonParams(System.currentTimeMillis());
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());

        return apiService.getMission("https://api.service-host.example/cgibinv5/getmission", params);
    }

    /**
     * 增加视频分享
     */
    public Flowable<ResBase> shareVideo(String video) {
        // Records a share of the given video id.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("videoid", video);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/sharevideo", mObjectTreeMap);
    }

    /**
     * Adds the expert with this id for the current user; the reverse call is deleteExpert.
     */
    public Flowable<ResBase> addExpert(String id) {

        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("expertid", id);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/addexpert", mObjectTreeMap);
    }

    /**
     * 获取我的实景照片
     */
    public Flowable<VpImageEntity> getMyImage() {
        // Fetches the signed-in expert's own photos; getExpertImage fetches any expert's photos
        // with a signed map.
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        return apiService.getVpImage("https://api.service-host.example/cgibinv5/getmyimage", mObjectTreeMap);
    }

    /**
     * 友盟登陆
     */
    public Flowable<UserEntity> umengLogin(String token) {
        // Token-based login signed with code, salt and time; the user type picks "zjumenglogin" or
        // "umenglogin".
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("token", token);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        params.put("md5check", HashUtil.md5(randomCode + "MD5_SALT_PLACEHOLDER" + time));
        String suffix = DataPreferences.getInstance().isExpertUserType() ? "zjumenglogin" : "umenglogin";

        return apiService.getUser("https://api.service-host.example/cgibinv5/" + suffix, params);
    }

    /**
     * 添加头条通知
     */
    public Flowable<ResBase> addHold(String id) {

        // The id argument is sent under the key "qid".
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("qid", id);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/addhold", mObjectTreeMap);
    }

    /**
     * 获取个人信息
     */
    public Flowable<UserEntity> getMyInfo() {

        // Reads the signed-in user's own profile through the same getUser mapping that the login
        // calls use.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        return apiService.getUser("https://api.service-host.example/cgibinv5/getmyinfo", objectTreeMap);
    }

    /**
     * 取消加入黑名单
     */
    public Flowable<ResBase> unblackFriend(String friendId) {
        // Reverses blackFriend for the given friend id.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        objectTreeMap.put("friendid", friendId);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/unblackfriend", objectTreeMap);
    }


    /**
     * 创建直播间
     */
    public Flowable<LiveRoomEntity> addLiveShow(String roomId, String title) {

        // Only the title is put into the map; the reply is parsed as a LiveRoomEntity.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        mObjectTreeMap.put("title", title);

        return apiService.createLiveRoom("https://api.service-host.example/cgibinv5/addliveshow", mObjectTreeMap);
    }

    /**
     * 获取我的问题列表
     */
    public Flowable<QuestionListEntity> getMyOldQuestionList() {
        // Same request shape as getMyQuestionList; only the endpoint differs.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        return apiService.postQuestionList("https://api.service-host.example/cgibinv5/getmyoldquestionlist", objectTreeMap);
    }

    /**
     * 上传从业描述照片
     */
    public Flowable<ResBase> updateExpertAuthInfo(String paths) {
        // The image paths are sent as a single string under "imgs", in whatever joined form the
        // caller provides.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("imgs", paths);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/updateexpertauthinfo", mObjectTreeMap);
    }

    /**
     * 增加延迟接口
     */
    public Flowable<ResBase> addOrderTime(String id, int mins, int days) {
        // Extends an order by the given minutes and days, both sent as Integer values.
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("orderid", id);
        mObjectTreeMap.put("mins", mins);
        mObjectTreeMap.put("days", days);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/addordertime", mObjectTreeMap);
    }

    /**
     * 获取我的问题列表
     */
    public Flowable<QuestionListEntity> getMyQuestionList() {
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        return apiService.postQuestionList("https://api.service-host.example/cgibinv5/getmyquestionlist", objectTreeMap);
    }

    /**
     * 专家更新照片
     */
    public Flowable<ResBase> updateExpertImages(String list) {
        // Sends the expert's photo list as one string under "imgs"; updateExpertAuthInfo uses the
        // same key on another endpoint.
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("imgs", list);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/updateexpertimages", mObjectTreeMap);
    }

    /**
     * Scores an item with a text and an amount, sent under "content" and "money"; compare
     * productReback.
     */
    public Flowable<ResBase> addScore(String id, int score, String content, String money) {
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("id", id);
        mObjectTreeMap.put("score", score);
        mObjectTreeMap.put("content", content);
        mObjectTreeMap.put("money", money);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/addscore", mObjectTreeMap);
    }

    /**
     * 获取文章
     */
    public Flowable<ExpertArticleEntity> getOneArticle(String id) {
        // Loads one article by id into an ExpertArticleEntity.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        objectTreeMap.put("id", id);

        return apiService.postExpertArticle("https://api.service-host.example/cgibinv5/getonearticle", objectTreeMap);
    }

    /**
     * Sends no extra fields and returns the refreshed user through postUser.
     */
    public Flowable<UserEntity> updateExpertMoney() {
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        return apiService.postUser("https://api.service-host.example/cgibinv5/updateexpertmoney", objectTreeMap);
    }

    /**
     * 修改好友备注
     */
    public Flowable<ResBase> addUserBak(String friendid, String memo, String nickName) {
        // friendid is required. namebak and remark are each sent only when non-empty, so passing
        // both empty sends only the friend id.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        objectTreeMap.put("friendid", friendid);
        if (!TextUtils.isEmpty(memo))
            objectTreeMap.put("namebak", memo);

        if (!TextUtils.isEmpty(nickName))
            objectTreeMap.put("remark", nickName);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/adduserbak", objectTreeMap);
    }

    /**
     * 获取某人的问题列表
     */
    public Flowable<QuestionListEntity> getOneUserQuestion(int page, String uid) {
        // Lists another user's questions; the user goes under "searchuserid" and page is a string.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        objectTreeMap.put("searchuserid", uid);
        objectTreeMap.put("page", String.valueOf(page));

        return apiService.postQuestionList("https://api.service-host.example/cgibinv5/getoneuserquestion", objectTreeMap);
    }

    /**
     * 更新热线订单专家端状态
     */
    public Flowable<ResBase> updateOrderStatus(String id, int status) {
        // The status integer is sent under "expertstatus" with the order id.
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("orderid", id);
        mObjectTreeMap.put("expertstatus", status);
        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/updateorderstatus", mObjectTreeMap);
    }

    /**
     * 添加用户为好友
     */
    public Flowable<ResBase> addUserFriend(String uid) {

        // Adds the given user as a friend; deleteFriend removes one using the same "friendid" key.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("friendid", uid);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/adduserfriend", mObjectTreeMap);
    }

    /**
     * 获取用户订单
     */
    public Flowable<OrderEntity> getUserOrder(int page, int type, String expertId) {

        // type is always sent; expertid narrows the list only when it is non-empty.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        objectTreeMap.put("type", type);
        if (!TextUtils.isEmpty(expertId)) {
            objectTreeMap.put("expertid", expertId);
        }
        objectTreeMap.put("page", String.valueOf(page));

        return apiService.postOrder("https://api.service-host.example/cgibinv5/getuserorder", objectTreeMap);
    }

    /**
     * 商品下架
     */
    public Flowable<ResBase> updateProductStatus(String id, int status) {
        // Sets the product's status to the given integer, which this call is used for when taking
        // a product off sale.
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("id", id);
        mObjectTreeMap.put("status", status);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/updateproductstatus", mObjectTreeMap);
    }

    /**
     * Creates a video, or updates one when the entity has an id. classid, orderid and videoid are
     * added only when non-empty; title, URLs, price, duration and file id are always put.
     */
    public Flowable<ResBase> addVideo(BaseShotVideoEntity entity) {
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        if (!TextUtils.isEmpty(entity.getClassId()))
            mObjectTreeMap.put("classid", entity.getClassId());

        mObjectTreeMap.put("title", entity.getTitle());
        mObjectTreeMap.put("videourl", entity.getVideoUrl());
        mObjectTreeMap.put("imgurl", entity.getImageUrl());
        mObjectTreeMap.put("price", entity.getPrice());
        if (!TextUtils.isEmpty(entity.getOrderId()))
            mObjectTreeMap.put("orderid", entity.getOrderId());

        mObjectTreeMap.put("duration", entity.getDuration());
        mObjectTreeMap.put("fileid", entity.getFileId());

        if (!TextUtils.isEmpty(entity.getId()))
            mObjectTreeMap.put("videoid", entity.getId());

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/addvideo", mObjectTreeMap);
    }

    /**
     * 根据当前短视频获得前一个或后一个
     */
    public Flowable<ShotVideoEntity> getOtherVideo(String videoid, int type) {

        // type selects the neighbour of the given video to return: the previous or the next one.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        objectTreeMap.put("videoid", videoid);
        objectTreeMap.put("type", type);

        return apiService.getShotVideo("https://api.service-host.example/cgibinv5/getothervideo", objectTreeMap);
    }

    /**
     * 更新问题状态
     */
    public Flowable<ResBase> updateQuestionStatus(String qid, int status, int settype) {
        // Sets a question's status, and settype is sent alongside it.
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("qid", qid);
        mObjectTreeMap.put("status", status);
        mObjectTreeMap.put("settype", settype);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/updatequestionstatus", mObjectTreeMap);
    }

    /**
     * 短视频添加评论
     */
    public Flowable<ResBase> addVideoComment(String videoId, String content) {
        // Adds a comment to the given video.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("videoid", videoId);
        mObjectTreeMap.put("content", content);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/addvideocomment", mObjectTreeMap);
    }

    /**
     * 获取支付产品
     */
    public Flowable<PayProductEntity> getPayProduct() {

        // The user id is read once and used both as the userid field and in the hash md5(code +
        // userId + salt + time), so the two cannot disagree.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        String userId = DataUserPreferences.getInstance().getCurrentUserId();
        params.put("userid", userId);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        params.put("md5check", HashUtil.md5(randomCode + userId + "MD5_SALT_PLACEHOLDER" + time));

        return apiService.getPayProduct("https://api.service-host.example/cgibinv5/getpayproduct", params);
    }

    /**
     * 退出登录
     */
    public Flowable<ResBase> userLogout() {

        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/userlogout", mObjectTreeMap);
    }

    /**
     * 修改短视频赞
     */
    public Flowable<ResBase> addVideoZanType1(String videoid) {
        // Posts type 1 to the same like endpoint that addVideoZanType2 uses with type 2.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("videoid", videoid);
        mObjectTreeMap.put("type", 1);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/addvideozan", mObjectTreeMap);
    }

    /**
     * 获取心理测试
     */
    public Flowable<PsychologicalTestEntity> getPsychologicalTests(int page, int type) {

        // A signed, paged list keyed by type; page is converted to a string after the hash is
        // computed.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        params.put("type", type);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        params.put("md5check", HashUtil.md5(randomCode + "MD5_SALT_PLACEHOLDER" + time));
        params.put("page", String.valueOf(page));

        return apiService.getPsychologicalTest("https://api.service-host.example/cgibinv5/getxlcs", params);
    }


    /**
     * 添加回复赞／回复踩
     */
    public Flowable<ResBase> addZan(String qid, String aid) {
        // op is fixed at 0, so this method always sends the same operation for the answer aid
        // within question qid.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        objectTreeMap.put("qid", qid);
        objectTreeMap.put("aid", aid);
        objectTreeMap.put("op", 0);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/addzan", objectTreeMap);
    }

    /**
     * 获取求助者账单流水明细
     */
    public Flowable<ListenerRecordEntity> getQingsuBillRecord() {

        // Loads the current user's billing records with no extra fields.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        return apiService.getListenerRecords("https://api.service-host.example/cgibinv5/getqingsubillrecord", objectTreeMap);
    }

    /**
     * 热拨打接□实时回调接□
     */
    public Flowable<AgroaCallIdEntity> agroaCall(String orderid, String deskey, int key, int type) {
        // deskey is sent as "destid" and key as "filetype"; all four values are always sent.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        objectTreeMap.put("orderid", orderid);
        objectTreeMap.put("destid", deskey);
        objectTreeMap.put("filetype", key);
        objectTreeMap.put("type", type);

        return apiService.getAgroaCallId("https://api.service-host.example/cgibinv5/agroacall", objectTreeMap);
    }

    /**
     * 获取某条问题 [包含回复信息]
     */
    public Flowable<QuestionEntity> getQuestion(String qid) {

        // The question id is hashed with the code: md5(code + qid + salt + time).
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        params.put("qid", qid);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        String md5 = HashUtil.md5(randomCode + qid + "MD5_SALT_PLACEHOLDER" + time);
        params.put("md5check", md5);

        return apiService.postQuestion("https://api.service-host.example/cgibinv5/getquestion", params);

    }

    /**
     * 热拨打获取通信标志接□
     */
    public Flowable<AgroaCallIdEntity> agroaCallStatus(int optype, int callid, int sessiontime) {
        // All three values are ints boxed into the map; the reply uses the same AgroaCallIdEntity
        // mapping as agroaCall.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        objectTreeMap.put("optype", optype);
        objectTreeMap.put("callid", callid);
        objectTreeMap.put("sessiontime", sessiontime);

        return apiService.getAgroaCallId("https://api.service-host.example/cgibinv5/agroacallstatus", objectTreeMap);
    }

    /**
     * 获取通话频道的token
     */
    public Flowable<CommonTokenEntity> getAgoraToken(String callid) {
        // The call id is passed as a string here, whereas agroaCallStatus and callKeepAlive take
        // it as an int.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        objectTreeMap.put("callid", callid);

        return apiService.getCommonToken("https://api.service-host.example/cgibinv5/getagoratoken", objectTreeMap);
    }

    /**
     * 查询对方是否在线
     */
    public Flowable<RongIsOnlineEntity> isOnline(String destid) {
        // Asks about the user given as destid; the reply is parsed as RongIsOnlineEntity.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        objectTreeMap.put("destid", destid);

        return apiService.getIsOnline("https://api.service-host.example/cgibinv5/isonline", objectTreeMap);
    }

    /**
     * 获取问答专家列表
     */
    public Flowable<ExpertFriendListEntity> getQuestionExpertList(String qid) {
        // Returns the experts attached to the question, mapped as an expert friend list.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        objectTreeMap.put("qid", qid);

        return apiService.postExpertFriendList("https://api.service-host.example/cgibinv5/getquestionexpertlist", objectTreeMap);
    }

    /**
     * 发送资质认证验证请求
     */
    public Flowable<ResBase> doQingsu(String authImage, String name, String cardId, String openId) {

        // The auth image, name and card id are always put, even if null.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        objectTreeMap.put("authimg", authImage);
        objectTreeMap.put("name", name);
        objectTreeMap.put("cardid", cardId);

        // weixinid is added only when an open id is supplied.
        if (!TextUtils.isEmpty(openId)) {
            objectTreeMap.put("weixinid", openId);
        }


        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/doqingsu", objectTreeMap);
    }

    /**
     * 获取问题列表
     */
    public Flowable<QuestionListEntity> getQuestionList(int page, String search, int type) {
        // keyword is optional and is left out when the search text is empty; showtype always
        // carries the type argument.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());

        if (!TextUtils.isEmpty(search))
            params.put("keyword", search);
        params.put("showtype", type);

        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        // The hash covers the code, salt and time, not the keyword or page.
        String md5 = HashUtil.md5(randomCode + "MD5_SALT_PLACEHOLDER" + time);
        params.put("md5check", md5);
        params.put("page", String.valueOf(page));

        return apiService.postQuestionList("https://api.service-host.example/cgibinv5/getquestionlist", params);
    }

    /**
     * 异步上传文件
     */
    public void uploadFile(String path, final OnAsyncUpLoadListener listener) {
        // Both guards return silently. If initOss has not run or the path is empty, no upload
        // starts and the listener is never called.
        if (ossClient == null) return;
        if (TextUtils.isEmpty(path))
            return;

        // The object key is the file name without its directory, e.g. "photos/a.jpg" becomes
        // "a.jpg".
        final File file = new File(path);
        final String fileName = file.getName();
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, fileName, path);
        // Each progress event is logged and then forwarded to the listener, if one was given.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                if (listener != null)
                    listener.onProgress2(request, currentSize, totalSize);

            }
        });

        // Returns immediately; the outcome arrives later through exactly one of the two callbacks
        // below.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The ETag and request id from the result are logged before the listener hears of
                // success.
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // The listener receives both the key name and the original local path, so the
                // caller can match the result to its own file.
                if (listener != null)
                    listener.onUploadSuccess(fileName, path);
            }

            // Either exception may be null; each one that is present is reported, and the listener
            // is then told of the failure by file name.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Service errors log their error code, request id, host id and raw message.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                if (listener != null)
                    listener.onUploadFailure(fileName);
            }

        });
    }

    /**
     * 获取短视频详情信息
     */
    public Flowable<ShotVideoEntity> getShortVideo(String id) {
        // Loads a single short video by id into a ShotVideoEntity.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        objectTreeMap.put("videoid", id);

        return apiService.getShotVideo("https://api.service-host.example/cgibinv5/getshortvideo", objectTreeMap);
    }

    /**
     * 加入黑名单
     */
    public Flowable<ResBase> blackFriend(String friendId, String cause) {
        // The optional cause is sent under the key "groupid" and only when non-empty.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        objectTreeMap.put("friendid", friendId);
        if (!TextUtils.isEmpty(cause))
            objectTreeMap.put("groupid", cause);
        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/blackfriend", objectTreeMap);
    }

    /**
     * 获取短视频列表
     */
    public Flowable<ShotVideoListEntity> getShortVideoList(int page, int num, int searchType, String psyId) {

        // Usable without a session: the hash involves no user, and userid is attached only when
        // logged in.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        params.put("md5check", HashUtil.md5(randomCode + "MD5_SALT_PLACEHOLDER" + time));

        if (DataUserPreferences.getInstance().isLogin())
            params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());

        // The search type is boxed as an Integer; page and num are converted to strings.
        params.put("type", searchType);

        // expertid restricts the list to one expert and is omitted when psyId is empty.
        if (!TextUtils.isEmpty(psyId))
            params.put("expertid", psyId);
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));

        return apiService.getShotVideoList("https://api.service-host.example/cgibinv5/getshortvideolist", params);
    }

    /**
     * 购买专家商品
     */
    public Flowable<ResBase> buyExpertProduct(String id, String qid) {
        // The optional qid is sent as "groupid" and only when non-empty.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        mObjectTreeMap.put("id", id);
        if (!TextUtils.isEmpty(qid))
            mObjectTreeMap.put("groupid", qid);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/buyexpertproduct", mObjectTreeMap);
    }

    /**
     * 获取短视频推荐列表
     */
    public Flowable<ShotVideoListEntity> getDefaultShortVideoList(int page, int num, String psyId) {
        // type 为0 表示默认的搜索类型
        return getShortVideoList(page, num, 0, psyId);
    }

    /**
     * 购买短视频
     */
    public Flowable<ResBase> buyShortVideo(String id) {
        // Buys the video with this id, sent as "videoid".
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("videoid", id);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/buyshortvideo", mObjectTreeMap);
    }

    /**
     * 心跳
     */
    public Flowable<ResBase> callKeepAlive(int id, int time) {
        // Call-side keepalive; callid and sessiontime are boxed ints.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("callid", id);
        mObjectTreeMap.put("sessiontime", time);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/callkeepalive", mObjectTreeMap);
    }

    /**
     * 获取黑名单列表
     */
    public Flowable<FriendListEntity> getUserBlack() {

        // Loads the current user's block list through the same friend-list mapping as
        // getUserFriendWithNum.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        return apiService.postFriendList("https://api.service-host.example/cgibinv5/getuserblack", objectTreeMap);
    }

    /**
     * 获取新版本
     */
    public Flowable<AppUpdateEntity> getNewVersion() {
        // Only the common parameters are sent, with no user id, code or md5check.
        TreeMap<String, Object> objectTreeMap = MajorEx.getCommonParams(System.currentTimeMillis());

        return apiService.getAppUpdate("https://api.service-host.example/cgibinv5/getnewversion", objectTreeMap);
    }

    /**
     * Fixes the page size at 10 and delegates, e.g. page 2 requests 10 friends for that page.
     */
    public Flowable<FriendListEntity> getUserFriend(int page) {
        // 默认每页10条数据
        int num = 10;
        return getUserFriendWithNum(page, num);
    }

    /**
     * 关闭直播间
     */
    public Flowable<ResBase> closeLiveShow(String roomid, String sessionTime) {
        // Sends the room id and session time as given strings when closing the room.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        mObjectTreeMap.put("roomid", roomid);
        mObjectTreeMap.put("sessiontime", sessionTime);

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/closeliveshow", mObjectTreeMap);
    }

    /**
     * 获取好友列表
     */
    public Flowable<FriendListEntity> getUserFriendWithNum(int page, int num) {
        // page is sent as a string but num as a boxed Integer, so the two travel with different
        // types.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());
        mObjectTreeMap.put("page", String.valueOf(page));
        mObjectTreeMap.put("num", num);

        return apiService.postFriendList("https://api.service-host.example/cgibinv5/getuserfriend", mObjectTreeMap);
    }

    /**
     * 连接热线
     */
    public Flowable<ResBase> connectLiveShow(String roomid, String userid) {

        // Connects the given user to the room's hotline; disconnectLiveShow undoes it with the
        // same keys.
        TreeMap mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        mObjectTreeMap.put("roomid", roomid);
        mObjectTreeMap.put("connuserid", userid);


        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/connectliveshow", mObjectTreeMap);
    }

    /**
     * 获取用户资料
     */
    public Flowable<FriendEntity> getUserInfo(String friendid) {
        // The looked-up user's id is sent as "searchuserid" and also hashed: md5(code + friendid +
        // salt + time).
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        params.put("searchuserid", friendid);
        String randomCode = StringHelper.randomNumericString();
        params.put("code", randomCode);
        String md5 = HashUtil.md5(randomCode + friendid + "MD5_SALT_PLACEHOLDER" + time);
        params.put("md5check", md5);

        return apiService.getFriend("https://api.service-host.example/cgibinv5/getuserinfo", params);
    }

    /**
     * 创建商品
     */
    public Flowable<ResBase> createProduct(ExpertProductEntity entity) {
        // Sends the same product fields as modifyProduct, but without an id.
        TreeMap<String, Object> mObjectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        mObjectTreeMap.put("productname", entity.getProductName());
        mObjectTreeMap.put("price", entity.getPrice());
        mObjectTreeMap.put("servicedays", entity.getServiceDays());
        mObjectTreeMap.put("mins", entity.getMins());
        mObjectTreeMap.put("isenable", entity.getEnabled());
        mObjectTreeMap.put("description", entity.getDescription());
        mObjectTreeMap.put("tag", entity.getTag());

        return apiService.postSimpleResult("https://api.service-host.example/cgibinv5/createproduct", mObjectTreeMap);
    }

    /**
     * 获取求助者资金账户
     */
    public Flowable<UserEntity> getUserMoney(String uid) {
        // Signed like getUserInfo; the target user is hashed between the code and the salt.
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        params.put("searchuserid", uid);
        String code = StringHelper.randomNumericString();
        params.put("code", code);
        String md5 = HashUtil.md5(code + uid + "MD5_SALT_PLACEHOLDER" + time);
        params.put("md5check", md5);

        return apiService.postUser("https://api.service-host.example/cgibinv5/getusermoney", params);
    }

    /**
     * 添加问题
     */
    public Flowable<QuestionEntity> createQuestion(QuestionCreateEntity entity) {
        // msg, sex, showname and money are always sent; age is left out when it is 0.
        TreeMap<String, Object> objectTreeMap = MajorEx.getUserParams(System.currentTimeMillis());

        objectTreeMap.put("msg", entity.getMsg());
        objectTreeMap.put("sex", entity.getSex());
        if (entity.getAge() != 0)
            objectTreeMap.put("age", entity.getAge());
        objectTreeMap.put("showname", entity.getShowName());
        objectTreeMap.put("userreadtype", entity.getUserReadType());
        objectTreeMap.put("useranswertype", entity.getUserReadType());
        objectTreeMap.put("money", entity.getMoney());
        // type1 is fixed at 4 for every question created here, and img is added only when
        // non-empty.
        objectTreeMap.put("type1", 4);
        if (!TextUtils.isEmpty(entity.getImage()))
            objectTreeMap.put("img", entity.getImage());

        // Posts through postFormQuestion and returns the created question.
        return apiService.postFormQuestion("https://api.service-host.example/cgibinv5/createquestion", objectTreeMap);
    }

    /**
     * 发送手机验证码
     */
    public Flowable<ResBase> sendMobileIdentifyingCode(String phoneNum) {

        // No random code is sent; the check is md5(phone + salt + time), e.g. phone "13800" at
        // time 1000 hashes "13800", then the salt, then "1000".
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MajorEx.getCommonParams(time);
        params.put("mobile", phoneNum);
        String md5 = HashUtil.md5(phoneNum + "MD5_SALT_PLACEHOLDER" + time);
        params.put("md5check", md5);

        return apiService.postCommonResult("https://api.service-host.example/cgibinv5/sendmobileidentifyingcode", params);
    }

    /**
     * Callback contract for uploadFile. Success receives the object key and the original local
     * path, failure receives the key, and progress receives the request with byte counts. Each is
     * invoked from the OSS client's callbacks, on whatever thread that client uses.
     */
    public interface OnAsyncUpLoadListener {
        void onUploadSuccess(String noMdf5name, String filePath);

        void onUploadFailure(String noMdf5name);

        void onProgress2(PutObjectRequest request, long currentSize, long totalSize);
    }
}
