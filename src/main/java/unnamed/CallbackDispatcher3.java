/*
 * Routes one callback to one of several screens or view models. kind selects both how target is
 * cast and which branch of accept (stream results and errors) or onItemClick (list taps) runs.
 * accept handles kinds 1, 3, 4, 5 and 6 and treats every other kind as the mental-health report
 * request. onItemClick handles kind 0 for the certified-training image grid and every other kind
 * as the share dialog. A kind that does not match the target's type throws ClassCastException at
 * the cast.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.mine.ui.activity.AddCertifiedTrainingActivity;
import com.peltavan.android.full.user.mine.ui.activity.MineServiceActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseListAdapter;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.liteav.model.TextLinkModel;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class CallbackDispatcher3 implements BaseListAdapter.OnItemClickListener, Consumer2 {
    public final int kind;
    public final Object target;

    public CallbackDispatcher3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void accept(Object result) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 1 forwards the value unchanged to the target action.
            case 1:
                ((ResultAction) obj).invoke(result);
                return;
            // Kind 3 turns a stream error into a message with the view model's parser and posts it
            // to listenerLevel.
            case 3:
                PlayerDataModel playerDataModel = (PlayerDataModel) obj;
                Throwable throwable = (Throwable) result;
                playerDataModel.listenerLevel.postValue(playerDataModel.parseErrorMessage(throwable));
                return;
            // Kind 4 shows only ApiException messages that are non-empty; any other throwable, or
            // an empty message, is dropped without a toast.
            case 4:
                ErrorPresenter errorPresenter = (ErrorPresenter) obj;
                Throwable error = (Throwable) result;
                if (error instanceof ApiException) {
                    String errorMessage = ((ApiException) error).getErrorMessage();
                    if (!TextUtils.isEmpty(errorMessage)) {
                        errorPresenter.toastMessage.postValue(errorMessage);
                        return;
                    }
                    return;
                }
                return;
            // Kind 5 forwards the value to the service action.
            case 5:
                ServiceResultAction serviceResultAction = (ServiceResultAction) obj;
                int defaultValue = MineServiceActivity.DEFAULT_VALUE;
                serviceResultAction.invoke(result);
                return;
            // Kind 6 posts the response list as received, then passes a reversed copy to the
            // subscription data service through TimeProvider.run. For example, [a, b, c] is posted
            // as is and scheduled as [c, b, a]; a null or empty list schedules nothing.
            case 6:
                MinePresenter minePresenter = (MinePresenter) obj;
                BaseResponse baseResponse = (BaseResponse) result;
                minePresenter.dataList.postValue(baseResponse.getDataList());
                ArrayList arrayList = new ArrayList<>();
                if (baseResponse.getDataList() != null && !baseResponse.getDataList().isEmpty()) {
                    arrayList.addAll(baseResponse.getDataList());
                }
                // Reversing a copy keeps the posted list in its original order.
                Collections.reverse(arrayList);
                SubscriptionDataService dataService = SubscriptionDataService.getInstance();
                if (!arrayList.isEmpty()) {
                    TimeProvider.run(new DataListRunnable(dataService, arrayList, 3));
                }
                return;
            // Every other kind treats the value as evaluation records and requests a personal
            // report. The request gets initParams first, then the records; it runs on the io
            // scheduler and is observed on the Android main thread.
            default:
                MentalHealthEvaluationViewModel mentalHealthEvaluationViewModel = (MentalHealthEvaluationViewModel) obj;
                List records = (List) result;
                PacynetInitializerService.getInstance();
                RecordPaginationRequest recordConditionRequest = new RecordPaginationRequest();
                recordConditionRequest.initParams();
                recordConditionRequest.setRecords(records);
                Flowable observable = PacynetInitializerService.wrapFlowable(PacynetInitializerService.pacynet.JSONPractice(
                        "https://api.mindcare.example/cgibinv5/request_personal_mental_health_report", recordConditionRequest))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // Success goes to BubbleClickListener and errors to BubbleErrorListener; the
                // observer is registered in the view model's disposables.
                BubbleClickListener bubbleClickListener = new BubbleClickListener(mentalHealthEvaluationViewModel, 6);
                BubbleErrorListener bubbleErrorListener = new BubbleErrorListener(mentalHealthEvaluationViewModel, 3);
                ConsumerObserver consumerObserver = new ConsumerObserver<>(bubbleClickListener, bubbleErrorListener);
                observable.subscribe(consumerObserver);
                mentalHealthEvaluationViewModel.disposables.add(consumerObserver);
                return;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 0 ignores taps when there is no adapter or the position is outside its list.
            case 0:
                AddCertifiedTrainingActivity activity = (AddCertifiedTrainingActivity) obj;
                if (activity.displayImageAdapter != null && position >= 0 && position < activity.displayImageAdapter.getDataList().size()) {
                    // An entry whose URL is the literal string "null" acts as the add slot:
                    // tapping it sets pickType 11 and opens the image picker.
                    if ("null".equals(((ImageItem) activity.displayImageAdapter.getDataList().get(position)).getImageUrl())) {
                        activity.pickType = 11;
                        activity.showImagePicker();
                        return;
                    }
                    // Preview uses a copy without a leading "null" entry, so the position shifts
                    // down by one. With [null, x, y], tapping position 2 previews index 1 of [x,
                    // y].
                    ArrayList dataList = new ArrayList<>(activity.displayImageAdapter.getDataList());
                    if (!dataList.isEmpty() && "null".equals(((ImageItem) dataList.get(0)).getImageUrl())) {
                        position--;
                        dataList.remove(0);
                    }
                    if (position >= 0 && position < dataList.size()) {
                        PreviewActivity.launchPreview(position, dataList, false);
                        return;
                    }
                    return;
                }
                return;
            // Any other kind is the share dialog: it closes first, then sends the share content to
            // the tapped conversation as a text-link message.
            default:
                ShareDialog shareDialog = (ShareDialog) obj;
                Context context = shareDialog.activity;
                shareDialog.dismiss();
                DeepLinkData deepLinkData = shareDialog.shareContent;
                // Without share content or a non-empty app link URL, the dialog shows
                // share_msg_err instead.
                if (deepLinkData != null && !TextUtils.isEmpty(deepLinkData.applinkurl)) {
                    BaseListAdapter baseListAdapter = shareDialog.shareLauncher;
                    if (baseListAdapter != null) {
                        V2TIMConversation v2TIMConversation = (V2TIMConversation) baseListAdapter.getItem(position);
                        if (v2TIMConversation != null) {
                            UserInfoManager infoManager = UserInfoManager.getInstance();
                            String userID = v2TIMConversation.getUserID();
                            ExpertInfo expertInfo = UserInfoManager.getExpertInfo(userID);
                            UserSessionStore sessionStore = UserSessionStore.getInstance();
                            UserInfo user = UserSessionHelper.getUser(sessionStore);
                            // The sender checks run only when both the current user and the
                            // recipient's expert info are known; otherwise the message goes out
                            // unchecked.
                            if (user != null && expertInfo != null) {
                                if (expertInfo.isHarassAllowedFor(user)) {
                                    shareDialog.dismissLater(R.string.expert_info_harass_toast);
                                    return;
                                } else if (2 != expertInfo.getType() && user.getBlackListCount() - user.getZanCount() >= 10 && user.getMoneyAmount() < 20.0f && user.getVip() == 0) {
                                    shareDialog.dismissLater(R.string.send_msg_error_toast_2);
                                    return;
                                }
                            }
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(v2TIMConversation.getType());
                            chatInfo.setId(v2TIMConversation.getUserID());
                            chatInfo.setChatName(v2TIMConversation.getShowName());
                            TextLinkModel textLinkModel = new TextLinkModel();
                            textLinkModel.setBussinessID(TextLinkModel.SIGNALING_EXTRA_KEY_BUSINESS_ID_1);
                            textLinkModel.setVersion("1");
                            textLinkModel.setTitle(deepLinkData.pagetitle);
                            // Share type 2 links to the live detail page and uses deepLinkUrl as
                            // both roomid and anchorId; other types use the deep link's own text
                            // and URL.
                            if (shareDialog.currentShareType() == 2) {
                                textLinkModel.setText(context.getString(R.string.expert_detail_live_ing));
                                String liveDetailUrl = context.getString(R.string.url_live_detail);
                                String str = shareDialog.deepLinkUrl;
                                textLinkModel.setLink(liveDetailUrl + "roomid=" + str + "&anchorId=" + str);
                                String linkText = StringUtils.concat("Link:", textLinkModel.getLink());
                                ThreadPoolExecutor threadPoolExecutor = ImageTaskManager.EXECUTOR_SERVICE;
                                TextUtils.isEmpty(linkText);
                            } else {
                                textLinkModel.setText(deepLinkData.content);
                                textLinkModel.setLink(deepLinkData.applinkurl);
                            }
                            textLinkModel.setShareType(shareDialog.currentShareType());
                            // A missing image falls back to the logo URL resource, and the
                            // fallback is written back into deepLinkData itself.
                            if (TextUtils.isEmpty(deepLinkData.imgurl)) {
                                deepLinkData.imgurl = App.instance.getResources().getString(R.string.url_logo);
                            }
                            textLinkModel.setImg(deepLinkData.imgurl);
                            // The message body is the text-link model serialized to JSON.
                            chatInfo.setContent(new JsonHelper().toJson(textLinkModel));
                            int conversationDefault = ConversationActivity.DEFAULT_VALUE;
                            ((ConversationActivity.ConversationLauncher) null).sendNotification(chatInfo);
                            return;
                        }
                        return;
                    }
                    return;
                }
                shareDialog.dismissLater(R.string.share_msg_err);
                return;
        }
    }
}
