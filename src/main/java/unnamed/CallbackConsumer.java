/*
 * Runs one of two callbacks, chosen by the kind fixed at construction, and casts the stored target
 * and the incoming value to match that kind. Any other kind falls through the switch without doing
 * anything.
 */
package unnamed;

import android.app.Application;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

/**
 * Kind 0: BackupActivity's export result; kind 3: ExpertOrderViewModel's request error. Kinds 1, 2,
 * 4 and the default, which nothing builds, are in UnreachedDispatchBranches.
 */
public final class CallbackConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public CallbackConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // The Boolean result is cast but does not affect the outcome, and the same fixed
                // message is shown every time.
                BaseActivity activity = (BackupActivity) target;
                Boolean r = (Boolean) o;
                activity.showMsg("已导出到本地文件");
                break;
            case 3: {
                ExpertOrderViewModel viewModel2 = (ExpertOrderViewModel) target;
                Throwable e2 = (Throwable) o;
                Application application2 = viewModel2.application;
                // The application is passed as both of the first two arguments, along with the
                // view model's own errorMessage holder.
                ErrorMessageBuilder.postErrorMessage(application2, application2, e2, viewModel2.errorMessage);
                break;
            }
        }
    }
}
