/*
 * Maps in-app link strings to screens and collects app-wide helpers for system settings,
 * permissions, package installs, screen wake-up, process names and services. routeUrl compares the
 * link against prefixes read from string resources, in a fixed order, and reads query parameters
 * to build the launch arguments. openUserDetail picks a detail screen by user type. When the type
 * is unknown it calls getUserInfo, which fetches the user and calls openUserDetail again with type
 * 1, 2 or 3. The singleton from getInstance holds the idle-start flag and the current notification
 * dialog. startLiveServiceSafely, endLive and showNotificationDialog together end a live session
 * and prompt the user when notifications are off on newer Android versions.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity;
import com.peltavan.android.full.user.consultation.ui.activity.ListenerDetailListActivity;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;
import com.peltavan.android.full.user.live.service.LiveService;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.service.MainService;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.mine.ui.activity.MyOrderListActivity;
import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;
import com.peltavan.android.full.user.mine.ui.activity.RechargeActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import com.peltavan.android.full.user.publics.ui.view.TagFlowLayout;
import com.peltavan.android.full.user.main.presenter.MainPresenter;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import com.peltavan.android.full.user.publics.ui.view.viewpage.RollPagerView;
import com.peltavan.android.full.user.publics.ui.view.viewpage.adapter.ImageLoopAdapter;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.live.utils.PermissionUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AppRouter {
    public volatile boolean busy = false;

    /**
     * 根据app链接跳转到对应页面
     * @param url
     * @param pagetitle
     * @return
     */
    public static boolean routeUrl(String url, String pagetitle) {
        // An empty or null link counts as handled and returns true, so a caller that falls back to
        // other handling on false does nothing here.
        if(TextUtils.isEmpty(url)) {
            return true;
        }
        ExecutorHolder.printLog(url);
        // 充值
        String urlRecharge = App.instance.getString(R.string.url_recharge);
        // Each section compares the link with one resource prefix, and the first match wins. A
        // prefix that begins with another listed prefix must therefore sit above it, or the
        // shorter one captures its links.
        if (url.startsWith(urlRecharge)) {
            ExecutorHolder.printLog("充值页面");
            RechargeActivity.onStartActivity();
            return true;
        }

        // 订单列表
        String urlOrderList = App.instance.getString(R.string.url_order_list);
        if (url.startsWith(urlOrderList)) {
            ExecutorHolder.printLog("订单页面");
            HashMap<String, String> params = StringHelper.parseQueryParams(url);
            // A link with a uid opens that user's order list. Without a uid, the build flavor
            // chooses between the expert's own order list and the ordinary one.
            if(!params.isEmpty()) {
                String uid = params.get("uid");
                if(!TextUtils.isEmpty(uid)) {
                    MyOrderListActivity.launchWithTargetId(uid);
                    return true;
                }
            }
            if(FlavorUtil.isExpert()) {
                ActivityNavigator.start(OwnExpertOrderListActivity.class);
            }else {
                MyOrderListActivity.onStartActivity();
            }
            return true;
        }

        // 用户个人主页
        String urlUserDetail = App.instance.getString(R.string.url_user_details);
        if (url.startsWith(urlUserDetail)) {
            ExecutorHolder.printLog("用户详情页面");
            HashMap<String, String> params = StringHelper.parseQueryParams(url);
            if(!params.isEmpty()) {
                String uid = params.get("uid");
                String type = params.get("type");// 1 普通用户 2 专家 3 倾听者
                String gobuy = params.get("gobuy");
                // The type must be digits for parseInt. For example, uid=42&type=2&gobuy=1 gives
                // itype 2 and go2buy true, so the expert detail list opens with buying enabled.
                // Any other type, or a missing uid, still falls through to return true with no
                // navigation.
                if(!TextUtils.isEmpty(uid) && StringHelper.isDigitsOnly(type)) {
                    int itype = Integer.parseInt(type);
                    if(itype == 1) {
                        NormalUserDetailActivity.Launcher.launch(uid, false);
                        return true;
                    }if(itype == 2) {
                        // Only the exact value "1" enables buying. An absent value or any other
                        // value leaves go2buy false.
                        boolean go2buy = (!TextUtils.isEmpty(gobuy) && "1".equals(gobuy));
                        ExpertInfo expertInfo = new ExpertInfo(uid);
                        ArrayList<ExpertInfo> expertInfos = new ArrayList<>();
                        expertInfos.add(expertInfo);
                        // The detail list screens take a list and a start index, so a
                        // single-element list with index 0 shows just this user.
                        ExpertDetailListActivity.Launcher.start(0, expertInfos, go2buy);
                        return true;
                    }if(itype == 3) {
                        BaseFriendEntity baseFriendEntity = new BaseFriendEntity(uid);
                        ArrayList<BaseFriendEntity> baseFriends = new ArrayList<>();
                        baseFriends.add(baseFriendEntity);
                        ListenerDetailListActivity.Launcher.start(0, baseFriends);
                        return true;
                    }
                }
            }
            // Once the prefix has matched, the link counts as handled even when its parameters
            // were unusable, so no later prefix is tried.
            return true;
        }

        // 聊天
        String urlChat = App.instance.getString(R.string.url_chat);
        if (url.startsWith(urlChat)) {
            ExecutorHolder.printLog("聊天页面");
            HashMap<String, String> params = StringHelper.parseQueryParams(url);
            if(!params.isEmpty()) {
                String uid = params.get("uid");
                if(!TextUtils.isEmpty(uid)) {
                    ChatInfo chatInfo = new ChatInfo();
                    // C2C marks a one-to-one conversation, keyed by the peer's user id.
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    chatInfo.setId(uid);
                    ConversationActivity.ConversationLauncher.sendNotification(chatInfo);
                    return true;
                }
            }
            return true;
        }

        // 问题详情页
        String urlQuestionsDetails = App.instance.getString(R.string.url_questions_details);
        if (url.startsWith(urlQuestionsDetails)) {
            ExecutorHolder.printLog("问题详情页面");
            HashMap<String, String> params = StringHelper.parseQueryParams(url);
            if(!params.isEmpty()) {
                String qid = params.get("qid");
                if(!TextUtils.isEmpty(qid)) {
                    BaseQuestionEntity question = new BaseQuestionEntity(qid);
                    ArrayList<BaseQuestionEntity> questions = new ArrayList<>();
                    questions.add(question);
                    QuestionDetailListActivity.Companion.start(0, questions);
                    return true;
                }
            }
            return true;
        }

        // 视频详情页
        String urlVideoDetail = App.instance.getString(R.string.url_video_detail);
        if (url.startsWith(urlVideoDetail)) {
            ExecutorHolder.printLog("视频详情页面");
            HashMap<String, String> params = StringHelper.parseQueryParams(url);
            if(!params.isEmpty()) {
                String videoId = params.get("vid");
                if(!TextUtils.isEmpty(videoId)) {
                    ExpertShotVideoDetailActivity.startActivity(videoId);
                    return true;
                }
            }
            return true;
        }

        // 微博详情页
        String urlWeiboDetail = App.instance.getString(R.string.url_weibo_detail);
        if (url.startsWith(urlWeiboDetail)) {
            ExecutorHolder.printLog("微博详情页面");
            HashMap<String, String> params = StringHelper.parseQueryParams(url);
            if(!params.isEmpty()) {
                String weiboId = params.get("wid");
                if(!TextUtils.isEmpty(weiboId)) {
                    WbDetailActivity.startDetailFromNotification(weiboId, null);
                    return true;
                }
            }
            return true;
        }

        // app://web?url=http://wwww.baidu.com 内部浏览器
        String urlWeb = App.instance.getString(R.string.url_web);
        if (url.startsWith(urlWeb)) {
            ExecutorHolder.printLog("跳转内部浏览器");
            HashMap<String, String> params = StringHelper.parseQueryParams(url);

            DeepLinkData dldata = new DeepLinkData();

            if(!params.isEmpty()) {
                String title = params.get("title");
                String weburl = params.get("url");
                if(!TextUtils.isEmpty(weburl)) {
                    // The title comes from the link's own title parameter first, then from the
                    // pagetitle argument. If both are empty, DeepLinkData keeps its default title.
                    if(!TextUtils.isEmpty(title)) {
                        dldata.pagetitle = title;
                    }else if(!TextUtils.isEmpty(pagetitle)) {
                        dldata.pagetitle = pagetitle;
                    }
                    try {
                        String decodeurl = URLDecoder.decode(weburl, "UTF-8");
                        dldata.applinkurl = decodeurl;
                    }catch (Exception e) {
                        dldata.applinkurl = weburl;
                        ExecutorHolder.logError(e.getMessage(), e);
                    }
                    dldata.isShare = true;
                    // 心理测试详情链接需要设置urlType
                    if(!TextUtils.isEmpty(dldata.applinkurl) && dldata.applinkurl.contains(App.instance.getResources().getString(R.string.url_listener_psychological_test_detail))) {
                        dldata.urlType = 1;
                    }
                    JsWebActivity.startWeb(dldata, 1, true);
                    return true;
                }
            }
            return true;
        }

        // 跳转登陆页面
        String urlLogin = App.instance.getString(R.string.url_login);
        if (url.startsWith(urlLogin)) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return true;
        }

        String urlLive = App.instance.getString(R.string.url_live_detail);
        if (url.startsWith(urlLive)) {
            ExecutorHolder.printLog("直播详情页面");
            HashMap<String, String> params = StringHelper.parseQueryParams(url);
            if(params.size() > 0) {
                String roomId = params.get("roomid");
                String anchorId = params.get("anchorId");

                if(!TextUtils.isEmpty(roomId)) {
                    // When the live permissions are not granted, the room is not entered, but true
                    // is still returned so the link counts as handled.
                    if(!PermissionUtils.checkLivePermission(ActivityStack.instance.getActivity(), false, false)) {
                        // 有权限才进行跳转
                        return true;
                    }
                    ExpertLiveRoom expertLiveRoom = new ExpertLiveRoom(roomId);
                    LiveRoomAudienceActivity.enterRoom(expertLiveRoom);
                    return true;
                }
            }
            return true;
        }

        String urlInteraction = App.instance.getString(R.string.url_interaction_notice);
        if (url.startsWith(urlInteraction)) {
            HashMap<String, String> params = StringHelper.parseQueryParams(url);
            // The filter stays null when the link has no query, and the notice screen then opens
            // with no filter.
            String filter = null;
            if(!params.isEmpty()) {
                // 筛选id
                filter = params.get("filter");
            }
            InteractionNoticeActivity.launch(ActivityStack.instance.getActivity(), filter);
            return true;
        }
        // False is returned only when no known prefix matched, leaving the link to the caller.
        return false;
    }
    /**
     *
     * 打开用户详情页面，根据用户的类型打开不同的页面
     * @param _BaseUserInfo
     */
    @SuppressLint("CheckResult")
    public static void openUserDetail(ExpertInfo _BaseUserInfo) {
        // A null entity is logged and ignored, so callers need not check first.
        if(_BaseUserInfo == null) {
            ExecutorHolder.printLog("openUserDetail entity为null");
            return;
        }
        ExecutorHolder.printLog("openUserDetail expertId=" + _BaseUserInfo.getExpertId() + " type=" + _BaseUserInfo.getType());
        // An unknown type (-1) with a numeric id below 100000 is treated as an expert. For
        // example, id "4521" becomes type 2 and the expert page opens at once. Id "250000" keeps
        // type -1 and goes to the default branch.
        if(_BaseUserInfo.getType() == -1 && StringHelper.isDigitsOnly(_BaseUserInfo.getExpertId())) {
            if(Long.parseLong(_BaseUserInfo.getExpertId()) < 100000L) {
                // 类型未知且ID小于100000时按专家处理
                _BaseUserInfo.setType(2);
                UserInfoManager userInfoManager = UserInfoManager.getInstance();
                // The expert profile is fetched on the io scheduler, so the navigation below does
                // not wait for it.
                Schedulers.io().scheduleDirect(() -> userInfoManager.getPersonalTalentInfo(_BaseUserInfo));
            }
        }

        int type = _BaseUserInfo.getType();
        switch (type) {
            // 普通用户
            case 1:
                ExecutorHolder.printLog("openUserDetail 打开普通用户详情 id=" + _BaseUserInfo.getExpertId());
                NormalUserDetailActivity.Launcher.launch(_BaseUserInfo.getExpertId(), false);
                break;
            // 专家
            case 2:
                ExecutorHolder.printLog("openUserDetail 打开专家详情 id=" + _BaseUserInfo.getExpertId());
                // 跳转到专家详情
                ArrayList<ExpertInfo> expertInfos = new ArrayList<>();
                expertInfos.add(new ExpertInfo(_BaseUserInfo.getExpertId()));
                ExpertDetailListActivity.Launcher.start(0, expertInfos, false);
                break;
            // 倾听者
            case 3:
                ExecutorHolder.printLog("openUserDetail 打开倾听者详情 id=" + _BaseUserInfo.getExpertId());
                ArrayList<BaseFriendEntity> baseFriendEntities = new ArrayList<>();
                baseFriendEntities.add(new BaseFriendEntity(_BaseUserInfo.getExpertId()));
                ListenerDetailListActivity.Launcher.start(0, baseFriendEntities);
                break;
            // 类型未知时先获取用户信息
            default:
                ExecutorHolder.printLog("openUserDetail type未知(" + _BaseUserInfo.getType() + ")，走getUserInfo兜底 id=" + _BaseUserInfo.getExpertId());
                // suppressMessage true makes getUserInfo request the user even if a cached copy
                // exists. Its callback always calls back in with type 1, 2 or 3, so this default
                // branch is not reached again for that user.
                getUserInfo(_BaseUserInfo.getExpertId(), true, true);
                break;
        }
    }

    /**
     * 使用浏览器打开网页
     * @param context
     * @param url
     */
    public static void openInBrowser(Context context, String url) {
        // Any failure while parsing or starting the chooser is logged and a toast asks the user to
        // install a browser.
        try {
            if(TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } catch (Exception e) {
            ExecutorHolder.logError(e.getMessage(), e);
            ToastUtils.show("请先下载安装浏览器！");
        }
    }

    public static void muteC2CNotification(String userId, V2TIMCallback callback) {
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        // Sets this single peer's messages to be received without a notification. The result
        // arrives through the callback.
        V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(userIdList, V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE, callback);
    }

    public static void unmuteC2CNotification(String userId, V2TIMCallback callback) {
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        // Restores normal receiving with notifications for this single peer. The result is
        // reported through the callback.
        V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(userIdList, V2TIMMessage.V2TIM_RECEIVE_MESSAGE, callback);
    }

    // 创建认证培训条目详情的底部对话框
    public static ComposeDialog createTrainingDialog(Activity activity, ComposeDialog.DialogClickListener cancelListener, CertifiedTraining.TrainingItemData trainingData) {
        // Null is returned when the activity is gone, so callers must check before showing.
        // trainingData is read without a null check and must not be null.
        if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        View view = View.inflate(activity, R.layout.certified_training_item_dialog, null);

        TextView mTvTitle = view.findViewById(R.id.mTvTitle);
        TextView mTvCertificateNumber = view.findViewById(R.id.mTvCertificateNumber);
        TextView mTvDescription = view.findViewById(R.id.mTvDescription);
        TextView mTvTrainingContent = view.findViewById(R.id.mTvTrainingContent);
        TextView mTvTrainingDate = view.findViewById(R.id.mTvDate);

        TextView mTvTuitionFee = view.findViewById(R.id.mTvTuitionFee);
        TagFlowLayout mTagRv = view.findViewById(R.id.mTagRv);

        TextView mTvTrainingTeachers = view.findViewById(R.id.mTvTrainingTeachers);
        TextView mTvIssuingAuthorty = view.findViewById(R.id.mTvIssuingAuthority);
        TextView mTvLearningExperienceTitle = view.findViewById(R.id.mTvLearningExperienceTitle);
        TextView mTvLearningExperience = view.findViewById(R.id.mTvLearningExperience);

        View mLine3 = view.findViewById(R.id.mLine3);


        TextView mTvDisplayImagesTitle = view.findViewById(R.id.mTvDisplayImagesTitle);
        RollPagerView mVpDetailLoop = view.findViewById(R.id.vp_detail_loop);
        TextView mTvPhotoCount = view.findViewById(R.id.tv_photo_count);


        // 拼接需要展示的信息
        if(!TextUtils.isEmpty(trainingData.getCourseName())) {
            mTvTitle.setText(trainingData.getCourseName());
        }else {
            mTvTitle.setText("");
        }

        // The certificate number is formatted into a resource template. An empty value clears the
        // line instead.
        if(!TextUtils.isEmpty(trainingData.getCertificateNumber())) {
            mTvCertificateNumber.setText(activity.getString(R.string.certified_training_item_dialog_tip_1, trainingData.getCertificateNumber()));
        }else {
            mTvCertificateNumber.setText("");
        }

        if(!TextUtils.isEmpty(trainingData.getDescription())) {
            mTvDescription.setText(trainingData.getDescription());
        }else {
            mTvDescription.setText("");
        }

        if(!TextUtils.isEmpty(trainingData.getTrainingContent())) {
            mTvTrainingContent.setText(trainingData.getTrainingContent());
        }else {
            mTvTrainingContent.setText("");
        }

        // With no issue date, a fixed resource text replaces the formatted date line.
        if(!TextUtils.isEmpty(trainingData.getIssueDate())) {
            mTvTrainingDate.setText(activity.getString(R.string.certified_training_item_dialog_tip_5, trainingData.getIssueDate()));
        }else {
            mTvTrainingDate.setText(R.string.certified_training_item_dialog_tip_6);
        }

        ArrayList<String> tags = new ArrayList<>();
        // The certificate-type tag goes first, at index 0. When no display text is given, the
        // numeric type is looked up in getCertificateTypes, for example type 3 gives option 3's
        // name. An id with no match adds no tag.
        if(!TextUtils.isEmpty(trainingData.getCertificateTypeStr())) {
            tags.add(0, trainingData.getCertificateTypeStr());
        }else {
            IdNamePair idNamePair = AppRouter.getInstance().findCertificateType(trainingData.getCertificateType());
            if(idNamePair != null) {
                tags.add(0, idNamePair.getName());
            }
        }
        // The study-method tag follows, with the same fallback to the getStudyMethods table. The
        // duration tag below is always added last, so the list holds one to three tags.
        if(!TextUtils.isEmpty(trainingData.getStudyMethodStr())) {
            tags.add(trainingData.getStudyMethodStr());
        }else {
            IdNamePair idNamePair = AppRouter.getInstance().findStudyMethod(trainingData.getStudyMethod());
            if (idNamePair != null) {
                tags.add(idNamePair.getName());
            }
        }

        // 动态设置课程数量
        tags.add(activity.getString(R.string.certified_training_item_dialog_tip_7, trainingData.getStudyDuration()));
        ExpertSpecialtyAdapter flowLayoutAdapter = new ExpertSpecialtyAdapter(activity, tags);
        mTagRv.setAdapter(flowLayoutAdapter);

        // The teachers line is hidden completely when empty, while most other text lines are only
        // blanked.
        if(!TextUtils.isEmpty(trainingData.getTrainingTeachers())) {
            mTvTrainingTeachers.setText(activity.getString(R.string.certified_training_item_dialog_tip_3, trainingData.getTrainingTeachers()));
            mTvTrainingTeachers.setVisibility(View.VISIBLE);
        }else {
            mTvTrainingTeachers.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(trainingData.getIssuingAuthority())) {
            mTvIssuingAuthorty.setText(activity.getString(R.string.certified_training_item_dialog_tip_4, trainingData.getIssuingAuthority()));
        }else {
            mTvIssuingAuthorty.setText("");
        }


        // The learning-experience text, its title and the divider above it are shown or hidden
        // together.
        if(!TextUtils.isEmpty(trainingData.getLearningExperience())) {
            mTvLearningExperience.setText(trainingData.getLearningExperience());
            mTvLearningExperience.setVisibility(View.VISIBLE);

            mTvLearningExperienceTitle.setVisibility(View.VISIBLE);

            mLine3.setVisibility(View.VISIBLE);
        }else {
            mTvLearningExperience.setVisibility(View.GONE);
            mTvLearningExperienceTitle.setVisibility(View.GONE);
            mLine3.setVisibility(View.GONE);
        }


        // Each image address becomes one banner page, and the count text uses the list size. For
        // example, three addresses give three pages and a count of 3. A null or empty list hides
        // the title, pager and count.
        if(trainingData.getDisplayImages() != null && !trainingData.getDisplayImages().isEmpty()) {
            ImageLoopAdapter bannerAdapter = new ImageLoopAdapter(activity, mVpDetailLoop);
            mVpDetailLoop.setAdapter(bannerAdapter);
            mVpDetailLoop.setNestParent((ViewGroup) mVpDetailLoop.getParent());
            ArrayList<VpImageEntity> homeItems = new ArrayList<>();
            for (String url : trainingData.getDisplayImages()) {
                VpImageEntity homeItem = new VpImageEntity(url);
                homeItems.add(homeItem);
            }
            bannerAdapter.setImages(homeItems);
            mTvPhotoCount.setText(activity.getString(R.string.expert_detail_photo_count, trainingData.getDisplayImages().size()));

            mTvDisplayImagesTitle.setVisibility(View.VISIBLE);
            mVpDetailLoop.setVisibility(View.VISIBLE);
            mTvPhotoCount.setVisibility(View.VISIBLE);
        }else {
            mTvDisplayImagesTitle.setVisibility(View.GONE);
            mVpDetailLoop.setVisibility(View.GONE);
            mTvPhotoCount.setVisibility(View.GONE);
        }
        // Only a positive fee is shown. A zero or negative fee leaves the line blank.
        if(trainingData.getTuitionFee() > 0) {
            mTvTuitionFee.setText(activity.getString(R.string.certified_training_item_dialog_tip_2, trainingData.getTuitionFee()));
        }else {
            mTvTuitionFee.setText("");
        }

        // The dialog is configured as a full-width bottom sheet that closes on back or on an
        // outside tap. It is returned without being shown.
        ComposeDialog composeDialog = new ComposeDialog(activity);
        composeDialog.customView = view;
        composeDialog.widthRatio = 1.0f;
        composeDialog.cancelListener = cancelListener;
        composeDialog.gravity = Gravity.BOTTOM;
        composeDialog.canceledOnTouchOutside = true;
        composeDialog.cancelable = true;
        return composeDialog;
    }

    public static void installApk(File file) {
        // A null file gives a toast and nothing is launched.
        if (file == null) {
            ToastUtils.show(R.string.invalid_file_toast);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (AndroidVersion.isAtLeastN()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileProvider.getUriForFile(App.instance, "com.peltavan.android.full.user.FileProvider", file);
            App.instance.grantUriPermission("com.peltavan.android.full.user", apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The installer is started from the application context, which is why both branches add
        // FLAG_ACTIVITY_NEW_TASK.
        App.instance.startActivity(intent);
    }

    // 上次调用的时间
    public static long lastCallTime;

    /** True while a MainService start waits for the main thread to be idle. */
    public boolean idleStartPending;

    /** Starts MainService once the main thread is idle, unless it runs or a start is queued. */
    public void startMainService() {
        if (!idleStartPending && MainService.instance == null) {
            idleStartPending = true;
            // The idle handler receives this router and the time it was queued. While
            // idleStartPending stays true, further calls queue no extra handler.
            Looper.getMainLooper().getQueue().addIdleHandler(new MainServiceStarter(this, SystemClock.elapsedRealtime()));
        }
    }

    /** Back to the main screen (an audience member whose anchor left the room). */
    public void gotoMainActivity() {
        MainActivity.onStartActivity();
    }

    /**
     * 手机中的设置界面
     * @param context
     */
    public static void openAppSettings(App context) {
        try {
            Intent localIntent = new Intent();
            // NEW_TASK is needed because the settings screen is started from the application, not
            // from an activity.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(localIntent);
        }catch (Exception e) {
            ExecutorHolder.printLog(e.getMessage());
        }
    }


    // 按息屏时长点亮屏幕
    public static void wakeScreenForTimeout() {
        @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = ((PowerManager) App.instance.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK, "");
        long time = getScreenOffTimeout();
        // The lock is held for the system screen-off timeout, but at least 5000 ms. For example,
        // 30000 holds it for 30 s, and a failed read (0) holds it for 5 s.
        if(time < 5000) {
            time = 5000;
        }
        wl.acquire(time);

        ExecutorHolder.printLog("休眠时间" + getScreenOffTimeout());
    }

    // 检测某个应用是否已安装
    public static boolean isAppInstalled(Context context, String packageName){
        if(TextUtils.isEmpty(packageName)){
            return false;
        }
        // Until the privacy agreement is accepted this returns false without querying the package
        // manager, even for installed apps.
        if(!PrefsCache.getInstance().isPrivacyAgreed()) {
            // 未同意隐私协议时不检测
            return false;
        }
        PackageManager pManager = context.getPackageManager();
        try {
            // The call throws NameNotFoundException when the package is absent, which maps to
            // false.
            pManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 申请权限，只申请之前没有申请过的权限，都申请过时弹框引导用户去设置页
     * @param activity
     * @param permissions 需要申请的权限
     * @param requestCode 关联
     */
    public static void requestPermissionsWithRationale(Activity activity, List<String> permissions, int requestCode) {
        List<String> needApplyPermissions = new ArrayList<>();
        // The prompt starts from a generic resource text. Each known permission kind appends its
        // label once, guarded by contains, so the read and write storage permissions add a single
        // storage label.
        String rationaleMessage = activity.getString(R.string.rationale_ask_again);// 通用的提示信息
        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.READ_EXTERNAL_STORAGE://存储
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    if (!rationaleMessage.contains("存储")) {
                        rationaleMessage += "存储，";
                    }
                    break;

                case Manifest.permission.RECORD_AUDIO:// 麦克风
                    if (!rationaleMessage.contains("麦克风，")) {
                        rationaleMessage += "麦克风，";
                    }
                    break;
                case Manifest.permission.READ_MEDIA_IMAGES:// Android13图片权限
                    if (!rationaleMessage.contains("读取图片")) {
                        rationaleMessage += "读取图片，";
                    }
                    break;

                case Manifest.permission.CAMERA:// 相机
                    if (!rationaleMessage.contains("相机")) {
                        rationaleMessage += "相机，";
                    }
                    break;

                case Manifest.permission.INTERNET:// 网络
                    if (!rationaleMessage.contains("网络")) {
                        rationaleMessage += "网络，";
                    }
                    break;

                case Manifest.permission.READ_MEDIA_AUDIO:// 读取音频
                    if (!rationaleMessage.contains("读取音频")) {
                        rationaleMessage += "读取音频，";
                    }
                    break;

                case Manifest.permission.READ_MEDIA_VIDEO:// 读取视频
                    if (!rationaleMessage.contains("读取视频")) {
                        rationaleMessage += "读取视频，";
                    }
                    break;

                case Manifest.permission.BLUETOOTH_CONNECT:// 蓝牙
                    if (!rationaleMessage.contains("用于连接之前已经配对过的蓝牙设备")) {
                        rationaleMessage += "用于连接之前已经配对过的蓝牙设备，";
                    }
                    break;
                case Manifest.permission.BLUETOOTH_SCAN:// 蓝牙
                    if (!rationaleMessage.contains("用于扫描附近其它蓝牙设备")) {
                        rationaleMessage += "用于扫描附近其它蓝牙设备，";
                    }
                    break;
                case Manifest.permission.BLUETOOTH_ADVERTISE:// 蓝牙
                    if (!rationaleMessage.contains("用于允许当前的设备被其它的蓝牙设备所发现")) {
                        rationaleMessage += "用于允许当前的设备被其它的蓝牙设备所发现，";
                    }
                    break;
            }

            // 之前没有申请过的权限才去申请，并记录下来
            if (TextUtils.isEmpty(PrefsCache.getInstance().getRequestPermission(permission))) {
                needApplyPermissions.add(permission);
                PrefsCache.getInstance().setRequestPermission(permission);
            }
        }

        // Permissions missing from the switch add no label but are still requested.
        if (!needApplyPermissions.isEmpty()) {
            // 申请权限
            ActivityCompat.requestPermissions(activity, needApplyPermissions.toArray(new String[needApplyPermissions.size()]), requestCode);
        } else {
            // 弹框提示用户去设置页开启权限
            ComposeDialog permissionDialog = new ComposeDialog(activity);
            // When every permission was asked before, only the settings screen can change them, so
            // OK opens the app's settings and cancel does nothing.
            permissionDialog.setTitleText(rationaleMessage);
            permissionDialog.setOkText("设置");
            permissionDialog.cancelListener = new ComposeDialog.DialogClickListener() {
                @Override
                public void onBtCancelClick(View v) {
                }

                @Override
                public void onBtOkClick(View v) {
                    // 跳转到手机中的权限设置页面
                    openAppSettings(App.instance);
                }
            };
            permissionDialog.show();
        }
    }

    /**
     * 获取当前进程名称
     */
    public static String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) App.instance.getSystemService(Context.ACTIVITY_SERVICE);
        // The running-process list is searched for this process's pid. The result is null when the
        // list is null or has no match.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built router to
     * other threads.
     */
    public static volatile AppRouter instance;

    public static AppRouter getInstance() {
        if(instance == null) {
            synchronized (AppRouter.class) {
                if(instance == null) {
                    instance = new AppRouter();
                }
            }
        }
        return instance;
    }

    /** Opens a friend's detail page: a user's, a counsellor's or a listener's, by its type. */
    public void openFriendDetail(BaseExpertFriendEntity friend) {
        if (friend == null) {
            return;
        }
        // The friend's id and type are copied into an ExpertInfo, so friends get the same type
        // handling and unknown-type fallback as openUserDetail.
        ExpertInfo info = new ExpertInfo(friend.getExpertId());
        info.setType(friend.getType());
        openUserDetail(info);
    }

    /** Starts the call's service, which keeps a call going off its screen, unless it runs. */
    public void startCallService() {
        // The service is started only when CallService.getInstance() is null, which avoids a
        // second start request.
        if (com.tencent.liteav.ui.CallService.getInstance() == null) {
            App.instance.startService(new Intent(App.instance, com.tencent.liteav.ui.CallService.class));
        }
    }

    public static void endLive() {
        ExecutorHolder.printLog("UI线程 endLive");
        // The lifecycle helper is reset before the teardown starts.
        ActivityLifecycleHelper.getInstance().reset();
        // On a locked screen, the screen is woken first so the user sees the live session end.
        if(AppRouter.getInstance().isKeyguardLocked()) {
            // 锁屏状态下点亮屏幕
            AppRouter.getInstance().wakeScreenForTimeout();
        }
        LiveService liveService = LiveService.instance;
        // When the live service exists, its endCall runs the normal teardown and nothing else is
        // done here. Without it, the user sees a toast, both room screens are finished and the
        // link-mic manager is released directly.
        if(liveService != null) {
            // 按正常流程关闭直播
            liveService.endCall();
            return;
        }
        // 服务不存在时直接关闭直播页面
        ToastUtils.show(R.string.live_close);
        ActivityStack.finishActivity(LiveRoomAnchorActivity.class);
        ActivityStack.finishActivity(LiveRoomAudienceActivity.class);
        LiveLinkMicManager.getInstance().release();
    }

    /**
     * 证书类型选项
     *
     * @return
     */
    public static ArrayList<IdNamePair> getCertificateTypes() {
        // The list is rebuilt from resources on every call, ids 0 to 5 in order, so the names
        // follow the current language.
        ArrayList<IdNamePair> values = new ArrayList<>();
        values.add(new IdNamePair(0, App.instance.getResources().getString(R.string.certificate_type_option_0)));
        values.add(new IdNamePair(1, App.instance.getResources().getString(R.string.certificate_type_option_1)));
        values.add(new IdNamePair(2, App.instance.getResources().getString(R.string.certificate_type_option_2)));
        values.add(new IdNamePair(3, App.instance.getResources().getString(R.string.certificate_type_option_3)));
        values.add(new IdNamePair(4, App.instance.getResources().getString(R.string.certificate_type_option_4)));
        values.add(new IdNamePair(5, App.instance.getResources().getString(R.string.certificate_type_option_5)));
        return values;
    }

    /**
     * 查找某个证书类型
     * @param certificate
     * @return
     */
    public static IdNamePair findCertificateType(int certificate) {
        // Linear search over the six options. Any id outside 0 to 5 returns null, and
        // createTrainingDialog then adds no certificate tag.
        ArrayList<IdNamePair> datas = getCertificateTypes();
        for (IdNamePair item : datas) {
            if(item.getId() == certificate) {
                return item;
            }
        }
        return null;
    }

    /**
     * 获取进程名称
     * @param ctx
     * @return
     */
    public static String getProcessName(Context ctx) {
        ExecutorHolder.printLog("getProcessName");
        String processName = null;
        // This does the same pid lookup as getCurrentProcessName but with the given context. A
        // null context, a null list or an empty list gives null.
        if (ctx != null) {
            ActivityManager am = ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> runningServiceInfos = am.getRunningAppProcesses();
            if (runningServiceInfos != null && runningServiceInfos.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo appProcess : runningServiceInfos) {
                    if (appProcess.pid == android.os.Process.myPid()) {
                        processName = appProcess.processName;
                        break;
                    }
                }
            }
        }
        return processName;
    }

    public static void getC2CNotifyOption(String userId, V2TIMValueCallback callback) {
        List<String> userIds = new ArrayList<>();
        userIds.add(userId);
        // Reads the receive option for this single peer. The value arrives through the callback,
        // not as a return value.
        V2TIMManager.getMessageManager().getC2CReceiveMessageOpt(userIds, callback);
    }

    /**
     * 根据休息状态文本返回对应图标
     *
     * @param status
     * @return
     */
    public static int getRestStatusIcon(String status) {
        // A status text that is empty or null maps to the in-progress icon. Other texts must equal
        // one localized rest-status string exactly. Any unmatched text, including other languages'
        // wording, falls through to the nap icon.
        if (TextUtils.isEmpty(status)) {
            return R.mipmap.ic_status_ing;
        }
        if (status.equals(App.instance.getString(R.string.rest_time_tx_lunch_hour))) {
            return R.mipmap.ic_status_lunch_hour;
        }
        if (status.equals(App.instance.getString(R.string.rest_time_tx_sleep))) {
            return R.mipmap.ic_status_sleep;
        }
        if (status.equals(App.instance.getString(R.string.rest_time_tx_travel))) {
            return R.mipmap.ic_status_travel;
        }
        if (status.equals(App.instance.getString(R.string.rest_time_tx_meeting))) {
            return R.mipmap.ic_status_meeting;
        }
        if (status.equals(App.instance.getString(R.string.rest_time_tx_work))) {
            return R.mipmap.ic_status_work;
        }
        if (status.equals(App.instance.getString(R.string.rest_time_tx_sicken))) {
            return R.mipmap.ic_stutas_sicken;
        }
        if (status.equals(App.instance.getString(R.string.rest_time_tx_holiday))) {
            return R.mipmap.ic_status_holiday;
        }
        return R.mipmap.ic_status_take_a_nap;
    }

    public static int getScreenOffTimeout() {
        // The calling identity is cleared so the settings read runs under this process's own
        // identity even inside a binder call, and finally restores it on every path.
        final long ident = Binder.clearCallingIdentity();
        try {
            int time = Settings.System.getInt(App.instance.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
            return time;
        } catch (Exception e) {
            ExecutorHolder.logError(e.getMessage(), e);
        } finally {
            Binder.restoreCallingIdentity(ident);
        }
        // Reached only when the read throws. The 0 makes wakeScreenForTimeout fall back to its
        // 5000 ms floor.
        return 0;
    }


    /**
     * 学习方式选项
     *
     * @return
     */
    public static ArrayList<IdNamePair> getStudyMethods() {
        // Ids run from 1 to 8, so there is no entry for 0, unlike the certificate types.
        ArrayList<IdNamePair> values = new ArrayList<>();
        values.add(new IdNamePair(1, App.instance.getResources().getString(R.string.certified_training_study_method_1)));
        values.add(new IdNamePair(2, App.instance.getResources().getString(R.string.certified_training_study_method_2)));
        values.add(new IdNamePair(3, App.instance.getResources().getString(R.string.certified_training_study_method_3)));
        values.add(new IdNamePair(4, App.instance.getResources().getString(R.string.certified_training_study_method_4)));
        values.add(new IdNamePair(5, App.instance.getResources().getString(R.string.certified_training_study_method_5)));
        values.add(new IdNamePair(6, App.instance.getResources().getString(R.string.certified_training_study_method_6)));
        values.add(new IdNamePair(7, App.instance.getResources().getString(R.string.certified_training_study_method_7)));
        values.add(new IdNamePair(8, App.instance.getResources().getString(R.string.certified_training_study_method_8)));
        return values;
    }

    /**
     * 查找某个学习方式
     * @param id
     * @return
     */
    public static IdNamePair findStudyMethod(int id) {
        // Returns null for 0 or any id above 8, and the training dialog then omits the
        // study-method tag.
        ArrayList<IdNamePair> datas = getStudyMethods();
        for (IdNamePair item : datas) {
            if(item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * 获取用户信息
     * @param messageId
     * @param restartIM
     * @param suppressMessage 为false时已有缓存的用户信息就不再请求
     */
    public static void getUserInfo(String messageId, boolean restartIM, boolean suppressMessage) {
        // The request runs only while MainActivity is in the stack, because the subscription is
        // tied to its presenter. Otherwise the call does nothing.
        boolean hasMainActivity = ActivityStack.findActivity(MainActivity.class) != null;
        ExecutorHolder.printLog("getUserInfo targetId=" + messageId + " hasMainActivity=" + hasMainActivity);
        if(hasMainActivity) {
            MainActivity activity = (MainActivity) ActivityStack.findActivity(MainActivity.class);
            // 这几个固定ID不请求用户信息
            if(!"1000".equals(messageId) && !"100".equals(messageId) && !"10".equals(messageId)) {
                // With suppressMessage false, a cached user stops the request. With true, the user
                // is always fetched again.
                if(!suppressMessage) {
                    if(UserInfoManager.getInstance().findUserInfo(messageId) != null) {
                        return;
                    }
                }
                MainPresenter presenter = activity.presenter;
                if(presenter != null) {
                    Flowable source = GeiliApi.getUserInfo(messageId)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    Disposable observer = source.subscribe(
                            answer -> {
                                // 用户信息在data下：存下，并按用户类型打开详情（3倾听者，2专家，其余普通用户）
                                UserInfo user = ((UserInfo) answer).getData();
                                UserInfoManager.getInstance().updateUserInfo(user);
                                ExpertInfo info = new ExpertInfo(user.getUserId());
                                // Only user types 2 and 3 are kept. Every other value becomes 1,
                                // for example usertype 0 opens the normal user page, so
                                // openUserDetail never reaches its fallback again from here.
                                info.setType(user.getUsertype() == 3 || user.getUsertype() == 2 ? user.getUsertype() : 1);
                                openUserDetail(info);
                            },
                            error -> ExecutorHolder.printLog("getUserInfo error:" + error));
                    // The disposable is added to the presenter's rxManage, so its lifetime is
                    // managed with that presenter. Errors are only logged.
                    presenter.rxManage.add(observer);
                }
            }
        }
    }

    /**
     * 资源文件地址转成网络文件地址
     * @param url
     * @return
     */
    public static String resolveCdnUrl(String url) {
        // A relative path gets the fixed prefix, for example "img/a.png" becomes the prefix
        // followed by "img/a.png". Absolute http, https and file addresses, the literal "null",
        // empty input and addresses already under the CDN URL are returned unchanged.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://") && !"null".equals(url) && !url.startsWith(UrlConfig.getCdnUrl())) {
            return "https://cdn.example/" + url;
        }
        return url;
    }

    /**
     * 资源文件地址转成网络文件地址
     * @param url
     * @return
     */
    public static String resolveUrl(String url) {
        // Same rule as resolveCdnUrl, except that addresses already under the base URL, not the
        // CDN URL, are left unchanged.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://") && !"null".equals(url) && !url.startsWith(UrlConfig.getBaseUrl())) {
            return "https://cdn.example/" + url;
        }
        return url;
    }

    /**
     * 打开app信息页面
     */
    public static void openAppInfoPage() {
        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", App.instance.getPackageName(), null));
        try {
            // NEW_TASK is required because the application context, not an activity, starts the
            // screen.
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(localIntent);
        } catch (Exception e) {
            ExecutorHolder.printLog(e.getMessage());
        }
    }

    /**
     * 从Activity打开app信息页面
     * @param activity
     */
    public static void openAppInfoFromActivity(Activity activity) {
        try {
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Unlike openAppInfoPage, the package name here is fixed. Starting from an activity
            // needs no NEW_TASK flag, and a missing settings screen shows a toast.
            localIntent.setData(Uri.fromParts("package", "com.peltavan.android.full.user", null));
            activity.startActivity(localIntent);
        }catch (Exception e) {
            ExecutorHolder.printLog(e.getMessage());
            ToastUtils.show("手机中没有该设置界面");
        }

    }


    public static void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            // Both branches use the same action. Android 8.0 and later read the package from the
            // platform's extra key, while older versions read it from the app_package and app_uid
            // extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 8.0及以上
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", App.instance.getPackageName());
            } else {
                // 8.0以下
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", App.instance.getPackageName());
                intent.putExtra("app_uid", App.instance.getApplicationInfo().uid);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
        }catch (Exception e) {
            ExecutorHolder.logError(e.getMessage(), e);
        }
    }

    /**
     * 判断是否快速点击
     * 防止短时间内按钮多次触发
     * @return
     */
    public static boolean isFastClick() {
        // This uses the wall clock, so a clock change can make a tap look fast or slow.
        long currentTime = System.currentTimeMillis();// 记录当前时间
        long timeD = currentTime - lastCallTime;
        // lastCallTime is updated on every call, including fast ones. For example, taps at 0, 300
        // and 600 ms after a first tap all return true, because each gap is 300 ms. The very first
        // call compares with 0 and returns false.
        lastCallTime = currentTime;
        // 两次调用间隔不超过500ms，就认为按钮重复点击了
        return timeD <= 500;
    }


    /**
     * 检测QQ是否安装
     * @return
     */
    public static boolean isQqInstalled() {
        boolean b;
        try {
            // This checks a fixed package name with no flags. Unlike isAppInstalled, it does not
            // wait for the privacy agreement.
            App.instance.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            b = true;
        } catch (PackageManager.NameNotFoundException e) {
            b = false;
        }
        return b;
    }

    /**
     * 判断屏幕密码锁是否处于锁屏锁的状态
     * @return true 表示屏幕密码锁处于锁屏锁的状态
     */
    public static boolean isKeyguardLocked() {
        KeyguardManager km = (KeyguardManager) App.instance.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isLock = km.inKeyguardRestrictedInputMode();
        return isLock;
    }

    // 检测微信是否安装
    public static boolean isWeChatInstalled() {
        // This goes through isAppInstalled, so it returns false until the privacy agreement is
        // accepted.
        return isAppInstalled(App.instance, "com.tencent.mm");
    }


    /**
     * 通过PendingIntent方式启动Activity
     */
    public static void startActivityViaPendingIntent(Class cls) {
        Intent activityIntent = new Intent(App.instance, cls);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);// 如果在栈中已有此 Activity 的实例，就会把要打开的Activity放到栈顶
        PendingIntent activityLivePendingIntent;
        int request_code = 2;
        // From Android 12, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // added. With request code 2 and UPDATE_CURRENT, calls for the same class reuse one
        // PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+
            activityLivePendingIntent = PendingIntent.getActivity(App.instance, request_code, activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }else {

            activityLivePendingIntent = PendingIntent.getActivity(App.instance, request_code, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        try {
            // Sending the PendingIntent starts the activity. A cancelled or failed send is only
            // logged.
            activityLivePendingIntent.send();
        }catch (Exception e) {
            ExecutorHolder.printLog(e.getMessage());
        }
    }


    public static void openOfflineMessage() {
        try {
            // Consumes the pending offline message once. The finally block clears it on every path
            // after the null check, even when handling throws, so a message is never handled
            // twice.
            if(App.instance.pendingOfflineMessage == null) {
                return;
            }
            ExecutorHolder.printLog("有离线消息");
            OfflineMessageBean messageBean = App.instance.pendingOfflineMessage;
            // Action 1 opens a one-to-one chat with the sender and action 3 routes the message's
            // link. Any other action, or an empty sender or link, drops the message.
            switch (messageBean.action) {
                case 1:
                    if(!TextUtils.isEmpty(messageBean.sender)) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                        chatInfo.setId(App.instance.pendingOfflineMessage.sender);
                        chatInfo.setChatName(App.instance.pendingOfflineMessage.nickname);
                        ConversationActivity.ConversationLauncher.sendNotification(chatInfo);
                    }
                    break;
                case 3:
                    if(!TextUtils.isEmpty(messageBean.url)) {
                        AppRouter.getInstance().routeUrl(App.instance.pendingOfflineMessage.url, "");
                    }
                    break;
                default:
                    // 其它消息暂不处理
                    break;
            }
        }catch (Exception e) {
            ExecutorHolder.printLog("openOfflineView error:" + e);
        }finally {
            // 清除
            App.instance.pendingOfflineMessage = null;
        }
    }
    /////////////////////////////////////////直播-开始//////////////////////////////////////////////

    public ComposeDialog notificationDialog;
    /**
     * Holds the notification prompt that is showing, so each new prompt first dismisses the old
     * one and at most one stays open.
     */
    public final void showNotificationDialog() {
        // 先关闭之前的弹框
        if(notificationDialog != null) {
            if(notificationDialog.isShowing()) {
                notificationDialog.dismiss();
            }
            notificationDialog = null;
        }
        // The new dialog is built on the current top activity and stored before show(). Its button
        // and title texts are set after show().
        Activity topActivity = ActivityStack.instance.getActivity();
        ComposeDialog notificationDialog = DialogFactory.create(topActivity, topActivity);
        notificationDialog.cancelListener = new NotificationDialogListener();
        this.notificationDialog = notificationDialog;
        notificationDialog.show();
        // 更改默认按钮文本
        notificationDialog.setOkText(App.instance.getString(R.string.notification_enabled_dialog_ok));
        notificationDialog.setCancelText(App.instance.getString(R.string.notification_enabled_dialog_cancel));
        notificationDialog.setTitleAndClearMessage(App.instance.getString(R.string.notification_enabled_dialog_et_tip_2));
    }


    /**
     * 启动直播服务
     */
    public final void startLiveServiceSafely() {
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // Only when both the device and the target SDK are at Android 8.0 or later is the
            // service started as a foreground service. Otherwise the plain startService call at
            // the end is used.
            if (sdkInt >= Build.VERSION_CODES.O && App.instance.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                // From Android 12 with notifications off, the live screens are finished, the
                // session is ended and the notification prompt is shown instead of starting the
                // service.
                if (sdkInt >= Build.VERSION_CODES.S) {
                    // without notifications the live service's notification cannot show
                    if(!AppStateManager.isNotificationEnabled()) {
                        // 结束直播页面和直播，并弹框提示
                        ActivityStack.finishActivity(LiveRoomAnchorActivity.class);
                        ActivityStack.finishActivity(LiveRoomAudienceActivity.class);
                        endLive();
                        showNotificationDialog();
                        return;
                    }
                }

                // Because && binds tighter than ||, the start is skipped when the app is in the
                // background on Android 12 or later, or when on API 34 or later the special-use
                // foreground-service permission is missing. For example, API 33 in the background
                // skips, and API 34 in the foreground without the permission also skips.
                if (!App.instance.isInForeground() && sdkInt >= Build.VERSION_CODES.S
                        || sdkInt >= 34 && ContextCompat.checkSelfPermission(App.instance, Manifest.permission.FOREGROUND_SERVICE_SPECIAL_USE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // 正常流程，开启前台服务
                ContextCompat.startForegroundService(App.instance, new Intent(App.instance.getApplicationContext(), LiveService.class));
                return;
            }
            App.instance.startService(new Intent(App.instance.getApplicationContext(), LiveService.class));

        } catch (Exception e) {
            ExecutorHolder.printLog(e.getMessage());
        }
    }
    /////////////////////////////////////////直播-结束//////////////////////////////////////////////
}
