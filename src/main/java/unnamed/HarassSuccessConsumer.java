package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.mine.ui.activity.SettingActivity;

/**
 * The server took the harass flag ("1" on, "0" off): the user (a listener with a specialty) or
 * its listener profile keeps it, and the switch shows it.
 */
public final class HarassSuccessConsumer implements Consumer<Object> {
    public final SettingActivity activity;
    public final String flags;
    public final boolean isListener;

    public HarassSuccessConsumer(SettingActivity activity, String flags, boolean isListener) {
        this.activity = activity;
        this.flags = flags;
        this.isListener = isListener;
    }

    @Override
    public final void accept(Object result) {
        UserInfo user = activity.currentUser;
        if (user == null) {
            return;
        }
        int value = "1".equals(flags) ? 1 : 0;
        if (isListener) {
            user.setIsharass(value);
        } else if (user.getListener() != null) {
            user.getListener().setIsharass(value);
        }
        UserConfigStore.getInstance().save(user);
        activity.harassItem.setSwitchChecked(activity.isHarassEnabled());
    }
}
