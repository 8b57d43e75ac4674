package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.MyMissionListActivity;
import com.peltavan.android.full.user.publics.network.DataCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Posted on the mission page's root view by ShareActionListener: tells the user how the share
 * ended (R.string.share_success), and the shared mission is done: the server is told
 * (finishmission) and the list is asked again.
 */
public final class ShareCompleteTask implements Runnable {
    public final ShareActionListener listener;
    public final int kind;

    public ShareCompleteTask(ShareActionListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        ToastUtils.show(R.string.share_success);
        MyMissionListActivity activity = listener.activity;
        if (activity.viewModel != null && activity.selectedMission != null) {
            activity.viewModel.disposables.add(DataCenter.getInstance().finishMission(activity.selectedMission.getId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> activity.getFirstData(), error -> ToastUtils.show(ErrorMessages.getMessage(activity, error))));
        }
    }
}
