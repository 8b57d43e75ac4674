/*
 * Defines the anchor side of the live room as a view-presenter pair. The abstract presenter lists
 * requests keyed by room, user, contact or expert id. The view lists a success callback for each
 * kind of result, such as connectLiveShowSuccess or getLiveInfoSuccess. The presenter base only
 * forwards its context and view to BasePresenter, and concrete subclasses supply the work.
 */
package com.peltavan.android.full.user.live.interfaces;

import android.content.Context;

import com.peltavan.android.full.user.live.entity.BaseLiveRoomEntity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

/**
 * Description : 直播间主播契约类
 **/
public interface LiveRoomAnchorContract {

    interface View extends IView {

        void connectLiveShowSuccess();

        void disconnectLiveShowSuccess();

        void liveShowOutUserSuccess();

        void closeLiveShowSuccess();

        void getLiveInfoSuccess(BaseLiveRoomEntity roomEntity);

        void blackFriendSuccess();

        void unBlackFriendSuccess();

        /**
         * Delivers the anchor record together with a uid, an avatar path and a name, each passed
         * as its own string.
         */
        void getInfoSuccess(BaseExpertFriendEntity anchor, String uid, String expertJpg, String expertName);

        void getExpertDetailInfoSuccess(BaseExpertFriendEntity roomEntity);
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Context context, View view) {
            super(context, view);
        }

        public abstract void removeBlackFriend(String contactId);

        public abstract void getLiveInfo(String contactId, String userId);

        public abstract void addBlackFriend(String blackId);

        public abstract void closeLiveShow(String roomId, String userId);

        public abstract void connectLiveShow(String roomId, String userId);

        public abstract void disconnectLiveShow(String roomId, String userId);

        /**
         * Takes four strings, the last an IP address, and returns nothing, so any outcome reaches
         * the caller only through a view callback.
         */
        public abstract void loadInfo(String expertId, String jpmId, String jpmUrl, String ipAddress);

        public abstract void sendSilently(String id, String userId);

        public abstract void kickOutUser(String id, String userId);
    }
}
