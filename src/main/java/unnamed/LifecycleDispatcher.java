package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * LifecycleDispatcher：统一转发 LifecycleItem 的 onStart/onStop/onDestroy 调用，内部用 WeakHashMap 弱引用保存。
 *
 * 主要方法：
 * - onStart/onStop/onDestroy：对集合快照逐个调用对应生命周期方法。
 *
 * 关键对象：
 * - observers：弱引用集合，存放所有 LifecycleItem。
 */
public final class LifecycleDispatcher implements tg4 {
    /**
     * 使用 Collections 包装的 WeakHashMap，用于存放生命周期订阅对象。
     */
    public final Set<LifecycleItem<?>> observers = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * onStart：调用所有 LifecycleItem 的 onStart。
     */
    @Override
    public final void onStart() {
        // Iterating over a copy lets a callback add or remove observers without a
        // ConcurrentModificationException.
        ArrayList list = ListUtils2.toArrayList(this.observers);
        // Observers are weakly held, so ones already collected are simply skipped. The iteration
        // order is not defined.
        for (Object item : list) {
            ((LifecycleItem) item).onStart();
        }
    }

    /**
     * onStop：调用所有 LifecycleItem 的 onStop。
     */
    @Override
    public final void onStop() {
        ArrayList list = ListUtils2.toArrayList(this.observers);
        for (Object item : list) {
            ((LifecycleItem) item).onStop();
        }
    }

    /**
     * onDestroy：调用所有 LifecycleItem 的 onDestroy。
     */
    @Override
    public final void onDestroy() {
        ArrayList list = ListUtils2.toArrayList(this.observers);
        for (Object item : list) {
            ((LifecycleItem) item).onDestroy();
        }
    }
}
