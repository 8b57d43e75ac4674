/*
 * Declares the detail screen's contract: the view methods are the callbacks a presenter can use to
 * report a loaded video, the author's info, comments, likes and praise, and the abstract presenter
 * lists the operations an implementation must supply, bound to an Activity and this view.
 */
package com.peltavan.android.full.user.shotvideo.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoCommentEntity;

import java.util.List;

public interface ExpertShotVideoDetailContract {
    /**
     * Load results come with matching hide methods, and updateVideoPraise and updateVideoItem take
     * the entity together with an int position rather than the entity alone.
     */
    interface View extends IView {

        void hideProgress();

        void showVideoDetail(BaseShotVideoEntity videoEntity);

        void showExpertInfo(BaseExpertFriendEntity entity);

        void showComments(List<ShotVideoCommentEntity> entityList);

        void hideCommentsLoading();

        void onCommentSent();

        void updateVideoPraise(BaseShotVideoEntity videoEntity, int position);

        void onLikeSuccess();

        void setGuanZhu(boolean isGuanZhu);

        void updateVideoItem(BaseShotVideoEntity videoEntity, int position);

        void onLikeVideoSuccess();

        void onPraiseVideoSuccess();

    }

    /**
     * Every operation is abstract and takes a String ID first; only loadVideoDetail adds a type
     * and a position, and nothing here fixes the order in which they are called.
     */
    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity context, View view) {
            super(context, view);
        }

        public abstract void followUser(String videoId);
        public abstract void sendComment(String videoId, String content);
        public abstract void likeVideo(String videoId);
        public abstract void deleteVideo(String videoId);
        public abstract void unfollowUser(String videoId);
        public abstract void praiseVideo(String videoId);
        public abstract void refreshFriendInfo(String friendId);
        public abstract void loadVideoDetail(String videoId, int type, int position);
        public abstract void loadVideoInfo(String videoId);
        public abstract void refreshVideoList(String userId);
        public abstract void loadMoreVideos(String userId);
        public abstract void refreshComments(String videoId);
        public abstract void loadMoreComments(String videoId);
        public abstract void reportVideo(String videoId);
    }
}
