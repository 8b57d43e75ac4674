/*
 * Rx consumer whose kind, fixed at construction, selects how an emitted value is handled for its
 * target. Kind 0 posts null to a call-record model's update event. Kind 3 reports an error on an
 * agreement list screen. Every other kind appends a page of posts to a request model.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.MyAgreementListActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DispatchingConsumer implements Consumer {
   public final int kind;
   public final Object target;

   public DispatchingConsumer(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      // Default visibility; it is replaced only when the list already has items.
      int visibility = View.VISIBLE;
      Object target = this.target;

      switch (this.kind) {
    case 0:
       CallRecordViewModel callRecordModel = (CallRecordViewModel)target;
       callRecordModel.updateLiveData.postValue(null);
       return;
    case 3:
       MyAgreementListActivity activity = (MyAgreementListActivity)target;
       Throwable agreementError = (Throwable)value;
       activity.dismissLoading();
       activity.showMsg(ErrorMessages.getMessage(activity, agreementError));
       View emptyView = activity.emptyView;
       // The empty view stays visible only when the adapter holds no items; for example, 4 items
       // set it to GONE.
       if (activity.adapter.items.size() != 0) {
          visibility = View.GONE;
       }

       emptyView.setVisibility(visibility);
       return;
    default:
       RequestViewModel requestModel = (RequestViewModel)target;
       ApiListResponse listResponse = (ApiListResponse)value;
       ArrayList items = requestModel.items;
       List posts = listResponse.getItems();
       // A null or empty page steps pageIndex back by one and posts true to loadingLive instead of
       // changing the item list.
       if (posts != null && !posts.isEmpty()) {
          Iterator iterator = posts.iterator();

          // Every post is marked as video before the whole page is appended. A new ArrayList copy
          // is posted, so observers never hold the model's mutable list.
          while(true) {
             if (!iterator.hasNext()) {
                items.addAll(posts);
                requestModel.resultsLive.postValue(new ArrayList(items));
                break;
             }

             ((CommunityPost)iterator.next()).setTypeToVideo();
          }
       } else {
          --requestModel.pageIndex;
          requestModel.loadingLive.postValue(true);
       }
    }

   }
}
