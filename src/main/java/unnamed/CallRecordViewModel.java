package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Flowable;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CallRecordViewModel extends BaseViewModel4 {

    public final CompositeDisposable2 disposables = new CompositeDisposable2();
    public String name;

    public final ArrayList items = new ArrayList<>();
    public final LiveEvent<List<ChatRecord>> itemsLiveData = new LiveEvent<>();
    public final ArrayList<CallRecord> callRecords = new ArrayList<>();
    public final MutableLiveData<Object[]> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<Long> idLiveData = new MutableLiveData<>();
    public final MutableLiveData<Long> reportIdLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object[]> reportResultLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<CallRecord>> requestLiveData = new MutableLiveData<>();
    public String searchKeyword = "";
    public final MutableLiveData<Void> updateLiveData = new MutableLiveData<>();


    public CallRecordViewModel(Application application) {
        super(application);
    }

    /**
     * Fills in the display fields of each record; null records are dropped and the list keeps its
     * order.
     */
    public static ArrayList convertRecords(List list) {
        SoapReport soapReport;
        ArrayList arrayList = new ArrayList<>();
        if (!list.isEmpty()) {
            for (CallRecord callRecord : (List<CallRecord>) list) {
                if (callRecord == null) {
                    callRecord = null;
                } else {
                    long startTime = callRecord.getStartTime();
                    if (startTime > 0) {
                        // Start times are in seconds and are turned into milliseconds here, e.g.
                        // 1700 becomes 1700000.
                        callRecord.setStartTimeString(TimeFormatter.format(1000 * startTime));
                    } else {
                        callRecord.setStartTimeString("");
                    }
                    // The duration is 0 unless both timestamps are positive, e.g. start 100 and
                    // end 160 give 60.
                    long longValue = (callRecord.getEndTime() <= 0 || callRecord.getStartTime() <= 0) ? 0L : callRecord.getEndTime() - callRecord.getStartTime();
                    callRecord.setDuration(longValue);
                    if (callRecord.getReportId() <= 0) {
                        // A status of -1 means no report id; 0 further down means there is an id
                        // but no report was found.
                        callRecord.setReportStatus(-1);
                        callRecord.setIsReported(false);
                    } else {
                        // The stored report key is the report id with the login id removed
                        String loginId = String.valueOf(callRecord.getLoginId());
                        String reportId = String.valueOf(callRecord.getReportId());
                        long oneKeyReportId;
                        if (!TextUtils.isEmpty(reportId)) {
                            // The login id is removed wherever it appears, not just at the front,
                            // e.g. login 12 and report 12345 leave "345".
                            String idPart = reportId.replace(loginId, "");
                            // Parsing can still overflow a long, and that case falls back to 0.
                            if (StringChecker.isDigits(idPart)) {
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
                            // Status 1 is the only status that counts as reported.
                            callRecord.setIsReported(soapReport.getStatus() == 1);
                        } else {
                            callRecord.setReportStatus(0);
                            callRecord.setIsReported(false);
                        }
                    }
                    if (callRecord.getSupervisionReportId() <= 0) {
                        callRecord.setSupervisionStatus(-1);
                        callRecord.setIsReportedSupervision(false);
                    } else {
                        String loginId = String.valueOf(callRecord.getLoginId());
                        String supervisionReportId = String.valueOf(callRecord.getSupervisionReportId());
                        long oneKeyReportId2;
                        if (!TextUtils.isEmpty(supervisionReportId)) {
                            // The same key is derived here as for the report id above.
                            String idPart = supervisionReportId.replace(loginId, "");
                            if (StringChecker.isDigits(idPart)) {
                                try {
                                    oneKeyReportId2 = Long.parseLong(idPart);
                                } catch (Exception e) {
                                    oneKeyReportId2 = 0L;
                                }
                            } else {
                                oneKeyReportId2 = 0L;
                            }
                        } else {
                            oneKeyReportId2 = 0L;
                        }
                        SupervisionReport supervisionReport = null;
                        if (oneKeyReportId2 > 0) {
                            SupervisionReportManager.getInstance();
                            supervisionReport = SupervisionReportManager.getReportById(oneKeyReportId2);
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

    public void loadRecords() {
        MutableLiveData<List<CallRecord>> mutableLiveData = this.requestLiveData;
        // The list is cleared before searching, so a failed search also leaves it empty.
        this.callRecords.clear();
        try {
            ExpertCallRecordManager instance = ExpertCallRecordManager.getInstance();
            String str = this.searchKeyword;
            instance.getClass();
            List<CallRecord> arrayList = ExpertCallRecordManager.searchRecords(str);
            if (arrayList == null || arrayList.isEmpty()) {
                // Null is posted for both an empty result and an error; observers cannot tell the
                // two apart.
                mutableLiveData.postValue(null);
                return;
            }
            this.callRecords.addAll(convertRecords(arrayList));
            // A copy is posted so that observers never hold the list that later loads clear.
            mutableLiveData.postValue(new ArrayList(this.callRecords));
        } catch (Exception e) {
            LogUtils.error("loadCallRecordList error: " + e.getMessage(), e);
            mutableLiveData.postValue(null);
        }
    }

    public void requestSoapReport(long j, String str) {
        ApiClient.getInstance().getClass();
        ReportRequestBody requestBody = new ReportRequestBody();
        requestBody.init();
        requestBody.setRecordId(j);
        requestBody.setContent(str);
        Flowable wrapFlowable = ApiClient.wrapFlowable(ApiClient.apiService.postSoapReport("https://api.callcenter.example/cgibinv5/request_soap_report", requestBody)).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread());
        ReportSuccessConsumer reportSuccessConsumer = new ReportSuccessConsumer(this, j);
        MultiCallback2 multiCallback2 = new MultiCallback2(this, 3);
        LambdaSubscriber lambdaSubscriber = new LambdaSubscriber<>(reportSuccessConsumer, multiCallback2);
        wrapFlowable.subscribe(lambdaSubscriber);
        // Kept in the container so that onCleared can dispose the request.
        this.disposables.add(lambdaSubscriber);
    }

    public void requestSupervisionReport(long j, String str) {
        ApiClient.getInstance().getClass();
        ReportRequestBody requestBody = new ReportRequestBody();
        requestBody.init();
        requestBody.setRecordId(j);
        requestBody.setContent(str);
        Flowable wrapFlowable = ApiClient.wrapFlowable(ApiClient.apiService.postSupervisionReport("https://api.callcenter.example/cgibinv5/request_supervision_report", requestBody)).subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread());
        ClockPostConsumer clockPostConsumer = new ClockPostConsumer(this, j);
        ErrorCallbackHandler errorCallbackHandler = new ErrorCallbackHandler(this, 0);
        LambdaSubscriber lambdaSubscriber = new LambdaSubscriber<>(clockPostConsumer, errorCallbackHandler);
        wrapFlowable.subscribe(lambdaSubscriber);
        this.disposables.add(lambdaSubscriber);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
