package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

/**
 * BackupActivity's backup rows: onItemChildClick treats target as BackupActivity (the Consumer
 * branches, which nothing builds, are in UnreachedDispatchBranches).
 */
public final class ViewModelConsumer implements OnItemChildClickListener {
    public final int kind;
    public final Object target;

    public ViewModelConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter listAdapter, View view, int position) {
        BackupActivity.onItemChildClick((BackupActivity) target, view, position);
    }

}
