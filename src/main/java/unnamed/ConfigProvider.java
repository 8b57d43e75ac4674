package unnamed;

/**
 * Adds a second ScopedJob, returned by getConfig, beside the inherited one.
 */
public interface ConfigProvider extends ScopedJob {
   ScopedJob getConfig();
}
