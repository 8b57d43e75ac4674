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

   /** ActionCallback5 (built only as AddExternalPlatActivity's image delete listener, kind 0): its Consumer branches, kind 1 (UploadViewModel's upload signature) and the default (PresenterState's friend remark); nothing subscribes it. */
    static void actionCallback5Accept(Object t) {
        switch (this.kind) {
            case 1: {
                UploadViewModel uploadViewModel = (UploadViewModel)target;
                SignatureResponse signResponse = (SignatureResponse)t;
                Context context = uploadViewModel.context;
                // Publishing starts only with a non-empty signature. Otherwise the failure string
                // id is posted through progressLiveData.
                if (signResponse.getData() != null && !TextUtils.isEmpty(signResponse.getData().getSignature())) {
                    uploadViewModel.loadingEvent.postValue(null);
                    // The publisher and its listener are created once and reused for later
                    // uploads.
                    if (uploadViewModel.publisher == null) {
                        uploadViewModel.publisher = new TXUGCPublish(context.getApplicationContext(), LoginSession.getInstance().getUserId());
                        uploadViewModel.publisher.setListener(new UploadViewModel.PublishListener(uploadViewModel));
                    }
                    TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                    param.signature = signResponse.getData().getSignature();
                    param.videoPath = uploadViewModel.videoInfo.getVideoPath();
                    // A cover already at an http or https address is left out, so only local cover
                    // paths are passed to the publisher.
                    if (!uploadViewModel.videoInfo.getCoverPath().startsWith("http://") && !uploadViewModel.videoInfo.getCoverPath().startsWith("https://")) {
                        param.coverPath = uploadViewModel.videoInfo.getCoverPath();
                    }
                    param.enableHttps = true;
                    int n = uploadViewModel.publisher.publishVideo(param);
                    // Any non-zero return code counts as failure. The code is shown in the toast
                    // and the failure event fires.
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
                ExpertInfo expertInfo = UserInfoManager.getInstance().findById(baseFriendEntity.getUserId());
                // The remark is copied into the cached user, saved and broadcast only when that
                // user is cached. The UI state is posted either way.
                if (expertInfo != null) {
                    expertInfo.setRemark(baseFriendEntity.getRemark());
                    UserInfoManager.getInstance().update(expertInfo);
                    PayloadWrapper event = new PayloadWrapper(expertInfo);
                    FlowLaunchersKt.eventChannel.post(event);
                    ConversationManagerKit.getInstance().onFriendInfoFetched(expertInfo);
                }
                presenterState.uiState.postValue(baseFriendEntity);
            }
        }
    }

   /** CallbackAdapter3 (built only as AddExternalPlatActivity's video delete listener, kind 0): its DoubleTransform, AudioPlayer.Callback and Consumer branches (TimeWindowState, InputLayout, PresenterState, SettingActivity); nothing else builds it. */
    static double callbackAdapter3Apply(double d) {
        TimeWindowState state = (TimeWindowState) this.target;
        return RangeUtils.clamp(state.transform.apply(d), state.min, state.max);
    }
    static void callbackAdapter3OnCompletion(Boolean b) {
        InputLayout.h((InputLayout) this.target, b);
    }
    static void callbackAdapter3Accept(Object obj) {
        switch (this.variant) {
            case 2: {
                PresenterState state = (PresenterState) this.target;
                state.errorMessage.postValue(state.toErrorMessage((Throwable) obj));
                return;
            }
            default: {
                SettingActivity activity = (SettingActivity) this.target;
                UserInfo info = (UserInfo) obj;
                if (info.getData() != null && info.getData().getUserInfo() != null) {
                    UserInfo userInfo = info.getData().getUserInfo();
                    userInfo.prepare();
                    activity.userInfo = userInfo;
                    View profileView = activity.profileView;
                    if (profileView != null && profileView.getVisibility() == 0) {
                        activity.profileView.bind(activity.buildProfile());
                    }
                }
                return;
            }
        }
    }

   /** MultiListener's ConversationListLayout.OnItemLongClickListener (a MineFragment conversation list's pin/delete menu): nothing builds MultiListener for it. */
    static void multiListenerOnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
        MineFragment fragment = (MineFragment) this.target;

        // These three conversation ids never get the pin or delete menu.
        if ("1000".equals(conversationInfo.getId()) ||
                "100".equals(conversationInfo.getId()) ||
                "gl_interaction_notice".equals(conversationInfo.getId())) {
            return;
        }
        // No dialog opens unless the fragment is attached and has a host activity.
        if (!fragment.isAdded()) return;
        FragmentActivity activity = fragment.hostActivity;
        if (activity == null) return;

        ConversationLayout conversationLayout = fragment.conversationLayout;
        if (conversationLayout != null) {
            String topLabel;
            // The first label follows the current pin state, offering unpin for a pinned
            // conversation.
            if (conversationInfo.isTop()) {
                topLabel = activity.getString(R.string.quit_chat_top);
            } else {
                topLabel = activity.getString(R.string.chat_top);
            }

            String deleteLabel = activity.getString(R.string.chat_delete);

            // Index 0 is pin or unpin and index 1 is delete.
            String[] items = new String[]{topLabel, deleteLabel};

            androidx.appcompat.app.b.a builder =
                    new androidx.appcompat.app.b.a(activity);

            AlertController.b params = builder.a;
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
                Object[] replyValues = (Object[]) obj;
                int defaultPosition = MyWbListActivity.DEFAULT_POSITION;
                // The payload is [content, position, reply target]. The target may be null, which
                // gives a reply without replyId or replyName.
                String content = (String) replyValues[0];
                int intValue = ((Integer) replyValues[1]).intValue();
                ChatMessageData replyTarget = (ChatMessageData) replyValues[2];
                // Positions outside the adapter's range are ignored.
                if (intValue >= 0 && intValue < myWbListActivity.simpleAdapter.getItemCount()) {
                    CommunityPost post = (CommunityPost) myWbListActivity.simpleAdapter.items.get(intValue);
                    List<Item> replies = post.getReplayList();
                    if (replies == null) {
                        replies = new ArrayList<>();
                    }
                    Item reply = new Item();
                    reply.setContent(content);
                    reply.setUserId(LoginSession.getInstance().getUserId());
                    UserInfo userInfo = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
                    if (userInfo != null) {
                        reply.setNickname(userInfo.getNickname());
                    }
                    if (replyTarget != null) {
                        reply.setReplyId(replyTarget.getReplyId());
                        reply.setReplyName(replyTarget.getReplyName());
                    }
                    // The newest reply goes first, and the count rises by one.
                    replies.add(0, reply);
                    post.setReplyCount(post.getReplyCount() + 1L);
                    // Adapter rows are shifted by one when a header is shown. Example: post 2 with
                    // a header is row 3.
                    myWbListActivity.simpleAdapter.notifyItemChanged((myWbListActivity.simpleAdapter.hasHeader() ? 1 : 0) + intValue);
                    return;
                }
                return;
            case 3:
                ExpertOrderListFragment expertOrderListFragment = (ExpertOrderListFragment) target;
                String message = (String) obj;
                // A null message shows nothing.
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
                // Nothing changes when the URL is empty or userInfo is null.
                if (!TextUtils.isEmpty(imageUrl) && listenerUserInfoEditActivity.userInfo != null) {
                    // A missing listener profile is created first, so the image URL is stored on
                    // both the user and the profile.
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
            // Kind 4 and any other unlisted kind land here.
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
            // Any kind other than 0 or 1 lands here and expects the incoming object to be a post
            // id.
            default:
                BaseWithListViewActivity baseWithListViewActivity = (MyWbListActivity) activity;
                String string = ((String) obj);
                int i = MyWbListActivity.DEFAULT_POSITION;
                for (int i2 = 0; i2 < baseWithListViewActivity.simpleAdapter.items.size(); i2++) {
                    // Removes only the first post whose id matches, then redraws. An id with no
                    // match changes nothing.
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
                // A null message id is ignored. Otherwise the integer is passed to showMsg.
                if (intValue == null) {
                    return;
                }
                listenerUserInfoEditActivity.showMsg(intValue.intValue());
                return;
        }
    }

   /** ExternalPlatHandler's Consumer (UploadViewModel's error toast): nothing subscribes it. */
    static void externalPlatHandlerAccept(Object param1) {
        UploadViewModel target = (UploadViewModel)this.target;
        Throwable throwable = (Throwable)param1;
        Application application = target.application;
        String error = ErrorMessages.getMessage(application, throwable);
        // Errors that map to an empty message produce no toast.
        boolean notEmpty = !TextUtils.isEmpty(error);
        if(notEmpty){
            // postValue allows this to run off the main thread.
            target.toastMessage.postValue(error);
        }

    }

   /** ActionHandler5's classIds 2, 4, 5, 6 and the default (UiUpdateFunction2, ScreenViewModel, HomeViewModel, QuestionDetailViewModel, QuestionListViewModel2) and its two click handlers (AddCertifiedTrainingActivity's has-certificate list, ExpertPublishArticleOneActivity's case type): nothing builds them. */
   static void actionHandler5Accept(int classId, Object target, Object value) {
      switch(classId) {
      case 2:
         ((UiUpdateFunction2)target).invoke(value);
         break;
      case 4:
         ScreenViewModel screenViewModel = (ScreenViewModel)target;
         Throwable screenError = (Throwable)value;
         Application screenApplication = screenViewModel.application;
         String errorText = ErrorMessages.getMessage(screenApplication, screenError);
         // postValue is used, so this branch may run off the main thread. The error text is posted
         // before enabled is restored.
         screenViewModel.errorLiveData.postValue(errorText);
         screenViewModel.enabledLiveData.postValue(true);
         break;
      case 5:
         HomeViewModel homeViewModel = (HomeViewModel)target;
         HomeInfoResponse response = (HomeInfoResponse)value;
         Log.w("PERF_STARTUP", "HomeViewModel.getHomeInfo DONE, since app=" + (System.currentTimeMillis() - App.appStartTime) + "ms");
         // When data is null, nothing is cached and no list is posted, so observers keep their
         // previous values.
         if (response.getData() != null) {
            PrefsCache prefsCache = PrefsCache.getInstance();
            JsonHelper jsonHelper = new JsonHelper();
            String homeJson = jsonHelper.toJson(response.getData());
            // The cache is written before the lists are posted.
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
         // The refresh is marked finished only after the error message has been posted.
         listViewModel.refreshDone.postValue(true);
      }
   }
   public void onItemChildClick(BaseListAdapter adapter, View view, int position) {
      AddCertifiedTrainingActivity activity = (AddCertifiedTrainingActivity)this.target;
      // position must be inside items; a null entry is ignored.
      IdNamePair item = activity.hasCertificateAdapter.items.get(position);
      if (item == null) {
         return;
      }

      activity.hasCertificateAdapter.removeItem(item);
   }
   public void onItemClick(View view, int position) {
      ExpertPublishArticleOneActivity activity = (ExpertPublishArticleOneActivity)this.target;
      ArrayList entries = activity.caseTypeDialog.items;
      CaseTypeEntry entry;
      // A null list or an out-of-range position yields no entry, and nothing is selected.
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
         // Every row is refreshed so the previously selected row is redrawn as well.
         adapter.notifyItemRangeChanged(0, adapter.getItemCount());
         activity.publishViewModel.setCaseType(entry.getId());
      }

      // The dialog is dismissed in every case, including an invalid position.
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
                // Any kind other than 1, 2 or 3, including 0, lands here.
                default:
                    ListViewModel3 listViewModel = (ListViewModel3) target;
                    List list = (List) obj;
                    LiveEvent liveEvent = listViewModel.results;
                    ArrayList arrayList = listViewModel.items;
                    // An empty result posts null and leaves the previous items untouched.
                    if (list.isEmpty()) {
                        liveEvent.postValue(null);
                        ThreadPoolExecutor executor = LogUtil.LOG_EXECUTOR;
                        TextUtils.isEmpty("getCallRecordList: no data");
                        return;
                    }
                    arrayList.clear();
                    arrayList.addAll(list);
                    // Posts a copy, so observers never see later changes to items.
                    liveEvent.postValue(new ArrayList(arrayList));
                    ThreadPoolExecutor executor2 = LogUtil.LOG_EXECUTOR;
                    TextUtils.isEmpty("getCallRecordList: size=" + list.size());
                    return;
                case 2:
                    ErrorMessageHolder errorMessageHolder = (ErrorMessageHolder) target;
                    String string = errorMessageHolder.toErrorMessage((Throwable) obj);
                    errorMessageHolder.errorMessage.postValue(string);
                    return;
                case 3:
                    MissionViewModel missionViewModel = (MissionViewModel) target;
                    Throwable th = (Throwable) obj;
                    LiveEvent<String> liveEvent2 = missionViewModel.messageLiveData;
                    Application application = missionViewModel.application;
                    ErrorMessageBuilder.postErrorMessage(application, application, th, liveEvent2);
                    return;
            }
   }
    @Override // unnamed.ItemClickListener
    public void onItemClick(ItemListAdapter adapter, View view,int position) {
            AddCertifiedTrainingActivity addCertifiedTrainingActivity = (AddCertifiedTrainingActivity) target;
            IdNamePair idName = addCertifiedTrainingActivity.studyMethodAdapter.items.get(position);
            // A null entry at the clicked position is ignored.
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
                // Pending count drops before the error and done values are posted.
                viewModel.pendingCount--;
                String errMsg = viewModel.errorMessageOf(e);
                viewModel.errorMessage.postValue(errMsg);
                viewModel.requestDone.postValue(true);
                break;
            case 2:
                ExpertInfo expert = (ExpertInfo) target;
                ApiResponse2 response = (ApiResponse2) o;
                // Marks the expert as a friend locally, then saves the user info on the task
                // runner.
                expert.setIsFriend(1);
                UserInfoManager userManager = UserInfoManager.getInstance();
                // Throws NullPointerException early if no instance is returned.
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
    static void viewModelConsumerAccept(Object value) {
        switch (this.kind) {
            case 1: {
                HomeViewModel homeViewModel = (HomeViewModel) target;
                Throwable throwable = (Throwable) value;
                PrefsCache prefsCache = PrefsCache.getInstance();
                String homeCache = "";
                try {
                    // A failed read counts as no cache.
                    homeCache = prefsCache.preferences.getString("HomeCache", "");
                } catch (Throwable ignored) {
                }
                // The error is posted only when no cached home data is stored.
                if (TextUtils.isEmpty(homeCache)) {
                    homeViewModel.errorMessage.postValue(homeViewModel.getErrorMessage(throwable));
                }
                break;
            }
            default: {
                QuestionListViewModel2 questionListViewModel = (QuestionListViewModel2) target;
                ApiResponse2 apiResponse2 = (ApiResponse2) value;
                LiveEvent<String> liveEvent = questionListViewModel.toastMessage;
                // On success, loadingMoreFlag becomes true. A non-empty message is posted on
                // success and on failure alike.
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
}
