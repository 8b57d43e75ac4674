/*
 * Combines Cancellable and Emitter2 for element type E, adding nothing.
 */
package unnamed;

public interface ChannelSink<E> extends Cancellable, Emitter2<E> {
}
