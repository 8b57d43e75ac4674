package unnamed;

import android.content.Context;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The type selects the action and decides how target is cast.
 */
public final class TaskRunner implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunner(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ListDispatcher.dispatch(4, (ArrayList) this.target);
                break;
            case 1:
                SessionManager.start((Context) this.target);
                break;
            default:
                AbstractMap map = ((TaskRegistry) this.target).tasks;
                // A null task map means there is nothing to run.
                if (map != null) {
                    // Tasks run in the map's iteration order on the calling thread.
                    for (PendingTask task : (Collection<PendingTask>) map.values()) {
                        task.execute();
                    }
                }
                break;
        }
    }
}
