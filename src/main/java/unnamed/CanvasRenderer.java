/*
 * Holds a lazily built process-wide renderer and a lazily built default RenderConfig, each created
 * at most once under a lock.
 */
package unnamed;

public final class CanvasRenderer extends TaskRunner {
    public static volatile CanvasRenderer instance;

    public static CanvasRenderer getInstance() {
        if (instance == null) {
            synchronized (CanvasRenderer.class) {
                // The second null check stops two threads that both passed the first check from
                // each building an instance.
                if (instance == null) {
                    instance = new CanvasRenderer();
                }
            }
        }
        return instance;
    }

    public static RenderConfig getDefaultConfig() {
        RenderConfig.Companion lock = RenderConfig.b;
        RenderConfig config = RenderConfig.c;
        if (config == null) {
            // The RenderConfig companion serves as the lock, and the field is read again inside it
            // for the same reason as in getInstance.
            synchronized (lock) {
                config = RenderConfig.c;
                if (config == null) {
                    config = new RenderConfig(0);
                    RenderConfig.c = config;
                }
            }
        }
        return config;
    }

}
