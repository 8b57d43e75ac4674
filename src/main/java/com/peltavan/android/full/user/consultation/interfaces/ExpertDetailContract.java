/*
 * Defines the calls between the expert detail screen and its presenter. The view receives images,
 * comments, the expert profile, videos, products and the follow state, and it supplies the expert
 * id that requests are keyed on. The abstract presenter binds BasePresenter to this view type and
 * only forwards the activity and view.
 */
package com.peltavan.android.full.user.consultation.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;

import java.util.List;

public interface ExpertDetailContract
{
    interface View extends IView
    {
        void updateImages(List<VpImageEntity> list);

        void updateComments(List<ExpertCommentEntity> list);

        void finishLoading();

        void updateExpertView(BaseExpertFriendEntity expert);

        void updateVideoView(List<BaseShotVideoEntity> list);

        void setGuanZhu(boolean special);

        /**
         * hasMore is false when the last requested comment page came back empty or failed, and the
         * list passed with it is then unchanged.
         */
        void updateCommentsWithMore(List<ExpertCommentEntity> commentList, boolean hasMore);

        String getExpertId();

        void updateProductView(List<ExpertProductEntity> products);
    }
    abstract class AbstractPresenter extends BasePresenter<View>
    {
        public AbstractPresenter(Activity activity, View view)
        {
            super(activity, view);
        }
    }
}
