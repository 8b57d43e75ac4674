/*
 * A one-argument function whose behaviour depends on the kind code. Kind 0 places the target
 * Placeable at offset (0, 0) in the given placement scope. Other kinds show a message on the login
 * screen and re-enable the send-code button if a code request was pending. Both branches return
 * the unit value.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.main.ui.activity.LoginActivity;

public final class ClickHandler5 implements UnaryFunction {
    public final int kind;
    public final Object target;

    public ClickHandler5(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                Placeable.PlacementScope.place(placementScope, (Placeable) this.target, 0, 0);
                return UnitValue.INSTANCE;
            default:
                LoginActivity loginActivity = (LoginActivity) this.target;
                String str = (String) obj;
                int i = LoginActivity.NONE;
                loginActivity.showMsg(str);
                // The flag is cleared before the button is enabled, so a repeated message does not
                // run this block twice.
                if (loginActivity.sendingCode) {
                    loginActivity.sendingCode = false;
                    View view = loginActivity.sendCodeButton;
                    if (view != null) {
                        view.setEnabled(true);
                    }
                }
                return UnitValue.INSTANCE;
        }
    }
}
