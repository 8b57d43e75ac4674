/*
 * Builds backup JSON objects for the signed-in account: buildBackupHeader supplies the shared
 * header fields, collectBackupData reads six local record stores synchronously into one object,
 * and collectImMessages gathers IM messages asynchronously. collectBackupData wraps each store as
 * a count plus a records array serialized by Gson, and writes the same counts into the summary
 * field under matching keys. collectImMessages starts a conversation-list request and blocks its
 * caller on a one-count latch that callbacks release; those callbacks share a cancel flag, an
 * error slot and the imMsgData object that becomes the result. loadHistoryMessages issues one
 * history page request per call, and MessageHistoryCallback receives each page.
 */
package unnamed;

import android.os.Build;

import com.google.gson.Gson;
import com.peltavan.android.full.user.conversation.data.ExpertChatRecordRepository;
import com.peltavan.android.full.user.conversation.data.ExpertSoapReportRepository;
import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportRepository;
import com.peltavan.android.full.user.conversation.data.UserCallRecordRepository;
import com.peltavan.android.full.user.conversation.data.UserChatRecordRepository;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据备份 JSON 构建器
 * 收集以下用户数据并输出 JSON：
 * 1. 用户通话记录
 * 2. 用户聊天记录
 * 3. 专家通话记录
 * 4. 专家聊天记录
 * 5. SOAP 报告（ExpertSoapReport）
 * 6. 督导报告（ExpertSupervisionReport）
 * 7. IM 消息（腾讯 IM）
 */
public final class BackupJsonBuilder {

    /**
     * Each record list goes through Gson to a JSON string, which is then parsed into a JSONArray
     * so it can nest inside the org.json objects.
     */
    public final Gson converter = new Gson();
    /** 各类记录的条数汇总 */
    public final JSONObject summary = new JSONObject();

    /**
     * 以 lastMessage 为起点拉取会话的历史消息，每次 100 条。
     * 会话 ID 以 "c2c_" 开头时按单聊处理，以 "group_" 开头时按群聊处理。
     */
    public static void loadHistoryMessages(BackupJsonBuilder builder, String conversationId, V2TIMMessage lastMessage,
                                           ArrayList messages, AppendMessagesTask onMessages,
                                           BackupErrorCallback onError, AtomicBoolean cancelled) {
        // Once a timeout, interrupt or reported error sets the shared flag, no further page is
        // requested, which ends the paging chain.
        if (cancelled.get()) {
            return;
        }
        // The prefix is stripped to get the peer or group ID, e.g. "c2c_u42" gives "u42" and
        // "group_g7" gives "g7"; an ID with neither prefix sets neither field on the option.
        String userId = conversationId.startsWith("c2c_") ? conversationId.substring(4) : null;
        String groupId = null;
        if (conversationId.startsWith("group_")) {
            groupId = conversationId.substring(6);
        }
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGetType(3);
        option.setCount(100);
        option.setLastMsg(lastMessage);
        if (userId != null) {
            option.setUserID(userId);
        }
        if (groupId != null) {
            option.setGroupID(groupId);
        }
        // The result arrives later in MessageHistoryCallback, so this method returns before any
        // message is loaded.
        V2TIMManager.getMessageManager().getHistoryMessageList(option,
                new MessageHistoryCallback(builder, onMessages, messages, conversationId, onError, cancelled));
    }

    /**
     * 构建备份头部信息 JSON
     */
    public static JSONObject buildBackupHeader() throws Exception {
        JSONObject root = new JSONObject();
        root.put("version", 1);
        root.put("app_version", "8.3.60");
        root.put("userid", LoginSession.getInstance().getUserId());
        // The account is labelled "expert" when hasSpecialRole is true and "user" otherwise.
        root.put("usertype", PrefsCache.getInstance().hasSpecialRole() ? "expert" : "user");
        // Milliseconds are divided by 1000 to give whole seconds, e.g. 5,999 ms becomes 5.
        root.put("created_at", System.currentTimeMillis() / 1000);
        root.put("device_info", Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        return root;
    }

    /**
     * 收集本地业务数据，构建包含头部信息和各类记录的备份 JSON，并把各类记录条数写入 summary。
     */
    public final JSONObject collectBackupData() throws Exception {
        // The header is built first, so this result carries the same version, user and device
        // fields as the IM backup, with the record sections under "data".
        JSONObject root = buildBackupHeader();
        JSONObject data = new JSONObject();

        // 1. 用户通话记录
        UserCallRecordRepository.getDefault();
        List<CallRecord> userCallRecords;
        // A failing read is logged and rethrown, so the backup does not complete with missing
        // records for this section.
        try { userCallRecords = UserCallRecordRepository.getDefault().getAllBlocking(); } catch (Exception e) { ExecutorHolder.log("getAll error: " + e.getMessage(), e); throw e; }
        // A null list is replaced by an empty one, so the section is still written with count 0
        // and an empty records array.
        if (userCallRecords == null) {
            userCallRecords = new ArrayList<>();
        }
        JSONObject userCallRecordsObj = new JSONObject();
        userCallRecordsObj.put("count", userCallRecords.size());
        userCallRecordsObj.put("records", new JSONArray(converter.toJson(userCallRecords)));
        // Because summary is an instance field, calling this method again overwrites the same six
        // keys rather than adding new ones.
        summary.put("user_call_records", userCallRecords.size());
        data.put("user_call_records", userCallRecordsObj);

        // 2. 用户聊天记录
        List<UserChatRecordEntity> userChatRecords = UserChatRecordRepository.getDefault().getAllBlocking();
        // Unlike the first section, this read has no try block, so an exception propagates without
        // being logged here.
        if (userChatRecords == null) {
            userChatRecords = new ArrayList<>();
        }
        JSONObject userChatRecordsObj = new JSONObject();
        userChatRecordsObj.put("count", userChatRecords.size());
        userChatRecordsObj.put("records", new JSONArray(converter.toJson(userChatRecords)));
        summary.put("user_chat_records", userChatRecords.size());
        data.put("user_chat_records", userChatRecordsObj);

        // 3. 专家通话记录
        ExpertCallRecordManager.getInstance();
        List<CallRecord2> expertCallRecords = ExpertCallRecordManager.searchRecords("");
        if (expertCallRecords == null) {
            expertCallRecords = new ArrayList<>();
        }
        JSONObject expertCallRecordsObj = new JSONObject();
        expertCallRecordsObj.put("count", expertCallRecords.size());
        expertCallRecordsObj.put("records", new JSONArray(converter.toJson(expertCallRecords)));
        summary.put("expert_call_records", expertCallRecords.size());
        data.put("expert_call_records", expertCallRecordsObj);

        // 4. 专家聊天记录：按通话 ID 查询
        ExpertCallRecordManager.getInstance();
        // The expert call list is read a second time; only its call IDs are used, to look up the
        // chat records that belong to those calls.
        List<CallRecord2> allCallRecords = ExpertCallRecordManager.searchRecords("");
        List<Object> expertChatRecords = new ArrayList<>();
        if (allCallRecords != null && !allCallRecords.isEmpty()) {
            List allCallIds = new ArrayList<>();
            for (CallRecord2 callRecord : allCallRecords) {
                // Records without a call ID are left out of the lookup.
                if (callRecord.getCallId() != null) {
                    allCallIds.add(callRecord.getCallId());
                }
            }
            // 每批 500 个 ID 分批查询
            for (int i = 0; i < allCallIds.size(); i += 500) {
                // Each batch is a view over the ID list; for example 1,200 IDs give three lookups
                // covering 0–499, 500–999 and 1,000–1,199.
                List batch = allCallIds.subList(i, Math.min(i + 500, allCallIds.size()));
                ExpertChatRecordRepository.getDefault();
                List batchResult = ExpertChatRecordRepository.getDefault().getByCallIdsBlocking(batch);
                // A null batch result is skipped so the records from the other batches are still
                // kept.
                if (batchResult != null) {
                    expertChatRecords.addAll(batchResult);
                }
            }
        }
        {
            JSONObject recordsObj = new JSONObject();
            recordsObj.put("count", expertChatRecords.size());
            recordsObj.put("records", new JSONArray(converter.toJson(expertChatRecords)));
            summary.put("expert_chat_records", expertChatRecords.size());
            data.put("expert_chat_records", recordsObj);
        }

        // 5. SOAP 报告，每页 1000 条
        List<Object> allReports = new ArrayList<>();
        // Pages are numbered from 1.
        int page = 1;
        do {
            SoapReportManager.getInstance();
            ListHolder pageResult;
            try {
                pageResult = ExpertSoapReportRepository.getDefault().getPageBlocking(page, 1000);
            } catch (Exception e) {
                ExecutorHolder.log("getPage error: " + e.getMessage(), e);
                // On failure the error is rethrown, so a partial report list is not written.
                throw e;
            }
            // An empty page or one shorter than 1000 ends the loop; for example 2,300 reports are
            // read as pages of 1,000, 1,000 and 300 with no fourth request, while exactly 2,000
            // reports need a third, empty page to stop.
            if (pageResult.items == null || pageResult.items.isEmpty()) {
                break;
            }
            allReports.addAll(pageResult.items);
            if (pageResult.items.size() < 1000) {
                break;
            }
            page++;
        } while (true);
        JSONObject soapReportsObj = new JSONObject();
        soapReportsObj.put("count", allReports.size());
        soapReportsObj.put("records", new JSONArray(converter.toJson(allReports)));
        summary.put("soap_reports", allReports.size());
        data.put("soap_reports", soapReportsObj);

        // 6. 督导报告，每页 1000 条
        List<Object> allSupervisionReports = new ArrayList<>();
        // page is reset so the supervision reports start again at the first page.
        page = 1;
        do {
            ExpertSupervisionReportRepository.getDefault();
            ListHolder pageResult;
            try {
                // Same paging rules as the SOAP reports above: a short page ends the loop and a
                // failure is rethrown.
                pageResult = ExpertSupervisionReportRepository.getDefault().getPageBlocking(page, 1000);
            } catch (Exception e) {
                ExecutorHolder.log("getPage error: " + e.getMessage(), e);
                throw e;
            }
            if (pageResult.items == null || pageResult.items.isEmpty()) {
                break;
            }
            allSupervisionReports.addAll(pageResult.items);
            if (pageResult.items.size() < 1000) {
                break;
            }
            page++;
        } while (true);
        JSONObject supervisionReportsObj = new JSONObject();
        supervisionReportsObj.put("count", allSupervisionReports.size());
        supervisionReportsObj.put("records", new JSONArray(converter.toJson(allSupervisionReports)));
        summary.put("supervision_reports", allSupervisionReports.size());
        data.put("supervision_reports", supervisionReportsObj);

        // The output is the header fields plus "data", which holds the six sections, each an
        // object with "count" and "records".
        root.put("data", data);
        return root;
    }

    /**
     * 构建仅包含 IM 消息的备份 JSON。
     * 最多等待 10 分钟，超时或收集出错时抛出异常。
     */
    public final JSONObject collectImMessages() throws Exception {
        // The header matches collectBackupData; only "im_messages" goes under "data".
        JSONObject root = buildBackupHeader();
        JSONObject data = new JSONObject();
        JSONObject imMsgData = new JSONObject();

        JSONArray conversationArray = new JSONArray();

        AtomicInteger completed = new AtomicInteger(0);
        // With a single count, the first callback to count down the latch, whether on completion
        // or on error, lets this thread continue.
        CountDownLatch latch = new CountDownLatch(1);
        // Holds the error a callback reports; it is checked only after the wait.
        AtomicReference loadError = new AtomicReference<>();
        // Shared by every callback, so a timeout or interrupt here stops further requests that are
        // still pending.
        AtomicBoolean cancelled = new AtomicBoolean(false);

        ConversationDoneCallback onConvDone = new ConversationDoneCallback(this, loadError, cancelled, imMsgData, completed, conversationArray, latch);

        BackupErrorCallback onError = new BackupErrorCallback(loadError, cancelled, latch);

        ArrayList conversationIds = new ArrayList<>();
        ConversationPageCallback pagedCallback = new ConversationPageCallback(this, cancelled, completed, onConvDone, conversationArray, onError);

        if (!cancelled.get()) {
            // Requests the first page of up to 100 conversations from offset 0; the listener and
            // the paged callback take over from there.
            V2TIMManager.getConversationManager().getConversationList(0L, 100,
                    new ConversationListListener(this, cancelled, pagedCallback, conversationIds));
        }

        try {
            // The calling thread blocks here for up to 10 minutes; on timeout the cancel flag is
            // set before throwing, so late callbacks stop requesting pages.
            if (!latch.await(10, TimeUnit.MINUTES)) {
                cancelled.set(true);
                throw new Exception("IM\u5907\u4efd\u6536\u96c6\u8d85\u65f6");
            }
        } catch (InterruptedException e) {
            cancelled.set(true);
            // The interrupt status is restored before rethrowing so code further up can still see
            // it.
            Thread.currentThread().interrupt();
            throw e;
        }

        // A stored error is rethrown after the latch opens, so the caller gets it instead of a
        // result; the cast requires the stored value to be an Exception.
        if (loadError.get() != null) {
            throw (Exception) loadError.get();
        }

        // imMsgData is not written in this method itself; it is the object handed to
        // ConversationDoneCallback before the wait.
        data.put("im_messages", imMsgData);
        root.put("data", data);
        return root;
    }
}
