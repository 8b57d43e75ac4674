package unnamed;

import io.reactivex.functions.Consumer;

import android.app.Application;
import android.util.Log;

import com.peltavan.android.full.user.publics.base.App;

import java.util.ArrayList;

/**
 * One adapter class serving several callbacks; kind picks which target type and handler accept
 * uses.
 */
public final class CallbackAdapter5 implements Consumer, ProctorSession.Action {
    public final int kind;
    public final Object target;

    public CallbackAdapter5(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        // Kinds 2 and 6 and any unlisted value fall to the default branch, which casts target to
        // BackupNotesViewModel and throws ClassCastException if it is another type.
        switch (this.kind) {
            case 7:
                ((ResultViewModel) this.target).resultLive.postValue((ApiResult.Success) ((ApiResult) obj).getData());
                return;
            case 0:
                ChatViewModel chatViewModel = (ChatViewModel) this.target;
                ApiResponse2 apiResponse = (ApiResponse2) obj;
                chatViewModel.isChatLoading = false;
                chatViewModel.errorLiveData.postValue(null);
                chatViewModel.statusLiveData.postValue(null);
                return;
            case 1:
                BackupViewModel backupViewModel = (BackupViewModel) this.target;
                Throwable throwable = (Throwable) obj;
                ExecutorHolder.logError("restoreBackup error: " + throwable.getMessage(), throwable);
                backupViewModel.loading.postValue(null);
                backupViewModel.message.setValue(throwable.getMessage());
                return;
            case 3:
                AppErrorViewModel appErrorViewModel = (AppErrorViewModel) this.target;
                Throwable error = (Throwable) obj;
                Application application = appErrorViewModel.applicationContext;
                appErrorViewModel.errorMessage.postValue(ErrorMessages.getMessage(application, error));
                return;
            case 4:
                HomeViewModel homeViewModel = (HomeViewModel) this.target;
                PageResponse pageResponse = (PageResponse) obj;
                // Measures time from app start to the first page arriving, for startup timing
                // logs.
                long sinceAppStart = System.currentTimeMillis() - App.appStartTime;
                Log.w("PERF_STARTUP", "HomeViewModel.loadFirstPage DONE, since app=" + sinceAppStart + "ms");
                // Both lists are cleared before a null or empty page check, so an empty response
                // clears the feed.
                homeViewModel.mPostItems.clear();
                homeViewModel.mPostIds.clear();
                if (pageResponse != null && pageResponse.getList() != null && pageResponse.getList().isEmpty() == false) {
                    for (CommunityPost mPostItem : pageResponse.getList()) {
                        mPostItem.setTypeToVideo();
                    }
                    homeViewModel.mPostItems.addAll(pageResponse.getList());
                    int size = homeViewModel.mPostItems.size();
                    int index = 0;
                    while (index < size) {
                        CommunityPost post = (CommunityPost) homeViewModel.mPostItems.get(index);
                        index++;
                        // Posts without an id are kept in the item list but have no entry in the
                        // id list, so the two can differ in length.
                        if (post.getId() != null) {
                            homeViewModel.mPostIds.add(post.getId());
                        }
                    }
                }
                // Posts a copy so observers never see later changes to mPostItems.
                homeViewModel.mUIListData.postValue(new ArrayList(homeViewModel.mPostItems));
                return;
            case 5:
                PresenterState presenterState = (PresenterState) this.target;
                Throwable cause = (Throwable) obj;
                presenterState.state.postValue(presenterState.toState(cause));
                return;
            default:
                BackupNotesViewModel backupNotesViewModel = (BackupNotesViewModel) this.target;
                Throwable failure = (Throwable) obj;
                LiveEvent<String> liveEvent = backupNotesViewModel.errorMessage;
                Application app = backupNotesViewModel.applicationContext;
                ErrorMessageBuilder.build(app, app, failure, liveEvent);
                return;
        }
    }

    @Override // unnamed.ProctorSession.Action
    public void run() {
        // Marks the submit as acknowledged only once the exam has ended; otherwise it logs and
        // changes nothing.
        ProctorSession session = (ProctorSession) this.target;
        if (session.examEnded) {
            session.submitAcked = true;
        } else {
            DevLog.log("exam has not ended");
        }
    }
}
