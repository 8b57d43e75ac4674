package unnamed;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.AddExternalPlatActivity;
import com.peltavan.android.full.user.publics.base.BaseListAdapter;

/**
 * Serves two unrelated roles; target must be an UploadViewModel for accept and an
 * AddExternalPlatActivity for onItemClick.
 */
public final class ExternalPlatHandler implements BaseListAdapter.OnItemClickListener, Consumer {

    public final Object target;

    public ExternalPlatHandler(Object target){
        this.target = target;
    }

    @Override
    public void accept(Object param1) {
        UploadViewModel target = (UploadViewModel)this.target;
        Throwable throwable = (Throwable)param1;
        Application application = target.application;
        String error = ErrorMessages.getMessage(application, throwable);
        // Errors that map to an empty message produce no toast.
        boolean notEmpty = !TextUtils.isEmpty(error);
        if(notEmpty){
            // postValue allows this to run off the main thread.
            target.toastMessage.postValue(error);
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        AddExternalPlatActivity.onItemSelected((((AddExternalPlatActivity)target)), position);
    }
}
