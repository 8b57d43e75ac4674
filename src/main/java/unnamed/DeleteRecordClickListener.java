/*
 * Handles the confirm and cancel buttons of a delete dialog for one call-record row. On confirm it
 * schedules removal from UserCallRecordRepository, by call id when the record has one and by local
 * id otherwise. It then removes the row from the list adapter and shows a success toast. Cancel
 * does nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.data.UserCallRecordRepository;
import com.peltavan.android.full.user.mine.ui.activity.UserCallRecordListActivity;

public final class DeleteRecordClickListener implements ComposeDialog.DialogClickListener {

    public final UserCallRecordListActivity activity;
    public final CallRecord session;
    public final int position;

    public DeleteRecordClickListener(int position, CallRecord callRecord, UserCallRecordListActivity userCallRecordListActivity) {
        this.activity = userCallRecordListActivity;
        this.session = callRecord;
        this.position = position;
    }

    @Override
    public void onBtCancelClick(View view) {

    }

    @Override
    public void onBtOkClick(View view) {
        CallRecord session = this.session;
        if(TextUtils.isEmpty(session.getCallId())){
            UserCallRecordRepository callRecordStore = UserCallRecordRepository.getDefault();
            long id = session.getId();
            // getClass() throws NullPointerException if getDefault returned null.
            callRecordStore.getClass();
            // Only positive local ids are sent for deletion, but the row is still removed from the
            // list below either way.
            if (id > 0) {
                RecordStoreBase.execute(new DeleteCallRecordTask(callRecordStore, id));
            }
        }else{
            UserCallRecordRepository callRecordStore2 = UserCallRecordRepository.getDefault();
            String callId = session.getCallId();
            callRecordStore2.getClass();
            if (!TextUtils.isEmpty(callId)) {
                RecordStoreBase.execute(new DeleteCallRecordByCallIdTask(callRecordStore2, callId));
            }
        }
        UserCallRecordListActivity activity = this.activity;
        // position indexes the data list, so a header shifts the adapter position by one. For
        // example, position 2 with a header notifies item 3.
        activity.simpleAdapter.getData().remove(this.position);
        activity.simpleAdapter.notifyItemRemoved((activity.simpleAdapter.hasHeaderLayout() ? 1 : 0) + this.position);

        ToastUtils.show(activity.getString(R.string.delete_success_toast));
    }
}
