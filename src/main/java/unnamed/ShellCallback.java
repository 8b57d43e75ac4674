/*
 * Routes RxJava error callbacks by kind. Kind 0 ends a BackupActivity's loading state, logs the
 * export failure and shows its message. Every other kind treats the target as a
 * QuestionDetailViewModel and rolls back the failed page. The target is cast on each call, so it
 * must match the kind it was built with.
 */
package unnamed;

import android.app.Application;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

import io.reactivex.functions.Consumer;

/**
 * Kind 0: BackupActivity's export failed; the default (OwnExpertOrderListActivity's kind 4): a
 * further page of QuestionDetailViewModel's search failed. Kinds 2 and 3 and the exam shell's
 * callback, which nothing builds, are in UnreachedDispatchBranches.
 */
public final class ShellCallback implements Consumer<Object> {

    public final int kind;

    public final Object target;

    public ShellCallback(Object target, int kind) {

        this.kind = kind;

        this.target = target;

    }

    @Override
    public void accept(Object value) {

        switch (this.kind) {

            case 0: {

                BackupActivity activity = (BackupActivity) this.target;

                Throwable error = (Throwable) value;


                activity.dismissLoading();

                ExecutorHolder.logError("export build error: " + error.getMessage(), error);

                // Concatenating with the empty string turns a null message into the text "null".
                activity.showMsg("" + error.getMessage());

                return;

            }

            default: {

                QuestionDetailViewModel viewModel = (QuestionDetailViewModel) this.target;

                Throwable error = (Throwable) value;

                // Stepping pageIndex back by one makes the failed page the one requested next.
                viewModel.pageIndex--;

                LiveEvent<String> toastMessage = viewModel.toastMessage;

                Application application = viewModel.getApplication();

                ErrorMessageBuilder.postErrorMessage(application, application, error, toastMessage);

                // postValue may be called from any thread, and observers get back the list held
                // before the failed page.
                viewModel.searchItems.postValue(viewModel.items);

                return;

            }

        }

    }

}
