/*
 * Immutable wrapper holding a single Model reference.
 */
package unnamed;

/**
 * @noinspection unused
 */
public final class ModelHolder {
    public final Model model;

    public ModelHolder(Model model) {
        this.model = model;
    }
}
