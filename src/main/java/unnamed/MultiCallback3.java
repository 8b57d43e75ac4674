package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import io.reactivex.functions.Consumer;

/**
 * One class serves several unrelated callbacks. kind decides how target and the incoming object
 * are cast, so a kind paired with the wrong target type fails with ClassCastException. Only kind 1
 * (CounselorApplyActivity's own application, loaded into the form) is built; the other kinds and
 * the item click are in UnreachedDispatchBranches.
 */
public final class MultiCallback3 implements Consumer<Object> {
    public final  int kind;
    public final  Object target;

    public MultiCallback3(Object target, int kind) {
        this.kind = kind;
        this.target=target;
    }

        @Override
        public void accept(Object obj) {
            final int kind=this.kind;
            final Object target=this.target;
            switch (kind) {
                case 1:
                    CounselorApplyActivity counselorApplyActivity = (CounselorApplyActivity) target;
                    ApplyInfoHolder apiResponse3 = (ApplyInfoHolder) obj;
                    ApplyInfoHolder.ApplyInfo applyInfo = apiResponse3.getData();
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
            }
        }

}
