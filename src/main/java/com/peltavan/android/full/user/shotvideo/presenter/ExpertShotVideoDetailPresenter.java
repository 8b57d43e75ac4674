/*
 * Presenter for a short-video detail screen that turns view actions into DataCenter requests and
 * sends the results back to the contract view. Each action builds a BaseSubscriber whose two
 * exception hooks and onResult check for a null view. It subscribes that subscriber to a
 * DataCenter observable composed with RxUtils.applySchedulers and hands it to rxManage. Video
 * lists and comments are paged: each refresh method resets its counter to 1 and clears its list,
 * and each load-more method advances the counter before the request and steps it back on failure
 * or an empty page. The private helpers at the end merge returned pages into videoList and
 * commentList and push them to the view.
 */
package com.peltavan.android.full.user.shotvideo.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.mine.entity.ExpertFriendEntity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.util.LogUtils;
import unnamed.NetworkUtils;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoCommentEntity;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoEntity;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoListEntity;
import com.peltavan.android.full.user.shotvideo.interfaces.ExpertShotVideoDetailContract;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpertShotVideoDetailPresenter extends ExpertShotVideoDetailContract.AbstractPresenter {
    private static final String TAG = ExpertShotVideoDetailPresenter.class.getCanonicalName();

    /**
     * Last video page requested. It starts at 0, so a loadMoreVideos before any refreshVideoList
     * asks for page 1. It moves by one per request or rollback and is only sent to
     * getDefaultShortVideoList.
     */
    private int videoPage;
    /**
     * Last comment page requested, kept like videoPage: refreshComments sets it to 1,
     * loadMoreComments pre-increments it, and a failure or empty page decrements it again.
     */
    private int commentPage;
    /**
     * Sent only with video list requests; comment requests carry just the page number.
     */
    private int pageSize = 20;

    /**
     * Holds every comment page loaded since the last refreshComments, which clears it.
     */
    private List<ShotVideoCommentEntity> commentList = new ArrayList<>();
    /**
     * Accumulated video items. setVideoList replaces the field with the list returned by the
     * server, while appendVideos adds to whatever list the field currently holds.
     */
    private List<BaseShotVideoEntity> videoList = new ArrayList<>();

    public ExpertShotVideoDetailPresenter(Activity context, ExpertShotVideoDetailContract.View view) {
        super(context, view);
    }


    /**
     * Follows through addExpert; a null or empty id returns before any request is made. Success
     * calls setGuanZhu(true). Either failure hook shows the server message only when it is
     * non-empty, otherwise nothing is shown.
     */
    @Override
    public void followUser(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        BaseSubscriber<ResBase> followObserver = new BaseSubscriber<ResBase>(context, view) {
            //请求失败
            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }

                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase base) {
                if (null == view) {
                    return;
                }

                view.setGuanZhu(true);
            }
        };
        DataCenter.getInstance()
                .addExpert("" + videoId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(followObserver);
        // The subscriber goes to rxManage only after subscribe has been called; every other
        // request in this class follows the same order.
        rxManage.add(followObserver);
    }

    /**
     * Posts content as a comment through addVideoComment. Only videoId is checked, so an empty
     * content is still sent. Success is reported through view.onLikeSuccess, and failures behave
     * as in followUser.
     */
    @Override
    public void sendComment(String videoId, String content) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        BaseSubscriber<ResBase> praiseObserver = new BaseSubscriber<ResBase>(context, view) {
            //请求失败
            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }

                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase base) {
                if (null == view) {
                    LogUtils.log(TAG, "mView isNull");
                    return;
                }


                view.onLikeSuccess();
            }
        };
        DataCenter.getInstance()
                .addVideoComment("" + videoId, content)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(praiseObserver);
        rxManage.add(praiseObserver);
    }

    /**
     * Sends addVideoZanType1 for the id and calls onLikeVideoSuccess on success. praiseVideo takes
     * the same path with addVideoZanType2 and onPraiseVideoSuccess, so the two differ only in
     * request and callback.
     */
    @Override
    public void likeVideo(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        BaseSubscriber<ResBase> praiseObserver = new BaseSubscriber<ResBase>(context, view) {
            //请求失败
            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }

                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase base) {
                if (null == view) {
                    LogUtils.log(TAG, "mView isNull");
                    return;
                }


                view.onLikeVideoSuccess();
            }
        };
        DataCenter.getInstance()
                .addVideoZanType1("" + videoId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(praiseObserver);
        rxManage.add(praiseObserver);
    }

    /**
     * Sends buyShortVideo for the id. On success only view.hideCommentsLoading is called, and
     * neither videoList nor commentList is changed.
     */
    @Override
    public void deleteVideo(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        BaseSubscriber<ResBase> praiseObserver = new BaseSubscriber<ResBase>(context, view) {
            //请求失败
            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }

                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase base) {
                if (null == view) {
                    LogUtils.log(TAG, "mView isNull");
                    return;
                }

                view.hideCommentsLoading();
            }
        };
        DataCenter.getInstance()
                .buyShortVideo("" + videoId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(praiseObserver);
        rxManage.add(praiseObserver);
    }

    /**
     * Mirrors followUser with deleteExpert and setGuanZhu(false), so the view's follow state
     * changes only after the server accepts the request.
     */
    @Override
    public void unfollowUser(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        BaseSubscriber<ResBase> praiseObserver = new BaseSubscriber<ResBase>(context, view) {
            //请求失败
            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }

                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase base) {
                if (null == view) {
                    return;
                }

                view.setGuanZhu(false);
            }
        };
        DataCenter.getInstance()
                .deleteExpert("" + videoId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(praiseObserver);
        rxManage.add(praiseObserver);
    }

    /**
     * Shares the likeVideo flow with a different request and success callback; failures only show
     * a non-empty server message.
     */
    @Override
    public void praiseVideo(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        BaseSubscriber<ResBase> praiseObserver = new BaseSubscriber<ResBase>(context, view) {
            //请求失败
            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }

                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase base) {
                if (null == view) {
                    LogUtils.log(TAG, "mView isNull");
                    return;
                }


                view.onPraiseVideoSuccess();
            }
        };
        DataCenter.getInstance()
                .addVideoZanType2("" + videoId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(praiseObserver);
        rxManage.add(praiseObserver);
    }

    /**
     * Delegates with no id check, so a null or empty friendId still reaches getExpertTalkInfo.
     */
    @Override
    public void refreshFriendInfo(String friendId) {
        loadFriendInfo(friendId);
    }

    /**
     * Fetches one video with getOtherVideo and routes the result by type: type 1 goes to
     * updateVideoPraise and any other value to updateVideoItem, both with the caller's position.
     * For example, type 1 and position 3 end in updateVideoPraise(data, 3) on success or
     * updateVideoPraise(null, 3) on either failure. No message is shown on failure.
     */
    @Override
    public void loadVideoDetail(String videoId, int type, int position) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        BaseSubscriber<ShotVideoEntity> shotVideoDetailObserver = new BaseSubscriber<ShotVideoEntity>(context, view) {

            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }

                if (type == 1) {
                    view.updateVideoPraise(null, position);
                } else {
                    view.updateVideoItem(null, position);
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }

                if (type == 1) {
                    view.updateVideoPraise(null, position);
                } else {
                    view.updateVideoItem(null, position);
                }
            }

            @Override
            public void onResult(ShotVideoEntity shotVideoEntity) {
                if (null == view) {
                    LogUtils.log(TAG, "mView isNull");
                    return;
                }

                if (type == 1) {
                    view.updateVideoPraise(shotVideoEntity.getVideoData(), position);
                } else {
                    view.updateVideoItem(shotVideoEntity.getVideoData(), position);
                }
            }
        };

        // The same type is also passed to getOtherVideo, so it selects both the request and the
        // view callback.
        DataCenter.getInstance()
                .getOtherVideo(videoId, type)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(shotVideoDetailObserver);
        rxManage.add(shotVideoDetailObserver);
    }

    /**
     * Fetches a single video with getShortVideo and passes its getVideoData() to showVideoDetail.
     * Unlike loadVideoDetail it takes no position, and it reports failures only as a non-empty
     * server message.
     */
    @Override
    public void loadVideoInfo(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        BaseSubscriber<ShotVideoEntity> shotVideoDetailObserver = new BaseSubscriber<ShotVideoEntity>(context, view) {

            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }

                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ShotVideoEntity shotVideoEntity) {
                if (null == view) {
                    LogUtils.log(TAG, "mView isNull");
                    return;
                }

                view.showVideoDetail(shotVideoEntity.getVideoData());
            }
        };

        DataCenter.getInstance()
                .getShortVideo(videoId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(shotVideoDetailObserver);
        rxManage.add(shotVideoDetailObserver);
    }

    /**
     * Starts the video list over. When offline it calls showLoadError and returns before the
     * counter or the list is touched, so the previous items stay in videoList.
     */
    @Override
    public void refreshVideoList(String userId) {
        if (!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }
        // The reset happens before the request, so videoList is already empty when a response
        // fails; both failure hooks then show the load error instead of the old items.
        videoPage = 1;
        videoList.clear();
        BaseSubscriber<ShotVideoListEntity> shotVideoListObserver = new BaseSubscriber<ShotVideoListEntity>(context, view) {

            //请求失败
            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }
                view.showLoadError();
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }
                view.showLoadError();
            }

            @Override
            public void onResult(ShotVideoListEntity hotSearchEntity) {
                if (null == view) {
                    return;
                }

                // setVideoList replaces videoList with the returned page rather than appending to
                // it.
                setVideoList(hotSearchEntity);
            }
        };

        DataCenter.getInstance()
                .getDefaultShortVideoList(videoPage, pageSize, userId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(shotVideoListObserver);
        rxManage.add(shotVideoListObserver);
    }

    /**
     * Requests the next video page. When offline it shows the network tip and re-sends the current
     * videoList without advancing videoPage.
     */
    @Override
    public void loadMoreVideos(String userId) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            view.updateListViewData(videoList);
            return;
        }
        BaseSubscriber<ShotVideoListEntity> shotVideoListObserver = new BaseSubscriber<ShotVideoListEntity>(context, view) {

            //请求失败
            @Override
            protected void handleCommonException(CommonException e) {
                // The rollback comes before the view check, so the counter stays in step even when
                // the view is gone. If page 3 fails, videoPage returns to 2 and the next call asks
                // for page 3 again.
                --videoPage;
                if (null == view) {
                    return;
                }

                // When items are already listed and the error code is 1002 or 10021, the network
                // tip is shown first; the no-more-data message and updateListViewData(videoList,
                // true) follow in every case.
                if (!videoList.isEmpty() && (e.getCode() == 1002 || e.getCode() == 10021)) {
                    view.showMsg(R.string.net_empty_tip_2);
                }

                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(videoList, true);
            }

            @Override
            protected void handleUserException(CommonException e) {
                --videoPage;
                if (null == view) {
                    return;
                }

                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(videoList, true);
            }

            @Override
            public void onResult(ShotVideoListEntity shotVideoListEntity) {
                // appendVideos does its own null-view check, so this hook has none.
                appendVideos(shotVideoListEntity);
            }
        };

        // The pre-increment advances the counter when the request is built, not when it succeeds,
        // so two overlapping calls ask for consecutive pages.
        DataCenter.getInstance()
                .getDefaultShortVideoList(++videoPage, pageSize, userId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(shotVideoListObserver);
        rxManage.add(shotVideoListObserver);
    }

    /**
     * Starts the comment list over from page 1. When offline only the network tip is shown, and
     * commentPage and commentList keep their values.
     */
    @Override
    public void refreshComments(String videoId) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            return;
        }
        commentPage = 1;
        commentList.clear();
        BaseSubscriber<ShotVideoCommentEntity> shotVideoCommentObserver = new BaseSubscriber<ShotVideoCommentEntity>(context, view) {

            //请求失败
            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }

                // commentList was cleared just before the request, so after a failed refresh the
                // view receives an empty list.
                view.showComments(commentList);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }
                view.showComments(commentList);
            }

            @Override
            public void onResult(ShotVideoCommentEntity shotVideoCommentEntity) {
                // A refresh shows the returned page through showComments(entity), which also
                // stores it in commentList, so a following loadMoreComments appends after it.
                showComments(shotVideoCommentEntity);
            }
        };

        DataCenter.getInstance()
                .getVideoComment(videoId, commentPage)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(shotVideoCommentObserver);
        rxManage.add(shotVideoCommentObserver);
    }

    /**
     * Uses the same paging pattern as loadMoreVideos on commentList and commentPage. Results go
     * through appendComments, which sends the whole accumulated list to the view rather than only
     * the new page.
     */
    @Override
    public void loadMoreComments(String videoId) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            view.showComments(commentList);
            return;
        }
        BaseSubscriber<ShotVideoCommentEntity> shotVideoCommentObserver = new BaseSubscriber<ShotVideoCommentEntity>(context, view) {

            //请求失败
            @Override
            protected void handleCommonException(CommonException e) {
                // Stepped back before the view check for the same reason as in loadMoreVideos;
                // page 4 failing returns commentPage to 3.
                --commentPage;
                if (null == view) {
                    return;
                }

                // The network tip appears only when comments are already listed and the code is
                // 1002 or 10021; the no-more-data message and the full commentList are shown
                // either way.
                if (!commentList.isEmpty() && (e.getCode() == 1002 || e.getCode() == 10021)) {
                    view.showMsg(R.string.net_empty_tip_2);
                }
                view.showMsg(R.string.common_none_more_data);
                view.showComments(commentList);
            }

            @Override
            protected void handleUserException(CommonException e) {
                --commentPage;
                if (null == view) {
                    return;
                }

                view.showMsg(R.string.common_none_more_data);
                view.showComments(commentList);
            }

            @Override
            public void onResult(ShotVideoCommentEntity shotVideoCommentEntity) {
                appendComments(shotVideoCommentEntity);
            }
        };

        // Only the video id and page number are sent; no page size is passed for comments.
        DataCenter.getInstance()
                .getVideoComment(videoId, ++commentPage)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(shotVideoCommentObserver);
        rxManage.add(shotVideoCommentObserver);
    }

    /**
     * Sends shareVideo for the id. Success does nothing beyond the null-view log, so only failures
     * are visible, as a message when the server supplies one.
     */
    @Override
    public void reportVideo(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        BaseSubscriber<ResBase> shareObserver = new BaseSubscriber<ResBase>(context, view) {
            //请求失败
            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }

                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase base) {
                if (null == view) {
                    LogUtils.log(TAG, "mView isNull");
                    return;
                }
            }
        };
        DataCenter.getInstance()
                .shareVideo("" + videoId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(shareObserver);
        rxManage.add(shareObserver);
    }

    /**
     * Loads a friend's profile with getExpertTalkInfo. It is the only request here composed with
     * applySchedulers(false, view) instead of true. Failures show the server message, or
     * get_user_info_fail_toast when that message is empty, then call showExpertInfo(null).
     */
    private void loadFriendInfo(String friendId) {
        BaseSubscriber<ExpertFriendEntity> expertInfoObserver = new BaseSubscriber<ExpertFriendEntity>(context, view) {
            //请求失败
            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                } else {
                    view.showMsg(R.string.get_user_info_fail_toast);
                }
                view.showExpertInfo(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }

                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                } else {
                    view.showMsg(R.string.get_user_info_fail_toast);
                }
                view.showExpertInfo(null);
            }

            @Override
            public void onResult(ExpertFriendEntity expertEntity) {

                // The profile is saved to the local friend store before the view check, so the
                // stored copy is updated even when the screen is gone.
                FriendInfoDataBaseManagerAbstract.getInstance().saveFriendInfo(expertEntity.getExpertFriend());

                if (null == view) {
                    return;
                }

                view.showExpertInfo(expertEntity.getExpertFriend());
            }
        };
        DataCenter.getInstance()
                .getExpertTalkInfo(friendId)
                .compose(RxUtils.applySchedulers(false, view))
                .subscribe(expertInfoObserver);
        rxManage.add(expertInfoObserver);
    }

    /**
     * 没有视频时的处理
     */
    private void notifyEmptyVideoList() {
        // Called from setVideoList when a refresh returns no items. The view first receives null
        // here, then setVideoList also sends updateListViewData(videoList), so the view gets two
        // updates for one empty response.
        view.updateListViewData(null);
    }

    /**
     * 显示评论列表
     */
    private void showComments(ShotVideoCommentEntity shotVideoCommentEntity) {
        // Shared by the refresh path only. The view receives just this page, while commentList
        // keeps the running total used by later load-more calls.
        if (null == view) {
            return;
        }
        // When getData() is null, nothing is added and the view is passed null.
        if (null != shotVideoCommentEntity.getData()) {
            commentList.addAll(shotVideoCommentEntity.getData());
        }
        view.showComments(shotVideoCommentEntity.getData());
    }

    /**
     * 显示列表
     */
    private void setVideoList(ShotVideoListEntity listEntity) {
        if (null == view) {
            return;
        }
        // A null or empty page keeps the current videoList. A non-empty page replaces the field
        // with the returned list itself, so later appendVideos calls add to that list.
        List<BaseShotVideoEntity> entity = listEntity.getData();
        if (null == entity || entity.size() == 0) {
            notifyEmptyVideoList();
        } else {
            videoList = listEntity.getData();
        }

        view.updateListViewData(videoList);
    }

    /**
     * 将数据添加进列表
     */
    private void appendComments(ShotVideoCommentEntity commentEntity) {

        if (null == view) {
            return;
        }

        // An empty page steps commentPage back, for example from 4 to 3, so the next
        // loadMoreComments asks for page 4 again. The user sees the no-more-data message and the
        // unchanged list.
        List<ShotVideoCommentEntity> entity = commentEntity.getData();
        if (null == entity || entity.size() == 0) {
            --commentPage;
            view.showMsg(R.string.common_none_more_data);
            view.showComments(commentList);
            return;
        }

        // New comments are added after the ones already held, and the full list is sent so the
        // view can redraw everything loaded since the last refresh.
        commentList.addAll(entity);
        view.showComments(commentList);
    }

    /**
     * 将数据添加进列表
     */
    private void appendVideos(ShotVideoListEntity listEntity) {
        if (null == view) {
            return;
        }
        List<BaseShotVideoEntity> entity = listEntity.getData();
        // An empty page steps videoPage back and sends updateListViewData(videoList, true), the
        // same call the failure hooks use.
        if (null == entity || entity.size() == 0) {
            --videoPage;
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(videoList, true);
            return;
        }

        // Otherwise the page is added to the end and the full list is sent without the extra true
        // argument.
        videoList.addAll(entity);
        view.updateListViewData(videoList);
    }
}
