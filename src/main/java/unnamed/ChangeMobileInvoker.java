/*
 * Draws the change-mobile screen through ChangeMobileScreen.content. It passes the current user's
 * mobile number, the activity's loading flag and four handlers bound to the activity. Each handler
 * is made anew only when composer.v(activity) is true or composer.u() returns the lc1.a.a marker;
 * the new object is then handed to composer.q. Otherwise the object returned by u is reused.
 */
package unnamed;

import kotlin.Unit;

import com.peltavan.android.full.user.mine.ui.activity.ChangeMobileActivity;
import com.peltavan.android.full.user.mine.ui.activity.ChangeMobileScreen;

public final class ChangeMobileInvoker implements cd3 {
    public final ChangeMobileActivity activity;

    public ChangeMobileInvoker(ChangeMobileActivity changeMobileActivity) {
        this.activity = changeMobileActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String mobile;
        lc1 composer = (lc1) obj;
        int changed = (Integer) obj2;
        int state = ChangeMobileActivity.DEFAULT_STATE;
        // The first argument is the low bit of changed. The second is false only when the two low
        // bits equal 2, so changed 2 gives (0, false). When p returns false, nothing is drawn and
        // composer.A runs instead.
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            ChangeMobileActivity changeMobileActivity = this.activity;
            UserInfo userInfo = changeMobileActivity.currentUser;
            // A missing user or mobile number becomes an empty string, so content never receives
            // null for the number.
            if (userInfo == null || (mobile = userInfo.getMobile()) == null) {
                mobile = "";
            }
            boolean booleanValue = (Boolean) changeMobileActivity.isLoading.getValue();
            boolean changedInstance = composer.v(changeMobileActivity);
            Object rememberedValue = composer.u();
            lc1.a.a composerEmpty = lc1.a.a;
            // Each of the four handler classes is built with the activity and 0 and is cast to oc3
            // before being passed on.
            if (changedInstance || rememberedValue == composerEmpty) {
                rememberedValue = new ActivityActionHandler(changeMobileActivity, 0);
                composer.q(rememberedValue);
            }
            oc3 function1 = (oc3) rememberedValue;
            boolean changedInstance2 = composer.v(changeMobileActivity);
            Object rememberedValue2 = composer.u();
            if (changedInstance2 || rememberedValue2 == composerEmpty) {
                rememberedValue2 = new ActivityActionListener(changeMobileActivity, 0);
                composer.q(rememberedValue2);
            }
            oc3 function12 = (oc3) rememberedValue2;
            boolean changedInstance3 = composer.v(changeMobileActivity);
            Object rememberedValue3 = composer.u();
            if (changedInstance3 || rememberedValue3 == composerEmpty) {
                rememberedValue3 = new ActivityActionAdapter(changeMobileActivity, 0);
                composer.q(rememberedValue3);
            }
            oc3 function13 = (oc3) rememberedValue3;
            boolean changedInstance4 = composer.v(changeMobileActivity);
            Object rememberedValue4 = composer.u();
            if (changedInstance4 || rememberedValue4 == composerEmpty) {
                rememberedValue4 = new ActivityActionCallback(changeMobileActivity, 0);
                composer.q(rememberedValue4);
            }
            ChangeMobileScreen.content(mobile, booleanValue, function1, function12, function13, (oc3) rememberedValue4, composer, 0);
        } else {
            composer.A();
        }
        return Unit.INSTANCE;
    }
}
