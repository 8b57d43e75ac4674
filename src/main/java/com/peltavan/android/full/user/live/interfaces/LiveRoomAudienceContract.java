/*
 * Defines the audience side of the live room as a view-presenter pair. The presenter lists what a
 * viewer can request: entering or leaving a room, follow and unfollow, adding or deleting a
 * friend, paying for a product, and loading expert detail, info and products. The view lists the
 * callbacks for those outcomes. As on the anchor side, the presenter base only receives the
 * context and view.
 */
package com.peltavan.android.full.user.live.interfaces;

import android.content.Context;

import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.live.entity.BaseLiveRoomEntity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

import java.util.List;

/**
 * Description : 直播间观众契约类
 **/
public interface LiveRoomAudienceContract {

    interface View extends IView {

        void loginLiveShowSuccess(BaseLiveRoomEntity roomEntity);

        void getInfoSuccess(BaseExpertFriendEntity anchor, String uid, String expertJpg, String expertName);

        void setGuanZhu(boolean isGuanzhu);

        void getExpertDetailInfoSuccess(BaseExpertFriendEntity roomEntity);

        void updateProductView(List<ExpertProductEntity> products);
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Context context, View view) {
            super(context, view);
        }

        public abstract void follow(String expertId);

        public abstract void addFriend(BaseExpertFriendEntity expertFriend);

        /**
         * The amount travels as a string here, matching the money field of CustomMsgEntity.
         */
        public abstract void payOrder(String productId, String money);

        public abstract void unfollow(String expertId);

        public abstract void deleteFriend(BaseExpertFriendEntity expertFriend);

        public abstract void loadExpertDetail(String expertId);

        public abstract void loadExpertProduct(String expertId);

        public abstract void loadExpertInfo(String expertId, String orderName, String orderImgUrl, String description);

        public abstract void enterLiveRoom(String roomId);

        /**
         * The boolean travels alongside the room id; what it changes is left to the concrete
         * presenter.
         */
        public abstract void exitLiveRoom(String roomId, boolean isFinishActivity);
    }
}
