package unnamed;

import kotlin.Unit;

import android.view.View;

import androidx.room.AmbiguousColumnResolver;
import androidx.room.RoomDatabase;

import com.peltavan.android.full.user.conversation.data.FriendInfoDao_Impl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Branches of the shared dispatchers (ActionDispatcher2, DispatchFunction1, ViewUpdateCallback,
 * ActivityActionHandler, MultiActionHandler) that nothing in the tree builds: lambdas of Room and
 * Compose (the served libraries run their own), Room DAO bodies that the DAOs hold inline, and
 * screens and entities that are not in the tree. Moved here unchanged from their dispatchers, each
 * under its old kind; this file stays out of the build.
 */
final class UnreachedDispatchBranches {
   private UnreachedDispatchBranches() {
   }

   /** ActionDispatcher2 kind 0: Room's ambiguous-column resolver. */
   static Object actionDispatcher2Kind0(Object target, Object value) {
      return AmbiguousColumnResolver.c((ResolverState) target, (List) value);
   }

   /** ActionDispatcher2 kind 1: cancels the reminder of the pending appointment and drops its row. */
   static Object actionDispatcher2Kind1(Object target, Object value) {
      int idx = 0;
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

   /** ActionDispatcher2 kind 2: adds the current user to the results. */
   static Object actionDispatcher2Kind2(Object target, Object value) {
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

   /** ActionDispatcher2 kind 5: FriendInfoDao_Impl's delete by user id (the DAO holds it inline). */
   static Object actionDispatcher2Kind5(Object target, Object value) {
      return FriendInfoDao_Impl.deleteRowsByUserId((SqlDatabase) value, (String) target);
   }

   /** DispatchFunction1 type 0: Compose's text field takes a node's text. */
   static Object dispatchFunction1Type0(Object obj2, Object obj) {
      InputFieldController controller = (InputFieldController) obj2;
      TextProvider nodeModel = (TextProvider) obj;
      // Shows handles and toolbar before applying the node's text to the field.
      controller.state.handlesVisible.setValue(Boolean.TRUE);
      controller.state.toolbarVisible.setValue(Boolean.TRUE);
      InputFieldController.applyText(controller.state, (String) nodeModel.getText(), controller.session);
      return Boolean.TRUE;
   }

   /** DispatchFunction1 type 2: FriendInfoDao_Impl's load by user id (the DAO holds it inline). */
   static Object dispatchFunction1Type2(Object obj2, Object obj) {
      String userId = (String) obj2;
      return FriendInfoDao_Impl.loadFriendInfo((SqlConnection) obj, userId);
   }

   /** ViewUpdateCallback kind 0: an order page appended to a list that shows only when filled. */
   static Object viewUpdateCallbackKind0(Object target, Object object) {
      Object result;
      LoginDialogHelper helper = (LoginDialogHelper) target;
      OrderList.Order wrapper = (OrderList.Order) object;
      ListWrapper listWrapper = helper.listWrapper;
      View view = helper.contentView;
      if (wrapper != null) {
         result = wrapper.getList();
      } else {
         result = null;
      }
      // With toggleVisibility off the view always stays hidden and data is only
      // appended; with it on, the view is shown only when the list is non-empty.
      if (!helper.toggleVisibility) {
         view.setVisibility(View.GONE);
         if (result != null && !((Collection) result).isEmpty()) {
            listWrapper.addData((Collection) result);
         }
      } else if (result != null && !((Collection) result).isEmpty()) {
         view.setVisibility(View.VISIBLE);
         listWrapper.addData((Collection) result);
      } else {
         view.setVisibility(View.GONE);
      }
      return Unit.INSTANCE;
   }

   /** ActivityActionHandler type 1: Compose's consumed-insets traversal (ConsumedInsetsNode). */
   static Object activityActionHandlerType1(Object target, Object p) {
      ConsumedInsetsNode compose = (ConsumedInsetsNode) target;
      TraversableNode node = (TraversableNode) p;
      ConsumedInsetsNode modifier = (ConsumedInsetsNode) node;
      // Updates only when the pending insets differ, and skips the node's subtree so the
      // traversal continues past it.
      if (!ObjectUtils.areEqual(modifier.pendingInsets, compose.consumedInsets)) {
         modifier.pendingInsets = compose.consumedInsets;
         modifier.updateConsumedInsets();
      }
      return TraversalAction.SkipSubtreeAndContinueTraversal;
   }

   /** ActivityActionHandler's other types: Room's database call. */
   static Object activityActionHandlerRoomCall(Object target, Object p) {
      Supplier supplier = (Supplier) target;
      SqlDatabase db = (SqlDatabase) p;
      return RoomDatabase.a(supplier, db);
   }

   /** MultiActionHandler as a BooleanCheck: whether a request builder reaches a range's end. */
   static boolean multiActionHandlerCheck(Object receiver, Object argument) {
      RequestOptions.RequestOptionsBuilder builder = (RequestOptions.RequestOptionsBuilder) receiver;
      OffsetPair range = (OffsetPair) argument;
      // Once done is true, later checks return it without refreshing or recomputing.
      if (!builder.done) {
         builder.refresh();
         // The range start is rewritten in place against the builder base before the reach test
         // uses start plus length.
         long start = range.start = OffsetPair.resolve(builder.base, range.start);
         builder.done = !builder.canReach(builder.target, start + range.length);
      }
      return builder.done;
   }

   /** MultiActionHandler as a ProctorSession.Task: the session takes a copy of its payload. */
   static void multiActionHandlerRun(Object receiver, Object argument) throws JSONException {
      ProctorSession session = (ProctorSession) receiver;
      JSONObject data = (JSONObject) argument;
      session.ready = true;
      // Stores a copy made from the JSON text, so later changes to data do not reach the
      // session; ready is set before the payload and pending cleared after it.
      session.payload = new JSONObject(data.toString());
      session.pending = false;
   }

   /** ActivityConsumer kind 0: FragmentActivity's own configuration-change listener (androidx runs its own). */
   static void activityConsumerKind0(androidx.fragment.app.FragmentActivity host, Object value) {
      androidx.fragment.app.FragmentActivity.M(host, (android.content.res.Configuration) value);
   }

   /** ActionRunnable kind 0: the camera library's availability callback (CameraX runs its own). */
   static void actionRunnableKind0(Object payload) {
      CameraManagerWrapper.AvailabilityCallbackWrapper this$0 = (CameraManagerWrapper.AvailabilityCallbackWrapper) payload;
      this$0.callback.onCameraAccessPrioritiesChanged();
   }
}
