/*
 * Builds a value on demand for one of three targets chosen by kind: a chat record DAO from the
 * database, four fan-type labels from the activity's string resources, or a modifier for a node.
 * target must have the type that its kind casts it to.
 */
package unnamed;

import android.content.Context;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivity;
import com.peltavan.android.full.user.publics.db.room.AppDatabase_Impl;

public final class MultiSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public MultiSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AppDatabase_Impl.newUserChatRecordDao((AppDatabase_Impl) this.target);
            case 1: {
                // Array order follows the resource names type_1 to type_4, at indexes 0 to 3.
                String[] descArr = new String[4];
                Context context = (OwnExpertFensListActivity) this.target;
                int i = OwnExpertFensListActivity.NO_PAGE;

                descArr[0] = context.getString(R.string.mine_expert_fens_type_1);
                descArr[1] = context.getString(R.string.mine_expert_fens_type_2);
                descArr[2] = context.getString(R.string.mine_expert_fens_type_3);
                descArr[3] = context.getString(R.string.mine_expert_fens_type_4);
                return descArr;
            }
            default: {
                // A disabled node gets the shared EmptyModifiers instance instead of a new value
                // from ModifierNodes.create.
                ComposeNode.Node node = (TargetNode) this.target;
                return !node.enabled ? EmptyModifiers.INSTANCE : ModifierNodes.create(node);
            }
        }
    }
}
