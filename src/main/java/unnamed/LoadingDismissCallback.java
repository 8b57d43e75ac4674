/*
 * LiveData observer bound to one MyQualificationImageActivity; each change calls that activity's
 * dismissLoading.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.MyQualificationImageActivity;

// 回调时关闭 loading
public final class LoadingDismissCallback implements Observer<Object> {
    public final MyQualificationImageActivity activity;

    public LoadingDismissCallback(MyQualificationImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only null passes this cast, because Void has no instances; any other value throws before
        // dismissLoading runs.
        Void result = (Void) obj;
        activity.dismissLoading();
    }
}
