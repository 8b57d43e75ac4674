/*
 * Builds and sends the client's HTTP requests and its OSS file uploads. Each request method fills
 * a sorted parameter map, and many sign it with a random code plus a digest over that code, a
 * fixed salt and the same timestamp handed to the map helper. The method passes the map and a full
 * endpoint to the shared service that getInstance creates, then hands the call to wrapFlowable,
 * which puts every answer through a server-answer check. Uploads go through two OSS clients that
 * initOssClients builds once, and both get credentials from the URL that getOssToken builds. The
 * service and the clients sit in static volatile fields, so getInstance must run before any
 * request method and initOssClients before any upload.
 */
package unnamed;

import io.reactivex.Flowable;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.netlib.http.api.ApiBox;

import java.io.File;
import java.util.TreeMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class GeiliApi {

    /**
     * The instance keeps no state of its own, since the service and both clients are static and
     * anyone holding the instance sees the same ones. Volatile lets the double-checked locking
     * below publish each object fully built to other threads.
     */
    public static volatile GeiliApi instance;
    public static volatile GeiliApiService apiService;
    public static volatile OSSClient ossClient;
    public static volatile OSSClient ossDirectClient;

    // simple singleton
    public static GeiliApi getInstance() {
        // The unlocked test skips the lock once the field is set. The second test, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (GeiliApi.class) {
                if (instance == null) {
                    instance = new GeiliApi();
                }
            }
        }
        // The service is checked apart from the instance, so it is still created on a later call
        // if only the instance was set. Request methods call apiService directly and get a
        // NullPointerException if getInstance has never run.
        if (apiService == null) {
            synchronized (GeiliApi.class) {
                if (apiService == null) {
                    apiService = ApiBox.getInstance().createService(GeiliApiService.class, "https://api.app.example/cgibinv5/");
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized and guarded by ossClient, so later calls return at once and the clients are
     * built only once. Until this has run, uploadImage and uploadFile report failure instead of
     * uploading.
     */
    public final synchronized void initOssClients() {
        if (ossClient != null) {
            return;
        }

        // The SDK's OSSAuthCredentialsProvider keeps the URL it is given and fetches temporary
        // credentials from it. The URL from getOssToken, with its random code and timestamp, is
        // therefore fixed when the client is built.
        OSSAuthCredentialsProvider credentialProvider =
                new OSSAuthCredentialsProvider(getOssToken());
        // One configuration object serves both clients: 15 000 ms to connect and to read, at most
        // 5 requests in flight per client, and up to 2 retries after a failed request.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        ossClient = new OSSClient(App.instance, "https://files.mindcare.example/", credentialProvider, conf);

        // The direct client gets its own provider with a freshly built URL, so it has a new code
        // and timestamp, but it shares the configuration above. uploadFile uses this client and
        // uploadImage uses the other.
        OSSAuthCredentialsProvider credentialProviderDirect = new OSSAuthCredentialsProvider(getOssToken());
        ossDirectClient = new OSSClient(App.instance, "https://oss-cn-hangzhou.aliyuncs.com", credentialProviderDirect, conf);
    }

    /**
     * Builds the credential server URL by appending each query value as it stands: user id, device
     * id, user type, platform, random code, digest, app version and timestamp. One timestamp value
     * feeds both the digest and the timestamp parameter, so the two match.
     */
    public static String getOssToken() {
        String token;
        String random = StringHelper.randomNumericString();
        long timestamp = System.currentTimeMillis();
        StringBuilder urlBuilder = new StringBuilder("https://api.mindcare.example/cgibinsts/getosstoken");
        urlBuilder.append("?userid=");
        urlBuilder.append(LoginSession.getInstance().getUserId());
        urlBuilder.append("&IMEI=");
        urlBuilder.append(PrefsCache.getInstance().getUtDid());
        urlBuilder.append("&usertype=");
        // User type falls back to 1 when nothing is stored or the read throws, so the URL always
        // carries a type.
        int userType = 1;
        try {
            userType = PrefsCache.getInstance().prefs.getInt("CurrentUserType", 1);
        } catch (Throwable e) {
            // keep the default user type
        }
        urlBuilder.append(userType);
        urlBuilder.append("&system=");
        urlBuilder.append("android");
        urlBuilder.append("&code=");
        urlBuilder.append(random);
        urlBuilder.append("&md5check=");
        // The digest covers code, user id, salt and timestamp in that order. For code "4821", user
        // "77" and timestamp 9000, the hashed text is "482177", then the salt, then "9000".
        urlBuilder.append(HashUtil.hash(random + LoginSession.getInstance().getUserId() + "<sign-salt>" + timestamp));
        urlBuilder.append("&version=");
        urlBuilder.append("8.3.60");
        urlBuilder.append("&timestamp=");
        urlBuilder.append(timestamp);
        token = urlBuilder.toString();
        return token;
    }

    /**
     * Uploads a local file to the "geili" bucket, using the file's base name as the object name,
     * so "/data/x/photo.jpg" becomes object "photo.jpg". The method returns at once, and the
     * outcome arrives later through the two callbacks.
     */
    @SuppressWarnings("unused")
    public void uploadImage(String fileName, final UploadListener uploadListener) {
        // With no client, the listener is told of failure with an empty object name. With no
        // listener as well, the call does nothing at all.
        if (ossClient == null) {
            if (uploadListener != null) {
                uploadListener.onUploadFailure("");
                return;
            }
        } else if (!TextUtils.isEmpty(fileName)) {
            File file = new File(fileName);
            String name = file.getName();
            // Both the progress callback and the completion callback null-check the listener, so
            // the upload still runs when the listener is null.
            PutObjectRequest put = new PutObjectRequest("geili", name, fileName);
            // 异步上传时可以设置进度回调
            put.setProgressCallback(new UploadProgressCallback(uploadListener));
            // The completion callback gets both the base name and the full path, and passes them
            // on to onUploadSuccess.
            ossClient.asyncPutObject(put, new UploadCompletedCallback(uploadListener, name, fileName));
        } else if (uploadListener != null) {
            uploadListener.onUploadFailure("");
        }
    }

    /**
     * A TreeMap keeps its keys sorted, so the order of the puts below does not change the order of
     * the parameters. The server can recompute the digest from code, salt and timestamp, using the
     * timestamp passed to signedMap. The page goes out as a string and the type as an int.
     */
    @SuppressWarnings("unused")
    public static Flowable getArticle(int page, int type) {
        String url = "https://api.mindcare.example/cgibinv5/getarticle";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        treeMap.put("userid", LoginSession.getInstance().getUserId());
        treeMap.put("type", type);
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + "<sign-salt>" + timestamp));
        treeMap.put("page", String.valueOf(page));

        return wrapFlowable(apiService.getArticle(url, treeMap));
    }

    /**
     * Same as getArticle with expertid added. The digest still leaves out the expert id, unlike
     * getExpertInfo, and the call goes through the getArticle service method with this endpoint.
     */
    @SuppressWarnings("unused")
    public static Flowable getExpertArticle(int page, int type, String expertId) {
        String url = "https://api.mindcare.example/cgibinv5/getexpertarticle";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        treeMap.put("userid", LoginSession.getInstance().getUserId());
        treeMap.put("expertid", expertId);
        treeMap.put("type", type);
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + "<sign-salt>" + timestamp));
        treeMap.put("page", String.valueOf(page));

        return wrapFlowable(apiService.getArticle(url, treeMap));
    }

    /**
     * Unsigned: plainMap gets the timestamp, but no code, digest or user id is added here.
     */
    @SuppressWarnings("unused")
    public static Flowable getExpertArticleList(int page, int type) {
        String url = "https://api.mindcare.example/cgibinv5/getexpertarticlelist";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.plainMap(timestamp);
        treeMap.put("page", String.valueOf(page));
        treeMap.put("type", type);
        return wrapFlowable(apiService.getArticle(url, treeMap));
    }

    /**
     * buildSignedParams supplies userid, code and digest, all built from the same timestamp.
     */
    @SuppressWarnings("unused")
    public static Flowable getBulletinList(int page) {
        String url = "https://api.mindcare.example/cgibinv5/getbulletinlist";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = buildSignedParams(timestamp);
        // Pages below 1 are sent as page 1, so 0 and -3 both become "1". Each page holds 20 items.
        int p = page < 1 ? 1 : page;
        treeMap.put("page", String.valueOf(p));
        treeMap.put("pagesize", 20);
        return wrapFlowable(apiService.getBulletinList(url, treeMap));
    }

    /**
     * Kotlin's sortedMapOf returns a java.util.TreeMap, which the cast depends on. The map carries
     * only id and userid, with no timestamp and no signature.
     */
    @SuppressWarnings("unused")
    public static Flowable likeWeibo(String weiboId) {
        String url = "https://api.mindcare.example/cgibinv5/zanweibo";
        TreeMap<String, Object> treeMap = (TreeMap<String, Object>) MapsKt.sortedMapOf(new Pair<String, Object>("id", weiboId));
        // the like is the signed-in user's, as the other requests name them
        treeMap.put("userid", LoginSession.getInstance().getUserId());
        return wrapFlowable(apiService.likeWeibo(url, treeMap));
    }

    /**
     * The digest puts the expert id between code and salt. With code "12" and id "e5", the hashed
     * text starts "12e5", then the salt and the timestamp. The call uses getExpertDetail, which
     * getExpertTalkInfo shares.
     */
    @SuppressWarnings("unused")
    public static Flowable getExpertInfo(String experId) {
        String url = "https://api.mindcare.example/cgibinv5/getexpertinfo";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        treeMap.put("userid", LoginSession.getInstance().getUserId());
        treeMap.put("expertid", experId);
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + experId + "<sign-salt>" + timestamp));
        return wrapFlowable(apiService.getExpertDetail(url, treeMap));
    }

    /**
     * Signed like getExpertInfo, with the expert id inside the digest, and adds type and page.
     */
    @SuppressWarnings("unused")
    public static Flowable getExpertComment(int page, int type, String experId) {
        String url = "https://api.mindcare.example/cgibinv5/getexpertcomment";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        treeMap.put("userid", LoginSession.getInstance().getUserId());
        treeMap.put("expertid", experId);
        treeMap.put("type", type);
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + experId + "<sign-salt>" + timestamp));
        treeMap.put("page", String.valueOf(page));
        return wrapFlowable(apiService.getExpertComment(url, treeMap));
    }

    /**
     * Unsigned. The expert id goes out as searchuserid, and only when it is non-empty, so null or
     * "" leaves the key out.
     */
    @SuppressWarnings("unused")
    public static Flowable getExpertOrder(int page, int type, String expertId) {
        String url = "https://api.mindcare.example/cgibinv5/getexpertorder";
        TreeMap<String, Object> treeMap = MapSupport.plainMap(System.currentTimeMillis());
        if (!TextUtils.isEmpty(expertId)) {
            treeMap.put("searchuserid", expertId);
        }
        treeMap.put("type", type);
        treeMap.put("page", String.valueOf(page));
        return wrapFlowable(apiService.getExpertOrder(url, treeMap));
    }

    /**
     * Signed like getExpertInfo, with the expert id in the digest.
     */
    @SuppressWarnings("unused")
    public static Flowable getExpertImage(String experId) {
        String url = "https://api.mindcare.example/cgibinv5/getexpertimage";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        treeMap.put("userid", LoginSession.getInstance().getUserId());
        treeMap.put("expertid", experId);
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + experId + "<sign-salt>" + timestamp));
        return wrapFlowable(apiService.getExpertImage(url, treeMap));
    }

    /**
     * Uses a different endpoint from getExpertInfo but the same getExpertDetail service method and
     * the same signing.
     */
    @SuppressWarnings("unused")
    public static Flowable getExpertTalkInfo(String experId) {
        String url = "https://api.mindcare.example/cgibinv5/getexperttalkinfo";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        treeMap.put("userid", LoginSession.getInstance().getUserId());
        treeMap.put("expertid", experId);
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + experId + "<sign-salt>" + timestamp));
        return wrapFlowable(apiService.getExpertDetail(url, treeMap));
    }

    /**
     * Signed like getExpertInfo, with the expert id in the digest.
     */
    @SuppressWarnings("unused")
    public static Flowable getExpertProduct(String experId) {
        String url = "https://api.mindcare.example/cgibinv5/getexpertproduct";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        treeMap.put("userid", LoginSession.getInstance().getUserId());
        treeMap.put("expertid", experId);
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + experId + "<sign-salt>" + timestamp));
        return wrapFlowable(apiService.getExpertProduct(url, treeMap));
    }

    /**
     * Unsigned, with a fixed page size of 20.
     */
    @SuppressWarnings("unused")
    public static Flowable getExternalPlatformDataList(int page) {
        String url = "https://api.mindcare.example/cgibinv5/getexternalplatformdatalist";
        TreeMap<String, Object> treeMap = MapSupport.plainMap(System.currentTimeMillis());
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagesize", 20);
        return wrapFlowable(apiService.getExternalPlatformDataList(url, treeMap));
    }

    /**
     * Unsigned. Both searchtype and page go out as strings.
     */
    @SuppressWarnings("unused")
    public static Flowable getFansList(int page, int type) {
        String getFansListUrl = "https://api.mindcare.example/cgibinv5/getfanslist";
        TreeMap<String, Object> treeMap = MapSupport.plainMap(System.currentTimeMillis());
        treeMap.put("searchtype", String.valueOf(type));
        treeMap.put("page", String.valueOf(page));
        return wrapFlowable(apiService.getFansList(getFansListUrl, treeMap));
    }

    /**
     * Signed. Only userid is added beside code and digest.
     */
    @SuppressWarnings("unused")
    public static Flowable getIndexInfo() {
        String url = "https://api.mindcare.example/cgibinv5/getindexinfo";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        treeMap.put("userid", LoginSession.getInstance().getUserId());
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + "<sign-salt>" + timestamp));
        return wrapFlowable(apiService.getIndexInfo(url, treeMap));
    }

    /**
     * Each call stores its own time, so the next call can send it as lastopentime. Calls at times
     * 1000 and then 5000 send nothing the first time and lastopentime 1000 the second time.
     */
    @SuppressWarnings("unused")
    public static Flowable getIndexWeiboList(int page) {
        String url = "https://api.mindcare.example/cgibinv5/getindexweibolist";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        // Logged-out callers send no userid. The digest does not cover userid, so it is the same
        // either way.
        if (LoginSession.getInstance().isLoggedIn()) {
            treeMap.put("userid", LoginSession.getInstance().getUserId());
        }
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + "<sign-salt>" + timestamp));
        treeMap.put("page", String.valueOf(page));
        long lastOpenTime = 0L;
        long storedOpenTime = 0L;
        try {
            storedOpenTime = PrefsCache.getInstance().prefs.getLong("LAST_OPEN_TIME_GET_INDEX_ALL_INFO", 0L);
        } catch (Throwable e) {
            // keep the default
        }
        // A stored 0 means no earlier call was recorded, and then lastopentime is left out.
        if (storedOpenTime != 0L) {
            try {
                lastOpenTime = PrefsCache.getInstance().prefs.getLong("LAST_OPEN_TIME_GET_INDEX_ALL_INFO", 0L);
            } catch (Throwable e) {
                // keep the default
            }
            treeMap.put("lastopentime", lastOpenTime);
        }
        PrefsCache prefsCache = PrefsCache.getInstance();
        long now = System.currentTimeMillis();
        // apply() updates the in-memory preferences at once and writes to disk later, so a call
        // that follows soon after already reads the new time. The time is stored before the
        // request is sent, whether or not it later succeeds.
        prefsCache.prefs.edit().putLong("LAST_OPEN_TIME_GET_INDEX_ALL_INFO", now).apply();
        return wrapFlowable(apiService.getIndexWeiboList(url, treeMap));
    }

    /**
     * A null or empty filter becomes "all". A negative last id is sent as 0, so -5 becomes 0. Each
     * request asks for at most 20 notices.
     */
    @SuppressWarnings("unused")
    public static Flowable getInteractionNoticeList(long lastId, String filter) {
        String url = "https://api.mindcare.example/cgibinv5/getinteractionnoticelist";
        TreeMap<String, Object> treeMap = MapSupport.plainMap(System.currentTimeMillis());
        treeMap.put("filter", TextUtils.isEmpty(filter) ? "all" : filter);
        treeMap.put("last_id", Math.max(0, lastId));
        treeMap.put("limit", 20);

        return wrapFlowable(apiService.getInteractionNoticeList(url, treeMap));
    }

    /**
     * Carries only what plainMap puts in the map.
     */
    @SuppressWarnings("unused")
    public static Flowable getMyCounselorApply() {
        String url = "https://api.mindcare.example/cgibinv5/getmycounselorapply";
        TreeMap<String, Object> treeMap = MapSupport.plainMap(System.currentTimeMillis());
        return wrapFlowable(apiService.getMyCounselorApply(url, treeMap));
    }

    /**
     * Carries only what plainMap puts in the map.
     */
    @SuppressWarnings("unused")
    public static Flowable getMyInfo() {
        String url = "https://api.mindcare.example/cgibinv5/getmyinfo";
        TreeMap<String, Object> treeMap = MapSupport.plainMap(System.currentTimeMillis());
        return wrapFlowable(apiService.getMyInfo(url, treeMap));
    }

    /**
     * Signed. The keyword is sent only when non-empty, and showtype goes out as an int.
     */
    @SuppressWarnings("unused")
    public static Flowable getQuestionList(int page, int showType, String keyword) {
        String url = "https://api.mindcare.example/cgibinv5/getquestionlist";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        treeMap.put("userid", LoginSession.getInstance().getUserId());
        if (!TextUtils.isEmpty(keyword)) {
            treeMap.put("keyword", keyword);
        }
        treeMap.put("showtype", showType);
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + "<sign-salt>" + timestamp));
        treeMap.put("page", String.valueOf(page));

        return wrapFlowable(apiService.getQuestionList(url, treeMap));
    }

    /**
     * Unsigned. Both id and is_from_template go out as ints.
     */
    @SuppressWarnings("unused")
    public static Flowable getSkillTrainingDetail(int id, int isFromTemplate) {
        String url = "https://api.mindcare.example/cgibinv5/getskilltrainingdetail";
        TreeMap<String, Object> treeMap = MapSupport.plainMap(System.currentTimeMillis());
        treeMap.put("id", id);
        treeMap.put("is_from_template", isFromTemplate);
        return wrapFlowable(apiService.getSkillTrainingDetail(url, treeMap));
    }

    /**
     * This one-argument overload is unsigned, uses a different endpoint from the two-argument one
     * and sends no expert id. Both overloads share the getSkillTrainingList service method.
     */
    @SuppressWarnings("unused")
    public static Flowable getSkillTrainingListByExpert(int page) {
        String url = "https://api.mindcare.example/cgibinv5/getskilltraininglistbyexpert";
        TreeMap<String, Object> treeMap = MapSupport.plainMap(System.currentTimeMillis());
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagesize", 20);
        return wrapFlowable(apiService.getSkillTrainingList(url, treeMap));
    }

    /**
     * Signed, with the expert id in the digest, 20 items per page and the expert id always put,
     * even when null.
     */
    @SuppressWarnings("unused")
    public static Flowable getSkillTrainingListByExpert(int page, String expertId) {
        String url = "https://api.mindcare.example/cgibinv5/getskilltraininglist";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagesize", 20);
        treeMap.put("expertid", expertId);
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + expertId + "<sign-salt>" + timestamp));
        return wrapFlowable(apiService.getSkillTrainingList(url, treeMap));
    }

    /**
     * Same last-open-time handling as getIndexWeiboList, but under its own preference key, so the
     * two recorded times never mix. searchuserid is always put, and the call goes through the
     * getIndexWeiboList service method with this endpoint.
     */
    @SuppressWarnings("unused")
    public static Flowable getUserAllInfo(int page, String searchUserId) {
        String url = "https://api.mindcare.example/cgibinv5/getuserallinfo";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        if (LoginSession.getInstance().isLoggedIn()) {
            treeMap.put("userid", LoginSession.getInstance().getUserId());
        }
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + "<sign-salt>" + timestamp));
        treeMap.put("searchuserid", searchUserId);
        treeMap.put("page", String.valueOf(page));
        long lastOpenTime = 0L;
        long storedOpenTime = 0L;
        try {
            storedOpenTime = PrefsCache.getInstance().prefs.getLong("LAST_OPEN_TIME_GET_USER_ALL_INFO", 0L);
        } catch (Throwable e) {
            // keep the default
        }
        // Zero means no earlier call was recorded for this key, so the first call leaves
        // lastopentime out.
        if (storedOpenTime != 0L) {
            try {
                lastOpenTime = PrefsCache.getInstance().prefs.getLong("LAST_OPEN_TIME_GET_USER_ALL_INFO", 0L);
            } catch (Throwable e) {
                // keep the default
            }
            treeMap.put("lastopentime", lastOpenTime);
        }
        PrefsCache prefsCache = PrefsCache.getInstance();
        long now = System.currentTimeMillis();
        // Stored before the request runs, so the next call sends this time as lastopentime.
        prefsCache.prefs.edit().putLong("LAST_OPEN_TIME_GET_USER_ALL_INFO", now).apply();
        return wrapFlowable(apiService.getIndexWeiboList(url, treeMap));
    }

    /**
     * Unsigned, 10 friends per page, through the getFansList service method with this endpoint.
     */
    @SuppressWarnings("unused")
    public static Flowable getUserFriends(int page) {
        String url = "https://api.mindcare.example/cgibinv5/getuserfriend";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.plainMap(timestamp);
        treeMap.put("page", String.valueOf(page));
        treeMap.put("num", 10);
        return wrapFlowable(apiService.getFansList(url, treeMap));
    }

    /**
     * The digest covers the searched user id, not the caller's own id.
     */
    @SuppressWarnings("unused")
    public static Flowable getUserInfo(String userId) {
        String url = "https://api.mindcare.example/cgibinv5/getuserinfo";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        treeMap.put("userid", LoginSession.getInstance().getUserId());
        treeMap.put("searchuserid", userId);
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + userId + "<sign-salt>" + timestamp));
        Flowable flowable = wrapFlowable(apiService.getUserInfo(url, treeMap));

        // The decompiled line wrapped the stream in an inlined doOnSubscribe whose action class is
        // not in the tree; the stream goes out as it is.
        return flowable;
    }

    /**
     * No code parameter is sent here. The digest covers only mobile, salt and timestamp, so for
     * mobile "m1" and timestamp 700 the hashed text is "m1", then the salt, then "700".
     */
    @SuppressWarnings("unused")
    public static Flowable sendMobileIdentifyingCode(String mobile) {
        String url = "https://api.mindcare.example/cgibinv5/sendmobileidentifyingcode";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        treeMap.put("mobile", mobile);
        treeMap.put("md5check", HashUtil.hash(mobile + "<sign-salt>" + timestamp));
        return wrapFlowable(apiService.sendMobileIdentifyingCode(url, treeMap));
    }

    /**
     * Unsigned. searchUserId goes out under the key expertid, and only when it is non-empty.
     */
    @SuppressWarnings("unused")
    public static Flowable getUserOrder(int page, int type, String searchUserId) {
        String url = "https://api.mindcare.example/cgibinv5/getuserorder";
        TreeMap<String, Object> treeMap = MapSupport.plainMap(System.currentTimeMillis());
        treeMap.put("type", type);
        if (!TextUtils.isEmpty(searchUserId)) {
            treeMap.put("expertid", searchUserId);
        }
        treeMap.put("page", String.valueOf(page));
        return wrapFlowable(apiService.getUserOrder(url, treeMap));
    }

    /**
     * Signed. The roomId argument goes out under the key "type".
     */
    @SuppressWarnings("unused")
    public static Flowable getXlcs(int page, int roomId) {
        String url = "https://api.mindcare.example/cgibinv5/getxlcs";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        treeMap.put("userid", LoginSession.getInstance().getUserId());
        treeMap.put("type", roomId);
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + "<sign-salt>" + timestamp));
        treeMap.put("page", String.valueOf(page));
        return wrapFlowable(apiService.getXlcs(url, treeMap));
    }

    /**
     * Unsigned. The page goes out as a string and the type as an int.
     */
    @SuppressWarnings("unused")
    public static Flowable getShortVideoList(final int page, final int type) {
        String url = "https://api.mindcare.example/cgibinv5/getexpertshortvideo";
        TreeMap<String, Object> params = MapSupport.plainMap(System.currentTimeMillis());
        params.put("page", String.valueOf(page));
        params.put("type", type);
        return wrapFlowable(apiService.getShortVideoList(url, params));
    }

    /**
     * Built on plainMap, but a code and digest are still added. The int named videoId goes out as
     * "type", and the string named type goes out as "expertid" only when non-empty. The page size
     * goes out as the string "20".
     */
    @SuppressWarnings("unused")
    public static Flowable getShortVideoList(int page, int videoId, String type) {
        String url = "https://api.mindcare.example/cgibinv5/getshortvideolist";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.plainMap(timestamp);
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + "<sign-salt>" + timestamp));
        if (LoginSession.getInstance().isLoggedIn()) {
            treeMap.put("userid", LoginSession.getInstance().getUserId());
        }
        treeMap.put("type", videoId);
        if (!TextUtils.isEmpty(type)) {
            treeMap.put("expertid", type);
        }
        treeMap.put("page", String.valueOf(page));
        treeMap.put("num", String.valueOf(20));
        return wrapFlowable(apiService.getShortVideoList(url, treeMap));
    }

    /**
     * Carries only videoid and page, with no timestamp or user id.
     */
    @SuppressWarnings("unused")
    public static Flowable getVideoComment(int page, String id) {
        String url = "https://api.mindcare.example/cgibinv5/getvideocomment";
        TreeMap<String, Object> treeMap = (TreeMap<String, Object>) MapsKt.sortedMapOf(new Pair<String, Object>("videoid", id));
        treeMap.put("page", String.valueOf(page));
        return wrapFlowable(apiService.getVideoComment(url, treeMap));
    }

    /**
     * Signed, 10 posts per page. searchuserid is sent only for a non-empty expertId, and since
     * TreeMap sorts the keys, drawing the code before it changes nothing.
     */
    @SuppressWarnings("unused")
    public static Flowable getWeiboList(int page, int type, String expertId) {
        String url = "https://api.mindcare.example/cgibinv5/getweibolist";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        if (LoginSession.getInstance().isLoggedIn()) {
            treeMap.put("userid", LoginSession.getInstance().getUserId());
        }
        treeMap.put("page", String.valueOf(page));
        treeMap.put("num", 10);
        treeMap.put("type", type);
        String random = StringHelper.randomNumericString();
        if (!TextUtils.isEmpty(expertId)) {
            treeMap.put("searchuserid", expertId);
        }
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + "<sign-salt>" + timestamp));
        return wrapFlowable(apiService.getWeiboList(url, treeMap));
    }

    /**
     * Type -1 goes to the own-posts endpoint unsigned, 10 per page. Any other type is passed to
     * getWeiboList with no expert id, so no searchuserid is sent.
     */
    @SuppressWarnings("unused")
    public static Flowable getMyWeiboList(int page, int type) {
        // type -1 asks for the current user's own posts
        if (type == -1) {
            String url = "https://api.mindcare.example/cgibinv5/myweibo";
            TreeMap<String, Object> params = MapSupport.plainMap(System.currentTimeMillis());
            params.put("page", String.valueOf(page));
            params.put("num", 10);
            return wrapFlowable(apiService.getWeiboList(url, params));
        }
        return getWeiboList(page, type, null);
    }

    /**
     * RequestParams.of builds the map around the single pair, and the map is posted as a form.
     */
    @SuppressWarnings("unused")
    public static Flowable addExpert(String userId) {
        TreeMap<String, Object> treeMap = RequestParams.of("expertid", userId);
        String addExpertUrl = "https://api.mindcare.example/cgibinv5/addexpert";
        return wrapFlowable(apiService.postForm(addExpertUrl, treeMap));
    }

    /**
     * The endpoint depends on FlavorUtil.isExpert(), and the body is only the plainMap contents.
     */
    @SuppressWarnings("unused")
    public static Flowable iAmReady() {
        TreeMap<String, Object> treeMap = MapSupport.plainMap(System.currentTimeMillis());
        String url;
        boolean b = FlavorUtil.isExpert();
        if (b) {
            url = "https://api.mindcare.example/cgibinv5/iamready_zj";
        } else {
            url = "https://api.mindcare.example/cgibinv5/iamready";
        }
        return wrapFlowable(apiService.postForm(url, treeMap));
    }

    /**
     * Posts a form built by RequestParams.of with the friend id.
     */
    @SuppressWarnings("unused")
    public static Flowable addUserFriend(String userId) {
        String addFriendUrl = "https://api.mindcare.example/cgibinv5/adduserfriend";
        TreeMap<String, Object> treeMap = RequestParams.of("friendid", userId);
        return wrapFlowable(apiService.postForm(addFriendUrl, treeMap));
    }

    /**
     * Sent as JSON. msg is read straight from the field and always sent, and zftype and showtype
     * are always present too. The image and the forward fields are sent only when non-empty. The
     * post must not be null.
     */
    @SuppressWarnings("unused")
    public static Flowable addWeibo(CommunityPost tempCommunityPost) {
        String addWeiboUrl = "https://api.mindcare.example/cgibinv5/addweibo";
        TreeMap<String, Object> params = MapSupport.plainMap(System.currentTimeMillis());
        params.put("msg", tempCommunityPost.msg);
        if (!TextUtils.isEmpty(tempCommunityPost.getImg())) {
            params.put("imgs", tempCommunityPost.getImg());
        }
        params.put("zftype", tempCommunityPost.getZfType());
        if (!TextUtils.isEmpty(tempCommunityPost.getZfId())) {
            params.put("zfid", tempCommunityPost.getZfId());
        }
        if (!TextUtils.isEmpty(tempCommunityPost.getZfMsg())) {
            params.put("zfmsg", tempCommunityPost.getZfMsg());
        }
        if (!TextUtils.isEmpty(tempCommunityPost.getZfUserId())) {
            params.put("zfuserid", tempCommunityPost.getZfUserId());
        }
        params.put("showtype", tempCommunityPost.getShowType());
        return wrapFlowable(apiService.postJson(addWeiboUrl, params));
    }

    /**
     * Posts only roomid, with no timestamp.
     */
    @SuppressWarnings("unused")
    public static Flowable logoutLiveShow(String roomId) {
        String url = "https://api.mindcare.example/cgibinv5/logoutliveshow";
        TreeMap<String, Object> treeMap = (TreeMap<String, Object>) MapsKt.sortedMapOf(new Pair<String, Object>("roomid", roomId));
        return wrapFlowable(apiService.postForm(url, treeMap));
    }

    /**
     * parentid is sent only when it is non-null and non-empty, so top-level comments leave it out.
     */
    @SuppressWarnings("unused")
    public static Flowable addWeiboComment(String comment, String id, String parentId) {
        String url = "https://api.mindcare.example/cgibinv5/addweibocomment";
        TreeMap<String, Object> params = MapSupport.plainMap(System.currentTimeMillis());
        params.put("msg", comment);
        params.put("id", id);
        if (parentId != null && !parentId.isEmpty()) {
            params.put("parentid", parentId);
        }
        return wrapFlowable(apiService.postWeiboComment(url, params));
    }

    /**
     * The path goes out as imgurl. side falls back to "front" when null or empty.
     */
    @SuppressWarnings("unused")
    public static Flowable ocrIdCard(String path, String side) {
        String ocrIdCardUrl = "https://api.mindcare.example/cgibinv5/ocr_idcard";
        TreeMap<String, Object> treeMap = (TreeMap<String, Object>) MapsKt.sortedMapOf(new Pair<String, Object>("imgurl", path));
        treeMap.put("side", TextUtils.isEmpty(side) ? "front" : side);
        return wrapFlowable(apiService.ocrIdCard(ocrIdCardUrl, treeMap));
    }

    /**
     * roomId goes out as callid, and the seconds go out as the int sessiontime.
     */
    @SuppressWarnings("unused")
    public static Flowable agoraCallStatus(int optype, int second, String roomId) {
        String url = "https://api.mindcare.example/cgibinv5/agroacallstatus";
        TreeMap<String, Object> params = MapSupport.plainMap(System.currentTimeMillis());
        params.put("optype", optype);
        params.put("callid", roomId);
        params.put("sessiontime", second);
        return wrapFlowable(apiService.agoraCallStatus(url, params));
    }

    /**
     * Posts a form built by RequestParams.of with the new open id.
     */
    @SuppressWarnings("unused")
    public static Flowable bindWeixin(String newOpenId) {
        TreeMap<String, Object> treeMap = RequestParams.of("newopenid", newOpenId);
        String bdWeixinUrl = "https://api.mindcare.example/cgibinv5/bdweixin";
        return wrapFlowable(apiService.postForm(bdWeixinUrl, treeMap));
    }

    /**
     * Sets one field per call, with the field name under valuename and its new value under value,
     * sent as JSON.
     */
    @SuppressWarnings("unused")
    public static Flowable updateQingsuOneInfo(String name, String value) {
        String url = "https://api.mindcare.example/cgibinv5/upqingsuoneinfo";
        TreeMap<String, Object> params = MapSupport.plainMap(System.currentTimeMillis());
        params.put("valuename", name);
        params.put("value", value);
        return wrapFlowable(apiService.postJson(url, params));
    }

    /**
     * Uploads to the "geilidown" bucket through the direct client, under the object name the
     * caller chooses. The listener is called without a null check here and in the callback, so it
     * must not be null. Every outcome reports objectName, and success also passes fileName.
     */
    @SuppressWarnings("unused")
    public static void uploadFile(UploadListener uploadListener, String fileName, String objectName) {
        // Both early exits report failure with the object name, so the caller can tell which
        // upload did not start.
        if (ossDirectClient == null) {
            uploadListener.onUploadFailure(objectName);
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            uploadListener.onUploadFailure(objectName);
            return;
        }
        PutObjectRequest put = new PutObjectRequest("geilidown", objectName, fileName);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new UploadProgressCallback(uploadListener));
        ossDirectClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadListener.onUploadSuccess(objectName, fileName);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("UploadLog", "serviceException=" + serviceException.getRawMessage());
                }
                // Reached whether the client exception, the service exception or both were set,
                // and always reports failure once.
                uploadListener.onUploadFailure(objectName);
            }
        });
    }

    /**
     * Same shape as updateQingsuOneInfo, one valuename and value pair sent as JSON, but to the
     * user-info endpoint.
     */
    @SuppressWarnings("unused")
    public static Flowable updateUserInfo(String name, String value) {
        TreeMap<String, Object> treeMap = MapSupport.plainMap(System.currentTimeMillis());
        treeMap.put("valuename", name);
        treeMap.put("value", value);
        String upuserinfoUrl = "https://api.mindcare.example/cgibinv5/upuserinfo";
        return wrapFlowable(apiService.postJson(upuserinfoUrl, treeMap));
    }

    /**
     * blacktype is always sent, and groupid and reason only when non-empty. is_report is sent
     * whenever it is non-null. report_reason is added only when is_report is 1 and the reason is
     * non-empty, so is_report 0 with reason "x" sends is_report=0 and no report_reason.
     */
    @SuppressWarnings("unused")
    public static Flowable blackFriend(String friendId, String groupId, int blackType, String reason, Integer is_report, String report_reason) {
        String blackUrl = "https://api.mindcare.example/cgibinv5/blackfriend";
        TreeMap<String, Object> treeMap = (TreeMap<String, Object>) MapsKt.sortedMapOf(new Pair<String, Object>("friendid", friendId));
        treeMap.put("blacktype", blackType);
        if (!TextUtils.isEmpty(groupId)) {
            treeMap.put("groupid", groupId);
        }
        if (!TextUtils.isEmpty(reason)) {
            treeMap.put("reason", reason);
        }
        if (is_report != null) {
            treeMap.put("is_report", is_report);
            // is_report is known to be non-null here, so comparing it with 1 unboxes without
            // error.
            if (is_report == 1 && !TextUtils.isEmpty(report_reason)) {
                treeMap.put("report_reason", report_reason);
            }
        }
        return wrapFlowable(apiService.blackFriend(blackUrl, treeMap));
    }

    /**
     * Works in two modes. With allRead, it sends all=1 plus filter when non-empty and max_id when
     * positive, and ignores ids. Otherwise it sends ids, with null becoming "", and ignores filter
     * and maxId.
     */
    @SuppressWarnings("unused")
    public static Flowable readInteractionNotice(String ids, String filter, long maxId, boolean allRead) {
        String url = "https://api.mindcare.example/cgibinv5/readinteractionnotice";
        TreeMap<String, Object> params = MapSupport.plainMap(System.currentTimeMillis());
        if (allRead) {
            params.put("all", 1);
            if (!TextUtils.isEmpty(filter)) {
                params.put("filter", filter);
            }
            if (maxId > 0) {
                params.put("max_id", maxId);
            }
        } else {
            params.put("ids", ids == null ? "" : ids);
        }
        return wrapFlowable(apiService.readInteractionNotice(url, params));
    }

    /**
     * Posts only friendid.
     */
    @SuppressWarnings("unused")
    public static Flowable blockFriend(String friendId) {
        String blockFriendUrl = "https://api.mindcare.example/cgibinv5/blockfriend";
        TreeMap<String, Object> treeMap = (TreeMap<String, Object>) MapsKt.sortedMapOf(new Pair<String, Object>("friendid", friendId));
        return wrapFlowable(apiService.postForm(blockFriendUrl, treeMap));
    }

    /**
     * Posts only other_party_id.
     */
    @SuppressWarnings("unused")
    public static Flowable requestAiRecordDeletion(String otherPartyId) {
        String url = "https://api.mindcare.example/cgibinv5/request_ai_record_deletion";
        TreeMap<String, Object> treeMap = (TreeMap<String, Object>) MapsKt.sortedMapOf(new Pair<String, Object>("other_party_id", otherPartyId));
        return wrapFlowable(apiService.postForm(url, treeMap));
    }

    /**
     * teamId goes out as groupid, and only when it is non-empty.
     */
    @SuppressWarnings("unused")
    public static Flowable buyExpertProduct(String id, String teamId) {
        String url = "https://api.mindcare.example/cgibinv5/buyexpertproduct";
        TreeMap<String, Object> treeMap = (TreeMap<String, Object>) MapsKt.sortedMapOf(new Pair<String, Object>("id", id));
        if (!TextUtils.isEmpty(teamId)) {
            treeMap.put("groupid", teamId);
        }
        return wrapFlowable(apiService.postForm(url, treeMap));
    }

    /**
     * Signed. The keyword is always put, even when null or empty. The type goes out as searchtype
     * and the sort as ordertype.
     */
    @SuppressWarnings("unused")
    public static Flowable searchExpert(int page, int type, int sort, String keyword) {
        String SEARCH_EXPERT_URL = "https://api.mindcare.example/cgibinv5/searchexpert";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        treeMap.put("userid", LoginSession.getInstance().getUserId());
        treeMap.put("searchtype", type);
        treeMap.put("keyword", keyword);
        treeMap.put("ordertype", sort);
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + "<sign-salt>" + timestamp));
        treeMap.put("page", String.valueOf(page));

        return wrapFlowable(apiService.searchExpert(SEARCH_EXPERT_URL, treeMap));
    }

    /**
     * Signed. The string named type goes out under the key keyword, and the sort goes out as
     * ordertype.
     */
    @SuppressWarnings("unused")
    public static Flowable searchQingsu(int page, int sort, String type) {
        String SEARCH_QINGSU_URL = "https://api.mindcare.example/cgibinv5/searchqingsu";
        long timestamp = System.currentTimeMillis();
        TreeMap<String, Object> treeMap = MapSupport.signedMap(timestamp);
        treeMap.put("userid", LoginSession.getInstance().getUserId());
        treeMap.put("keyword", type);
        treeMap.put("ordertype", sort);
        String random = StringHelper.randomNumericString();
        treeMap.put("code", random);
        treeMap.put("md5check", HashUtil.hash(random + "<sign-salt>" + timestamp));
        treeMap.put("page", String.valueOf(page));

        return wrapFlowable(apiService.searchQingsu(SEARCH_QINGSU_URL, treeMap));
    }

    /**
     * The seconds go out as the string sessiontime, exactly as the caller passes them.
     */
    @SuppressWarnings("unused")
    public static Flowable closeLiveShow(String roomId, String second) {
        String popupliveshowUrl = "https://api.mindcare.example/cgibinv5/closeliveshow";
        TreeMap<String, Object> treeMap = MapSupport.plainMap(System.currentTimeMillis());
        treeMap.put("roomid", roomId);
        treeMap.put("sessiontime", second);
        return wrapFlowable(apiService.postForm(popupliveshowUrl, treeMap));
    }

    /**
     * Unsigned. The keyword is sent only when non-empty, with 20 schools per page.
     */
    @SuppressWarnings("unused")
    public static Flowable searchSchool(int page, String keyword) {
        String getSchoolListUrl = "https://api.mindcare.example/cgibinv5/searchschool";
        TreeMap<String, Object> treeMap = MapSupport.plainMap(System.currentTimeMillis());
        if (!TextUtils.isEmpty(keyword)) {
            treeMap.put("keyword", keyword);
        }
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagesize", 20);
        return wrapFlowable(apiService.searchSchool(getSchoolListUrl, treeMap));
    }

    /**
     * Posts a form built by RequestParams.of with the expert id.
     */
    @SuppressWarnings("unused")
    public static Flowable deleteExpert(String experId) {
        TreeMap<String, Object> treeMap = RequestParams.of("expertid", experId);
        String delExpertUrl = "https://api.mindcare.example/cgibinv5/delexpert";
        return wrapFlowable(apiService.postForm(delExpertUrl, treeMap));
    }

    /**
     * Sent as JSON. id is sent only when non-empty, and type is always sent.
     */
    @SuppressWarnings("unused")
    public static Flowable topContent(int type, String id) {
        String topContentUrl = "https://api.mindcare.example/cgibinv5/topcontent";
        TreeMap<String, Object> treeMap = MapSupport.plainMap(System.currentTimeMillis());
        if (!TextUtils.isEmpty(id)) {
            treeMap.put("id", id);
        }
        treeMap.put("type", type);

        return wrapFlowable(apiService.postJson(topContentUrl, treeMap));
    }

    /**
     * Posts a form built by RequestParams.of with the friend id.
     */
    @SuppressWarnings("unused")
    public static Flowable deleteFriend(String friendId) {
        String deletefriendUrl = "https://api.mindcare.example/cgibinv5/deletefriend";
        TreeMap<String, Object> treeMap = RequestParams.of("friendid", friendId);
        return wrapFlowable(apiService.postForm(deletefriendUrl, treeMap));
    }

    /**
     * Posts only friendid.
     */
    @SuppressWarnings("unused")
    public static Flowable unblackFriend(String friendId) {
        String unblackfriendUrl = "https://api.mindcare.example/cgibinv5/unblackfriend";
        TreeMap<String, Object> treeMap = (TreeMap<String, Object>) MapsKt.sortedMapOf(new Pair<String, Object>("friendid", friendId));
        return wrapFlowable(apiService.postForm(unblackfriendUrl, treeMap));
    }

    @SuppressWarnings("unused")
    public static Flowable deleteWeibo(String id) {
        String deleteWeiboUrl = "https://api.mindcare.example/cgibinv5/deleteweibo";
        TreeMap<String, Object> treeMap = (TreeMap<String, Object>) MapsKt.sortedMapOf(new Pair<String, Object>("id", id));
        // the post is the signed-in user's, as likeWeibo names them
        treeMap.put("userid", LoginSession.getInstance().getUserId());
        return wrapFlowable(apiService.postForm(deleteWeiboUrl, treeMap));
    }

    /**
     * Posts only friendid.
     */
    @SuppressWarnings("unused")
    public static Flowable unblockFriend(String friendId) {
        String unblockfriendUrl = "https://api.mindcare.example/cgibinv5/unblockfriend";
        TreeMap<String, Object> treeMap = (TreeMap<String, Object>) MapsKt.sortedMapOf(new Pair<String, Object>("friendid", friendId));
        return wrapFlowable(apiService.postForm(unblockfriendUrl, treeMap));
    }

    /**
     * Sends the post id and the comment id with the plainMap contents.
     */
    @SuppressWarnings("unused")
    public static Flowable deleteWeiboComment(final String id, final String commentId) {
        String url = "https://api.mindcare.example/cgibinv5/deleteweibocomment";
        TreeMap<String, Object> params = MapSupport.plainMap(System.currentTimeMillis());
        params.put("id", id);
        params.put("commentid", commentId);
        return wrapFlowable(apiService.deleteWeiboComment(url, params));
    }

    /**
     * Mirrors topContent against the untop endpoint: id is sent only when non-empty, and type
     * always.
     */
    @SuppressWarnings("unused")
    public static Flowable untopContent(int type, String id) {
        String untopContentUrl = "https://api.mindcare.example/cgibinv5/untopcontent";
        TreeMap<String, Object> treeMap = MapSupport.plainMap(System.currentTimeMillis());
        if (!TextUtils.isEmpty(id)) {
            treeMap.put("id", id);
        }
        treeMap.put("type", type);

        return wrapFlowable(apiService.postJson(untopContentUrl, treeMap));
    }

    /**
     * expertlist is sent only when satisfied is 1, so any other value closes the question without
     * naming experts.
     */
    @SuppressWarnings("unused")
    public static Flowable endQuestion(int satisfied, String questionId, String expertIds) {
        String endQustionUrl = "https://api.mindcare.example/cgibinv5/endquestion";
        // ParamMaps.of(k, v): the common parameters (the user among them: the server closes only its own question) and the pair
        TreeMap<String, Object> treeMap = RequestParams.of("qid", questionId);
        if (satisfied == 1) {
            treeMap.put("expertlist", expertIds);
        }
        treeMap.put("satisfied", satisfied);
        return wrapFlowable(apiService.postForm(endQustionUrl, treeMap));
    }

    /**
     * The type argument goes out under the key settype.
     */
    @SuppressWarnings("unused")
    public static Flowable updateQuestionStatus(int status, int type, String questionId) {
        String updatequestionstatusUrl = "https://api.mindcare.example/cgibinv5/updatequestionstatus";
        // ParamMaps.of(k, v): the common parameters (the user among them: the server closes only its own question) and the pair
        TreeMap<String, Object> treeMap = RequestParams.of("qid", questionId);
        treeMap.put("status", status);
        treeMap.put("settype", type);
        return wrapFlowable(apiService.postForm(updatequestionstatusUrl, treeMap));
    }

    /**
     * Adapts a service call into the stream type: each answer passes the server-answer check, so a
     * refused answer arrives as a UserException.
     */
    public static Flowable wrapFlowable(Flowable apiObservable) {
        // flatMap only assembles the stream, so this catch sees only failures while the stream is
        // being built. Errors from the server call or from the check arrive later through the
        // stream's error path.
        try {
            // A new TextBuilder serves as the flatMap mapper for each stream, so no mapper is
            // shared between calls.
            TextBuilder context = new TextBuilder();
            return apiObservable.flatMap(context);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The body is a ReportData object rather than a map. init() runs first, and then the other
     * party's id and the record text are set on it.
     */
    @SuppressWarnings("unused")
    public static Flowable uploadAiSupervisionRecord(long otherPartyId, String recordData) {
        String url = "https://api.mindcare.example/cgibinv5/upload_ai_supervision_record";
        ReportData reportData = new ReportData();
        reportData.init();
        reportData.setOtherPartyId(otherPartyId);
        reportData.setRecordData(recordData);
        return wrapFlowable(apiService.uploadAiSupervisionRecord(url, reportData));
    }

    /**
     * The caller supplies the timestamp, so the value signedMap receives and the one inside the
     * digest are the same. For code "9" and timestamp 40, the hashed text is "9", then the salt,
     * then "40".
     */
    public static TreeMap<String, Object> buildSignedParams(long timestamp) {
        TreeMap<String, Object> np = MapSupport.signedMap(timestamp);
        String userId = LoginSession.getInstance().getUserId();
        np.put("userid", userId);
        String random = StringHelper.randomNumericString();
        np.put("code", random);
        String md5sum = HashUtil.hash(random + "<sign-salt>" + timestamp);
        np.put("md5check", md5sum);
        return np;
    }

    // rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Callbacks for an upload. uploadImage's early exits pass an empty object name to
     * onUploadFailure, and every other failure passes the object name.
     */
    public interface UploadListener {

        void onUploadSuccess(String objectName, String filePath);

        void onUploadFailure(String objectName);

        void onProgress(long currentSize, long totalSize);
    }
}
