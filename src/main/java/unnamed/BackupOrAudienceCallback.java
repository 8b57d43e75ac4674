package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

import java.util.List;

/**
 * kind 0 expects a BackupActivity target and a List result (the audience follow state of the other
 * kinds, which nothing builds, is in UnreachedDispatchBranches).
 */
public final class BackupOrAudienceCallback implements Observer<Object> {
    public final int kind; // 0 = backup list result, otherwise = audience follow state
    public final Object target;

    public BackupOrAudienceCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object obj) {
        final Object target = this.target;
        switch (kind) {
            case 0:
                BackupActivity self = (BackupActivity) target;
                List items = (List) obj;
                // Cleared before adding, so a null result leaves the list empty.
                self.items.clear();
                if (items != null) {
                    self.items.addAll(items);
                }
                self.adapter.notifyDataSetChanged();
                self.refreshView();
                return ;
        }
    }
}
