/*
 * Handles a failed page load in one of two list view models, chosen by a type tag. It reacts only
 * when the failed page still matches the model's current page, so errors from stale requests are
 * dropped. Type 0 treats API errors in two ways: a message shown over items already loaded, or a
 * full error when nothing is loaded. Other throwables are turned into a message by a helper. Any
 * other type posts a generic error text and a loading flag.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import java.util.ArrayList;

public final class ErrorHandlerConsumer2 implements io.reactivex.functions.Consumer {

    public final int page;
    public final BaseViewModel4 viewModel;
    public final int type;

    public ErrorHandlerConsumer2(BaseViewModel4 viewModel, int currentPage, int type) {
        this.type = type;
        this.viewModel = viewModel;
        page = currentPage;
    }

    @Override
    public final void accept(Object throwable) {
        switch (type) {
            case 0: {
                ListViewModel target = (ListViewModel) viewModel;
                Throwable t = (Throwable) throwable;
                LiveEvent<String> errorLiveData = target.errorLiveData;
                ArrayList items = target.items;
                // Example: if the request was for page 2 but currentPage is now 3, nothing is
                // posted.
                if (page == target.currentPage) {
                    if (t instanceof ApiException) {
                        ApiException apiException = (ApiException) t;
                        if (!items.isEmpty()) {
                            if (!TextUtils.isEmpty(apiException.getErrorMessage())) {
                                target.messageLiveData.postValue(apiException.getErrorMessage());
                            }
                            // Reposting a copy of the unchanged items keeps the list on screen and
                            // gives observers a new list instance.
                            target.itemsLiveData.postValue(new ArrayList<>(items));
                        } else {
                            errorLiveData.postValue(apiException.getErrorMessage());
                        }
                    } else {
                        Application application = target.application;
                        ErrorMessageBuilder.postErrorMessage(application, application, t, errorLiveData);
                    }
                }
                break;
            }
            default: {
                BaseListViewModel target = (BaseListViewModel) viewModel;
                Throwable t = (Throwable) throwable;
                if (page == target.selectedIndex) {
                    Application application = target.application;
                    String errorInfo = ErrorMessages.getMessage(application, t);
                    target.errorLiveData.postValue(errorInfo);
                    target.loadingLiveData.postValue(Boolean.TRUE);
                }
                break;
            }
        }
    }
}
