/*
 * Supplier whose integer kind selects what invoke builds from the stored target. Kind 0 makes a
 * ScopedFlow for a scope owner. Kind 1 triggers the first data load of an OwnExpertFensFragment
 * once. Any other kind builds an AshmemMemoryChunkPool reflectively for a MemoryPoolManager,
 * returning null if that fails.
 */
package unnamed;

import kotlin.Unit;

import androidx.fragment.app.FragmentActivity;

import com.facebook.imagepipeline.memory.AshmemMemoryChunkPool;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class LazyFactory implements Supplier {
    public final int kind;
    public final Object target;

    public LazyFactory(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ScopedFlow((ScopeOwner) this.target);
            case 1: {
                OwnExpertFensFragment fragment = (OwnExpertFensFragment) this.target;
                // The flag is set before the load, so later calls do nothing even if this first
                // call found no matching host activity.
                BooleanState booleanState = fragment.firstLoadDone;
                if (!(Boolean) booleanState.getValue()) {
                    booleanState.setValue(Boolean.TRUE);
                    FragmentActivity activity = fragment.getActivity();
                    OwnExpertFensListActivity ownExpertFensListActivity = null;
                    // The load runs only when the host is an OwnExpertFensListActivity; any other
                    // host, or none, is ignored.
                    if (activity instanceof OwnExpertFensListActivity) {
                        ownExpertFensListActivity = (OwnExpertFensListActivity) activity;
                    }
                    if (ownExpertFensListActivity != null) {
                        ownExpertFensListActivity.getFirstData();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                MemoryPoolManager manager = (MemoryPoolManager) this.target;
                MemoryChunkPool pool = null;
                try {
                    // Uses the public constructor taking allocator, tracker and policy, in that
                    // order, filled from the manager's config.
                    Constructor<AshmemMemoryChunkPool> constructor = AshmemMemoryChunkPool.class
                            .getConstructor(ChunkAllocator.class, SizeTracker.class, PoolPolicy.class);
                    PoolConfig config = manager.config;
                    Object objNewInstance = constructor.newInstance(config.allocator, config.tracker, config.policy);
                    pool = (MemoryChunkPool) objNewInstance;
                } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException ignored) {
                }
                return pool;
            }
        }
    }
}
