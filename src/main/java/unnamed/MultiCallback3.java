package unnamed;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.AddCertifiedTrainingActivity;
import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * One class serves several unrelated callbacks. kind decides how target and the incoming object
 * are cast, so a kind paired with the wrong target type fails with ClassCastException.
 */
public final class MultiCallback3 implements ItemClickListener, Consumer2 {
    public final  int kind;
    public final  Object target;

    public MultiCallback3(Object target, int kind) {
        this.kind = kind;
        this.target=target;
    }

        @Override // unnamed.Consumer2
        public void accept(Object obj) {
            final int kind=this.kind;
            final Object target=this.target;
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
                case 1:
                    CounselorApplyActivity counselorApplyActivity = (CounselorApplyActivity) target;
                    ApiResponse3 apiResponse3 = (ApiResponse3) obj;
                    int i = CounselorApplyActivity.DEFAULT_VALUE;
                    ApiResponse3.ApplyInfo applyInfo = (ApiResponse3.ApplyInfo) apiResponse3.getData();
                    // A missing payload or a status of -1 leaves the form unchanged.
                    if (applyInfo == null || applyInfo.getStatus() == -1) {
                        return;
                    }
                    // Only non-empty values overwrite the inputs, so existing text is kept when a
                    // field is blank.
                    if (!TextUtils.isEmpty(applyInfo.getMobile())) {
                        counselorApplyActivity.mobileInput.setText(applyInfo.getMobile());
                    }
                    if (!TextUtils.isEmpty(applyInfo.getEmail())) {
                        counselorApplyActivity.emailInput.setText(applyInfo.getEmail());
                    }
                    if (!TextUtils.isEmpty(applyInfo.getRemark())) {
                        counselorApplyActivity.remarkInput.setText(applyInfo.getRemark());
                    }
                    // Parsed materials are appended to the list, not swapped in, and the list is
                    // redrawn afterwards.
                    counselorApplyActivity.materials.addAll(UploadAttachment.parseList(applyInfo.getMaterials()));
                    counselorApplyActivity.refreshMaterialList();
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
}
