/*
 * Maps one value to a result, with the kind fixed at construction choosing how: kind 0 shows a
 * fixed toast and returns the unit result, kind 1 returns the value unchanged, kind 2 passes a
 * DbConnection to TransactorKt.a, and any other kind returns a ListItem's id.
 */
package unnamed;

import androidx.room.TransactorKt;

import com.peltavan.android.full.user.mine.ui.activity.MineConsumerActivity;

public final class ActivityResultInvoker implements UnaryFunction {
    public final int kind;

    /**
     * The activity argument is not stored; it only selects kind 0.
     */
    public ActivityResultInvoker(MineConsumerActivity mineConsumerActivity) {
        this.kind = 0;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                Void result = (Void) value;
                int i = MineConsumerActivity.DEFAULT_CODE;
                ToastUtil.show("绑定成功！");
                return VoidResult.INSTANCE;
            }
            case 1:
                return value;
            case 2:
                return TransactorKt.a((DbConnection) value);
            default: {
                ListResponse.ListItem item = (ListResponse.ListItem) value;
                return item.getId();
            }
        }
    }

    public ActivityResultInvoker(int kind) {
        this.kind = kind;
    }
}
