package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Dispatches on kind: 1 handles a report response for a BaseViewModel2 owner, and every other
 * value handles an ExpertProfile list response for a ListenerListViewModel owner (that branch,
 * which nothing in the tree builds, stands in UnreachedDispatchBranches).
 */
public final class ResultConsumer2 implements Consumer {

    public final int kind;
    public final Object target;

    public ResultConsumer2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        switch (this.kind) {
            case 1:
                BaseViewModel2 viewModel = (BaseViewModel2) this.target;
                // Only completion is signalled; the response content is not read.
                viewModel.completionLiveData.postValue(null);
                return;
        }
    }
}
