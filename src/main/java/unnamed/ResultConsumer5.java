/*
 * A Consumer2 that routes each accepted value by kind. Kind 0 passes it to a ResultCallback, 1
 * treats it as an upload error, and 3 appends a page of records. Kind 2 and the default ignore the
 * value and only post to a view model's LiveData. The receiver must have the type that its kind
 * expects.
 */
package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class ResultConsumer5 implements Consumer2 {
    public final int kind;
    public final Object receiver;

    public ResultConsumer5(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((ResultCallback) this.receiver).invoke(obj);
                return;
            case 1:
                AuthImageUploadViewModel authImageUploadViewModel = (AuthImageUploadViewModel) this.receiver;
                Throwable error = (Throwable) obj;
                // The uploading flag is reset before anything is posted. The error then goes to
                // ErrorMessageBuilder, which posts through errorMessageLiveData.
                authImageUploadViewModel.uploading = false;
                authImageUploadViewModel.failureLiveData.postValue(null);
                Application application = authImageUploadViewModel.application;
                ErrorMessageBuilder.postErrorMessage(application, application, error, authImageUploadViewModel.errorMessageLiveData);
                return;
            case 2:
                ((ContentViewModel) this.receiver).toastLiveData.postValue(Boolean.TRUE);
                return;
            case 3:
                PsychologyViewModel psychologyViewModel = (PsychologyViewModel) this.receiver;
                DataResponse dataResponse = (DataResponse) obj;
                ArrayList articles = psychologyViewModel.articles;
                List<? extends CaseRecord> list = dataResponse.data;
                // A null or empty page moves the page counter back by one and posts to
                // loadingLiveData. Otherwise the records are added to articles and a copy is
                // posted, so later additions do not change a list observers already hold.
                if (list == null || list.isEmpty()) {
                    psychologyViewModel.page--;
                    psychologyViewModel.loadingLiveData.postValue(Boolean.TRUE);
                    return;
                } else {
                    articles.addAll(list);
                    psychologyViewModel.articlesLiveData.postValue(new ArrayList(articles));
                    return;
                }
            default:
                ReportViewModel reportViewModel = (ReportViewModel) this.receiver;
                reportViewModel.exportLiveData.postValue(null);
                return;
        }
    }
}
