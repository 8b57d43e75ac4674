/*
 * Pairs the home screen's view callbacks with the base type for its presenter. The view has one
 * show method for each home section: banners, comments, a single expert, live rooms, short videos,
 * news and psychological tests. Each method receives data ready for display. The abstract
 * presenter only passes the Activity and View to BasePresenter.
 */
package com.peltavan.android.full.user.home.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.home.entity.NewsEntity;
import com.peltavan.android.full.user.home.entity.PsychologicalTestEntity;
import com.peltavan.android.full.user.live.entity.BaseLiveRoomEntity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;

import java.util.List;

public interface HomeContract {


    interface View extends IView {

        void showBanners(List<VpImageEntity> imageEntities);

        void showComments(List<ExpertCommentEntity> comments);

        /**
         * Takes one expert record, unlike the other methods, which take lists.
         */
        void showExpert(BaseExpertFriendEntity expert) ;

        void showLiveRooms(List<BaseLiveRoomEntity> liveRoomEntities) ;

        void showShotVideos(List<BaseShotVideoEntity> shotVideos);

        void showNews(List<NewsEntity> news);

        void showPsychologicalTests(List<PsychologicalTestEntity> tests);
    }

    abstract class AbstractPresenter extends BasePresenter<HomeContract.View> {

        public AbstractPresenter(Activity activity, HomeContract.View view) {
            super(activity, view);
        }
    }
}
