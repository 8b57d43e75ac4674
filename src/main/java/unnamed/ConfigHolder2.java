/*
 * Holds one SelectionConfig, fixed at construction, with no other behavior.
 */
package unnamed;

public final class ConfigHolder2 {

    public final SelectionConfig config;

    public ConfigHolder2(SelectionConfig builder) {
        this.config = builder;
    }
}
