/*
 * Consumer that reports errors for a VideoListViewModel: with type 2 it turns the Throwable into a
 * message with getErrorMessage and posts it to errorMessage.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;


public final class SignatureChangeListener implements Consumer {


    public final int type;
    public final Object target;

    public SignatureChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 2:
                VideoListViewModel videoListViewModel = (VideoListViewModel) this.target;
                String errorMessage = videoListViewModel.getErrorMessage((Throwable) obj);
                // Empty or null messages are not posted; only type 2 has a branch, so other types
                // ignore the value.
                if (!TextUtils.isEmpty(errorMessage)) {
                    videoListViewModel.errorMessage.postValue(errorMessage);
                    return;
                }
                return;
        }
    }
}
