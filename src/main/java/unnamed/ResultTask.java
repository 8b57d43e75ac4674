/*
 * A Callable that produces a T; it adds no methods of its own.
 */
package unnamed;

import java.util.concurrent.Callable;

public interface ResultTask<T> extends Callable<T> {
}
