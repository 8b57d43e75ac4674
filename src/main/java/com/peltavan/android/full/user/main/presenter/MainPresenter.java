/*
 * Runs the main screen's background syncs, each a DataCenter request with its own BaseSubscriber
 * kept in rxManage. It refreshes the cached account balance, the black list, the question list and
 * expert friend info, checks for updates, reports call ids, uploads the push token and closes or
 * leaves live shows. Most requests leave their error handlers empty and write only to local
 * stores: the user, black list, question and friend databases and the live, TRTC and general
 * preferences. Among the response handlers, only the notice request and the update check call into
 * the view. Public methods apply guards such as empty ids, a call id of -1 or no network before
 * they delegate to private request methods.
 */
package com.peltavan.android.full.user.main.presenter;

import unnamed.NetworkUtils;
import unnamed.AppRouter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.live.db.DataLivePreferences;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.db.UserBlackDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.main.interfaces.MainContract;
import com.peltavan.android.full.user.mine.entity.ExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.FriendListEntity;
import com.peltavan.android.full.user.publics.db.DataPreferences;
import com.peltavan.android.full.user.publics.db.DataTRTCPreferences;
import com.peltavan.android.full.user.publics.entity.AgroaCallIdEntity;
import com.peltavan.android.full.user.publics.entity.AppUpdateEntity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.question.db.QuestionMyDataBaseManagerAbstract;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.entity.QuestionListEntity;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主页面
 */
public class MainPresenter extends MainContract.AbstractPresenter
{
    private final static String TAG = MainPresenter.class.getName();

    public MainPresenter(Activity context, MainContract.View mainView)
    {
        super(context, mainView);
    }

    /**
     * isOpenDetail decides whether the fetched friend is also opened in the friend detail page
     * once saved.
     */
    public void loadExpertFriend(String id, boolean isOpenDetail)
    {
        requestExpertFriend(id, isOpenDetail);
    }

    public void loadQuestions()
    {
        requestQuestionList();
    }

    /**
     * A call id of -1 sends nothing and leaves the stored TRTC preferences as they are; any other
     * id is reported, and they are cleared once a response or error comes back.
     */
    public void reportCallId(int timeLong, int agoraCallId, int callStatus)
    {
        if (agoraCallId == -1)
        {
            return;
        }
        reportAgoraCallId(timeLong, agoraCallId, callStatus);
    }

    /**
     * An empty liveId returns silently; offline, the view gets a message and a null list update
     * instead. Otherwise closeLiveShow is sent with the live id and the activity string.
     */
    public void fetchLiveInfo(String liveId, String activity)
    {
        if (TextUtils.isEmpty(liveId))
        {
            return;
        }

        if (!NetworkUtils.isConnected())
        {
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
            return;
        }

        requestLiveInfo(liveId, activity);
    }

    public void syncBlackList()
    {
        requestBlackList();
    }

    /**
     * Same guards as fetchLiveInfo, but the request sent is logoutLiveShow with only the live id.
     */
    public void updateLiveState(String liveId)
    {
        if (TextUtils.isEmpty(liveId))
        {
            return;
        }

        if (!NetworkUtils.isConnected())
        {
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
            return;
        }

        requestLiveState(liveId);
    }

    public void syncUserInfo()
    {
        // A counsellor refreshes only the money; a user also the gift amount and their end times.
        if (DataPreferences.getInstance().isExpertUserType())
        {
            requestBasicInfo();
        } else
        {
            requestUserProfile();
        }
    }

    /**
     * The request behind this is sendIamReady; its success makes the view refresh its notices.
     */
    public void refreshNoticeCount()
    {
        requestNoticeCount();
    }

    public void checkAppUpdate()
    {
        requestAppUpdate();
    }

    public void updateLiveRecord(String deviceToken)
    {
        // Only the push token goes up here; the stored live data stays for the live close or
        // logout that reports it.
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view)
        {
            @Override
            protected void handleCommonException(CommonException e)
            {

            }

            @Override
            protected void handleUserException(CommonException e)
            {

            }

            @Override
            public void onResult(ResBase value)
            {

            }
        };

        // All three handlers are empty, so the outcome of the upload has no effect here.
        DataCenter.getInstance().uploadPushToken(deviceToken)
                .compose(RxUtils.applySchedulers(false, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }

    /**
     * Public as well as reached through loadQuestions; offline, it calls showLoadError and skips
     * the request.
     */
    public void requestQuestionList()
    {
        if (!NetworkUtils.isConnected())
        {
            view.showLoadError();
            return;
        }

        BaseSubscriber<QuestionListEntity> subscriber = new BaseSubscriber<QuestionListEntity>(context, view)
        {


            @Override
            public void onResult(QuestionListEntity value)
            {
                // A null or empty response still yields an empty list, so addAll always runs; for
                // example, [A, B, C] from the server is stored as [C, B, A].
                List<BaseQuestionEntity> questionList = new ArrayList<>();
                if (value.getData() != null && value.getData().size() > 0)
                {
                    questionList.addAll(value.getData());
                }
                Collections.reverse(questionList);
                QuestionMyDataBaseManagerAbstract.getInstance().addAll(questionList);
            }

            @Override
            protected void handleCommonException(CommonException e)
            {

            }

            @Override
            protected void handleUserException(CommonException e)
            {

            }
        };

        DataCenter.getInstance().getMyOldQuestionList()
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }

    private void reportAgoraCallId(int timeLong, int agoraCallId, int callStatus)
    {
        // All three handlers clear the TRTC preferences, so the stored call data is dropped
        // whether the report succeeds or fails.
        BaseSubscriber<AgroaCallIdEntity> subscriber = new BaseSubscriber<AgroaCallIdEntity>(context, view)
        {
            @Override
            protected void handleCommonException(CommonException e)
            {
                DataTRTCPreferences.getInstance().clearAll();
            }

            @Override
            protected void handleUserException(CommonException e)
            {
                DataTRTCPreferences.getInstance().clearAll();
            }

            @Override
            public void onResult(AgroaCallIdEntity value)
            {
                DataTRTCPreferences.getInstance().clearAll();
            }
        };

        DataCenter.getInstance().agroaCallStatus(timeLong, agoraCallId, callStatus)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }

    private void requestAppUpdate()
    {
        BaseSubscriber<AppUpdateEntity> subscriber = new BaseSubscriber<AppUpdateEntity>(context, view)
        {
            @Override
            protected void handleCommonException(CommonException e)
            {

            }

            @Override
            protected void handleUserException(CommonException e)
            {

            }

            @Override
            public void onResult(AppUpdateEntity value)
            {
                // Without data nothing is stored. The version status is saved for any answer with
                // data, but the version only when isNewVersion is true, and only then is the view
                // told; an answer with data but no new version stores just the status.
                if (value.getData() == null)
                {
                    return;
                }

                DataPreferences.getInstance().setVersionStatus(value.getData().getVersionstatus());
                if (! value.getData().isNewVersion())
                {
                    return;
                }

                DataPreferences.getInstance().setVersion(value.getData().getVersion());

                // With no view, the version is still stored and only the callback is lost, with a
                // log entry.
                if (view == null)
                {
                    LogUtils.logError(TAG, "mView isNull");
                    return;
                }

                view.onNewVersionFound(value.getData());
            }
        };

        DataCenter.getInstance().getNewVersion()
                .compose(RxUtils.applySchedulers(false, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }

    /**
     * Fetches money for the current user id and copies money, gift amount and both end times onto
     * the cached account found by the current open id; if no cached account is found, the response
     * is discarded.
     */
    private void requestUserProfile()
    {
        BaseSubscriber<UserEntity> subscriber = new BaseSubscriber<UserEntity>(context, view)
        {
            @Override
            protected void handleCommonException(CommonException e)
            {

            }

            @Override
            protected void handleUserException(CommonException e)
            {

            }

            @Override
            public void onResult(UserEntity value)
            {
                UserEntity account = UserDataBaseManagerAbstract.getInstance().findById(DataUserPreferences.getInstance().getCurrentOpenId());
                if (account != null)
                {
                    account.setMoney(value.getMoney());
                    account.setGiftAmount(value.getGiftAmount());
                    account.setMoneyEndTime(value.getMoneyEndTime());
                    account.setGiftAmountEndTime(value.getGiftAmountEndTime());
                    UserDataBaseManagerAbstract.getInstance().update(account);
                }
            }
        };

        DataCenter.getInstance().getUserMoney(DataUserPreferences.getInstance().getCurrentUserId())
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }

    /**
     * For expert users only the money field is copied, with the same cached-account lookup and
     * discard rule as requestUserProfile.
     */
    private void requestBasicInfo()
    {
        BaseSubscriber<UserEntity> subscriber = new BaseSubscriber<UserEntity>(context, view)
        {
            @Override
            protected void handleCommonException(CommonException e)
            {

            }

            @Override
            protected void handleUserException(CommonException e)
            {

            }

            @Override
            public void onResult(UserEntity value)
            {
                UserEntity account = UserDataBaseManagerAbstract.getInstance().findById(DataUserPreferences.getInstance().getCurrentOpenId());
                if (account != null)
                {
                    account.setMoney(value.getMoney());
                    UserDataBaseManagerAbstract.getInstance().update(account);
                }
            }
        };

        DataCenter.getInstance().updateExpertMoney()
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }

    private void requestNoticeCount()
    {
        // Errors are shown only when their text is non-empty; success triggers onNoticeUpdated,
        // all behind view null checks.
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view)
        {
            @Override
            protected void handleCommonException(CommonException e)
            {
                if (view == null)
                {
                    return;
                }

                if (!TextUtils.isEmpty(e.getErrorMsg()))
                {
                    view.showMsg(e.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e)
            {
                if (view == null)
                {
                    return;
                }

                if (!TextUtils.isEmpty(e.getErrorMsg()))
                {
                    view.showMsg(e.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase value)
            {
                if (view == null)
                {
                    return;
                }

                view.onNoticeUpdated();
            }
        };

        DataCenter.getInstance().sendIamReady()
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }

    private void requestLiveState(String liveId)
    {
        // Sends logoutLiveShow; the live preferences are cleared on success and on both error
        // kinds, so a failed call still forgets the stored live.
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view)
        {
            @Override
            protected void handleCommonException(CommonException e)
            {
                DataLivePreferences.getInstance().clear();
            }

            @Override
            protected void handleUserException(CommonException e)
            {
                DataLivePreferences.getInstance().clear();
            }

            @Override
            public void onResult(ResBase value)
            {
                DataLivePreferences.getInstance().clear();
            }
        };

        DataCenter.getInstance().logoutLiveShow(liveId)
                .compose(RxUtils.applySchedulers(false, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }

    private void requestBlackList()
    {
        BaseSubscriber<FriendListEntity> subscriber = new BaseSubscriber<FriendListEntity>(context, view)
        {
            @Override
            protected void handleCommonException(CommonException e)
            {

            }

            @Override
            protected void handleUserException(CommonException e)
            {

            }

            @Override
            public void onResult(FriendListEntity value)
            {
                // The server's whole list is handed to replaceAll in a single call.
                UserBlackDataBaseManagerAbstract.getInstance().replaceAll(value.getData());
            }
        };

        DataCenter.getInstance().getUserBlack()
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }

    private void requestExpertFriend(String expertId, boolean isOpenDetail)
    {
        BaseSubscriber<ExpertFriendEntity> subscriber = new BaseSubscriber<ExpertFriendEntity>(context, view)
        {
            @Override
            protected void handleCommonException(CommonException e)
            {

            }

            @Override
            protected void handleUserException(CommonException e)
            {

            }

            @Override
            public void onResult(ExpertFriendEntity value)
            {
                // The friend info is saved first, then opened through AppRouter only when
                // isOpenDetail is true.
                FriendInfoDataBaseManagerAbstract.getInstance().saveFriendInfo(value.getExpertFriend());
                if (isOpenDetail)
                {
                    AppRouter.getInstance().openFriendDetail(value.getExpertFriend());
                }
            }
        };

        DataCenter.getInstance().getExpertTalkInfo(expertId)
                .compose(RxUtils.applySchedulers(false, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }

    private void requestLiveInfo(String liveId, String activity)
    {
        // Sends closeLiveShow with the live id and activity; as in requestLiveState, all three
        // handlers clear the live preferences.
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view)
        {
            @Override
            protected void handleCommonException(CommonException e)
            {
                DataLivePreferences.getInstance().clear();
            }

            @Override
            protected void handleUserException(CommonException e)
            {
                DataLivePreferences.getInstance().clear();
            }

            @Override
            public void onResult(ResBase value)
            {
                DataLivePreferences.getInstance().clear();
            }
        };

        DataCenter.getInstance().closeLiveShow(liveId, activity)
                .compose(RxUtils.applySchedulers(false, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }
}
