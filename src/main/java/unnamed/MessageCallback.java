package unnamed;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.peltavan.android.full.user.consultation.ui.activity.ListenerDetailListActivity;
import com.peltavan.android.full.user.wb.ui.activity.MyWbListActivity;

public final class MessageCallback implements Function1, Observer<Object> {
    public final int kind;
    public final Object target;
    /**
     * Argument order is target then kind, unlike the other dispatch classes.
     */
    public MessageCallback(Object target, int kind) { this.kind = kind; this.target = target; }
    /** As an observer of a screen's messages (kind 3, the own-posts feed), it shows each one. */
    @Override public void onChanged(Object value) { invoke(value); }
    @Override public Object invoke(Object argument) {
        switch (kind) {
            case 3:
                if (argument != null) {
                    ((MyWbListActivity) target).showMsg((String) argument);
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0, 1 or 3 treats target as a function (a statement binder) and
                // hands it the argument (the statement).
                return ((Function1) target).invoke(argument);
            case 0:
                String it = (String) argument;
                MineFragment mineFragment = (MineFragment) target;
                mineFragment.showMsg(it);
                return Unit.INSTANCE;
            case 1:
                Integer index = (Integer) argument;
                ListenerDetailListActivity activity = (ListenerDetailListActivity) target;
                // Kind 1 stores the index as given, with no range check.
                activity.currentIndex = index;
                return Unit.INSTANCE;
        }
    }
}
