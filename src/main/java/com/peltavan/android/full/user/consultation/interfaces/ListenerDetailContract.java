/*
 * Sets out the listener detail screen's view. It receives images, comments with a has-more flag,
 * the listener's profile and the follow state, is told when loading ends, and supplies the
 * listener id. The abstract presenter only passes the activity and view on to BasePresenter.
 */
package com.peltavan.android.full.user.consultation.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;

import java.util.List;

public interface ListenerDetailContract
{
    interface View extends IView
    {
        void updateImages(List<VpImageEntity> list);

        void updateComments(List<ExpertCommentEntity> list);

        void finishLoading();

        void setGuanZhu(boolean special);

        void updateCommentsWithMore(List<ExpertCommentEntity> commentList, boolean hasMore);

        void updateView(BaseFriendEntity friend);

        String getListenerId();
    }
    abstract class AbstractPresenter extends BasePresenter<View>
    {
        public AbstractPresenter(Activity activity, View view)
        {
            super(activity, view);
        }
    }
}
