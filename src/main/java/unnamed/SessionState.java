/*
 * An interface that extends BundleAccessor with getters for config, id, metadata, status, scope,
 * readiness and visibility, and setters for description, owner and string entries.
 */
package unnamed;

public interface SessionState extends BundleAccessor {
    PipelineConfig getConfig();

    void setDescription(String value);

    void setOwner(ContextCallbacks callbacks);

    void putEntry(String key, String value);

    StatusListener getLayout();

    PriorityLevel getScope();

    String getId();

    MediaRequest getMetadata();

    boolean isReady();

    Object getValue();

    MediaRequest.Level getStatus();

    boolean isVisible();
}
