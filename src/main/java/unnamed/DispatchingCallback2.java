/*
 * One callback class serves several view models: kind picks how accept treats the result and what
 * type target must be, and fail throws with target as its message.
 */
package unnamed;

import android.text.TextUtils;

public final class DispatchingCallback2 implements FailableSupplier, Consumer2 {
    public final int kind;
    public final Object target;

    public DispatchingCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override 
    public void accept(Object result) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 1 and 4 expect a Throwable, 2 any value, 3 an ApiResponse2 and all others a
        // DataResponse; a target or result of the wrong type throws ClassCastException.
        switch (kind) {
            case 1:
                ExpertListViewModel viewModel = (ExpertListViewModel) target;
                Throwable error = (Throwable) result;
                viewModel.subtitleLive.postValue(viewModel.toErrorMessage(error));
                break;
            case 2:
                ((ResultCallback) target).invoke(result);
                break;
            case 3:
                ListViewModel viewModel2 = (ListViewModel) target;
                ApiResponse2 response = (ApiResponse2) result;
                viewModel2.loadingLive.postValue(Boolean.FALSE);
                break;
            case 4:
                ContentViewModel viewModel3 = (ContentViewModel) target;
                Throwable error2 = (Throwable) result;
                viewModel3.contentLive.postValue(null);
                String message = viewModel3.toErrorMessage(error2);
                // Clears the content first, then posts a message only when the converted text is
                // non-empty.
                if (!TextUtils.isEmpty(message)) {
                    viewModel3.messageLive.postValue(message);
                }
                break;
            default:
                ((PsychologyViewModel) target).handleArticleResponse((DataResponse) result);
                break;
        }
    }

    @Override 
    public Object fail() {
        // Works only when target holds a String; the exception is always thrown, so nothing is
        // returned.
        String message = (String) target;
        throw new FailureException(message);
    }
}
