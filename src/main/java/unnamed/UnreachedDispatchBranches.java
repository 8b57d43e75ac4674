/*
 * Holds handler bodies of several shared dispatchers as static methods, each named after its
 * dispatcher and kind, plus a few instance click handlers and some library routines. Every method
 * takes its receiver and payload as Object and casts them to the exact types it expects, so a
 * caller that passes another type gets a ClassCastException before any work is done. Most bodies
 * turn a request's answer or failure into a post on a view model's LiveData, or update an
 * activity's views; others search a sorted hash array, deliver coroutine exceptions, or close HTTP
 * bodies. The methods share no state with each other: each reads and writes only fields of the
 * objects it is handed, so they can be called in any order.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.MyAgreementListActivity;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.MineConsumerActivity;
import com.peltavan.android.full.user.mine.ui.activity.AgreementSignActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import kotlin.Unit;

import io.reactivex.schedulers.Schedulers;

import android.app.Application;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.material.internal.CheckableImageButton;
import com.google.common.util.concurrent.ListenableFuture;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity$SaveImageCallback;
import com.peltavan.android.full.user.question.ui.activity.QuestionCreateTwoActivity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.room.AmbiguousColumnResolver;
import androidx.room.RoomDatabase;

import com.peltavan.android.full.user.conversation.data.FriendInfoDao_Impl;
import com.tencent.liteav.ui.CallService;
import com.tencent.qcloud.tuicore.permission.PermissionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Branches of the shared dispatchers (ActionDispatcher2, DispatchFunction1, ViewUpdateCallback,
 * ActivityActionHandler, MultiActionHandler) that nothing in the tree builds: lambdas of Room and
 * Compose (the served libraries run their own), Room DAO bodies that the DAOs hold inline, and
 * screens and entities that are not in the tree. Moved here unchanged from their dispatchers, each
 * under its old kind; this file stays out of the build.
 */
final class UnreachedDispatchBranches {
   /**
    * Private, so other classes cannot create the holder; its static methods are called on the
    * class itself.
    */
   private UnreachedDispatchBranches() {
   }

   /** BoundActionHandler as CameraX's FutureAdapter.Resolver: ProcessCameraProvider's initialization. */
   static Object boundActionHandlerInitializeCameraX(Object owner, Object payload, FutureAdapter.Completer completer) {
      // The owner must be a CameraProviderHolder and the payload a ProviderContext; either cast
      // fails first on any other type.
      CameraProviderHolder camera = (CameraProviderHolder) owner;
      ProviderContext options = (ProviderContext) payload;
      // Calling getClass() on the owner makes a null owner fail here with a NullPointerException,
      // before the lock is taken.
      camera.getClass();
      // The whole future chain is built and its listener attached while camera.lock is held, so no
      // other code synchronizing on that lock sees a half-built chain.
      synchronized (camera.lock) {
          // Starts from a future of the default provider instance; the supplier built from the
          // options then transforms that instance on the background executor.
          ChainedFuture instanceFuture =
                  ChainedFuture.from(CameraDefaults.Provider.INSTANCE);
          ProviderSupplier supplier = new ProviderSupplier(options);
          ChainedFuture binder =
                  FutureUtils.transform(instanceFuture, new DelegatingCallback(supplier, 2), CameraExecutors.backgroundExecutor());
          // ProviderCallback gets the completer and the options; the listener added below hands
          // the binder's outcome to it on the camera executor.
          ProviderCallback binderCallback = new ProviderCallback(completer, options);
          TaskExecutor cameraExecutor = CameraExecutors.backgroundExecutor();
          binder.addListener(new FutureUtils.FutureListener<>(binder, binderCallback), cameraExecutor);
          UnitValue done = UnitValue.INSTANCE;
          // Returns a fixed label rather than the provider itself; the outcome reaches the waiting
          // side only through the completer held by ProviderCallback.
          return "ProcessCameraProvider-initializeCameraX";
      }
   }

   /** ActionbarClickListener kind 0: the appointment time dialog's create button (AppointmentDialogRunnable). */
   static void actionbarClickListenerKind0(Object target) {
      AppointmentTimeDialog dialog = (AppointmentTimeDialog) target;
      // Any exception in the block, a parse failure of the built text included, is caught below
      // and only logged, so no appointment request is launched in that case.
      try {
          // The date, hour and minute pickers and the target id must all be non-null; if any one
          // is missing the method returns without doing anything.
          PickerColumn datePicker = dialog.datePicker;
          if (datePicker != null) {
              PickerColumn hourPicker = dialog.hourPicker;
              if (hourPicker != null) {
                  PickerColumn minutePicker = dialog.minutePicker;
                  if (minutePicker != null) {
                      String targetId = (String) dialog.targetId.get();
                      if (targetId != null) {
                          // The date column's selected value is read as epoch milliseconds; only
                          // its calendar day survives the yyyy/MM/dd format below.
                          Number day = datePicker.selectedValue;
                          long dayMillis = day.longValue();
                          // Combine the picked day with the zero-padded hour and minute
                          String dateTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date(dayMillis)) + " "
                                  + String.format("%02d", Arrays.copyOf(new Object[]{hourPicker.selectedValue}, 1)) + ":"
                                  + String.format("%02d", Arrays.copyOf(new Object[]{minutePicker.selectedValue}, 1));
                          // The built text is parsed back with the device's default locale.
                          // Example: hour 9 and minute 5 are padded to "09:05" and joined to the
                          // picked day after one space, so the day at 09:05 local time results.
                          Date date = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
                                  .parse(dateTime);
                          long time;
                          // A null parse result leaves the time at zero, which would then be sent
                          // as zero seconds.
                          if (date == null) {
                              time = 0L;
                          } else {
                              time = date.getTime();
                          }
                          // The chosen time and target are stored on the dialog before the request
                          // starts, so later code on the dialog can read them.
                          dialog.appointmentTime = time;
                          dialog.appointmentTargetId = targetId;
                          // The display name prefers the profile's remark when it is not empty,
                          // falls back to the nickname, and is empty when no profile is stored
                          // under the dialog's user key.
                          UserProfile profile = (UserProfile) UserStore.find(dialog.userKey);
                          dialog.displayName = profile == null ? "" : !TextUtils.isEmpty(profile.getRemark()) ? profile.getRemark() : profile.getNickName();
                          // Without a stored profile the avatar is null rather than an empty
                          // string.
                          dialog.avatar = profile != null ? profile.getAvatar() : null;
                          AppointmentViewModel viewModel = dialog.viewModel;
                          // The request takes seconds, so the millisecond time is divided by 1000
                          // and any remainder is dropped; for example 1500 ms gives 1 second.
                          long seconds = time / 1000L;
                          // AddAppointmentTask runs in the view model's scope with the seconds,
                          // the view model and the target id; the null and 3 arguments are passed
                          // to Coroutines.launch as they stand.
                          Coroutines.launch(ViewModelScopes.scopeOf(viewModel), null, new AddAppointmentTask(seconds, null, viewModel, targetId), 3);
                      }
                  }
              }
          }
      } catch (Exception e) {
          // Logs the exception together with its message; nothing is shown to the user from this
          // path.
          AppLog.error("\u6dfb\u52a0\u9884\u7ea6\u65f6\u95f4\u8f6c\u6362\u9519\u8bef: " + e.getMessage(), e);
      }
      return;
   }

   /** DispatchingListener types 0, 2, 3 and 6: view models that nothing in the tree builds. */
   static void dispatchingListenerOther(int type, Object target, Object obj) {
      // Each case casts target and payload for its own view model; types 1, 4 and 5, and any value
      // above 6 or below 0, fall through and do nothing.
      switch (type) {
         case 0:
            PageListState pageListState = (PageListState) target;
            BaseResponse baseResponse = (ApiDataResponse) obj;
            // The response's payload is cast to TrainingItemData and posted as it is, null
            // included.
            pageListState.trainingLive.postValue((ApiDataResponse.TrainingItemData) baseResponse.getPayload());
            return;
         case 2:
            PageViewModel pageViewModel = (PageViewModel) target;
            Throwable throwable = (Throwable) obj;
            // The view model turns the throwable into its own message text, and that text is
            // posted to errorLive.
            pageViewModel.errorLive.postValue(pageViewModel.getErrorMessage(throwable));
            return;
         case 3:
            HarassViewModel harassViewModel = (HarassViewModel) target;
            HarassReport harassReport = (HarassReport) obj;
            // violationLive is posted null first and reportLive gets the report second, so an
            // observer of both sees the reset before the new report.
            harassViewModel.violationLive.postValue(null);
            harassViewModel.reportLive.postValue(harassReport);
            return;
         case 6:
            ItemViewModel itemViewModel = (ItemViewModel) target;
            Throwable throwable3 = (Throwable) obj;
            // A failed detail load posts null, which observers of detailLive receive as no detail.
            itemViewModel.detailLive.postValue(null);
            return;
      }
   }

   /** DispatchingListener as Material's CheckableImageButton listener (the text field's end icon). */
   static void dispatchingListenerA(Object target) {
      // Works on a Material delegate; its button comes from field c, and the method passes the
      // button, the delegate's field f and the button's present content description to
      // IconSupport.
      com.google.android.material.textfield.a delegate = (com.google.android.material.textfield.a) target;
      CheckableImageButton iconButton = delegate.c;
      IconSupport.applyContentDescription(iconButton, delegate.f, iconButton.getContentDescription());
   }

   /** SwitchingConsumer's kinds 0, 1, 2 and the rest (only kind 4, the counsellor's order list, is built). */
   static void switchingConsumerOther(int kind, Object target, Object value) {
      // Kind 0 forwards the value to a ResultHandler and kinds 1 and 2 post fixed values; every
      // other kind, negative ones included, is handled as a question list failure.
      switch (kind) {
         case 0:
            ((ResultHandler) target).invoke(value);
            break;
         case 1: {
            DataLoadViewModel dataLoadViewModel = (DataLoadViewModel) target;
            Throwable error = (Throwable) value;
            // A failed load posts null to the data LiveData, which its observers see as no data.
            dataLoadViewModel.data.postValue(null);
            break;
         }
         case 2: {
            RechargeViewModel rechargeViewModel = (RechargeViewModel) target;
            BaseModel response = (BaseModel) value;
            // Whenever this kind is called, rechargeDone gets TRUE.
            rechargeViewModel.rechargeDone.postValue(Boolean.TRUE);
            break;
         }
         default: {
            QuestionListViewModel2 questionListViewModel2 = (QuestionListViewModel2) target;
            Throwable error = (Throwable) value;
            Application application = questionListViewModel2.application;
            // ErrorMessageBuilder.report is given the application in both of its first two places,
            // then the error and the view model's errorMessage.
            ErrorMessageBuilder.report(application, application, error, questionListViewModel2.errorMessage);
            break;
         }
      }
   }

   /** ItemClickHandler as a tag listener: a listener's ability tag asks for its detail (no TagFlowLayout registers it). */
   static void itemClickHandlerOnTagClick(Object target, int position) {
      ListenerDetailFragment fragment = (ListenerDetailFragment) target;
      TagAdapter tagAdapter = fragment.tagAdapterThird;
      // The tag adapter, the tapped ability and the view model must each be non-null; otherwise
      // the tap does nothing.
      if (tagAdapter != null) {
         IdNamePair ability = (IdNamePair) tagAdapter.getItem(position);
         if (ability != null) {
            ListenerDetailViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
               // The ability's id is requested together with a second argument of 0.
               int id = ability.getId();
               // The request runs on the io scheduler and its result is delivered on the
               // main-thread scheduler, so both consumers run on the main thread.
               RxSingle request = ApiService.getInstance().requestById(id, 0)
                       .subscribeOn(Schedulers.io())
                       .observeOn(MainSchedulers.mainThread());
               // Both consumers are built with kind 3, which selects their branch for this view
               // model.
               SuccessConsumer onSuccess = new SuccessConsumer(viewModel, 3);
               ErrorConsumer onError = new ErrorConsumer(viewModel, 3);
               // One observer carries both consumers: the first gets a success value, the second a
               // failure.
               SingleConsumerObserver observer = new SingleConsumerObserver<>(onSuccess, onError);
               request.subscribe(observer);
               // The observer joins the view model's disposables, so disposing them also disposes
               // a request still in flight.
               viewModel.disposables.add(observer);
            }
         }
      }
   }

   /** ItemClickHandler as a Consumer (kinds 0, 1, 2 and the rest): view models that post a result or an error. */
   static void itemClickHandlerAccept(int kind, Object target, Object value) {
      switch (kind) {
         case 0: {
            ResultViewModel this$0 = (ResultViewModel) target;
            ResultEnvelope envelope = (ResultEnvelope) value;
            // The envelope's result is posted unchanged, null included.
            this$0.resultData.postValue(envelope.getResult());
            return;
         }
         case 1: {
            BaseAppViewModel this$0 = (BaseAppViewModel) target;
            Throwable throwable = (Throwable) value;
            Application application = this$0.application;
            // ErrorMessages turns the throwable into text; an empty text is dropped, so observers
            // only receive errors that have words.
            String errMsg = ErrorMessages.getMessage(application, throwable);
            if (!TextUtils.isEmpty(errMsg)) {
               this$0.errorMessage.postValue(errMsg);
            }
            return;
         }
         case 2: {
            ProfileViewModel this$0 = (ProfileViewModel) target;
            UserInfoResponse response = (UserInfoResponse) value;
            // The user info is handed to UserInfoManager first and posted to userInfo second.
            UserInfoManager.getInstance().saveUserInfo(response.getUserInfo());
            this$0.userInfo.postValue(response.getUserInfo());
            return;
         }
         default: {
            QuestionListViewModel this$0 = (QuestionListViewModel) target;
            Throwable throwable = (Throwable) value;
            // Any other kind is taken as a failed load of more questions; moreListState gets null.
            this$0.moreListState.postValue(null);
            return;
         }
      }
   }

   /** ItemClickHandler as an AsyncTransform: waits for a pending result's future. */
   static ListenableFuture itemClickHandlerApply(Object target, Object input) throws InterruptedException, ExecutionException {
      // The target itself is the future; get() blocks the calling thread until it completes and
      // wraps a failure in ExecutionException.
      Future future = (ListenableFuture) target;
      Void result = (Void) input;
      // The completed value is a PendingResult whose own future is returned, so the caller waits
      // on that second stage next.
      return ((PendingResult) future.get()).toFuture();
   }

   /** ActivityCallbackHandler's picker callback: the question form's age picker (the form sets its own listener). */
   static void activityCallbackHandlerOnPick(Object target, int age) {
      // Sets the age on the form entity, saves a draft with false, shows the number on the age
      // row, then closes the picker.
      QuestionCreateTwoActivity activity = (QuestionCreateTwoActivity) target;
      activity.entity.setAge(age);
      activity.saveDraft(false);
      activity.ageItem.setRightText(String.valueOf(age));
      // The picker's inner dialog may be null; cancel is only called when it exists.
      if (activity.agePickDialog.dialog != null) {
         activity.agePickDialog.dialog.cancel();
      }
   }

   /** ActivityCallbackHandler's other kinds: a presenter's loading flag goes off. */
   static void activityCallbackHandlerDefault(Object target, Object obj) {
      PresenterState presenter = (PresenterState) target;
      ApiResponse2 response2 = (ApiResponse2) obj;
      // Any result of this kind turns the presenter's loadingLiveData off.
      presenter.loadingLiveData.postValue(Boolean.FALSE);
   }

   /** ActivityCallbackHandler as an AsyncFunction: CameraX's controller future. */
   static ListenableFuture activityCallbackHandlerApply(Object target) {
      androidx.camera.view.a controller = (androidx.camera.view.a) target;
      return controller.d.g();
   }

   /** ActivityCallbackHandler's commitContent: androidx.core's IME content commit (ContentCommitConnection). */
   static boolean activityCallbackHandlerCommitContent(Object target, ContentInfo info, int flags, Bundle opts) {
      ContentTarget contentTarget = (ContentTarget) target;
      // On API 25 and above, flag bit 1 asks that the content's permission be requested first; if
      // requestPermission throws, a warning is logged and false is returned without inserting
      // anything.
      if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
         try {
            info.source.requestPermission();
         } catch (Exception e) {
            Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
            return false;
         }
         // The platform content info object is put into a copy of opts under the androidx extra
         // key, so the Bundle the caller passed in is not changed.
         Object rawObj = info.source.getInputContentInfo();
         // A null opts becomes a new empty Bundle, so the extra can always be stored.
         Bundle safeOpts = (opts == null) ? new Bundle() : new Bundle(opts);
         safeOpts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (Parcelable) rawObj);
         opts = safeOpts;
      }
      ContentInfo.Source source = info.source;
      // The content becomes a one-item ClipData made from the source's description and content
      // URI.
      ClipData clipData = new ClipData(source.getDescription(), new ClipData.Item(source.getContentUri()));
      ContentInfoCompat.Builder builder;
      // API 31 and above use the Api31 builder; older versions get an Api29 builder whose clip and
      // flags fields are set directly, both with the value 2.
      if (Build.VERSION.SDK_INT >= 31) {
         builder = new ContentInfoCompat.Api31(clipData, 2);
      } else {
         ContentInfoCompat.Api29 os = new ContentInfoCompat.Api29();
         os.clip = clipData;
         os.flags = 2;
         builder = os;
      }
      // The link URI and the options, with the added extra when permission was asked for, go onto
      // whichever builder was chosen.
      builder.setLinkUri(source.getLinkUri());
      builder.setExtras(opts);
      // The commit is reported as handled only when receiveContent returns null; any returned
      // remainder gives false.
      ContentInfoCompat result = ContentCommitter.receiveContent(contentTarget, builder.build());
      return result == null;
   }

   /** ActionDispatcher2 kind 0: Room's ambiguous-column resolver. */
   static Object actionDispatcher2Kind0(Object target, Object value) {
      // The target is the resolver state and the value the list; both go to the Room method
      // unchanged.
      return AmbiguousColumnResolver.c((ResolverState) target, (List) value);
   }

   /** ActionDispatcher2 kind 1: cancels the reminder of the pending appointment and drops its row. */
   static Object actionDispatcher2Kind1(Object target, Object value) {
      // idx counts positions during the search below and is set to -1 when no item matches.
      int idx = 0;
      LoginDialogHelper helper = (LoginDialogHelper) target;
      Integer pendingId = helper.i;
      ListAdapter adapter = helper.d;
      // With nothing stored in helper.i the method returns at once; otherwise it clears that field
      // before searching, so a second call finds null and does nothing.
      if (pendingId != null) {
         int id = pendingId;
         helper.i = null;
         // Linear search over the adapter's items from position 0, stopping at the first item
         // whose a() equals the id.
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
         // A match cancels the alarm for that id and then passes the found position to the
         // adapter's n method; no match changes nothing.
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
      // When holder.s.d() gives a value its a field is added to results and true is returned;
      // otherwise the list is left alone and false is returned.
      if (holder.s.d() != null) {
         UserState user = holder.s.d();
         results.add(user.a);
         verifyStatus = true;
      }
      return verifyStatus;
   }

   /** ActionDispatcher2 kind 5: FriendInfoDao_Impl's delete by user id (the DAO holds it inline). */
   static Object actionDispatcher2Kind5(Object target, Object value) {
      // Target is the user id string and value the database; the DAO's static delete runs with
      // them and its result is returned as it is.
      return FriendInfoDao_Impl.deleteRowsByUserId((SqlDatabase) value, (String) target);
   }

   /** DispatchFunction1 type 0: Compose's text field takes a node's text. */
   static Object dispatchFunction1Type0(Object obj2, Object obj) {
      // Shows handles and toolbar, applies the node's text through applyText with the controller's
      // session, and always returns TRUE.
      InputFieldController controller = (InputFieldController) obj2;
      TextProvider nodeModel = (TextProvider) obj;
      controller.state.handlesVisible.setValue(Boolean.TRUE);
      controller.state.toolbarVisible.setValue(Boolean.TRUE);
      // getText() is cast to String, so a node whose text is another type fails here.
      InputFieldController.applyText(controller.state, (String) nodeModel.getText(), controller.session);
      return Boolean.TRUE;
   }

   /** DispatchFunction1 type 2: FriendInfoDao_Impl's load by user id (the DAO holds it inline). */
   static Object dispatchFunction1Type2(Object obj2, Object obj) {
      String userId = (String) obj2;
      // The user id comes as the first argument and the connection as the second, the reverse of
      // the DAO's parameter order.
      return FriendInfoDao_Impl.loadFriendInfo((SqlConnection) obj, userId);
   }

   /** ViewUpdateCallback kind 0: an order page appended to a list that shows only when filled. */
   static Object viewUpdateCallbackKind0(Object target, Object object) {
      Object result;
      LoginDialogHelper helper = (LoginDialogHelper) target;
      OrderList.Order wrapper = (OrderList.Order) object;
      ListWrapper listWrapper = helper.listWrapper;
      View view = helper.contentView;
      // A null page gives a null result, which the branches below treat like an empty one.
      if (wrapper != null) {
         result = wrapper.getList();
      } else {
         result = null;
      }
      // With toggleVisibility off, the view is hidden every time and a non-empty page is still
      // appended; with it on, the view shows only when this page has items. Example: a page of 3
      // orders with the flag on shows the view and appends 3; an empty page hides it and appends
      // nothing.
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
      // A traversed node whose pending insets differ from this node's consumed insets takes them
      // over and recomputes its own consumed insets; equal insets skip the update.
      if (!ObjectUtils.areEqual(modifier.pendingInsets, compose.consumedInsets)) {
         modifier.pendingInsets = compose.consumedInsets;
         modifier.updateConsumedInsets();
      }
      // Its subtree is skipped while traversal goes on to siblings, so each branch stops at the
      // first node reached.
      return TraversalAction.SkipSubtreeAndContinueTraversal;
   }

   /** ActivityActionHandler's other types: Room's database call. */
   static Object activityActionHandlerRoomCall(Object target, Object p) {
      // Target is the supplier and the argument the database; both go to the Room method
      // unchanged.
      Supplier supplier = (Supplier) target;
      SqlDatabase db = (SqlDatabase) p;
      return RoomDatabase.a(supplier, db);
   }

   /** MultiActionHandler as a BooleanCheck: whether a request builder reaches a range's end. */
   static boolean multiActionHandlerCheck(Object receiver, Object argument) {
      RequestOptions.RequestOptionsBuilder builder = (RequestOptions.RequestOptionsBuilder) receiver;
      OffsetPair range = (OffsetPair) argument;
      // Once done is true the builder is neither refreshed nor checked again, and true is returned
      // at once.
      if (!builder.done) {
         builder.refresh();
         // range.start is resolved against the builder's base and written back into the range, so
         // the caller sees the resolved start too.
         long start = range.start = OffsetPair.resolve(builder.base, range.start);
         // done becomes true when the builder cannot reach start plus length; for example start
         // 100 and length 20 asks whether 120 is reachable.
         builder.done = !builder.canReach(builder.target, start + range.length);
      }
      return builder.done;
   }

   /** MultiActionHandler as a ProctorSession.Task: the session takes a copy of its payload. */
   static void multiActionHandlerRun(Object receiver, Object argument) throws JSONException {
      ProctorSession session = (ProctorSession) receiver;
      JSONObject data = (JSONObject) argument;
      // Marks the session ready, stores a deep copy parsed from the payload's text, then clears
      // pending; later changes to the passed JSONObject do not reach session.payload.
      session.ready = true;
      session.payload = new JSONObject(data.toString());
      session.pending = false;
   }

   // Kinds and roles of ActivityResultHandler2, CallbackAdapter,
   // DelegatingCallback, DispatchingConsumer, ErrorHandler, ClickActionListener, ClickHandler,
   // ClickHandler2, ConsumerTask, DelayedRunnable and ImageSuccessTask that no built code creates.
   /** DelegatingCallback kind 0 for a view model other than ProfileUploadViewModel. */
   static void delegatingCallbackKind0(Object target, Object o) {
      ErrorReportingViewModel viewModel = (ErrorReportingViewModel) target;
      Throwable error = (Throwable) o;
      // The view model builds the message text from the throwable before it is posted.
      viewModel.errorMessage.postValue(viewModel.describeError(error));
   }

   /** DelegatingCallback's other kinds: a response's data to the view model. */
   static void delegatingCallbackDefault(Object target, Object o) {
      ResponseViewModel viewModel = (ResponseViewModel) target;
      ApiResult result = (ApiResult) o;
      // Only the result's data is posted, not the result wrapper.
      viewModel.responseData.postValue(result.getData());
   }

   /** DelegatingCallback as a FutureFunction: CameraX's provider chain (the served CameraX runs its own). */
   static com.google.common.util.concurrent.ListenableFuture delegatingCallbackApply(Object target, Object o) {
      // The target is called as a function on the input, and its output is cast to a
      // ListenableFuture.
      return (com.google.common.util.concurrent.ListenableFuture) ((FutureFactory) target).invoke(o);
   }

   /** DelegatingCallback as a DoubleCurve: a colour space's transfer (the served Compose runs its own). */
   static double delegatingCallbackTransform(Object target, double value) {
      TransferParameters parameters = (TransferParameters) target;
      float[] whitePoint = ColorSpaceMath.WHITE_POINT;
      // The transfer parameters and the value go to ColorSpaceMath.applyTransfer and its result is
      // returned unchanged.
      return ColorSpaceMath.applyTransfer(parameters, value);
   }

   /** ActivityResultHandler2 kind 1: the short-video pager moves to its video. */
   static void activityResultHandler2Kind1(androidx.appcompat.app.AppCompatActivity appCompatActivity, Object obj) {
      ExpertShotVideoDetailActivity expertShotVideoDetailActivity = (ExpertShotVideoDetailActivity) appCompatActivity;
      // The payload is an array: index 0 holds the video and index 1 its pager position.
      Object[] objArr = (Object[]) obj;
      VideoCourse videoCourse = (VideoCourse) objArr[0];
      int intValue = ((Integer) objArr[1]).intValue();
      // A missing video or an empty URL sends the pager back to currentPosition without animation
      // and shows the no-more-video message; a valid one stores the new position and then binds
      // the video.
      if (videoCourse == null || TextUtils.isEmpty(videoCourse.getVideoUrl())) {
          expertShotVideoDetailActivity.videoPager.setCurrentItem(expertShotVideoDetailActivity.currentPosition, false);
          expertShotVideoDetailActivity.showMsg(R.string.common_none_more_video_data);
          return;
      } else {
          expertShotVideoDetailActivity.currentPosition = intValue;
          expertShotVideoDetailActivity.bindVideo(videoCourse);
          return;
      }
   }

   /** ActivityResultHandler2 kind 2: the auth screen shows its upload dialog. */
   static void activityResultHandler2Kind2(androidx.appcompat.app.AppCompatActivity appCompatActivity, Object obj) {
      OwnExpertAuthActivity ownExpertAuthActivity = (OwnExpertAuthActivity) appCompatActivity;
      Boolean bool = (Boolean) obj;
      // Any call of this kind shows the loading view with the upload tip text.
      ownExpertAuthActivity.showLoading(ownExpertAuthActivity.getString(R.string.uploading_page_tip));
      return;
   }

   /** ActivityResultHandler2 kind 3: a search's first page. */
   static void activityResultHandler2Kind3(androidx.appcompat.app.AppCompatActivity appCompatActivity, Object obj) {
      // The activity and the list go to SearchQuestionListActivity.applyFirstPage unchanged.
      SearchQuestionListActivity.applyFirstPage((SearchQuestionListActivity) appCompatActivity, (List) obj);
      return;
   }

   /** ActivityResultHandler2 kind 4: the profile edit screen marks the info as under review. */
   static void activityResultHandler2Kind4(androidx.appcompat.app.AppCompatActivity appCompatActivity, Object obj) {
      UserInfoEditActivity userInfoEditActivity = (UserInfoEditActivity) appCompatActivity;
      Void result = (Void) obj;
      // The user info is fetched from the store only when the activity holds none; if it is still
      // null nothing happens.
      if (userInfoEditActivity.userInfo != null || (userInfoEditActivity.userInfo = HmsLogUtils.getCurrentUser(UserConfigStore.getInstance())) != null) {
          // infoStatus is set to 1, the info is saved to the store, and the screen is refreshed
          // from it.
          userInfoEditActivity.userInfo.setInfoStatus(1);
          UserConfigStore.getInstance().save(userInfoEditActivity.userInfo);
          userInfoEditActivity.refreshUserInfo();
          return;
      }
      return;
   }

   /** CallbackAdapter kind 2: a view model's error message. */
   static void callbackAdapterKind2(Object target, Object obj) {
      MineViewModel mineViewModel = (MineViewModel) target;
      // The view model builds the message text from the throwable, and messageData receives it
      // even when empty.
      String message = mineViewModel.errorMessage((Throwable) obj);
      mineViewModel.messageData.postValue(message);
   }

   /** CallbackAdapter kind 3: a request's failure clears its result and posts the message. */
   static void callbackAdapterKind3(Object target, Object obj) {
      RequestViewModel requestViewModel = (RequestViewModel) target;
      Throwable requestError = (Throwable) obj;
      // resultData is cleared first, then only a non-empty error text is posted.
      requestViewModel.resultData.postValue(null);
      Application application = requestViewModel.application;
      String description = ErrorMessages.getMessage(application, requestError);
      if (!TextUtils.isEmpty(description)) {
          requestViewModel.errorData.postValue(description);
      }
   }

   /** CallbackAdapter kind 4: the live room's failure ends the live. */
   static void callbackAdapterKind4(Object target, Object obj) {
      LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) target;
      // The message is posted only when it has text, but the live is ended through AppRouter in
      // both cases.
      String str = liveRoomViewModel.getErrorMessage((Throwable) obj);
      if (!TextUtils.isEmpty(str)) {
          liveRoomViewModel.messageLiveData.postValue(str);
      }
      AppRouter.getInstance().endLive();
   }

   /** CallbackAdapter as NetworkService.ResultCallback: the exam restarts. */
   static void callbackAdapterOnReady(Object target) {
        com.peltavan.android.full.user.proctor.ui.ExamShellActivity activity = (com.peltavan.android.full.user.proctor.ui.ExamShellActivity) target;
        int requestCode = com.peltavan.android.full.user.proctor.ui.ExamShellActivity.REQUEST_CODE;
        // The exam is restarted as soon as the ready callback arrives.
        activity.restartExam();
    }

   /** CallbackAdapter as MenuAdapter.OnItemClickListener: a menu item acts as a click on its id. */
   static void callbackAdapterOnItemClick(Object target, int viewId) {
        MenuPopup menu = (MenuPopup) target;
        android.app.Activity activity = menu.mContext;
        // Without an activity nothing happens; otherwise a new View given the item's id goes to
        // onClick, which can read the id from it through getId.
        if (activity != null) {
            android.view.View view = new android.view.View(activity);
            view.setId(viewId);
            menu.onClick(view);
        }
    }

   /** DispatchingConsumer kind 1: a short-video request failed. */
   static void dispatchingConsumerKind1(Object target, Object value) {
       VideoListViewModel videoListModel = (VideoListViewModel)target;
       Throwable videoError = (Throwable)value;
       // isRequesting is reset before the message check, so it is cleared even when no message
       // gets posted.
       videoListModel.isRequesting = false;
       String message = videoListModel.getErrorMessage(videoError);
       if (!TextUtils.isEmpty(message)) {
          videoListModel.errorMessage.postValue(message);
       }
   }

   /** DispatchingConsumer kind 2: a detail request failed. */
   static void dispatchingConsumerKind2(Object target, Object value) {
       DetailViewModel detailModel = (DetailViewModel)target;
       Throwable detailError = (Throwable)value;
       // The error text is posted even when it is empty.
       detailModel.errorLive.postValue(detailModel.getErrorMessage(detailError));
   }

   /** DispatchingConsumer kind 4: a login request answered. */
   static void dispatchingConsumerKind4(Object target, Object value) {
       LoginViewModel loginModel = (LoginViewModel)target;
       ApiResponse response = (ApiResponse)value;
       // loadingLive gets true on every answer; the response's message is posted only when it has
       // text.
       loginModel.loadingLive.postValue(true);
       if (!TextUtils.isEmpty(response.msg)) {
          loginModel.messageLive.postValue(response.msg);
       }
   }

   /** ErrorHandler's other types: the error routed through ErrorMessageBuilder into a MessageViewModel. */
   static void errorHandlerDefault(Object owner, Object obj) {
                MessageViewModel messageViewModel = (MessageViewModel) owner;
                Throwable error2 = (Throwable) obj;
                LiveEvent<String> message = messageViewModel.message;
                android.app.Application application = messageViewModel.application;
                // ErrorMessageBuilder gets the application twice, then the error and the view
                // model's message event.
                ErrorMessageBuilder.postError(application, application, error2, message);
   }

   /** ClickActionListener kind 1: a password field's eye shows or masks the text. */
   static void clickActionListenerKind1(Object h) {
                PasswordInputView passwordInput = (PasswordInputView) h;
                android.widget.TextView textView = passwordInput.textView;
                // Without a text view nothing changes.
                if (textView != null) {
                    // The selection end is saved before the transformation changes and put back
                    // afterwards when it is not negative.
                    int selection = textView.getSelectionEnd();
                    // True when a PasswordTransformationMethod is set now; then the masking is
                    // removed, otherwise a password mask is set.
                    boolean visibleBefore = passwordInput.textView != null &&
                            passwordInput.textView.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod;
                    if (visibleBefore) {
                        passwordInput.textView.setTransformationMethod(null);
                    } else {
                        passwordInput.textView.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                    }

                    if (selection >= 0) {
                        passwordInput.textView.setSelection(selection);
                    }

                    // refresh runs after every toggle.
                    passwordInput.refresh();
                }
   }

   /** ClickHandler2's other types: leaving the proctored exam asks first unless its session is complete. */
   static void clickHandler2Default(Object obj, android.view.View view) {
                com.peltavan.android.full.user.proctor.ui.ProctorModeActivity proctorModeActivity = (com.peltavan.android.full.user.proctor.ui.ProctorModeActivity) obj;
                ProctorSession session = proctorModeActivity.proctorSession;
                // With no session or an incomplete one, a confirmation is built; only a completed
                // session finishes the activity directly.
                if (session == null || !session.isCompleted()) {
                    androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(proctorModeActivity);
                    builder.a.f = "录像尚未完成上传或最终核对，退出后会在回前台继续恢复。确定保留现场并退出吗？";
                    builder.b("继续等待", null);
                    // The second label is paired with ExitAndKeepListener for this activity; the
                    // first label has no listener.
                    builder.c("退出并保留现场", new ExitAndKeepListener(proctorModeActivity));
                    builder.d();
                } else {
                    proctorModeActivity.finish();
                }
   }

   /** ClickHandler kind 0: a floating button's click. */
   static void clickHandlerKind0(Object obj) {
                ((FloatingButtonHelper) obj).handleClick();
   }

   /** ClickHandler's other kinds: the ID card screen picks the photo of side 1. */
   static void clickHandlerDefault(Object obj) {
                IdCardUploadActivity idCardUploadActivity = (IdCardUploadActivity) obj;
                int defaultValue = IdCardUploadActivity.DEFAULT_VALUE;
                // sideType 1 is set before the dialog opens, so the photo picked next is taken as
                // side 1.
                idCardUploadActivity.sideType = 1;
                // The photo dialog is created on the first click and reused on later ones.
                if (idCardUploadActivity.pickerDialog == null) {
                    idCardUploadActivity.pickerDialog = new TakePhotoDialog(idCardUploadActivity);
                }
                idCardUploadActivity.pickerDialog.show();
   }

   /** UploadClickListener's other types: the profile edit screen's action dialog closes. */
   static void uploadClickListenerDefault(androidx.appcompat.app.AppCompatActivity appCompatActivity) {
                ((UserInfoEditActivity) appCompatActivity).actionDialog.hide();
   }

   /** ConsumerTask's other types: the reversed question list goes to the store. */
   static void consumerTaskDefault(Object obj) {
                QuestionListResponse response = (QuestionListResponse) obj;
                // A new list is filled and reversed, so the response's own list keeps its order;
                // for example A, B, C reach the store as C, B, A.
                java.util.ArrayList list = new java.util.ArrayList<>();
                if (response.getList() != null && !response.getList().isEmpty()) {
                    list.addAll(response.getList());
                }
                java.util.Collections.reverse(list);
                QuestionMyStore questionMyStore = QuestionMyStore.getInstance();
                // An empty or null response posts nothing to the store.
                if (!list.isEmpty()) {
                    // The reversed list goes to the store inside a StoreRunnable of kind 3, run
                    // through RecordStoreBase.post.
                    RecordStoreBase.post(new StoreRunnable(questionMyStore, list, 3));
                }
   }

   /** DelayedRunnable kind 0: the home tab reloads once its fragment and activity are still alive. */
   static void delayedRunnableKind0(Object obj) {
                HomeFragment homeFragment = (HomeFragment) obj;
                // The fragment must be added, not detached and not being removed, and must have an
                // activity; any failed check in this chain returns without a reload.
                if (homeFragment.isAdded() && !homeFragment.isDetached() && !homeFragment.isRemoving() && homeFragment.getActivity() != null) {
                    android.app.Activity activity = homeFragment.getActivity();
                    // The getClass() calls throw a NullPointerException if the activity is null.
                    activity.getClass();
                    if (!activity.isFinishing()) {
                        android.app.Activity activity2 = homeFragment.getActivity();
                        activity2.getClass();
                        if (!activity2.isDestroyed()) {
                            // The fragment's own activity field is checked the same way as
                            // getActivity(): non-null, not finishing and not destroyed.
                            android.app.Activity activity3 = homeFragment.activity;
                            if (activity3 != null && !activity3.isFinishing()) {
                                android.app.Activity activity4 = homeFragment.activity;
                                activity4.getClass();
                                if (!activity4.isDestroyed()) {
                                    android.view.View view = homeFragment.statusView;
                                    if (view != null) {
                                        // 8 is View.GONE, so the status view is hidden before the
                                        // first page is requested.
                                        view.setVisibility(8);
                                    }
                                    homeFragment.getFirstData();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
   }

   /** DelayedRunnable kind 1: the preview screen lacks the storage permission. */
   static void delayedRunnableKind1(Object obj) {
                com.peltavan.android.full.user.publics.ui.activity.PreviewActivity previewActivity = ((com.peltavan.android.full.user.publics.ui.activity.PreviewActivity.PermissionCallback) obj).activity;
                // The loading flag is cleared and the loading view dismissed before the toast
                // about the missing storage permission.
                previewActivity.loading = false;
                previewActivity.dismissLoading();
                ToastHelper.show("没有存储权限，请先授予权限");
   }

   /** ImageSuccessTask's constructor for a finished download. */
   static final class ImageSuccessTaskForDownload {
      int type;
      Object target;

      ImageSuccessTaskForDownload(com.peltavan.android.full.user.publics.ui.activity.PreviewActivity$DownloadCallback callback, android.net.Uri uri) {
         // type is fixed at 1 and the callback kept as target, so this task runs the download
         // branch below; the uri is not stored.
         type = 1;
         this.target = callback;
      }
   }

   /** ImageSuccessTask type 0: the track service's step. */
   static void imageSuccessTaskType0(Object target) {
                com.tencent.qcloud.track.service.BeaconTrackService.b((com.tencent.qcloud.track.service.BeaconTrackService) target);
   }

   /** ImageSuccessTask type 1: a download finished: the preview screen says where the image went. */
   static void imageSuccessTaskType1(Object target) {
                {
                    com.peltavan.android.full.user.publics.ui.activity.PreviewActivity activity = ((com.peltavan.android.full.user.publics.ui.activity.PreviewActivity$DownloadCallback) target).this$0;
                    activity.loading = false;
                    activity.dismissLoading();
                    // A null downloader throws here, before the loading state is reported to the
                    // user.
                    java.util.Objects.requireNonNull(activity.downloader);
                    // The toast ends with the DCIM folder: on API 29 and above only the directory
                    // name, below it the absolute public path.
                    ToastUtils.show("\u4e0b\u8f7d\u6210\u529f!\u56fe\u7247\u5df2\u4fdd\u5b58\u5230:" + (android.os.Build.VERSION.SDK_INT
                            >= 29 ? android.os.Environment.DIRECTORY_DCIM
                            : android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM)
                            .getAbsolutePath()));
                }
   }

   /** ImageSuccessTask type 2: the content sits below the header. */
   static void imageSuccessTaskType2(Object target) {
                {
                    HeaderOffsetHelper helper = (HeaderOffsetHelper) target;
                    // New match-parent params take the header's present height as their top
                    // margin.
                    android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(-1, -1);
                    android.view.View header = helper.header;
                    // A header not yet laid out reports height 0, which would leave the content at
                    // the top; a null header throws.
                    params.topMargin = header.getHeight();
                    android.view.View content = helper.content;
                    // A null content view leaves the layout unchanged.
                    if (content != null) {
                        content.setLayoutParams(params);
                    }
                }
   }

   /** ClickDispatcher index 0 (an ActionDialog's dismiss) and its default (ExpertBlackDialogController's notes entry): nothing builds them. */
   static void clickDispatcherUnreached(int index, Object target) {
        // Index 0 dismisses the dialog; every other index runs the notes branch.
        switch (index) {
            case 0:
                ((ActionDialog)target).dismiss();
                break;
            default:
                ExpertBlackDialogController controller = (ExpertBlackDialogController)target;
                Expert user = controller.currentUser;
                // Without a current user nothing happens.
                if(user != null){
//                跳转用户笔记
                    ((UserNotesActivity.UserNotesLauncher) null).start(2, user.getExpertId(), "", "");
                    PopupWindow window = controller.popupWindow;
                    if(window != null){
                        window.dismiss();
                    }
                }
                break;
        }
   }

   /** ClickActionHandler default kind: an ActionPopup (not in the tree) runs its listeners, then closes. */
   static void clickActionHandlerDefault(Object obj, android.view.View view) {
        switch (0) {
            default:
                ActionPopup popup = (ActionPopup) obj;
                // Every registered listener gets the same view in list order, and the popup is
                // dismissed after the last one.
                Iterator iterator = popup.clickListeners.iterator();
                while (iterator.hasNext()) {
                    ((View.OnClickListener) iterator.next()).onClick(view);
                }
                popup.dismiss();
                return;
        }
   }

   /** CallRecordDropDownClickListener default kind: UserInfoEditActivity's editable switch; nothing builds it. */
   static void activityClickListener2Default(BaseActivity activity) {
        switch (1) {
            default:
                UserInfoEditActivity userInfoActivity = (UserInfoEditActivity) activity;
                int requestCode = UserInfoEditActivity.REQUEST_CODE;
                // Makes the editable field of type 1 editable.
                userInfoActivity.setEditable(1, true);
                return;
        }
   }

   /** ActivityCallbackDispatcher kinds 1 (a live room's product list) and default (PsychologicalTestListActivity's last page): nothing builds them. */
   static void activityCallbackDispatcherUnreached(int kind, Object obj2, Object obj) {
        // Kind 1 forwards the product list; every other kind handles the test list reaching its
        // last page.
        switch (kind) {
            case 1:
                LiveRoomAudienceFragment.forwardProductView$lambda$4$lambda$3((LiveRoomAudienceFragment) obj2, (List) obj);
                return;
            default: {
                PsychologicalTestListActivity activity = (PsychologicalTestListActivity) obj2;
                bj6 refreshLayout = activity.refreshLayout;
                // refreshLayout may be null; e(true) is called only when it exists, and the
                // no-more-data message is shown either way.
                if (refreshLayout != null) {
                    refreshLayout.e(true);
                }
                activity.showMsg(R.string.common_none_more_data);
                return;
            }
        }
   }

   /** ActivityCallback5 kind 1: a live room's message by code; nothing builds it. */
   static void activityCallback5Kind1(Object obj2, Object obj) {
        LiveRoomAudienceFragment.showMsgFromCode((LiveRoomAudienceFragment) obj2, (Integer) obj);
        return;
   }

   /** UiUpdateCallback kind 1: ExpertShotVideoDetailActivity's follow state; nothing builds it. */
   static void uiUpdateCallbackKind1(int kind, BaseActivity activity, Object o) {
        switch (kind) {
            case 1: {
                final com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity expertShotVideoDetailActivity = (com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity) activity;
                final Boolean b = (Boolean) o;
                // The Boolean is unboxed here, so a null payload throws.
                final boolean followed = b;
                final VideoCourse currentVideo = expertShotVideoDetailActivity.currentVideo;
                // Without a current video nothing changes; otherwise the follow status becomes 1
                // when followed and 0 when not, and the follow view is updated.
                if (currentVideo != null) {
                    if (followed) {
                        currentVideo.setFollowStatus(1);
                    } else {
                        currentVideo.setFollowStatus(0);
                    }
                    expertShotVideoDetailActivity.updateFollowState();
                    break;
                }
                break;
            }
        }
   }

   /** DispatchRunnable2 kind 0 (update conversations) and default (align the face preview): nothing builds them. */
   static void dispatchRunnable2Unreached(int kind, Object tgt, Object arg) {
        switch (kind) {
            case 0:
                com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit.updateConversations((com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit) tgt, (java.util.ArrayList) arg);
                break;
            default:
                FaceCaptureFragment faceCaptureFragment = (FaceCaptureFragment) tgt;
                android.view.View view = (android.view.View) arg;
                // The preview is aligned only while the fragment is added and not destroyed; its
                // activity is then cast to ExamShellActivity.
                if (faceCaptureFragment.isAdded() && !faceCaptureFragment.destroyed) {
                    ((com.peltavan.android.full.user.proctor.ui.ExamShellActivity) faceCaptureFragment.requireActivity()).alignSelfPreview(view);
                }
                break;
        }
   }

   /** ActionHandler kinds 1, 2 and default (error and done messages of view models not in the tree): nothing builds them. */
   static void actionHandlerUnreached(int kind, Object target, Object value) {
        switch (kind) {
            case 1: {

                ErrorMessageViewModel viewModel = (ErrorMessageViewModel) target;

                // The view model builds the message text from the throwable; it is posted even
                // when empty.
                String message = viewModel.getErrorMessage((Throwable) value);

                viewModel.messageLiveData.postValue(message);

                return;

            }

            case 2: {

                ResultViewModel viewModel = (ResultViewModel) target;

                ApiResponse2 response = (ApiResponse2) value;

                // A done answer posts null to doneLiveData, whatever the response holds.
                viewModel.doneLiveData.postValue(null);

                return;

            }

            default: {

                PresenterState state = (PresenterState) target;

                ApiResponse2 response = (ApiResponse2) value;

                // Any other kind turns the loading flag off.
                state.loadingLiveData.postValue(Boolean.FALSE);

                return;

            }

        }
   }

   /** ActivityResultHandler5 kinds 1 (ExternalPlatListActivity's message) and 3 (RechargeActivity's list): nothing builds them. */
   static void activityResultHandler5Unreached(int tag, com.peltavan.android.full.user.publics.base.BaseActivity activity, Object result) {
        // Tag 1 shows a non-null error message; tag 3 passes the list to updateListViewData; other
        // tags do nothing.
        switch (tag) {
                case 1: {
                    com.peltavan.android.full.user.mine.ui.activity.ExternalPlatListActivity activity1 = (com.peltavan.android.full.user.mine.ui.activity.ExternalPlatListActivity) activity;
                    String errorMsg = (String) result;
                    if (errorMsg != null) {
                        activity.showMsg(errorMsg);
                    }
                    return;
                }
                case 3: {
                    com.peltavan.android.full.user.mine.ui.activity.RechargeActivity activity3 = (com.peltavan.android.full.user.mine.ui.activity.RechargeActivity) activity;
                    activity3.updateListViewData((List) result);
                    return;
                }
        }
   }
   /** ExternalPlatImageDeleteListener (built only as AddExternalPlatActivity's image delete listener, kind 0): its Consumer branches, kind 1 (UploadViewModel's upload signature) and the default (PresenterState's friend remark); nothing subscribes it. */
    static void actionCallback5Accept(int kind, Object target, Object t) {
        switch (kind) {
            case 1: {
                UploadViewModel uploadViewModel = (UploadViewModel)target;
                SignatureResponse signResponse = (SignatureResponse)t;
                Context context = uploadViewModel.context;
                // Uploading needs data and a non-empty signature; without them progressLiveData
                // gets the sign-failure string id and nothing is published.
                if (signResponse.getData() != null && !TextUtils.isEmpty(signResponse.getData().getSignature())) {
                    // loadingEvent fires with null before publishing starts.
                    uploadViewModel.loadingEvent.postValue(null);
                    // The publisher is created once per view model with the application context
                    // and the logged-in user id, and its listener set then; later uploads reuse
                    // it.
                    if (uploadViewModel.publisher == null) {
                        uploadViewModel.publisher = new TXUGCPublish(context.getApplicationContext(), LoginSession.getInstance().getUserId());
                        uploadViewModel.publisher.setListener(new UploadViewModel.PublishListener(uploadViewModel));
                    }
                    TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                    param.signature = signResponse.getData().getSignature();
                    param.videoPath = uploadViewModel.videoInfo.getVideoPath();
                    if (!uploadViewModel.videoInfo.getCoverPath().startsWith("http://") && !uploadViewModel.videoInfo.getCoverPath().startsWith("https://")) {
                        param.coverPath = uploadViewModel.videoInfo.getCoverPath();
                    }
                    param.enableHttps = true;
                    // A non-zero code from publishVideo means the upload did not start; the code
                    // fills the failure text and uploadFailedEvent fires.
                    int n = uploadViewModel.publisher.publishVideo(param);
                    if (n != 0) {
                        uploadViewModel.toastMessage.postValue(context.getString(R.string.add_shot_video_fail, new Object[]{n}));
                        uploadViewModel.uploadFailedEvent.postValue(null);
                    }
                    break;
                }
                uploadViewModel.progressLiveData.postValue(R.string.get_vod_sign_fail);
                break;
            }
            default: {
                PresenterState presenterState = (PresenterState)target;
                SubModelHolder subModelHolder = (SubModelHolder)t;

                BaseFriendEntity baseFriendEntity = subModelHolder.getData();
                // The stored expert is updated only when the user is already known locally; then
                // the new remark is saved, posted to the event channel and passed to the
                // conversation manager.
                ExpertInfo expertInfo = UserInfoManager.getInstance().findById(baseFriendEntity.getUserId());
                if (expertInfo != null) {
                    expertInfo.setRemark(baseFriendEntity.getRemark());
                    UserInfoManager.getInstance().update(expertInfo);
                    PayloadWrapper event = new PayloadWrapper(expertInfo);
                    FlowLaunchersKt.eventChannel.post(event);
                    ConversationManagerKit.getInstance().onFriendInfoFetched(expertInfo);
                }
                // uiState gets the friend entity whether or not a stored expert was found.
                presenterState.uiState.postValue(baseFriendEntity);
            }
        }
    }

   /** ExternalPlatVideoDeleteListener (built only as AddExternalPlatActivity's video delete listener, kind 0): its DoubleTransform, AudioPlayer.Callback and Consumer branches (TimeWindowState, InputLayout, PresenterState, SettingActivity); nothing else builds it. */
    static double callbackAdapter3Apply(Object target, double d) {
        TimeWindowState state = (TimeWindowState) target;
        // The state's transform is applied and the result clamped into [min, max]; for example
        // with min 0 and max 1 a transformed 1.3 returns 1.
        return RangeUtils.clamp(state.transform.apply(d), state.min, state.max);
    }
    static void callbackAdapter3OnCompletion(Object target, Boolean b) {
        InputLayout.h((InputLayout) target, b);
    }
    static void callbackAdapter3Accept(int variant, Object target, Object obj) {
        // Variant 2 posts an error text; every other variant treats the payload as user info for
        // the settings screen.
        switch (variant) {
            case 2: {
                PresenterState state = (PresenterState) target;
                state.errorMessage.postValue(state.toErrorMessage((Throwable) obj));
                return;
            }
            default: {
                SettingActivity activity = (SettingActivity) target;
                UserInfo info = (UserInfo) obj;
                // Both the data and its user info must be present; otherwise the settings screen
                // keeps its old info.
                if (info.getData() != null && info.getData().getUserInfo() != null) {
                    UserInfo userInfo = info.getData().getUserInfo();
                    // prepare() runs before the info is stored on the activity.
                    userInfo.prepare();
                    activity.userInfo = userInfo;
                    View profileView = activity.profileView;
                    // 0 is View.VISIBLE, so the profile view is rebound only while it is shown.
                    if (profileView != null && profileView.getVisibility() == 0) {
                        activity.profileView.bind(activity.buildProfile());
                    }
                }
                return;
            }
        }
    }

   /** MultiListener's ConversationListLayout.OnItemLongClickListener (a MineFragment conversation list's pin/delete menu): nothing builds MultiListener for it. */
    static void multiListenerOnItemLongClick(Object target, View view, int position, ConversationInfo conversationInfo) {
        MineFragment fragment = (MineFragment) target;

        // The three fixed conversation ids listed here get no menu.
        if ("1000".equals(conversationInfo.getId()) ||
                "100".equals(conversationInfo.getId()) ||
                "gl_interaction_notice".equals(conversationInfo.getId())) {
            return;
        }
        // The fragment must be added and have a host activity, and the conversation layout must
        // exist, before the menu is built.
        if (!fragment.isAdded()) return;
        FragmentActivity activity = fragment.hostActivity;
        if (activity == null) return;

        ConversationLayout conversationLayout = fragment.conversationLayout;
        if (conversationLayout != null) {
            String topLabel;
            // The first entry reads as unpin for a pinned conversation and as pin otherwise.
            if (conversationInfo.isTop()) {
                topLabel = activity.getString(R.string.quit_chat_top);
            } else {
                topLabel = activity.getString(R.string.chat_top);
            }

            String deleteLabel = activity.getString(R.string.chat_delete);

            // Pin comes first and delete second; ConversationDialogListener gets the layout,
            // position, conversation and activity to act on the chosen index.
            String[] items = new String[]{topLabel, deleteLabel};

            androidx.appcompat.app.b.a builder =
                    new androidx.appcompat.app.b.a(activity);

            AlertController.b params = builder.a;
            // The items and the listener are placed in the builder's parameters before d() is
            // called on it.
            params.o = items;
            params.q = new ConversationDialogListener(conversationLayout, position, conversationInfo, activity);

            builder.d();
        }
    }

   /** ResultDispatcher's kinds 1, 2, 3 and the default (ExpertPublishShotVideoActivity, MyWbListActivity's reply, ExpertOrderListFragment, SearchExpertListActivity): nothing builds them. */
   static void resultDispatcherHandleResult(int kind, Object target, Object obj) {
        switch (kind) {
            case 1:
                ((ExpertPublishShotVideoActivity) target).showMsg(((Integer) obj).intValue());
                return;
            case 2:
                MyWbListActivity myWbListActivity = (MyWbListActivity) target;
                // The payload is an array: index 0 the reply text, 1 the post's position, 2 the
                // reply target or null.
                Object[] replyValues = (Object[]) obj;
                int defaultPosition = MyWbListActivity.DEFAULT_POSITION;
                String content = (String) replyValues[0];
                int intValue = ((Integer) replyValues[1]).intValue();
                ChatMessageData replyTarget = (ChatMessageData) replyValues[2];
                // A position outside the adapter's items drops the reply without a change.
                if (intValue >= 0 && intValue < myWbListActivity.simpleAdapter.getItemCount()) {
                    CommunityPost post = (CommunityPost) myWbListActivity.simpleAdapter.items.get(intValue);
                    List<Item> replies = post.getReplayList();
                    // A post without a reply list gets a new one stored on it, so the reply has a
                    // list to join.
                    if (replies == null) {
                        replies = new ArrayList<>();
                        post.setReplayList(replies);
                    }
                    Item reply = new Item();
                    reply.setContent(content);
                    // The reply's author is the logged-in user; the nickname is set only when a
                    // user session is loaded.
                    reply.setUserId(LoginSession.getInstance().getUserId());
                    UserInfo userInfo = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
                    if (userInfo != null) {
                        reply.setNickname(userInfo.getNickname());
                    }
                    // A reply target copies its reply id and name, making the new reply an answer
                    // to that reply.
                    if (replyTarget != null) {
                        reply.setReplyId(replyTarget.getReplyId());
                        reply.setReplyName(replyTarget.getReplyName());
                    }
                    // The new reply goes to index 0, the top of the list, and the reply count
                    // grows by one.
                    replies.add(0, reply);
                    post.setReplyCount(post.getReplyCount() + 1L);
                    // The redrawn row adds one for a header; for example post 4 with a header
                    // redraws adapter row 5.
                    myWbListActivity.simpleAdapter.notifyItemChanged((myWbListActivity.simpleAdapter.hasHeader() ? 1 : 0) + intValue);
                    return;
                }
                return;
            case 3:
                ExpertOrderListFragment expertOrderListFragment = (ExpertOrderListFragment) target;
                String message = (String) obj;
                if (message != null) {
                    expertOrderListFragment.showMsg(message);
                    return;
                }
                return;
            default:
                ((SearchExpertListActivity) target).showMsg(((Integer) obj).intValue());
                return;
        }
    }

   /** ActivityResultHandler6's kinds 1 to 4 (ExpertPublishShotVideoActivity, ListenerUserInfoEditActivity's bust image, MyWbListActivity, SearchExpertListActivity): nothing builds them. */
   static void activityResultHandler6OnResult(int i, BaseActivity baseActivity, Object result) {
        switch (i) {
            case 1:
                String message = (String) result;
                String extraKey = ExpertPublishShotVideoActivity.EXTRA_SHOT_VIDEO_ENTITY;
                ((ExpertPublishShotVideoActivity) baseActivity).showMsg(message);
                return;
            case 2:
                ListenerUserInfoEditActivity listenerUserInfoEditActivity = (ListenerUserInfoEditActivity) baseActivity;
                String imageUrl = (String) result;
                int defaultValue = ListenerUserInfoEditActivity.DEFAULT_VALUE;
                // An empty URL or missing user info leaves everything unchanged.
                if (!TextUtils.isEmpty(imageUrl) && listenerUserInfoEditActivity.userInfo != null) {
                    // A missing listener profile is created first, so both the user and its
                    // listener profile get the image URL before it is shown and confirmed.
                    if (listenerUserInfoEditActivity.userInfo.getListener() == null) {
                        listenerUserInfoEditActivity.userInfo.setListener(new ExpertProfile());
                    }
                    listenerUserInfoEditActivity.userInfo.setXingXiangJpg(imageUrl);
                    listenerUserInfoEditActivity.userInfo.getListener().setXingXiangJpg(imageUrl);
                    ImageLoadUtils.loadImage(listenerUserInfoEditActivity.bustImageView, imageUrl);
                    listenerUserInfoEditActivity.showMsg((int) R.string.user_info_edit_success);
                    return;
                }
                return;
            case 3:
                String errorMessage = (String) result;
                int defaultPosition = MyWbListActivity.DEFAULT_POSITION;
                ((MyWbListActivity) baseActivity).showLoadError(errorMessage);
                return;
            default:
                String searchMessage = (String) result;
                String[] thinkingTexts = SearchExpertListActivity.thinkingTexts;
                ((SearchExpertListActivity) baseActivity).showMsg(searchMessage);
                return;
        }
    }

   /** ActivityEventHandler's default (MyWbListActivity's deleted post) and kind 1 (ListenerUserInfoEditActivity's message): nothing builds them. */
   static void activityEventHandlerOnChanged(int kind, BaseActivity activity, Object obj) {
        switch (kind) {
            // Every kind other than 1 is a deleted post: the first post whose id equals the string
            // is removed and the list redrawn; with no match nothing changes.
            default:
                BaseWithListViewActivity baseWithListViewActivity = (MyWbListActivity) activity;
                String string = ((String) obj);
                int i = MyWbListActivity.DEFAULT_POSITION;
                for (int i2 = 0; i2 < baseWithListViewActivity.simpleAdapter.items.size(); i2++) {
                    // The call is on the string, so a null payload throws.
                    if (string.equals(((CommunityPost) baseWithListViewActivity.simpleAdapter.items.get(i2)).getId())) {
                        baseWithListViewActivity.simpleAdapter.removeAt(i2);
                        baseWithListViewActivity.simpleAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                return;
            case 1:
                BaseActivity listenerUserInfoEditActivity = (ListenerUserInfoEditActivity) activity;
                Integer intValue = ((Integer) obj);
                int i3 = ListenerUserInfoEditActivity.DEFAULT_VALUE;
                // A null Integer shows nothing.
                if (intValue == null) {
                    return;
                }
                listenerUserInfoEditActivity.showMsg(intValue.intValue());
                return;
        }
    }

   /** ExternalPlatHandler's Consumer (UploadViewModel's error toast): nothing subscribes it. */
    static void externalPlatHandlerAccept(Object owner, Object param1) {
        UploadViewModel target = (UploadViewModel)owner;
        Throwable throwable = (Throwable)param1;
        Application application = target.application;
        // ErrorMessages builds the text; only a non-empty one reaches toastMessage.
        String error = ErrorMessages.getMessage(application, throwable);
        boolean notEmpty = !TextUtils.isEmpty(error);
        if(notEmpty){
            target.toastMessage.postValue(error);
        }

    }

   /** BackupErrorConsumer's classIds 2, 4, 5, 6 and the default (UiUpdateFunction2, ScreenViewModel, HomeViewModel, QuestionDetailViewModel, QuestionListViewModel2) and its two click handlers (AddCertifiedTrainingActivity's has-certificate list, ExpertPublishArticleOneActivity's case type): nothing builds them. */
   static void actionHandler5Accept(int classId, Object target, Object value) {
      switch(classId) {
      case 2:
         ((UiUpdateFunction2)target).invoke(value);
         break;
      case 4:
         ScreenViewModel screenViewModel = (ScreenViewModel)target;
         Throwable screenError = (Throwable)value;
         Application screenApplication = screenViewModel.application;
         // The error text is posted and the screen re-enabled in the same step.
         String errorText = ErrorMessages.getMessage(screenApplication, screenError);
         screenViewModel.errorLiveData.postValue(errorText);
         screenViewModel.enabledLiveData.postValue(true);
         break;
      case 5:
         HomeViewModel homeViewModel = (HomeViewModel)target;
         HomeInfoResponse response = (HomeInfoResponse)value;
         // Logs the milliseconds from app start to this answer.
         Log.w("PERF_STARTUP", "HomeViewModel.getHomeInfo DONE, since app=" + (System.currentTimeMillis() - App.appStartTime) + "ms");
         // With null data nothing is cached or posted.
         if (response.getData() != null) {
            PrefsCache prefsCache = PrefsCache.getInstance();
            JsonHelper jsonHelper = new JsonHelper();
            String homeJson = jsonHelper.toJson(response.getData());
            // The data is stored as JSON under HomeCache before the six lists are posted.
            PreferenceUtils.putStringPreference(prefsCache.prefs, "HomeCache", homeJson);
            homeViewModel.bannerList.postValue(response.getData().getBanners());
            homeViewModel.categoryList.postValue(response.getData().getCategories());
            homeViewModel.expertList.postValue(response.getData().getExperts());
            homeViewModel.courseList.postValue(response.getData().getCourses());
            homeViewModel.articleList.postValue(response.getData().getArticles());
            homeViewModel.activityList.postValue(response.getData().getActivities());
         }
         break;
      case 6:
         QuestionDetailViewModel detailViewModel = (QuestionDetailViewModel)target;
         Throwable detailError = (Throwable)value;
         LiveEvent<String> toastMessage = detailViewModel.toastMessage;
         Application detailApplication = detailViewModel.application;
         ErrorMessageBuilder.postErrorMessage(detailApplication, detailApplication, detailError, toastMessage);
         break;
      default:
         QuestionListViewModel2 listViewModel = (QuestionListViewModel2)target;
         Throwable listError = (Throwable)value;
         LiveEvent<String> errorMessage = listViewModel.errorMessage;
         Application listApplication = listViewModel.application;
         ErrorMessageBuilder.postErrorMessage(listApplication, listApplication, listError, errorMessage);
         // After the error, refreshDone gets true so the refresh indicator can stop.
         listViewModel.refreshDone.postValue(true);
      }
   }
   public void onItemChildClick(Object target, BaseListAdapter adapter, View view, int position) {
      AddCertifiedTrainingActivity activity = (AddCertifiedTrainingActivity)target;
      // A null item at the position is ignored; otherwise it is removed from the adapter. A
      // position outside the list throws.
      IdNamePair item = activity.hasCertificateAdapter.items.get(position);
      if (item == null) {
         return;
      }

      activity.hasCertificateAdapter.removeItem(item);
   }
   public void onItemClick(Object target, View view, int position) {
      ExpertPublishArticleOneActivity activity = (ExpertPublishArticleOneActivity)target;
      ArrayList entries = activity.caseTypeDialog.items;
      CaseTypeEntry entry;
      // A position outside the dialog's entries, or a null list, gives no entry; the dialog is
      // dismissed in every case.
      if (entries != null && position >= 0 && position < entries.size()) {
         entry = (CaseTypeEntry)entries.get(position);
      } else {
         entry = null;
      }

      if (entry != null) {
         activity.caseTypeItem.setRightText(entry.getName());
         CaseTypeDialog dialog = activity.caseTypeDialog;
         int caseTypeId = entry.getId();
         CaseTypeAdapter adapter = dialog.adapter;
         adapter.selectedPosition = caseTypeId;
         // All rows are redrawn so the selection mark moves to the new entry.
         adapter.notifyItemRangeChanged(0, adapter.getItemCount());
         // The chosen case type's id goes to the publish view model.
         activity.publishViewModel.setCaseType(entry.getId());
      }

      activity.caseTypeDialog.dismiss();
   }

   /** ClickHandler8's default (TRTCVideoCallActivity's click), OnClickDispatcher's kind 0 (InputLayout's click) and BackupOrAudienceCallback's default (LiveRoomAudienceFragment's follow flag): nothing builds those kinds. */
   static void clickHandler8Default(Object target, View view) {
      TRTCVideoCallActivity.a0((TRTCVideoCallActivity) target, view);
   }
   static void onClickDispatcherKind0(Object target, View view) {
      InputLayout.b( (InputLayout) target, view );
   }
   static void backupOrAudienceCallbackDefault(Object target, Object obj) {
      LiveRoomAudienceFragment.forwardSetGuanZhu((LiveRoomAudienceFragment) target, (Boolean) obj);
   }

   /** MultiCallback3's default kind (ListViewModel3's call records), kinds 2 (ErrorMessageHolder) and 3 (MissionViewModel), and its item click (AddCertifiedTrainingActivity's study methods, written there in place): nothing builds them. */
   static void multiCallback3Accept(int kind, Object target, Object obj) {
            switch (kind) {
                // Every kind not listed is the call record list: an empty list posts null and
                // keeps the old items.
                default:
                    ListViewModel3 listViewModel = (ListViewModel3) target;
                    List list = (List) obj;
                    LiveEvent liveEvent = listViewModel.results;
                    ArrayList arrayList = listViewModel.items;
                    if (list.isEmpty()) {
                        liveEvent.postValue(null);
                        ThreadPoolExecutor executor = LogUtil.LOG_EXECUTOR;
                        TextUtils.isEmpty("getCallRecordList: no data");
                        return;
                    }
                    // A non-empty list replaces the items, and a copy is posted so later changes
                    // to items do not reach the observer.
                    arrayList.clear();
                    arrayList.addAll(list);
                    liveEvent.postValue(new ArrayList(arrayList));
                    ThreadPoolExecutor executor2 = LogUtil.LOG_EXECUTOR;
                    TextUtils.isEmpty("getCallRecordList: size=" + list.size());
                    return;
                case 2:
                    ErrorMessageHolder errorMessageHolder = (ErrorMessageHolder) target;
                    // The holder builds the text from the throwable; it is posted even when empty.
                    String string = errorMessageHolder.toErrorMessage((Throwable) obj);
                    errorMessageHolder.errorMessage.postValue(string);
                    return;
                case 3:
                    MissionViewModel missionViewModel = (MissionViewModel) target;
                    Throwable th = (Throwable) obj;
                    LiveEvent<String> liveEvent2 = missionViewModel.messageLiveData;
                    Application application = missionViewModel.application;
                    // ErrorMessageBuilder gets the application twice, then the error and
                    // messageLiveData.
                    ErrorMessageBuilder.postErrorMessage(application, application, th, liveEvent2);
                    return;
            }
   }
    @Override // unnamed.ItemClickListener
    public void onItemClick(ItemListAdapter adapter, View view,int position) {
            AddCertifiedTrainingActivity addCertifiedTrainingActivity = (AddCertifiedTrainingActivity) target;
            // A null study method is ignored; otherwise it is selected in the adapter.
            IdNamePair idName = addCertifiedTrainingActivity.studyMethodAdapter.items.get(position);
            if (idName == null) {
                return;
            }
            addCertifiedTrainingActivity.studyMethodAdapter.select(idName);
        }

   /** CallbackConsumer's kinds 1 (MineViewModel), 2 (ExpertInfo's friend flag), 4 (QuestionDetailViewModel) and the default (OtherViewModel): nothing in the build builds them (UpdateOrderStatusListener, kind 4, is out of it). */
   static void callbackConsumerAccept(int kind, Object target, Object o) {
        switch (kind) {
            case 1:
                MineViewModel viewModel = (MineViewModel) target;
                Throwable e = (Throwable) o;
                // pendingCount drops by one for the failed request before the error and
                // requestDone are posted.
                viewModel.pendingCount--;
                String errMsg = viewModel.errorMessageOf(e);
                viewModel.errorMessage.postValue(errMsg);
                viewModel.requestDone.postValue(true);
                break;
            case 2:
                ExpertInfo expert = (ExpertInfo) target;
                ApiResponse2 response = (ApiResponse2) o;
                // The expert is marked a friend, then saved through UserInfoRunnable on
                // TaskRunner.
                expert.setIsFriend(1);
                UserInfoManager userManager = UserInfoManager.getInstance();
                // getClass() makes a null manager fail here.
                userManager.getClass();
                TaskRunner.execute(new UserInfoRunnable(userManager, expert));
                break;
            case 4: {
                QuestionDetailViewModel viewModel3 = (QuestionDetailViewModel) target;
                Throwable e3 = (Throwable) o;
                Application application3 = viewModel3.application;
                ErrorMessageBuilder.postError(application3, application3, e3, viewModel3.errorMessage);
                break;
            }
            default: {
                OtherViewModel viewModel4 = (OtherViewModel) target;
                Throwable e4 = (Throwable) o;
                Application application4 = viewModel4.application;
                ErrorMessageBuilder.postError(application4, application4, e4, viewModel4.errorMessage);
                break;
            }
        }
   }

   /** ViewModelConsumer's Consumer branches, kind 1 (HomeViewModel) and the default (QuestionListViewModel2): nothing builds them (EvaluateActivity's addscore no longer uses kind 1). */
    static void viewModelConsumerAccept(int kind, Object target, Object value) {
        switch (kind) {
            case 1: {
                HomeViewModel homeViewModel = (HomeViewModel) target;
                Throwable throwable = (Throwable) value;
                PrefsCache prefsCache = PrefsCache.getInstance();
                String homeCache = "";
                try {
                    // Any failure while reading the preferences leaves the cache empty.
                    homeCache = prefsCache.preferences.getString("HomeCache", "");
                } catch (Throwable ignored) {
                }
                // The error is shown only when no home data is cached; with a cache the failure
                // stays silent.
                if (TextUtils.isEmpty(homeCache)) {
                    homeViewModel.errorMessage.postValue(homeViewModel.getErrorMessage(throwable));
                }
                break;
            }
            default: {
                QuestionListViewModel2 questionListViewModel = (QuestionListViewModel2) target;
                ApiResponse2 apiResponse2 = (ApiResponse2) value;
                LiveEvent<String> liveEvent = questionListViewModel.toastMessage;
                // On success loadingMoreFlag gets true and a non-empty message is shown; on
                // failure only a non-empty message is shown.
                if (apiResponse2.isSuccess()) {
                    questionListViewModel.loadingMoreFlag.postValue(true);
                    if (!TextUtils.isEmpty(apiResponse2.msg)) {
                        liveEvent.postValue(apiResponse2.msg);
                    }
                } else if (!TextUtils.isEmpty(apiResponse2.msg)) {
                    liveEvent.postValue(apiResponse2.msg);
                }
                break;
            }
        }
    }

   /** ActivityConsumer kind 0: FragmentActivity's own configuration-change listener (androidx runs its own). */
   static void activityConsumerKind0(androidx.fragment.app.FragmentActivity host, Object value) {
      androidx.fragment.app.FragmentActivity.M(host, (android.content.res.Configuration) value);
   }

   /** SwitchRunnable opcode 0: runs a deferred action. */
   static void switchRunnableOpcode0(Object obj) {
      ((DeferredAction) obj).perform();
   }

   /** SwitchRunnable's other opcodes: tells a callback that it was posted. */
   static void switchRunnableOther(Object obj) {
      ((PostedCallback) obj).onPosted();
   }

   /** ActionClickListener type 0: TUICore's permission screen handles its dialog's click. */
   static void actionClickListenerType0(Activity activity, Object payload, View v) {
      PermissionActivity permissionActivity = (PermissionActivity) activity;
      Dialog dialog = (Dialog) payload;
      PermissionActivity.a(permissionActivity, dialog, v);
   }

   /** CallServiceConsumer type 0: the call service handles a call event. */
   static void callServiceConsumerType0(Object context, Object object0) {
      CallService.f(((CallService) context), ((CallEvent) object0));
   }

   /** RealNameStatusErrorConsumer's other kinds: the view model's tag list is emptied after a failure. */
   static void callbackConsumer2Other(Object target) {
      ContentViewModel viewModel = (ContentViewModel) target;
      // A failure empties the tag list by posting null.
      viewModel.tagLiveData.postValue(null);
   }

   /** ResultHandler's kinds that nothing running builds (BackupActivity's kind 0 stays). */
   static void resultHandlerKind2(Object target, Object obj) {
      MineViewModel viewModel = (MineViewModel) target;
      // The text is posted even when empty.
      String message = viewModel.getErrorMessage((Throwable) obj);
      viewModel.errorMessage.postValue(message);
   }

   static void resultHandlerKind3(Object target, Object obj) {
      ScreenViewModel viewModel = (ScreenViewModel) target;
      CourseListResponse response = (CourseListResponse) obj;
      ArrayList courses = viewModel.courses;
      List<CourseItem> list = response.getList();
      // A non-empty page is appended to the kept courses; a fresh copy is posted in every case, so
      // the observer holds a list that later appends do not change.
      if (list != null && !list.isEmpty()) {
          courses.addAll(list);
   }
   viewModel.courseList.postValue(new ArrayList<>(courses));
   }

   static void resultHandlerKind4(Object target, Object obj) {
      RechargeViewModel viewModel = (RechargeViewModel) target;
      String message = viewModel.getErrorMessage((Throwable) obj);
      // Only a non-empty message is posted.
      if (!TextUtils.isEmpty(message)) {
          viewModel.errorMessage.postValue(message);
   }
   }

   static void resultHandlerKind6(Object target, Object obj) {
      QuestionDetailViewModel viewModel = (QuestionDetailViewModel) target;
      QuestionItem item = (QuestionItem) obj;
      List<QuestionItem> list = item.getReplies();
      // A page with replies is appended and the whole reply list posted.
      if (list != null && !list.isEmpty()) {
          viewModel.replies.addAll(list);
          viewModel.repliesData.postValue(viewModel.replies);
      } else {
          // An empty page steps the page back by one, so the same page is asked for next time, and
          // noMoreData gets the replies so far.
          viewModel.page--;
          viewModel.noMoreData.postValue(viewModel.replies);
   }
   }

   static void resultHandlerKind7(Object target, Object obj) {
      QuestionListViewModel2 viewModel = (QuestionListViewModel2) target;
      DataListResponse response = (DataListResponse) obj;
      HashSet itemIds = viewModel.itemIds;
      ArrayList items = viewModel.items;
      // A refused answer posts its message and leaves the items as they are.
      if (!response.isSuccess()) {
          viewModel.errorMessage.postValue(response.msg);
      } else {
          // A successful answer is the first page, so page resets to 1.
          viewModel.page = 1;
          List<ListItem> list = response.getList();
          // A non-empty list replaces the items and rebuilds the id set, skipping null ids, and a
          // copy is posted.
          if (list != null && !list.isEmpty()) {
              items.clear();
              items.addAll(list);
              itemIds.clear();
              int size = items.size();
              for (int i = 0; i < size; i++) {
                  ListItem listItem = (ListItem) items.get(i);
                  if (listItem.getId() != null) {
                      itemIds.add(listItem.getId());
                  }
              }
              viewModel.listData.postValue(new ArrayList<>(items));
          } else {
              items.clear();
              itemIds.clear();
              {
                  EventLiveData emptyState = viewModel.emptyState;
                  // With a search keyword the search empty state is chosen; without one, listType
                  // 2 gets the in-forum texts and any other type the forum texts. Each array is an
                  // icon followed by two string ids.
                  if (TextUtils.isEmpty(viewModel.keyword)) {
                      if (viewModel.listType == 2) {
                          emptyState.postValue(new int[]{R.mipmap.ic_no_data, R.string.forum_in_empty_tip_1,
                                  R.string.empty});
                      } else {
                          emptyState.postValue(new int[]{R.mipmap.ic_no_data, R.string.forum_empty_tip_1,
                                  R.string.forum_empty_tip_2});
                      }
                  } else {
                      emptyState.postValue(new int[]{R.mipmap.ic_search_empty, R.string.search_empty_tip_1,
                              R.string.search_empty_tip_2});
                  }
              }
              // An empty list is posted after the empty state, so observers clear the rows.
              viewModel.listData.postValue(new ArrayList<>());
          }
   }
   }

   static void resultHandlerOther(Object target, Object obj) {
      BaseAppViewModel viewModel = (BaseAppViewModel) target;
      // Any result of these kinds posts TRUE to loadFailed.
      viewModel.loadFailed.postValue(Boolean.TRUE);
   }

   /** ResultHandler as MineConsumerActivity's menu listener and ChatFragment's typing listener. */
   static void resultHandlerMenuClick(Object target, int i) {
       // The activity and the menu index go to handleMenuClick unchanged.
       MineConsumerActivity.handleMenuClick((MineConsumerActivity) target, i);
   }

   static void resultHandlerTyping(Object target, V2TIMMessage v2TIMMessage) {
       ChatFragment chatFragment = (ChatFragment) target;
       ChatInfo chatInfo = chatFragment.chatInfo;
       // Needs a chat info, a message and a sender; otherwise nothing happens.
       if (chatInfo != null && v2TIMMessage != null) {
           String sender = v2TIMMessage.getSender();
           if (sender != null) {
               // Strip the conversation prefix so the id can be compared with the sender.
               String id = chatInfo.getId();
               // A null id becomes empty and so matches no sender.
               if (id == null) {
                   id = "";
               } else if (StringReplacer.startsWith(id, "c2c_", false)) {
                   id = StringUtils.removePrefix(id, "c2c_");
               } else if (StringReplacer.startsWith(id, "group_", false)) {
                   id = StringUtils.removePrefix(id, "group_");
               }
               if (id.equals(sender)) {
                   // A match posts ActionTask2 of kind 1 to the main handler, which shows the
                   // typing indicator.
                   chatFragment.mainHandler.post(new ActionTask2(chatFragment, 1));
               }
           }
       }
   }

   /** CallbackAdapter5's kinds that nothing running builds (BackupRestoreListener's kind 1 stays). */
   static void callbackAdapter5Kind7(Object target, Object obj) {
      ((ResultViewModel) target).resultLive.postValue((ApiResult.Success) ((ApiResult) obj).getData());
   }

   static void callbackAdapter5Kind0(Object target, Object obj) {
      ChatViewModel chatViewModel = (ChatViewModel) target;
      ApiResponse2 apiResponse = (ApiResponse2) obj;
      // Loading is cleared, then the error and status LiveData both receive null.
      chatViewModel.isChatLoading = false;
      chatViewModel.errorLiveData.postValue(null);
      chatViewModel.statusLiveData.postValue(null);
   }

   static void callbackAdapter5Kind3(Object target, Object obj) {
      AppErrorViewModel appErrorViewModel = (AppErrorViewModel) target;
      Throwable error = (Throwable) obj;
      Application application = appErrorViewModel.applicationContext;
      // The error text is posted even when empty.
      appErrorViewModel.errorMessage.postValue(ErrorMessages.getMessage(application, error));
   }

   static void callbackAdapter5Kind4(Object target, Object obj) {
      HomeViewModel homeViewModel = (HomeViewModel) target;
      PageResponse pageResponse = (PageResponse) obj;
      long sinceAppStart = System.currentTimeMillis() - App.appStartTime;
      // Logs the milliseconds from app start to this first page.
      Log.w("PERF_STARTUP", "HomeViewModel.loadFirstPage DONE, since app=" + sinceAppStart + "ms");
      // Items and ids are cleared before filling, so the first page replaces any earlier list.
      homeViewModel.mPostItems.clear();
      homeViewModel.mPostIds.clear();
      if (pageResponse != null && pageResponse.getList() != null && pageResponse.getList().isEmpty() == false) {
          // Each post is switched to the video type before it is kept.
          for (CommunityPost mPostItem : pageResponse.getList()) {
              mPostItem.setTypeToVideo();
          }
          homeViewModel.mPostItems.addAll(pageResponse.getList());
          int size = homeViewModel.mPostItems.size();
          int index = 0;
          while (index < size) {
              CommunityPost post = (CommunityPost) homeViewModel.mPostItems.get(index);
              index++;
              // Posts with a null id are kept in the list but not in the id set.
              if (post.getId() != null) {
                  homeViewModel.mPostIds.add(post.getId());
              }
          }
      }
      // A copy is posted even when the page was empty, so observers clear their rows.
      homeViewModel.mUIListData.postValue(new ArrayList(homeViewModel.mPostItems));
   }

   static void callbackAdapter5Kind5(Object target, Object obj) {
      PresenterState presenterState = (PresenterState) target;
      Throwable cause = (Throwable) obj;
      // The presenter maps the failure to its state, which is then posted.
      presenterState.state.postValue(presenterState.toState(cause));
   }

   static void callbackAdapter5Other(Object target, Object obj) {
      BackupNotesViewModel backupNotesViewModel = (BackupNotesViewModel) target;
      Throwable failure = (Throwable) obj;
      LiveEvent<String> liveEvent = backupNotesViewModel.errorMessage;
      Application app = backupNotesViewModel.applicationContext;
      // ErrorMessageBuilder gets the application twice, then the failure and errorMessage.
      ErrorMessageBuilder.build(app, app, failure, liveEvent);
   }

   /** CallbackAdapter5 as a ProctorSession.Action: the exam's submit is acknowledged. */
   static void callbackAdapter5ProctorAction(Object target) {
       ProctorSession session = (ProctorSession) target;
       // Submit is acknowledged only after the exam has ended; before that the attempt is just
       // logged.
       if (session.examEnded) {
           session.submitAcked = true;
       } else {
           DevLog.log("exam has not ended");
       }
   }

   /* BackupUtils's pieces of libraries (R8 merged them into it; only their copies in the tree call
    * them): Fast Android Networking's response close, kotlinx.coroutines' exception handling,
    * SimpleArrayMap's key search, a Compose modifier chain. */
   static void closeResponseBody(HttpResponse response, NetworkRequest request)
   {
       // Bodies of the OK_HTTP_RESPONSE kind are left open for whoever receives the raw response;
       // others have their source closed here.
       if (request.responseKind != ResponseKind.OK_HTTP_RESPONSE && response != null) {
           HttpBody responseBody = response.body;
           if (responseBody != null) {
               BodySource source = responseBody.source;
               try {
                   source.close();
               } catch (Exception ex) {
                   // A failure while closing is logged only when networking debug is on.
                   if (NetworkingConfig.debug) {
                       DebugLogger.d("AndroidNetworking", "Unable to close source data");
                   }
               } finally {
                   // The finally block clears the thread's traffic stats tag whenever the
                   // notification-channel check passes, even after a failed close.
                   if (MinSdkChecker.isSupportNotificationChannel()) {
                       TrafficStats.clearThreadStatsTag();
                   }
               }
           }
       }
   }
   static void handleCoroutineException(CoroutineContextRef context, Throwable exception) {
       // Every registered handler gets the exception in turn; one that throws does not stop the
       // others.
       Iterator iterator = CoroutineHandlerRegistry.handlers.iterator();
       while (iterator.hasNext()) {
           CoroutineExceptionHandler coroutineExceptionHandler = (CoroutineExceptionHandler) iterator.next();
           try {
               coroutineExceptionHandler.handleException(context, exception);
           } catch (Throwable handlerError) {
               Throwable reported;
               // A handler that rethrows the same exception reports it as is; any other handler
               // error is wrapped, with the original added as suppressed.
               if (exception == handlerError) {
                   reported = exception;
               } else {
                   reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                   ThrowableExt.addSuppressed(reported, exception);
               }
               Thread thread = Thread.currentThread();
               try {
                   // The reported error goes to the current thread's uncaught handler; a failure
                   // there is ignored.
                   thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
               } catch (Throwable ignored) {
               }
           }
       }
       try {
           // After all handlers, the exception gets a DiagnosticContextException for the context
           // added as suppressed; a failure adding it is ignored.
           ThrowableExt.addSuppressed(exception, new DiagnosticContextException(context));
       } catch (Throwable unused) {
       }
       Thread thread2 = Thread.currentThread();
       try {
           // Finally the exception itself goes to the current thread's uncaught handler.
           thread2.getUncaughtExceptionHandler().uncaughtException(thread2, exception);
       } catch (Throwable ignored) {
       }
   }
   static int indexOfKey(HashIndexedMap map, Object obj, int hash) {
       Object key = obj;
       int size = map.size;
       // An empty map returns -1 at once.
       if (size == 0) {
           return -1;
       }
       int[] hashes = map.hashes;
       Object[] keys = map.keys;
       int index;
       try {
           // The hashes are kept sorted, so a binary search finds one slot with this hash; a
           // search running past the arrays means they changed size during the call, which is
           // reported as ConcurrentModificationException.
           index = ArrayUtil.binarySearchInt(size, hash, hashes);
       } catch (IndexOutOfBoundsException unused) {
           throw new ConcurrentModificationException();
       }
       // A negative index means no key has this hash and it is returned as it is; an equal key at
       // the found slot is returned directly.
       if (index < 0 || ObjectUtils.areEqual(key, keys[index])) {
           return index;
       }
       // Equal hashes sit next to each other, so the search scans forward and then backward
       // through that run for an equal key.
       int next = index + 1;
       while (next < size && hashes[next] == hash) {
           if (ObjectUtils.areEqual(key, keys[next])) {
               return next;
           }
           next++;
       }
       for (int prev = index - 1; prev >= 0 && hashes[prev] == hash; prev--) {
           if (ObjectUtils.areEqual(key, keys[prev])) {
               return prev;
           }
       }
       // With no equal key, ~next gives a negative result that also encodes the slot after the
       // run. Example: hashes [3, 5, 5, 8] and an absent key with hash 5 end with next 3 and
       // return ~3, which is -4.
       return ~next;
   }
   static ComposeNode applyTransform(ComposeNode composeNode, Function1 function1)
   {
       // The function is wrapped in a CallbackElement and chained onto the node.
       return composeNode.chain(new CallbackElement(function1));
   }

   /** ReportCopyClickListener kind 0: ExamShellActivity's submit confirmation; nothing builds it. */
   static void actionClickListener4Kind0(int kind, Object owner, Object payload) {
        switch (kind) {
            case 0:
                com.peltavan.android.full.user.proctor.ui.ExamShellActivity examShellActivity = (com.peltavan.android.full.user.proctor.ui.ExamShellActivity) owner;
                android.app.Dialog dialog = (android.app.Dialog) payload;
                ProctorSession proctorSession = examShellActivity.proctorSession;
                // Submitting needs a session that is done; otherwise only a message is shown.
                if (proctorSession == null || !proctorSession.isDone()) {
                    examShellActivity.showMessage("交卷与录像尚未完成核对");
                    return;
                } else {

                    // The submit button is disabled before the request, so a second tap cannot
                    // send another confirmation while one is pending.
                    examShellActivity.submitButton.setEnabled(false);
                    // The confirm_review request carries the logged-in user, and
                    // ConfirmReviewCallback gets the activity and the dialog for the answer.
                    examShellActivity.apiClient.request("confirm_review", NetworkService.getLoginUser(), new ConfirmReviewCallback(examShellActivity, dialog));
                    return;
                }
        }
   }

   /** ListUpdateConsumer type 0: MineViewModel's merge of cached and fetched records; nothing builds it. */
   static void listUpdateConsumerType0(int type, int flag, Object owner, Object obj) {
        switch (type) {
            case 0: {
                MineViewModel mineViewModel = (MineViewModel) owner;
                DataResponse dataResponse = (DataResponse) obj;
                ArrayList items = mineViewModel.items;
                List<CaseRecord> cached;
                // Flag 0 adds the cached list before the fetched one; any other flag uses only the
                // fetched data.
                if (flag == 0) {
                    cached = ExpertArticleStore.getInstance().getList();
                } else {
                    cached = null;
                }
                List<CaseRecord> data = dataResponse.data;
                if (cached != null && !cached.isEmpty()) {
                    // Both lists are appended to the existing items without clearing; for example
                    // 2 cached and 3 fetched records add 5.
                    items.addAll(cached);
                }
                if (data != null && !data.isEmpty()) {
                    items.addAll(data);
                }
                // When there are no items at all null is posted; otherwise a copy.
                if (items.isEmpty()) {
                    mineViewModel.itemsLiveData.postValue(null);
                } else {
                    mineViewModel.itemsLiveData.postValue(new ArrayList<>(items));
                }
                return;
            }
        }
   }

   /** ShellCallback's kinds 2 (LiveRoomViewModel's room detail) and 3 (MainPresenter) and its NetworkService.Callback (ExamShellActivity's shell message): nothing builds them. */
   static void shellCallbackAccept(int kind, Object target, Object value) {
        switch (kind) {
            case 2: {

                LiveRoomViewModel viewModel = (LiveRoomViewModel) target;

                RoomDetailResponse response = (RoomDetailResponse) value;

                // Only the response's data is posted.
                viewModel.detailLiveData.postValue(response.getData());

                return;

            }

            case 3: {

                MainPresenter presenter = (MainPresenter) target;

                ApiResponse2 response = (ApiResponse2) value;

                // Any answer of this kind posts null to resultLiveData.
                presenter.resultLiveData.postValue(null);

                return;

            }

        }
   }
    static void shellCallbackForwardToShell(Object target, String message) {

        ExamShellActivity activity = (ExamShellActivity) target;

        int marker = ExamShellActivity.ZERO_VALUE;

        // The message goes to handleShellMessage unchanged.
        activity.handleShellMessage(message);

    }

   /** ActivityCallback4's kind 1 (UploadViewModel's result) and its item click (SearchExpertListActivity's menu keyword): nothing builds them. */
   static void activityCallback4Kind1(Object object2, Object object) {
        switch (1) {
            case 1: {
                UploadViewModel uploadViewModel = (UploadViewModel)object2;
                ApiResponse2 apiResponse = (ApiResponse2)object;
                // Any answer of this kind posts null to resultData.
                uploadViewModel.resultData.postValue(null);
                break;
            }
        }
   }
    static void activityCallback4OnItemClick(Object target, View view, int n) {
        SearchExpertListActivity searchExpertListActivity = (SearchExpertListActivity)target;
        ListItem2 item = (ListItem2) searchExpertListActivity.menuAdapter.getItem(n);
        // A null menu item is ignored; otherwise its keyword fills the search box and a search
        // runs with true.
        if (item == null) {
            return;
        }
        searchExpertListActivity.searchEditText.setText(item.getKeyword());
        searchExpertListActivity.performSearch(true);
    }

   /** ActivityCallback4's default (a PresenterState's harass report): nothing builds it with a PresenterState (OwnExpertOrderListActivity builds kind 2 with itself). */
   static void activityCallback4Default(Object object2, Object object) {
        switch (2) {
            default: {
                PresenterState presenterState = (PresenterState)object2;
                HarassReport harassReport = (HarassReport)object;
                // reportReady gets true before reportData gets the report.
                presenterState.reportReady.postValue(true);
                presenterState.reportData.postValue(harassReport);
                break;
            }
        }
   }

   /** PairedCallback.apply: a scheduled pipeline stage's timeout; nothing builds it. */
   static void pairedCallbackApply(Object owner, Object payload) {
        ScheduledPipeline.Stage stage = (ScheduledPipeline.Stage) owner;
        FutureAdapter.TaskHandle handle = (FutureAdapter.TaskHandle) payload;
        ScheduledExecutorService scheduler = stage.scheduler;
        // The task's future is wrapped with a TimeoutListener that uses the stage's scheduler and
        // a 3000 ms limit.
        FutureAdapter.futureOf(new TimeoutListener(handle, scheduler, 3000L));
    }
    
   /** RunnableTask's other kinds (a shrunk Rx emitter's value handed to its consumer): nothing builds them. */
   static void runnableTaskDefault(Object obj2, Object obj) {
                jk7 value = (jk7) obj2;
                ((uf1) ((AtomicReference) obj).get()).accept(new e40(value));
   }

   /** ActionRunnable kind 0: the camera library's availability callback (CameraX runs its own). */
   static void actionRunnableKind0(Object payload) {
      CameraManagerWrapper.AvailabilityCallbackWrapper this$0 = (CameraManagerWrapper.AvailabilityCallbackWrapper) payload;
      // The wrapped callback is told about a change of camera access priorities.
      this$0.callback.onCameraAccessPrioritiesChanged();
   }

   /** ResultHandler2's classIds 0 (CertifiedTrainingViewModel), 2 (UserInfoEditActivity's application check), 4 (PresenterState), 5 (ImageUploadViewModel2) and the default (BackupNotesViewModel): nothing builds them. */
   static void resultHandler2Accept(int classId, Object target, Object value) {
      switch(classId) {
      case 0:
         CertifiedTrainingViewModel trainingViewModel = (CertifiedTrainingViewModel)target;
         BaseResponse trainingResponse = (CertifiedTrainingResponse)value;
         // The response data is cast to a training node and posted.
         CertifiedTrainingResponse.CertifiedTrainingNode trainingNode = (CertifiedTrainingResponse.CertifiedTrainingNode)trainingResponse.getData();
         trainingViewModel.trainingLiveData.postValue(trainingNode);
         break;
      case 2:
         UserInfoEditActivity activity = (UserInfoEditActivity)target;
         BaseResponse applyResponse = (ApplyInfoResponse)value;
         int defaultValue = CounselorApplyStatusActivity.DEFAULT_VALUE;
         // The loading view is dismissed first; navigation happens only while the activity is
         // neither finishing nor destroyed.
         activity.dismissLoading();
         if (!activity.isFinishing() && !activity.isDestroyed()) {
            ApplyInfoResponse.ApplyInfo applyInfo = (ApplyInfoResponse.ApplyInfo)applyResponse.getData();
            // No apply info, or a status of -1, opens the apply screen; any other status opens the
            // status screen.
            if (applyInfo != null && applyInfo.getStatus() != -1) {
               CounselorApplyStatusActivity.onStartActivity();
            } else {
               CounselorApplyActivity.onStartActivity();
            }
         }
         break;
      case 4:
         PresenterState presenterState = (PresenterState)target;
         ApiResponse2 response = (ApiResponse2)value;
         // Any answer of this kind posts true to loading.
         presenterState.loading.postValue(true);
         break;
      case 5:
         ((ImageUploadViewModel2)target).itemLiveData.postValue((UploadResponse.Item)((UploadResponse)value).getData());
         break;
      default:
         BackupNotesViewModel notesViewModel = (BackupNotesViewModel)target;
         Throwable notesError = (Throwable)value;
         LiveEvent<String> errorMessage = notesViewModel.errorMessage;
         Application application = notesViewModel.application;
         // ErrorMessageBuilder gets the application twice, then the error and errorMessage.
         ErrorMessageBuilder.postErrorMessage(application, application, notesError, errorMessage);
      }
   }
   /** DispatchCallback's kinds that nothing running builds (BackupRestoreListener's kind 1 stays). */
   static void dispatchCallbackKind0(Object target, Object value) {
      ((ErrorLiveHolder)target).resultData.postValue(null);
   }

   static void dispatchCallbackKind3(Object target, Object value) {
      ApiResponses response = (ApiResponses)value;
      SubmitHandler handler = (SubmitHandler)target;
      // Any answer of this kind marks the submit as done.
      handler.submitted.postValue(true);
   }

   static void dispatchCallbackKind4(Object target, Object value) {
      ErrorViewModel errorViewModel = (ErrorViewModel) target;
      // The text is posted even when empty.
      String realErrorMessage = errorViewModel.toErrorMessage((Throwable)value);
      errorViewModel.errorMessage.postValue(realErrorMessage);
   }

   static void dispatchCallbackKind5(Object target, Object value) {
      VersionInfo it = (VersionInfo)value;
      MainPresenter presenter = (MainPresenter) target;
      // With data present, VERSION_STATUS is saved every time.
      if (it.getData() != null) {
         PrefsCache prefsCache = PrefsCache.getInstance();
         String versionStatus = it.getData().getVersionStatus();
         prefsCache.prefs.edit().putString("VERSION_STATUS", versionStatus).apply();

         // Only a newer version stores its version under IsNoneUpdate and posts the update info.
         if (it.getData().hasNewerVersion()) {
            PrefsCache updatePrefsCache = PrefsCache.getInstance();
            String version = it.getData().getVersion();
            PreferenceUtils.putStringPreference(updatePrefsCache.prefs, "IsNoneUpdate", version);
            presenter.updateInfo.postValue(it.getData());
         }
      }
   }

   static void dispatchCallbackOther(Object target, Object value) {
      Throwable throwable = (Throwable)value;
      BackupErrorHandler backupErrorHandler = (BackupErrorHandler)target;
      LiveEvent<String> errorEvent = backupErrorHandler.errorEvent;
      Application application = backupErrorHandler.application;
      // ErrorMessageBuilder gets the application twice, then the throwable and errorEvent.
      ErrorMessageBuilder.postError(application, application, throwable, errorEvent);
   }

   /** SignatureChangeListener's types 0, 1 and 3 to 7 and the rest (only type 2, VideoListViewModel's error, is built). */
   static void signatureChangeListenerOther(int type, Object receiver, Object obj) {
      switch (type) {
            case 0:
                BaseActivity agreementSignActivity = (AgreementSignActivity) receiver;
                Throwable e = (Throwable) obj;
                int flag = AgreementSignActivity.DEFAULT_FLAG;
                // The loading view is dismissed, the error text shown, then the screen closed.
                agreementSignActivity.dismissLoading();
                agreementSignActivity.showMsg(ErrorMessages.getMessage(agreementSignActivity, e));
                agreementSignActivity.finish();
                return;
            case 1:
                ExpertListViewModel expertListViewModel = (ExpertListViewModel) receiver;
                Throwable error = (Throwable) obj;
                ArrayList arrayList = expertListViewModel.cachedItems;
                // The error text is posted only when cached items exist; the dialog LiveData
                // always gets a copy of them together with TRUE.
                if (!arrayList.isEmpty()) {
                    expertListViewModel.messageLive.postValue(expertListViewModel.toErrorMessage(error));
                }
                expertListViewModel.dialogLive.postValue(new Object[]{new ArrayList(arrayList), Boolean.TRUE});
                return;
            case 3:
                ((MessageConverter) receiver).invoke(obj);
                return;
            case 4:
                ViewModelWithSignals viewModelWithSignals = (ViewModelWithSignals) receiver;
                Throwable failure = (Throwable) obj;
                EventLiveData<String> messageEvent = viewModelWithSignals.messageEvent;
                Application application = viewModelWithSignals.application;
                ErrorMessageBuilder.postErrorMessage(application, application, failure, messageEvent);
                return;
            case 5:
                LoginViewModel loginViewModel = (LoginViewModel) receiver;
                Throwable exception = (Throwable) obj;
                loginViewModel.errorLive.postValue(loginViewModel.toErrorMessage(exception));
                return;
            case 6:
                ResultViewModel resultViewModel = (ResultViewModel) receiver;
                ResultData resultData = (ResultData) obj;
                resultViewModel.resultLive.postValue(resultData.getData());
                return;
            case 7:
                ListViewModel listViewModel = (ListViewModel) receiver;
                Throwable cause = (Throwable) obj;
                // selectedIndex steps back one after a failed load, before the error is posted and
                // loading turned off.
                listViewModel.selectedIndex--;
                EventLiveData<String> messages = listViewModel.messageLiveData;
                Application app = listViewModel.application;
                ErrorMessageBuilder.postErrorMessage(app, app, cause, messages);
                listViewModel.loadingLiveData.postValue(Boolean.FALSE);
                return;
            default:
                ((WeiboViewModel) receiver).weiboItems.postValue((WeiboItemList) obj);
                return;
      }
   }

   /** ErrorHandler2 as Gson's ObjectConstructor (its factory form): nothing builds it. */
   static ErrorHandler2 errorHandler2Factory(ValueFactory valueFactory, Type type) {
      // Wraps the factory in an ErrorHandler2 of kind 1.
      return new ErrorHandler2(valueFactory, 1);
   }

   static Object errorHandler2Unwrap(Object target) {
      ValueFactory valueFactory = (ValueFactory) target;
      // Each call asks the factory for a new value.
      return valueFactory.create();
   }

   /** ErrorHandler2's kinds 2 to 5 (only RequestViewModel's error, the default, is built). */
   static void errorHandler2Other(int kind, Object target, Object value) {
      // Kinds 2 to 5 post error texts; any other kind does nothing here.
      switch (kind) {
            case 5: {
                MessageViewModel messageViewModel = (MessageViewModel)target;
                Throwable throwable = (Throwable)value;
                messageViewModel.messageLive.postValue(messageViewModel.toErrorMessage(throwable));
                return;
            }
            case 4: {
                RecordViewModel recordViewModel = (RecordViewModel)target;
                Throwable throwable = (Throwable)value;
                LiveEvent<String> liveEvent = recordViewModel.errorLiveData;
                Application application = recordViewModel.application;
                ErrorMessageBuilder.showError(application, application, throwable, liveEvent);
                // After the error, stateLiveData gets null.
                recordViewModel.stateLiveData.postValue(null);
                return;
            }
            case 3: {
                NoticeViewModel noticeViewModel = (NoticeViewModel)target;
                String message = noticeViewModel.toErrorMessage((Throwable)value);
                boolean empty = TextUtils.isEmpty(message);
                // Only a non-empty text is posted.
                if (!empty) {
                    noticeViewModel.messageLive.postValue(message);
                }
                return;
            }
            case 2: {
                ExpertListViewModel expertListViewModel = (ExpertListViewModel)target;
                Throwable throwable = (Throwable)value;
                expertListViewModel.messageLive.postValue(expertListViewModel.toErrorMessage(throwable));
                return;
            }
      }
   }

   /** ResultConsumer2's kinds other than 1 (only ClickActionListener's kind 1 is built): a listener list's answer. */
   static void resultConsumer2ListenerList(Object owner, Object result) {
                ListenerListViewModel listenerListViewModel = (ListenerListViewModel) owner;
                ExpertProfile expertProfile = (ExpertProfile) result;
                HashSet hashSet = listenerListViewModel.userIds;
                androidx.lifecycle.n listLiveData = listenerListViewModel.listLiveData;
                ArrayList arrayList = listenerListViewModel.items;
                // On success a non-empty list replaces the items and rebuilds the id set, skipping
                // null ids, and a copy is posted.
                if (expertProfile.isSuccess()) {
                    List<ExpertProfile> data = expertProfile.getData();
                    if (data != null && !data.isEmpty()) {
                        arrayList.clear();
                        arrayList.addAll(data);
                        hashSet.clear();
                        int size = arrayList.size();
                        for (int index = 0; index < size; index++) {
                            ExpertProfile item = (ExpertProfile) arrayList.get(index);
                            if (item.getUserId() != null) {
                                hashSet.add(item.getUserId());
                            }
                        }
                        listLiveData.postValue(new ArrayList(arrayList));
                        return;
                    }
                    arrayList.clear();
                    hashSet.clear();
                    // An empty list shows the listener empty state when type is "all" and the
                    // search empty state otherwise, then posts an empty list.
                    if ("all".equals(listenerListViewModel.type)) {
                        listenerListViewModel.emptyState.postValue(new int[]{R.mipmap.ic_no_data, R.string.listener_empty_tip_1, R.string.listener_empty_tip_2});
                    } else {
                        listenerListViewModel.emptyState.postValue(new int[]{R.mipmap.ic_search_empty, R.string.search_empty_tip_1, R.string.search_empty_tip_2});
                    }
                    listLiveData.postValue(new ArrayList());
                    return;
                }
                String message = expertProfile.msg;
                // On failure with items already shown, the error is posted and the old list posted
                // again; with none shown, emptyMessage gets the text.
                if (!arrayList.isEmpty()) {
                    listenerListViewModel.errorMessage.postValue(message);
                    listLiveData.postValue(new ArrayList(arrayList));
                    return;
                }
                listenerListViewModel.emptyMessage.postValue(message);
                return;
   }

   /** ListResultConsumer2 kind 0 (only RequestViewModel's kind 1 is built): a record page for RecordViewModel. */
   static void listResultConsumer2Kind0(int pageNum, Object owner, Object v) {
      switch (0) {
            case 0:
                RecordViewModel vm = (RecordViewModel) owner;
                RecordListResponse ntResp = (RecordListResponse) v;
                LiveEvent liveEvent = vm.recordsLiveData;
                // A page is applied only when pageNum equals totalCount; any other answer is
                // dropped.
                if (pageNum == vm.totalCount) {
                    List list = ntResp.getList();
                    if (list != null && !list.isEmpty()) {
                        // A non-empty page replaces the items and a copy is posted; an empty page
                        // posts null.
                        vm.items = new ArrayList<>(list);
                        liveEvent.postValue(new ArrayList<>(vm.items));
                    } else {
                        liveEvent.postValue(null);
                    }
                }
                break;
      }
   }

   /** ActionTask2 kinds 0 and 1: a library HTTP client's pending action, and a chat screen's typing indicator (ChatFragment is not in the tree). */
   static void actionTask2Other(int kind, Object target) {
      switch (kind) {
      case 0:
          ((ApiClient) target).httpClient.pendingAction.perform();
          return;
      case 1:
          final ChatFragment this_ = ((ChatFragment) target);
          View typingIndicator = this_.typingIndicator;
          Handler mainHandler = this_.mainHandler;
          // Shows the typing indicator when present and dims the action buttons to alpha 0.4.
          if (typingIndicator != null) {
              typingIndicator.setVisibility(View.VISIBLE);
          }
          this_.setActionButtonsAlpha(0.4f);
          // Any earlier pending task is removed first, so each new typing event restarts the 4000
          // ms wait rather than adding a second task.
          if (this_.aiDialogHelper != null) {
              mainHandler.removeCallbacks(this_.aiDialogHelper);
          }
          this_.aiDialogHelper = new ChatFragmentTask(this_, 0);
          // After 4000 ms the main handler runs ChatFragmentTask of kind 0.
          mainHandler.postDelayed(this_.aiDialogHelper, 4000);
          return;
      }
   }

   /** ActivityTaskRunnable task 1: a preview's failed image save (TrackOrImageDownloadTask's, which nothing runs). */
   static void activityTaskRunnableKind1(Object payload) {
      PreviewActivity previewActivity = ((PreviewActivity$SaveImageCallback) payload).this$0;
      // The saving flag is cleared and the loading view dismissed before the failure toast.
      previewActivity.saving = false;
      previewActivity.dismissLoading();
      ToastUtils.show("保存图片失败");
   }

   /** ProctorTask's kinds other than 0: a serial runner (not in the tree) takes its next task. */
   static void proctorTaskOther(Object target) {
      SerialTaskRunner runner = (SerialTaskRunner) target;
      // current is cleared before scheduleNext runs, so the runner can start its next task.
      runner.current = null;
      runner.scheduleNext();
   }

    /** ActionConsumer3.accept: nothing that runs creates its kinds 0-4, 6 or the default (only kind 5, the permission rows). */
    static void actionConsumer3Accept(Object target, int type, Object obj) {
        List<AgreementResponse.Agreement> list = null;
        switch (type) {
            case 0: {
                CallRecordViewModel callRecordViewModel = (CallRecordViewModel) target;
                Throwable error = (Throwable) obj;
                LiveEvent<String> errorEvent = callRecordViewModel.errorEvent;
                Application application = callRecordViewModel.application;
                // ErrorHandler gets the application twice, then the error and errorEvent.
                ErrorHandler.handleError(application, application, error, errorEvent);
                break;
            }
            case 1: {
                ExpertListViewModel viewModel = (ExpertListViewModel) target;
                Throwable error = (Throwable) obj;
                viewModel.errorMessage.postValue(viewModel.toErrorMessage(error));
                break;
            }
            case 2: {
                VideoListViewModel videoListViewModel = (VideoListViewModel) target;
                ApiResponse2 response = (ApiResponse2) obj;
                // The loading flag is cleared before completeEvent fires with null.
                videoListViewModel.loading = false;
                videoListViewModel.completeEvent.postValue(null);
                break;
            }
            case 3: {
                InteractionNoticeActivity activity = (InteractionNoticeActivity) target;
                BaseResponse response = (NoticeResponse) obj;
                NoticeResponse.Data data = null;
                // Loading stops and the refresh layout finishes its load with true before the data
                // is read.
                activity.loading = false;
                activity.refreshLayout.finishLoad(true);
                if (response != null) {
                    data = (NoticeResponse.Data) response.getData();
                }
                // A null response or null data leaves the list and views unchanged.
                if (data != null) {
                    if (data.getList() != null) {
                        activity.notices.addAll(data.getList());
                    }
                    // The new cursor and last-page flag are kept; on the last page load-more is
                    // turned off and no-more-data shown.
                    activity.cursor = data.getCursor();
                    activity.lastPage = data.isLastPage();
                    activity.adapter.notifyDataSetChanged();
                    activity.refreshLayout.setLoadMoreEnabled(!activity.lastPage);
                    activity.refreshLayout.setNoMoreData(activity.lastPage);
                    activity.updateEmptyView();
                }
                break;
            }
            case 4: {
                MyAgreementListActivity myAgreementListActivity = (MyAgreementListActivity) target;
                AgreementResponse agreementResponse = (AgreementResponse) obj;
                int defaultCode = MyAgreementListActivity.DEFAULT_CODE;
                myAgreementListActivity.dismissLoading();
                // A null data object leaves the list null, which empties the adapter.
                if (agreementResponse.getData() != null) {
                    list = ((AgreementResponse.Data) agreementResponse.getData()).getList();
                }
                MyAgreementListActivity.AgreementAdapter myAgreementListAdapter = myAgreementListActivity.adapter;
                ArrayList arrayList = myAgreementListAdapter.items;
                arrayList.clear();
                if (list != null) {
                    arrayList.addAll(list);
                }
                myAgreementListAdapter.notifyDataSetChanged();
                // 8 is View.GONE and 0 View.VISIBLE: the empty view shows only when the list is
                // null or empty.
                myAgreementListActivity.emptyView.setVisibility(list != null && !list.isEmpty() ? 8 : 0);
                break;
            }
            case 6: {
                SearchViewModel searchViewModel = (SearchViewModel) target;
                Throwable error = (Throwable) obj;
                LiveEvent<String> errorEvent = searchViewModel.errorEvent;
                Application application = searchViewModel.application;
                // ErrorHandler gets the application twice, then the error and errorEvent.
                ErrorHandler.handleError(application, application, error, errorEvent);
                break;
            }
            default: {
                WeiboViewModel weiboViewModel = (WeiboViewModel) target;
                Throwable error = (Throwable) obj;
                // Every type not listed posts the error text to the weibo view model.
                weiboViewModel.errorMessage.postValue(weiboViewModel.toErrorMessage(error));
            }
        }
    }
}
