/*
 * A one-argument function whose kind picks the behaviour. Kind 0 ignores the argument and wraps
 * the target, a ChatController, in a new ChatMarkerHandler. Any other kind treats the target as a
 * MineFragment and the argument as the chosen UserTab. A change of tab updates the fragment and
 * its view model, stores the tab's value for the signed-in user, and redraws the user view. This
 * branch returns Unit.
 */
package unnamed;

import android.text.TextUtils;

public final class MineTabSelectListener implements SingleArgFunction {
    public final int kind;
    public final Object target;

    public MineTabSelectListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return new ChatMarkerHandler((ChatController) obj2);
            default:
                MineFragment mineFragment = (MineFragment) obj2;
                UserTab tab = (UserTab) obj;
                // Makes a null tab fail here with a NullPointerException before any state changes.
                tab.getClass();
                // Choosing the tab that is already current changes nothing and just returns Unit.
                if (tab != mineFragment.currentTab) {
                    mineFragment.currentTab = tab;
                    MineTabViewModel mineViewModel2 = mineFragment.viewModel;
                    if (mineViewModel2 != null) {
                        mineViewModel2.tab = tab;
                    }
                    UserSession instance = UserSession.getInstance();
                    String str = instance.getUserId();
                    UserTab.DEFAULT_TAB.getClass();
                    // Without a user id the tab is not stored; for user id "42" the key would be
                    // "LastMineTabView_42", holding the tab's int value.
                    if (str != null && str.length() != 0) {
                        UserSession instance2 = UserSession.getInstance();
                        int i2 = tab.value;
                        instance2.getClass();
                        if (!TextUtils.isEmpty(str)) {
                            instance2.plainPrefs.edit().putInt("LastMineTabView_".concat(str), i2).apply();
                        }
                    }
                    MineTabViewModel mineViewModel22 = mineFragment.viewModel;
                    if (mineViewModel22 != null) {
                        // The view model's tab field was set directly above; setTab is also called
                        // after the preference write.
                        mineViewModel22.setTab(tab);
                    }
                    MineTabViewModel mineViewModel23 = mineFragment.viewModel;
                    if (mineViewModel23 != null) {
                        androidx.lifecycle.n liveData = mineViewModel23.userInfoLiveData;
                        if (liveData != null) {
                            UserInfo userInfo = (UserInfo) liveData.getValue();
                            // The user view is redrawn only when the view model and a UserInfo
                            // value both exist.
                            if (userInfo != null) {
                                mineFragment.updateUserView(userInfo);
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
        }
    }
}
