/*
 * Routes several callback kinds to one target, whose class depends on which callback fires.
 * onDateSelected treats it as an AppointmentDateAdapter, and onItemClick as a
 * ShotVideoHomeAdapter. accept uses type to choose a view model class and how to interpret the
 * emitted value, then posts the outcome to that view model's live data.
 */
package unnamed;

import android.app.Application;
import android.view.View;

import com.peltavan.android.full.user.publics.base.BaseListAdapter;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

public final class ListItemDispatcher implements AppointmentDateAdapter.OnDateClickListener, Consumer2, BaseListAdapter.OnItemClickListener {
    public final int type;
    public final Object target;

    public ListItemDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onDateSelected(long j) {
        AppointmentDateAdapter appointmentDateAdapter = (AppointmentDateAdapter) this.target;
        // The new time is stored before every item is rebound, so each item redraws against it;
        // baseTime must be non-null or getClass throws.
        appointmentDateAdapter.selectedTime = j;
        appointmentDateAdapter.notifyItemRangeChanged(0, appointmentDateAdapter.getItemCount());
        Number number = appointmentDateAdapter.baseTime;
        number.getClass();
        if (appointmentDateAdapter.needsReset(number.longValue())) {
            // When needsReset reports true for baseTime, the adapter is reset to time 0.
            appointmentDateAdapter.resetTo(0L);
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 1:
                ResultViewModel resultViewModel = (ResultViewModel) this.target;
                PostResult postResult = (PostResult) obj;
                // The PostResult is not read; resultLive always receives null.
                resultViewModel.resultLive.postValue(null);
                return;
            case 2:
                ListPageViewModel listPageViewModel = (ListPageViewModel) this.target;
                Throwable throwable = (Throwable) obj;
                listPageViewModel.errorLive.postValue(listPageViewModel.getErrorMessage(throwable));
                return;
            case 4:
                DetailViewModel detailViewModel = (DetailViewModel) this.target;
                UserInfo userInfo = (UserInfo) obj;
                StateLiveData<UserInfo> userInfoLive = detailViewModel.userInfoLive;
                // A response without data or info posts null, so observers can tell there is no
                // profile.
                if (userInfo.getData() == null || userInfo.getData().getInfo() == null) {
                    userInfoLive.postValue(null);
                    return;
                }
                UserInfo info = userInfo.getData().getInfo();
                // Auth images and auth info sit beside info in the response and are copied onto it
                // before it is posted.
                info.setAuthimgs(userInfo.getData().getAuthimgs());
                info.setAuthinfo(userInfo.getData().getAuthinfo());
                userInfoLive.postValue(info);
                return;
            case 5:
                PageViewModel pageViewModel = (PageViewModel) this.target;
                Throwable throwable2 = (Throwable) obj;
                pageViewModel.errorLive.postValue(pageViewModel.getErrorMessage(throwable2));
                return;
            case 6:
                PsychologyViewModel psychologyViewModel = (PsychologyViewModel) this.target;
                Throwable throwable3 = (Throwable) obj;
                // The page counter steps back by one on failure, so a page value of 3 becomes 2
                // before the message is posted.
                psychologyViewModel.page--;
                Application application = psychologyViewModel.application;
                application.getClass();
                String message = ErrorMessages.getMessage(application, throwable3);
                psychologyViewModel.titleLiveData.postValue(message);
                // Both posts go through postValue, so the title message and the TRUE flag reach
                // observers on the main thread.
                psychologyViewModel.loadingLiveData.postValue(Boolean.TRUE);
                return;
            // Every type other than 1, 2, 4, 5 and 6 is handled here as an ItemViewModel error.
            default:
                ItemViewModel itemViewModel = (ItemViewModel) this.target;
                Throwable throwable4 = (Throwable) obj;
                itemViewModel.errorLive.postValue(itemViewModel.getErrorMessage(throwable4));
                return;
        }
    }

    @Override
    public void onItemClick(View view, int i) {
        // Nothing is launched for a position whose item is null; otherwise the detail screen opens
        // with that course's id.
        VideoCourse videoCourse = (VideoCourse) ((ShotVideoHomeAdapter) this.target).getItem(i);
        if (videoCourse != null) {
            ExpertShotVideoDetailActivity.launch(videoCourse.getId());
        }
    }
}
