/*
 * Error consumer for a video list request. It posts a message built from the error and republishes
 * the list, but only while the view model's keyword and request sequence still match the ones
 * given to this handler.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

public final class ErrorResultHandler implements Consumer<Object> {

    public final VideoListViewModel viewModel;
    public final String expectedTag;
    public final int expectedId;

    /**
     * accept compares tag and id with the view model's keyword and requestSeq; TextUtils.equals
     * treats two nulls as equal, so a null tag matches a null keyword.
     */
    public ErrorResultHandler(VideoListViewModel viewModel, String tag, int id) {
        this.viewModel = viewModel;
        this.expectedTag = tag;
        this.expectedId = id;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        VideoListViewModel vm = viewModel;
        // ignore errors of requests that are no longer the current one
        if (TextUtils.equals(expectedTag, vm.keyword) && expectedId == vm.requestSeq) {
            vm.errorMessage.postValue(vm.getErrorMessage(error));
            vm.publishList();
        }
    }
}
