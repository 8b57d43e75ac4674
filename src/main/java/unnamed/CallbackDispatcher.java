/*
 * Serves several RxJava consumer callbacks from one class: kind picks the branch in accept, and
 * target is cast to the object that branch works on. Kinds 0, 1 and 3 handle errors by posting to
 * a view model's LiveData, kind 2 walks a list response and schedules call-record sync and cleanup
 * per record, and any other kind posts a question list page or null.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class CallbackDispatcher implements Consumer {
    /**
     * Branch selector; it must match the runtime types of target and of the values delivered, or a
     * cast in accept throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        int kind = this.kind;
        // Loop index, used only by the kind 2 branch.
        int i = 0;
        Object target = this.target;
        switch (kind) {
            // The error itself is ignored; observers of resultLiveData receive null.
            case 0:
                ListViewModel listViewModel = (ListViewModel) target;
                Throwable error = (Throwable) value;
                listViewModel.resultLiveData.postValue(null);
                return;
            case 1:
                LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) target;
                Throwable throwable = (Throwable) value;
                String errorMessage = liveRoomViewModel.getErrorMessage(throwable);
                // Only a non-empty message reaches messageLiveData; a null or empty one is
                // dropped.
                if (!TextUtils.isEmpty(errorMessage)) {
                    liveRoomViewModel.messageLiveData.postValue(errorMessage);
                    return;
                }
                return;
            case 2:
                MainPresenter presenter = (MainPresenter) target;
                ApiListResult it = (ListItemResponse) value;
                // A null response, null data or an empty list ends the branch with no work.
                if (it != null && it.getData() != null && !((List) it.getData()).isEmpty()) {
                    long userId = LoginSession.getInstance().getUserIdInt();
                    ExpertCallRecordManager expertCallRecordManager = ExpertCallRecordManager.getInstance();
                    ExpertChatRecordStore expertChatRecordStore = ExpertChatRecordStore.getInstance();
                    List<ListItemResult.Item> data = (List<ListItemResult.Item>) it.getData();
                    while (i < data.size()) {
                        String recordId = data.get(i).getRecordId();
                        // An empty or null record id skips the lookup but is still passed to
                        // markRecordHandled.
                        if (TextUtils.isEmpty(recordId)) {
                            presenter.markRecordHandled(recordId);
                        } else {
                            long parseLong;
                            // A non-numeric id such as "abc" is marked handled and skipped; the
                            // index is advanced here because continue bypasses the increment at
                            // the loop's end.
                            try {
                                parseLong = Long.parseLong(recordId);
                            } catch (NumberFormatException e) {
                                presenter.markRecordHandled(recordId);
                                i++;
                                continue;
                            }
                            // Looks up the call records that pair the logged-in user's id with
                            // this record id read as a number.
                            List<CallRecord2> recordsByExpertAndUser = ExpertCallRecordManager.getRecordsByExpertAndUser(userId, parseLong);
                            if (recordsByExpertAndUser != null && !recordsByExpertAndUser.isEmpty()) {
                                ArrayList callIds = new ArrayList();
                                // Only non-empty call ids are collected; if no record has one, no
                                // task is posted.
                                for (CallRecord2 call : recordsByExpertAndUser) {
                                    if (!TextUtils.isEmpty(call.getCallId())) {
                                        String callId = call.getCallId();
                                        callIds.add(callId);
                                    }
                                }
                                if (!callIds.isEmpty()) {
                                    if (!callIds.isEmpty()) {
                                        // Both tasks are posted to TaskRunner2 with the same store
                                        // and call-id list; only the sync task also gets the
                                        // numeric record id.
                                        TaskRunner2.post(new RecordSyncTask(expertChatRecordStore, callIds, parseLong));
                                    }
                                    if (!callIds.isEmpty()) {
                                        TaskRunner2.post(new RecordCleanupTask(expertChatRecordStore, callIds, 1));
                                    }
                                }
                            }
                            // Numeric ids are marked handled after the lookup whether or not any
                            // records or call ids were found.
                            presenter.markRecordHandled(recordId);
                        }
                        i++;
                    }
                    return;
                }
                return;
            case 3:
                BaseListViewModel2 baseListViewModel = (BaseListViewModel2) target;
                Throwable throwable2 = (Throwable) value;
                baseListViewModel.items.postValue(null);
                return;
            // Kind 4 and any other value land here: a successful response posts its data to
            // moreListState, any other posts null.
            default:
                QuestionListViewModel2 questionListViewModel = (QuestionListViewModel2) target;
                QuestionListResult response = (QuestionListResult) value;
                if (response.isSuccess()) {
                    questionListViewModel.moreListState.postValue(response.getData());
                    return;
                } else {
                    questionListViewModel.moreListState.postValue(null);
                    return;
                }
        }
    }
}
