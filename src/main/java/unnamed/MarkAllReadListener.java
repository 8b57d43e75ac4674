package unnamed;

import android.view.View;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** "全部已读": every notice of the current tab up to the newest loaded one is marked read. */
public final class MarkAllReadListener implements View.OnClickListener {
    public final InteractionNoticeActivity activity;
    public final int kind;

    public MarkAllReadListener(InteractionNoticeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        long maxId = 0;
        for (NoticeResponse.NoticeItem item : activity.notices) {
            maxId = Math.max(maxId, InteractionNoticeActivity.parseLongOrZero(item.getNoticeId()));
        }
        final long version = activity.requestVersion;
        GeiliApi.readInteractionNotice(null, activity.filterType, maxId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(result -> {
                    if (activity.requestVersion != version) {
                        return;
                    }
                    for (NoticeResponse.NoticeItem item : activity.notices) {
                        item.setIsRead(1);
                    }
                    activity.adapter.notifyDataSetChanged();
                    for (String key : activity.tabBadges.keySet()) {
                        if ("all".equals(activity.filterType) || key.equals(activity.filterType)) {
                            activity.setBadgeCount(0, key);
                        }
                    }
                    // Only the server knows what the other tabs still hold unread, so on a single
                    // tab the page loads again and its answer sets the badge of "all".
                    if (!"all".equals(activity.filterType)) {
                        activity.loadNotices();
                    }
                }, error -> activity.showMsg(error.getMessage())));
    }
}
