/*
 * Epicenter callback that adds nothing to the callbacks adapter.
 */
package unnamed;

public final class EpicenterListener extends Callbacks.Adapter {
}
