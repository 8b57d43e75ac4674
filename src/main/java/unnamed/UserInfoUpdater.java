/*
 * On each received holder it refreshes the stored reminder info for one user with the latest
 * avatar and nickname. If either value changed, it saves the info and posts a banner refresh.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 消费者实现，当接收到最新的用户信息后，更新本地缓存
 */
public final class UserInfoUpdater implements Consumer2 {
    public final long userId;

    public UserInfoUpdater(long userId) {
        this.userId = userId;
    }

    @Override
    public final void accept(Object s1) {
        final SubModelHolder expertInfoHolder = (SubModelHolder) s1;
        // A null holder, null data or no stored reminder for this user leaves everything
        // unchanged.
        if (expertInfoHolder != null && expertInfoHolder.getData() != null) {
            long userId = UserInfoUpdater.this.userId;
            AppointmentReminderManager.ReminderInfo info = AppointmentReminderManager.getReminderInfo(userId);
            if (info != null) {
                String oldNickname = info.nickname;
                String oldAvatar = info.avatar;
                String avatar = expertInfoHolder.getData().getAvatar();
                String nickname = expertInfoHolder.getData().getNickname();
                // Empty new values keep the stored ones. For example, avatar "" with nickname "B"
                // over stored "a" and "A" saves avatar "a" with nickname "B".
                if (TextUtils.isEmpty(avatar)) {
                    avatar = oldAvatar;
                }
                if (TextUtils.isEmpty(nickname)) {
                    nickname = oldNickname;
                }
                if (!TextUtils.equals(avatar, oldAvatar) || !TextUtils.equals(nickname, oldNickname)) {
                    // The saved info keeps the stored startTime and uid. The refresh task is
                    // posted to the banner's handler, not run here.
                    AppointmentReminderManager.saveInfo(new AppointmentReminderManager.ReminderInfo(nickname, userId, avatar, info.startTime, info.uid));
                    AppointmentBannerManager banner = AppointmentBannerManager.instance;
                    banner.handler.post(new BannerRefreshTask(banner, userId));
                }
            }
        }
    }
}
