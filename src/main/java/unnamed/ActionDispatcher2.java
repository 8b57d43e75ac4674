package unnamed;

import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.AmbiguousColumnResolver;

import com.peltavan.android.full.user.conversation.data.FriendInfoDao_Impl;
import com.peltavan.android.full.user.mine.ui.activity.MineConsumerActivity;
import com.peltavan.android.full.user.publics.base.BaseDataAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * One Function1 whose behaviour is chosen by kind; target must be the type that case expects or
 * the cast throws.
 */
public final class ActionDispatcher2 implements Function1 {
   public final int kind;
   public final Object target;

   public ActionDispatcher2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      int row = this.kind;
      List list = null;
      CommunityPost post = null;
      int idx = 0;
      Object target = this.target;
      switch (row) {
      case 0:
         return AmbiguousColumnResolver.c((ResolverState) target, (List) value);
      case 1: {
         LoginDialogHelper helper = (LoginDialogHelper) target;
         // The pending id is cleared before the search, so a second call does nothing until a new
         // id is set.
         Integer pendingId = helper.i;
         ListAdapter adapter = helper.d;
         if (pendingId != null) {
            int id = pendingId;
            helper.i = null;
            // Linear search for the item whose id matches; idx ends at -1 when nothing matches,
            // and then no alarm is cancelled and nothing is removed.
            Iterator iterator = adapter.b.iterator();
            while (true) {
               if (!iterator.hasNext()) {
                  idx = -1;
                  break;
               }
               if (((OrderList.Order.Item) iterator.next()).a() == id) {
                  break;
               }
               idx++;
            }
            if (idx >= 0) {
               AppointmentReminderManager.cancelAlarm(id);
               adapter.n(idx);
            }
            return Unit.a;
         }
         return Unit.a;
      }
      case 2: {
         UserStateHolder holder = (UserStateHolder) target;
         List results = (List) value;
         boolean verifyStatus = false;
         // Adds the current user only when one is present; the returned flag tells whether
         // anything was added.
         if (holder.s.d() != null) {
            UserState user = holder.s.d();
            results.add(user.a);
            verifyStatus = true;
         }
         return verifyStatus;
      }
      case 3: {
         ExpertDetailFragment fragment = (ExpertDetailFragment) target;
         int index = (Integer) value;
         CommunityFeedAdapter adapter = fragment.wbController;
         // Bounds check against the item count; out-of-range or negative indices are ignored.
         if (adapter != null && index >= 0 && index < adapter.getItemCount()) {
            Object item = adapter.b.get(index);
            if (item instanceof CommunityPost) {
               post = (CommunityPost) item;
            }
            if (post != null) {
               post.setIsGuanzhu(1);
               // Adapter position is shifted by one when k() is true, e.g. data index 2 becomes
               // position 3.
               adapter.notifyItemChanged((adapter.k() ? 1 : 0) + index);
            }
         }
         return Unit.a;
      }
      case 4: {
         ExpertListFragment fragment = (ExpertListFragment) target;
         List data = (List) value;
         View rootView = fragment.rootView;
         if (rootView != null) {
            rootView.post(new ExpertListRunnable(fragment));
         }

         // Resets paging to the first page and cancels any pending refresh before showing the new
         // data.
         fragment.pageNumber = 0;
         fragment.mainHandler.removeCallbacks(fragment.refreshTask);
         fragment.noMoreData = false;
         fragment.pendingState.getClass();
         SmartRefreshApi localRefreshLayout = fragment.refreshLayout;
         if (localRefreshLayout != null) {
            localRefreshLayout.setEnableNestedScrolling(true);
            SmartRefreshLayout layout = (SmartRefreshLayout) localRefreshLayout;
            layout.e(true);
            layout.f(true);
         }

         // The status view is hidden only when the new data is non-empty; on empty or null data it
         // stays as it was.
         if (data != null && !((Collection) data).isEmpty()) {
            View statusView = fragment.statusView;
            if (statusView != null && statusView.getVisibility() == 0) {
               View currentStatusView = fragment.statusView;
               if (currentStatusView != null) {
                  currentStatusView.setVisibility(8);
               }
            }
         }

         BaseDataAdapter expertAdapter = fragment.expertAdapter;
         if (expertAdapter != null) {
            expertAdapter.update(data);
         }

         View headerView = fragment.headerView;
         if (headerView != null) {
            headerView.setTranslationY(0.0F);
            headerView.setVisibility(0);
         }

         RecyclerView recyclerView = fragment.recyclerView;
         if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
         }

         return Unit.a;
      }
      case 5:
         return FriendInfoDao_Impl.deleteRowsByUserId((SqlDatabase) value, (String) target);
      case 6:
         return MineConsumerActivity.clearSessionAndReload((MineConsumerActivity) target);
      default: {
         QuestionListFragment fragment = (QuestionListFragment) target;
         // Expects at least two arguments; a shorter array throws. Non-matching types become null.
         Object[] args = (Object[]) value;
         Object first = args[0];
         ActionTarget2 selection;
         if (first instanceof ActionTarget2) {
            selection = (ActionTarget2) first;
         } else {
            selection = null;
         }

         Object second = args[1];
         if (second instanceof List) {
            list = (List) second;
         }

         Activity context = fragment.activity;
         // Does nothing for a missing or finishing activity, so no dialog is shown on a closing
         // window.
         if (context != null && !context.isFinishing()) {
            // The dialog is created once and reused on later calls.
            if (fragment.loadingDialog == null) {
               AnswerSelectDialog dialog = new AnswerSelectDialog(context);
               dialog.listener = new AnswerSelectionListener(fragment);
               fragment.loadingDialog = dialog;
            }

            // The dialog is shown only when the first argument has the expected type.
            if (selection != null) {
               Dialog shownDialog = fragment.loadingDialog;
               if (shownDialog != null) {
                  shownDialog.show();
               }

               AnswerSelectDialog selectDialog = fragment.loadingDialog;
               if (selectDialog != null) {
                  selectDialog.setItems(selection, list);
               }
            }
         }

         return Unit.a;
      }
      }
   }
}
