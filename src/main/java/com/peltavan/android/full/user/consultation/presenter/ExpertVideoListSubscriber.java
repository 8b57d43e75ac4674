/*
 * Receives an expert's short-video list and forwards it to the expert detail view through the
 * presenter it holds. A result passes its data to updateVideoView, and either kind of error passes
 * null instead. Every handler returns early when the presenter has no view.
 */
package com.peltavan.android.full.user.consultation.presenter;

import com.peltavan.android.full.user.consultation.interfaces.ExpertDetailContract;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoListEntity;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;

 class ExpertVideoListSubscriber extends BaseSubscriber<ShotVideoListEntity>{
 /**
  * This field is package-private and no constructor sets it, so it must be assigned before any
  * callback runs, because each handler reads presenter.view.
  */
 ExpertDetailPresenter presenter ;
         @Override
         protected void handleCommonException(CommonException exception)
                         {
                                 if(presenter.view == null)
                                {    return;   }
                        presenter.view.updateVideoView(null);
                                 }

         @Override
         protected void handleUserException(CommonException exception)
                         {
                                 if(presenter.view == null)
                                 {   return;}
                        presenter.view.updateVideoView(null);
                                 }

         @Override
         public void onResult(ShotVideoListEntity p)
        {
                                 if(presenter.view == null)
                                 {     return;}
                        presenter.view.updateVideoView(p.getData());
                                 }

         /**
          * Passes null for both base-class arguments, so the subscriber is not given its own
          * context or view.
          */
         protected ExpertVideoListSubscriber()
        {
                        super(null, null);
                                 }
         }
