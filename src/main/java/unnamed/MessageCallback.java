package unnamed;

import androidx.room.RoomRawQuery;

import com.peltavan.android.full.user.consultation.ui.activity.ListenerDetailListActivity;

public final class MessageCallback implements Function1 {
    public final int kind;
    public final Object target;
    /**
     * Argument order is target then kind, unlike the other dispatch classes.
     */
    public MessageCallback(Object target, int kind) { this.kind = kind; this.target = target; }
    @Override public Object invoke(Object p1) {
        switch (kind) {
            default:
                // Any kind other than 0 or 1 treats target as a function and the argument as a
                // statement.
                return RoomRawQuery.b((Function1) target, (SqlStatement) p1);
            case 0:
                String it = (String) p1;
                MineFragment mineFragment = (MineFragment) target;
                mineFragment.showMsg(it);
                return Unit.INSTANCE;
            case 1:
                Integer it2 = (Integer) p1;
                ListenerDetailListActivity this_ = (ListenerDetailListActivity) target;
                // Kind 1 stores the index as given, with no range check.
                this_.currentIndex = it2;
                return Unit.INSTANCE;
        }
    }
}
