package unnamed;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import com.peltavan.android.full.user.mine.entity.OrderEntity;
import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;
import com.peltavan.android.full.user.mine.ui.activity.SoapReportDetailActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter for several callback interfaces; kind selects the branch and must agree with the
 * target's type or the casts throw.
 */
public final class CallbackAdapter implements Consumer, MediaFileUtils.PathCallback {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Kind 0 handles a failed export: logs it with its cause and shows the message to
                // the user.
                BaseActivity activity = (BackupActivity) target;
                Throwable error = (Throwable) obj;
                int zeroValue = BackupActivity.ZERO_VALUE;
                ExecutorHolder.logError("export write error: " + error.getMessage(), error);
                activity.showMsg("导出失败：" + error.getMessage());
                break;
            // Kind 1 has no case of its own and falls to the default branch.
            // Any other kind handles a loaded page of the counsellor's orders: they become the page
            // items.
            default:
                QuestionDetailViewModel questionDetailViewModel = (QuestionDetailViewModel) target;
                OrderEntity questionItem = (OrderEntity) obj;
                LiveEvent liveEvent = questionDetailViewModel.pageItems;
                List<OrderEntity> children = questionItem.getData();
                // Null or empty children post an empty list (null is a failed load), and the stored
                // items are left unchanged.
                if (children != null && !children.isEmpty()) {
                    // Stores the children on the view model as well as posting them.
                    liveEvent.postValue(questionDetailViewModel.items = questionItem.getData());
                } else {
                    liveEvent.postValue(new ArrayList<OrderEntity>());
                }
                break;
        }
    }

    @Override
    public void onResult(String str) {
        SoapReportDetailActivity.shareReport((SoapReportDetailActivity) this.target, str);
    }
}
