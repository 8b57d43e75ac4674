/*
 * Epicenter callback that adds nothing to the callbacks adapter.
 */
package unnamed;

public final class CapturedBoundsListener extends Callbacks.Adapter {
}
