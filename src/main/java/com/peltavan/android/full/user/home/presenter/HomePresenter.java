/*
 * Drives the home screen. onStart loads the live room, short video and index sections, but only
 * when the network is connected, and always requests the first article page. onStop fetches the
 * next article page and appends it to the same list. Every request goes through DataCenter with
 * RxUtils schedulers, is handled by an anonymous BaseSubscriber and is added to rxManage. The
 * refresh path and the append path share page, noMoreData and articleList. fetchUserInfo
 * separately loads an expert's profile and stores it in the local friend-info store.
 */
package com.peltavan.android.full.user.home.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.article.entity.ExpertArticleListEntity;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.home.entity.HomeEntity;
import com.peltavan.android.full.user.home.interfaces.HomeContract;
import com.peltavan.android.full.user.live.entity.LiveRoomListEntity;
import com.peltavan.android.full.user.mine.entity.ExpertFriendEntity;
import com.peltavan.android.full.user.publics.db.DataPreferences;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoListEntity;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 *  首页
 */
public class HomePresenter extends HomeContract.AbstractPresenter {
    /**
     * The last article page that loaded without failing or coming back empty. A successful refresh
     * sets it to 1. onStop pre-increments it before its request, and every failed or empty append
     * takes it back.
     */
    private int page;//文章列表页数
    /**
     * Set once an append comes back empty. After that onStop stops asking the server and only
     * shows the end-of-list message; a successful refresh resets it.
     */
    boolean noMoreData;//是否已无更多数据
    /**
     * The same list reference is handed to every updateListViewData call. A successful refresh
     * replaces it with the server's list, and appends add to that list in place.
     */
    private List<BaseExpertArticleEntity> articleList = new ArrayList<>();

    public HomePresenter(Activity context, HomeContract.View view) {
        super(context, view);
    }

    /**
     * 获取用户结果
     *
     * @param id
     */
    private void loadUserInfo(String id) {
        // Both failure callbacks show the server's error text, or a fixed fallback when that text
        // is empty. They then call showExpert(null) so the view can clear the expert area.
        BaseSubscriber<ExpertFriendEntity> subscriber = new BaseSubscriber<ExpertFriendEntity>(context, view) {
            /** 请求失败 */
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMsg())) {
                    view.showMsg(e.getErrorMsg());
                } else {
                    view.showMsg(R.string.get_user_info_fail_toast);
                }
                view.showExpert(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMsg())) {
                    view.showMsg(e.getErrorMsg());
                } else {
                    view.showMsg(R.string.get_user_info_fail_toast);
                }
                view.showExpert(null);
            }

            @Override
            public void onResult(ExpertFriendEntity data) {
                // This is saved before the view check, so the local copy is updated even after the
                // view has gone.
                FriendInfoDataBaseManagerAbstract.getInstance().saveFriendInfo(data.getExpertFriend());
                if (view == null) {
                    return;
                }
                view.showExpert(data.getExpertFriend());
            }
        };

        // Uses applySchedulers(false, view), like the home sections; the two article requests pass
        // true instead.
        DataCenter.getInstance().getExpertTalkInfo(id).compose(RxUtils.applySchedulers(false, view)).subscribe(subscriber);
        // Registered with the presenter's other subscriptions. The cast only works because
        // BaseSubscriber is a Disposable.
        rxManage.add((Disposable) subscriber);
    }

    /**
     * 获取首页数据
     */
    private void loadHomeInfo() {
        // When offline, none of the three section requests starts and no message is shown, so
        // those sections keep whatever they already displayed.
        if (!NetworkUtils.isConnected()) {
            return;
        }

        loadLiveRooms();

        loadShotVideos();

        BaseSubscriber<HomeEntity> subscriber = new BaseSubscriber<HomeEntity>(context, view) {
            /** 请求失败 */
            @Override
            protected void handleCommonException(CommonException e) {
                // A single failed index request blanks all four sections it feeds by passing null
                // to each.
                if (view == null) {
                    return;
                }

                view.showPsychologicalTests(null);
                view.showBanners(null);
                view.showNews(null);
                view.showComments(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showPsychologicalTests(null);
                view.showBanners(null);
                view.showNews(null);
                view.showComments(null);
            }

            @Override
            public void onResult(HomeEntity data) {
                if (view == null) {
                    return;
                }

                // The JSON cache is written only on success and only while the view exists,
                // because the view check runs first.
                DataPreferences.getInstance().setHomeCache(new Gson().toJson(data.getHomeData()));

                view.showPsychologicalTests(data.getHomeData().getTests());
                view.showBanners(data.getHomeData().getBanners());
                view.showNews(data.getHomeData().getNews());
                view.showComments(data.getHomeData().getComments());

            }
        };

        DataCenter.getInstance().getIndexInfo().compose(RxUtils.applySchedulers(false, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * 获取LiveRoom
     */
    private void loadLiveRooms() {
        // This request is independent of the index request. A failure passes null to
        // showLiveRooms; a success passes the response's data list.
        BaseSubscriber<LiveRoomListEntity> subscriber = new BaseSubscriber<LiveRoomListEntity>(context, view) {
            /** 请求失败 */
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showLiveRooms(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showLiveRooms(null);
            }

            @Override
            public void onResult(LiveRoomListEntity data) {
                if (view == null) {
                    return;
                }

                view.showLiveRooms(data.getData());

            }
        };

        DataCenter.getInstance().getLiveShowList().compose(RxUtils.applySchedulers(false, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * 获取ShotVideo
     */
    private void loadShotVideos() {
        BaseSubscriber<ShotVideoListEntity> subscriber = new BaseSubscriber<ShotVideoListEntity>(context, view) {
            /** 请求失败 */
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showShotVideos(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }

                view.showShotVideos(null);
            }

            @Override
            public void onResult(ShotVideoListEntity data) {
                if (view == null) {
                    return;
                }
                view.showShotVideos(data.getData());
            }
        };

        // Uses the fixed arguments 1 and 5 with a null third argument. This presenter never asks
        // for a further set of short videos.
        DataCenter.getInstance().getDefaultShortVideoList(1, 5, null).compose(RxUtils.applySchedulers(false, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * 刷新文章列表数据
     *
     * @param data
     */
    private void refreshArticles(ExpertArticleListEntity data) {
        if (view == null) {
            return;
        }
        List<BaseExpertArticleEntity> list = null;
        if (data != null) {
            list = data.getData();
        }
        // Only a non-empty result replaces the list and resets paging. An empty response, or a
        // failure (data null), leaves articleList, page and noMoreData as they were and just
        // redraws. For example, after three pages (page 3), a refresh returning 10 items makes
        // page 1 and the list those 10.
        if (list != null && list.size() > 0) {
            articleList = data.getData();
            page = 1;
            noMoreData = false;
        }

        view.updateListViewData(articleList);
    }

    /**
     * 添加文章列表数据
     *
     * @param data
     */
    private void appendArticles(ExpertArticleListEntity data) {
        if (view == null) {
            return;
        }
        List<BaseExpertArticleEntity> list = null;
        if (data != null) {
            list = data.getData();
        }
        // For example, with page 2, onStop asks for page 3. Items found there are appended; an
        // empty page 3 brings page back to 2 and makes later onStop calls skip the server.
        if (list != null && list.size() != 0) {
            articleList.addAll(list);
            view.updateListViewData(articleList);
        } else {
            // Undo the pre-increment from onStop so the next load asks for the same page again.
            page--;
            noMoreData = true;
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(articleList, true);
        }
    }

    public void fetchUserInfo(String id) {
        loadUserInfo(id);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Home sections load alongside the article list, which starts from the first page.
        loadHomeInfo();

        BaseSubscriber<ExpertArticleListEntity> subscriber = new BaseSubscriber<ExpertArticleListEntity>(context, view) {
            /** 请求失败 */
            @Override
            protected void handleCommonException(CommonException e) {
                refreshArticles(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                refreshArticles(null);
            }

            @Override
            public void onResult(ExpertArticleListEntity data) {
                refreshArticles(data);
            }
        };
        // Always asks for page 1 with type 0, whatever page holds. This request is not gated by
        // the network check that loadHomeInfo applies.
        DataCenter.getInstance().getArticle(1, 0).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    @Override
    protected void onStop() {
        // When offline, no request is made, page is left untouched, and the list is redrawn with
        // null rather than articleList.
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
            return;
        }

        // 避免重复加载最后一页
        if (noMoreData) {
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(articleList, true);
            return;
        }
        BaseSubscriber<ExpertArticleListEntity> subscriber = new BaseSubscriber<ExpertArticleListEntity>(context, view) {
            /** 请求失败 */
            @Override
            protected void handleCommonException(CommonException e) {
                // The failed page is taken back so the next onStop retries it. For example, a
                // failed request for page 3 leaves page at 2.
                page--;
                if (view == null) {
                    return;
                }
                // Only when some articles are already listed do error codes 1002 and 10021 add the
                // network tip before the list is shown again.
                if (!articleList.isEmpty() && (e.getErrorCode() == 1002
                        || e.getErrorCode() == 10021)) {
                    view.showMsg(R.string.net_empty_tip_2);
                }
                view.updateListViewData(articleList);
            }

            @Override
            protected void handleUserException(CommonException e) {
                // Rolls back the page the same way, but redraws without any message.
                page--;
                if (view == null) {
                    return;
                }
                view.updateListViewData(articleList);
            }

            @Override
            public void onResult(ExpertArticleListEntity data) {
                appendArticles(data);
            }
        };

        // page is incremented before the call, so the request carries the new value. Each failure
        // or empty result has to decrement it again.
        DataCenter.getInstance().getArticle(++page, 0).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }
}
