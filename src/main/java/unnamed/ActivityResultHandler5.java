/*
 * Observes results for one of several activities and routes each value by kind, casting the stored
 * activity to the subclass that kind expects. Kind 0 takes an id prefix and a supervision report
 * response. It stores the report, its chat comments and its call-record links through the
 * repositories and record manager, then updates matching rows in the call-record list and notifies
 * the adapter. Kind 2 shows a non-null error message, and any other kind shows the search empty
 * view. Writes are handed to RecordStoreBase.execute as lambdas, while the existing report is read
 * directly inside onChanged.
 */
package unnamed;

import androidx.lifecycle.Observer;

import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.data.ExpertChatRecordRepository;
import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportRepository;
import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertCreateProductActivity;
import com.peltavan.android.full.user.mine.ui.activity.SearchSchoolActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Result observer that dispatches on kind: 0 call-record report sync, 2 an error message, others
 * search empty view. Kinds 1 and 3, which nothing builds, are in UnreachedDispatchBranches.
 */
public final class ActivityResultHandler5 implements Observer<Object> {
    /**
     * Chooses the branch in onChanged; it must agree with the activity's real subclass, or the
     * cast in that branch throws ClassCastException.
     */
    public final int kind;
    /**
     * Stored as the base type and cast per kind: ExpertCallRecordListActivity for 0,
     * OwnExpertCreateProductActivity for 2, SearchSchoolActivity for any other kind.
     */
    public final BaseActivity activity;

    public ActivityResultHandler5(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object result) {
        if (kind != 0) {
            switch (kind) {
                case 2: {
                    OwnExpertCreateProductActivity productActivity = (OwnExpertCreateProductActivity) this.activity;
                    String errorMessage = (String) result;
                    // A null message is ignored rather than shown.
                    if (errorMessage != null) {
                        productActivity.showMsg(errorMessage);
                    }
                    return;
                }
                default: {
                    SearchSchoolActivity schoolActivity = (SearchSchoolActivity) this.activity;
                    // The result is not read here, so any value, null included, shows the same
                    // empty view.
                    schoolActivity.showEmptyView(R.mipmap.ic_search_empty, R.string.search_empty_tip_1, R.string.search_empty_tip_2);
                    return;
                }
            }
        }
        ExpertCallRecordListActivity recordActivity = (ExpertCallRecordListActivity) this.activity;
        // For kind 0 the result must be an array holding the id prefix at index 0 and the response
        // at index 1; a null or shorter array fails on the reads below.
        Object[] pair = (Object[]) result;
        String idPrefix = (String) pair[0];
        SupervisionReportResponse response = (SupervisionReportResponse) pair[1];
        if (response != null) {
            if (response.getData() != null) {
                SupervisionReportResponse.ReportData reportData = response.getData();
                long serverReportId = reportData.getReportId();
                // Nothing is stored or refreshed unless the response, its data and a positive
                // server report id are all present.
                if (serverReportId > 0) {
                    String reportIdStr = String.valueOf(serverReportId);
                    long reportId = 0;
                    // The local report id is the server id with the prefix removed
                    if (!TextUtils.isEmpty(reportIdStr)) {
                        String numStr;
                        // With prefix "9" and server id 9123, numStr becomes "123" and the local
                        // id becomes 123. With prefix "7" and server id 42 the string is kept
                        // whole, giving 42. idPrefix must be non-null for startsWith.
                        numStr = reportIdStr.startsWith(idPrefix) ? reportIdStr.substring(idPrefix.length()) : reportIdStr;
                        // A remainder that is not all digits, or that fails to parse, leaves
                        // reportId at 0. That means no lookup and no id on a newly built entity.
                        if (StringHelper.isDigitsOnly(numStr)) {
                            try {
                                reportId = Long.parseLong(numStr);
                            } catch (Exception e) {
                                reportId = 0;
                            }
                        }
                    }
                    ExpertSupervisionReportRepository reportStore2 = ExpertSupervisionReportRepository.getDefault();
                    ExpertChatRecordRepository chatRecordStore = ExpertChatRecordRepository.getDefault();
                    SupervisionReportResponse.ReportData.SupervisionReport report = reportData.getSupervisionReport();
                    ExpertSupervisionReport entity;
                    if (reportId > 0) {
                        // The existing local report is looked up only for a positive local id;
                        // otherwise entity starts as null.
                        entity = reportStore2.getByIdBlocking(reportId);
                    } else {
                        entity = null;
                    }
                    if (report != null) {
                        String sourceCallIds;
                        String reportContent;
                        String skillJson;
                        long updatedAt;
                        // A found entity is updated in place; a new one gets the local id only
                        // when that id is positive.
                        if (!(entity != null)) {
                            entity = new ExpertSupervisionReport();
                            if (reportId > 0) {
                                entity.setId(reportId);
                            }
                        }
                        entity.setUserId(report.getUserId());
                        entity.setStatus(report.getStatus());
                        // Null text fields from the report are stored as empty strings, here and
                        // in the two fields below.
                        if (report.getSourceCallIds() == null) {
                            sourceCallIds = "";
                        } else {
                            sourceCallIds = report.getSourceCallIds();
                        }
                        entity.setSourceCallIds(sourceCallIds);
                        if (report.getReportContent() == null) {
                            reportContent = "";
                        } else {
                            reportContent = report.getReportContent();
                        }
                        entity.setReportContent(reportContent);
                        entity.setScore(report.getScore());
                        entity.setEmpathyScore(report.getEmpathyScore());
                        if (report.getSkillAnalysisJson() == null) {
                            skillJson = "";
                        } else {
                            skillJson = report.getSkillAnalysisJson();
                        }
                        entity.setSkillAnalysisJson(skillJson);
                        long createdAt = report.getCreatedAt();
                        entity.setCreatedAt(createdAt);
                        updatedAt = report.getUpdatedAt();
                        entity.setUpdatedAt(updatedAt);
                        // Overwrites the status set from the report above, so the top-level status
                        // code is the one saved.
                        int statusCode = reportData.getStatusCode();
                        entity.setStatus(statusCode);
                        // A final copy is needed because entity is reassigned above, so the lambda
                        // cannot capture it directly.
                        final ExpertSupervisionReport saved = entity;
                        RecordStoreBase.execute(() -> reportStore2.upsertBlocking(saved));
                    } else if (entity != null) {
                        int statusCode = reportData.getStatusCode();
                        if (statusCode >= 0) {
                            entity.setStatus(reportData.getStatusCode());
                            if (entity.getId() > 0L) {
                                final long id = entity.getId();
                                RecordStoreBase.execute(() -> reportStore2.updateStatusBlocking(id, statusCode));
                            }
                        }
                    }
                    // Each chat record with a positive id gets its AI supervision comment written
                    // as received, null included; a null or empty list is skipped.
                    List<SupervisionReportResponse.ReportData.ChatRecord> chatRecords = reportData.getChatRecordsWithComments();
                    if (chatRecords != null) {
                        if (!chatRecords.isEmpty()) {
                            Iterator<SupervisionReportResponse.ReportData.ChatRecord> iterator = chatRecords.iterator();
                            while (iterator.hasNext()) {
                                SupervisionReportResponse.ReportData.ChatRecord chatRecord = iterator.next();
                                if (chatRecord.getId() > 0) {
                                    long chatId = chatRecord.getId();
                                    String aiComment = chatRecord.getAiSupervisionComment();
                                    if (chatId > 0L) {
                                        RecordStoreBase.execute(() -> chatRecordStore.updateAiSupervisionCommentByIdBlocking(chatId, aiComment));
                                    }
                                }
                            }
                        }
                    }
                    // Links local call records to this report by the server id, not the stripped
                    // local id. That is the same value the list refresh below compares against.
                    List<SupervisionReportResponse.ReportData.UpdatedCallRecord> updatedCallRecords = reportData.getUpdatedCallRecords();
                    if (updatedCallRecords != null) {
                        if (!updatedCallRecords.isEmpty()) {
                            Iterator<SupervisionReportResponse.ReportData.UpdatedCallRecord> iterator2 = updatedCallRecords.iterator();
                            while (iterator2.hasNext()) {
                                SupervisionReportResponse.ReportData.UpdatedCallRecord updatedCallRecord = iterator2.next();
                                if (!TextUtils.isEmpty(updatedCallRecord.getCallId())) {
                                    String callId = updatedCallRecord.getCallId();
                                    // Call ids with no local record are skipped, and a record is
                                    // saved only if its own call id is non-empty.
                                    CallRecord2 record = ExpertCallRecordManager.getRecordByCallId(callId);
                                    if (record != null) {
                                        record.setSupervisionReportId(serverReportId);
                                        String recordCallId = record.getCallId();
                                        if (!TextUtils.isEmpty(recordCallId)) {
                                            RecordStoreBase.execute(() -> ExpertCallRecordManager.updateRecordSync(record));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    int statusCodeNew = reportData.getStatusCode();
                    CallRecordViewModel viewModel = recordActivity.viewModel;
                    // The list is refreshed only when the activity's view model, adapter and
                    // record list all exist.
                    if (viewModel != null && recordActivity.adapter2 != null) {
                        ArrayList<CallRecord2> records = viewModel.callRecords;
                        if (records != null) {
                            ExpertCallRecordAdapter adapter = recordActivity.adapter2;
                            boolean hasHeader = adapter.hasHeaderLayout();
                            int position = 0;
                            // A header view shifts every adapter position by one: with a header,
                            // list index 2 is notified at position 3.
                            if (hasHeader) {
                                position = 1;
                            }
                            int index = 0;
                            while (true) {
                                int size = records.size();
                                if (index >= size) {
                                    break;
                                }
                                CallRecord2 record = records.get(index);
                                if (record != null) {
                                    long reportFieldId = serverReportId;
                                    long recordSupervisionReportId = record.getSupervisionReportId();
                                    // Every record tied to this server report id is updated, not
                                    // just the first; a status code of 1 marks it as reported.
                                    if (reportFieldId == recordSupervisionReportId) {
                                        record.setSupervisionStatus(statusCodeNew);
                                        record.setIsReportedSupervision(statusCodeNew == 1);
                                        ExpertCallRecordAdapter adapter2 = recordActivity.adapter2;
                                        int rawPosition = index + position;
                                        adapter2.notifyItemChanged(rawPosition);
                                    }
                                }
                                index += 1;
                            }
                        }
                    }
                }
            }
        }
    }
}
