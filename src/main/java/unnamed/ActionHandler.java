/*
 * Dispatches two kinds of callback through one object. As an RxJava consumer it handles a load
 * error for a BackupViewModel target. As an item-click listener it selects the tapped grade in a
 * SetDegreeActivity target. The target is held as Object and cast on each call, so its runtime
 * type must match the callback that is used.
 */
package unnamed;

import android.view.View;

import io.reactivex.functions.Consumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;

/**
 * Kind 0: BackupViewModel's load error; kind 4: SetDegreeActivity's grade picker. Kinds 1, 2 and 3,
 * which nothing builds, are in UnreachedDispatchBranches.
 */
public final class ActionHandler implements Consumer<Object>, OnItemClickListener {
    public final int kind;
    public final Object target;
    public ActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {

        // Any kind other than 0 falls through and does nothing.
        switch (this.kind) {

            case 0: {

                BackupViewModel viewModel = (BackupViewModel) this.target;

                Throwable error = (Throwable) value;

                ExecutorHolder.logError("loadBackupList error: " + error.getMessage(), error);

                // Concatenating with the empty string turns a null message into the text "null",
                // so the LiveData never receives null.
                viewModel.audienceState.setValue("" + error.getMessage());

                return;

            }

        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // The cast ignores kind, so only a handler whose target is a SetDegreeActivity may be
        // registered as an item listener.
        SetDegreeActivity activity = (SetDegreeActivity) this.target;

        IdNamePair item = (IdNamePair) activity.gradeAdapter.getItem(position);

        // A null item leaves the current selection as it is.
        if (item != null) {

            activity.gradeAdapter.setSelectedItem(item);

        }

    }

}
