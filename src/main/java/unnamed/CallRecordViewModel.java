/*
 * Holds state for call-record screens and sends report requests. loadRecords searches records by
 * searchKeyword and passes them through convertRecords to fill display fields. It then posts a
 * copy of the result to requestLiveData, or null when there is nothing or an error occurs. Each
 * request method posts on the io scheduler, observes on the main thread and keeps its subscription
 * in disposables. onCleared clears that set.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Flowable;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportRepository;

import android.app.Application;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CallRecordViewModel extends AndroidViewModel {

    /**
     * Every request subscription is added here so that onCleared can dispose of them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public String name;

    public final ArrayList items = new ArrayList<>();
    public final LiveEvent<List<UserChatRecordEntity>> itemsLiveData = new LiveEvent<>();
    public final ArrayList<CallRecord2> callRecords = new ArrayList<>();
    public final MutableLiveData<Object[]> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<Long> idLiveData = new MutableLiveData<>();
    public final MutableLiveData<Long> reportIdLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object[]> reportResultLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<CallRecord2>> requestLiveData = new MutableLiveData<>();
    /**
     * Starts empty, and loadRecords hands it to the search unchanged.
     */
    public String searchKeyword = "";
    public final MutableLiveData<Void> updateLiveData = new MutableLiveData<>();
    // The user's call records (UserCallRecordListActivity) and the message shown when a load fails.
    public final MutableLiveData<List<CallRecord>> listData = new MutableLiveData<>();
    public final MutableLiveData<String> loadingState = new MutableLiveData<>();


    public CallRecordViewModel(Application application) {
        super(application);
    }

    /**
     * Fills derived fields on each non-null record in place and returns the records in input
     * order, dropping null entries; an empty input gives a new empty list. For each record it
     * formats the start time, computes the duration and resolves the status of the soap and
     * supervision reports. Supervision lookups use getByIdBlocking, so this call blocks while they
     * run.
     */
    public static ArrayList convertRecords(List list) {
        SoapReport soapReport;
        ArrayList arrayList = new ArrayList<>();
        if (!list.isEmpty()) {
            for (CallRecord2 callRecord : (List<CallRecord2>) list) {
                if (callRecord == null) {
                    callRecord = null;
                } else {
                    long startTime = callRecord.getStartTime();
                    // Start times are read as seconds and multiplied by 1000 for the formatter,
                    // e.g. 90 becomes 90000; zero or negative leaves an empty string.
                    if (startTime > 0) {
                        callRecord.setStartTimeString(TimeFormatter.formatDateTime(1000 * startTime));
                    } else {
                        callRecord.setStartTimeString("");
                    }
                    // The duration is zero unless both times are positive, e.g. start 100 and end
                    // 160 give 60.
                    long longValue = (callRecord.getEndTime() <= 0 || callRecord.getStartTime() <= 0) ? 0L : callRecord.getEndTime() - callRecord.getStartTime();
                    callRecord.setDuration(longValue);
                    // -1 marks a record with no report id, 0 a report that could not be found, and
                    // any other value is the stored report's status; only status 1 counts as
                    // reported.
                    if (callRecord.getSoapReportId() <= 0) {
                        callRecord.setReportStatus(-1);
                        callRecord.setIsReported(false);
                    } else {
                        // The stored report key is the report id with the login id removed
                        String loginId = String.valueOf(callRecord.getExpertId());
                        String reportId = String.valueOf(callRecord.getSoapReportId());
                        long oneKeyReportId;
                        if (!TextUtils.isEmpty(reportId)) {
                            // The login id that leads the report id is removed, e.g. login 12
                            // and report 12345 leave "345".
                            String idPart = reportId.startsWith(loginId) ? reportId.substring(loginId.length()) : reportId;
                            // Non-numeric parts, and numbers too large for a long, end as 0, which
                            // skips the lookup below.
                            if (StringHelper.isNumeric(idPart)) {
                                try {
                                    oneKeyReportId = Long.parseLong(idPart);
                                } catch (Exception e) {
                                    oneKeyReportId = 0L;
                                }
                            } else {
                                oneKeyReportId = 0L;
                            }
                        } else {
                            oneKeyReportId = 0L;
                        }
                        if (oneKeyReportId > 0) {
                            SoapReportManager.getInstance();
                            soapReport = SoapReportManager.getReportById(oneKeyReportId);
                        } else {
                            soapReport = null;
                        }
                        if (soapReport != null) {
                            callRecord.setReportStatus(soapReport.getStatus());
                            callRecord.setIsReported(soapReport.getStatus() == 1);
                        } else {
                            callRecord.setReportStatus(0);
                            callRecord.setIsReported(false);
                        }
                    }
                    // Supervision status follows the same -1, 0 or stored-status scheme and the
                    // same login-id prefix stripping as the soap report above, but reads from the
                    // supervision report repository.
                    if (callRecord.getSupervisionReportId() <= 0) {
                        callRecord.setSupervisionStatus(-1);
                        callRecord.setIsReportedSupervision(false);
                    } else {
                        String loginId = String.valueOf(callRecord.getExpertId());
                        String supervisionReportId = String.valueOf(callRecord.getSupervisionReportId());
                        long supervisionId;
                        if (!TextUtils.isEmpty(supervisionReportId)) {
                            String idPart = supervisionReportId.startsWith(loginId) ? supervisionReportId.substring(loginId.length()) : supervisionReportId;
                            if (StringHelper.isNumeric(idPart)) {
                                try {
                                    supervisionId = Long.parseLong(idPart);
                                } catch (Exception e) {
                                    supervisionId = 0L;
                                }
                            } else {
                                supervisionId = 0L;
                            }
                        } else {
                            supervisionId = 0L;
                        }
                        ExpertSupervisionReport supervisionReport = null;
                        if (supervisionId > 0) {
                            supervisionReport = ExpertSupervisionReportRepository.getDefault().getByIdBlocking(supervisionId);
                        }
                        if (supervisionReport != null) {
                            callRecord.setSupervisionStatus(supervisionReport.getStatus());
                            callRecord.setIsReportedSupervision(supervisionReport.getStatus() == 1);
                        } else {
                            callRecord.setSupervisionStatus(0);
                            callRecord.setIsReportedSupervision(false);
                        }
                    }
                }
                if (callRecord != null) {
                    arrayList.add(callRecord);
                }
            }
        }
        return arrayList;
    }

    /**
     * Clears callRecords first, so a new search replaces the previous result instead of adding to
     * it. The search runs on the calling thread and results go out through postValue, so any
     * thread may call this.
     */
    public void loadRecords() {
        MutableLiveData<List<CallRecord2>> mutableLiveData = this.requestLiveData;
        this.callRecords.clear();
        try {
            ExpertCallRecordManager instance = ExpertCallRecordManager.getInstance();
            instance.getClass();
            List<CallRecord2> arrayList = ExpertCallRecordManager.searchRecords(this.searchKeyword);
            if (arrayList == null || arrayList.isEmpty()) {
                // Observers receive null both when nothing matches and when loading fails.
                mutableLiveData.postValue(null);
                return;
            }
            this.callRecords.addAll(convertRecords(arrayList));
            // A copy is posted, so later clears of callRecords do not change a list an observer
            // already holds.
            mutableLiveData.postValue(new ArrayList(this.callRecords));
        } catch (Exception e) {
            ExecutorHolder.logError("loadCallRecordList error: " + e.getMessage(), e);
            mutableLiveData.postValue(null);
        }
    }

    /**
     * subscribeOn moves the request off the caller's thread, and observeOn delivers both callbacks
     * on the main thread.
     */
    public void requestSoapReport(long recordId, String content) {
        ReportRequestBody requestBody = new ReportRequestBody();
        requestBody.init();
        requestBody.setRecordId(recordId);
        requestBody.setContent(content);
        Flowable wrapFlowable = GeiliApi.wrapFlowable(GeiliApi.apiService.postSoapReport("https://api.callcenter.example/cgibinv5/request_soap_report", requestBody)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The requested record's id goes to reportIdLiveData; a failure's message to messageLiveData.
        Disposable lambdaSubscriber = wrapFlowable.subscribe(r -> reportIdLiveData.postValue(recordId), e -> messageLiveData.postValue(((Throwable) e).getMessage()));
        this.disposables.add(lambdaSubscriber);
    }

    /**
     * Asks for the user's personal mental-health report with their call records
     * (UserCallRecordListActivity's 生成报告); the server's answer, or its refusal, is shown.
     */
    public void requestMentalHealthReport(List<CallRecord> records) {
        RecordPaginationRequest request = new RecordPaginationRequest();
        request.initParams();
        request.setRecords(records);
        // setValue can be used in both callbacks because observeOn delivers them on the main
        // thread, which setValue requires.
        Flowable<ApiResponse2> answer = GeiliApi.wrapFlowable(GeiliApi.apiService.postJson(
                "https://api.mindcare.example/cgibinv5/request_personal_mental_health_report", request));
        disposables.add(answer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> loadingState.setValue(r.msg), e -> loadingState.setValue(e.getMessage())));
    }

    /**
     * Same flow as requestSoapReport against the supervision endpoint, except that success is
     * handled by a ClockPostConsumer holding this model and the record id.
     */
    public void requestSupervisionReport(long recordId, String content) {
        ReportRequestBody requestBody = new ReportRequestBody();
        requestBody.init();
        requestBody.setRecordId(recordId);
        requestBody.setContent(content);
        Flowable wrapFlowable = GeiliApi.wrapFlowable(GeiliApi.apiService.postSupervisionReport("https://api.callcenter.example/cgibinv5/request_supervision_report", requestBody)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Disposable lambdaSubscriber = wrapFlowable.subscribe(new ClockPostConsumer(this, recordId), e -> messageLiveData.postValue(((Throwable) e).getMessage()));
        this.disposables.add(lambdaSubscriber);
    }

    /**
     * clear disposes of every pending subscription so that no callback posts to this model after
     * it is cleared; the set itself stays usable.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
