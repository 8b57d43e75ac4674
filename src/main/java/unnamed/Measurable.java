/*
 * Coroutine context element that exposes a float value; Creator.CREATOR is the key used to look it
 * up.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface Measurable extends CoroutineContext.Element{
    float getValue();

    public final class Creator implements CoroutineContext.Key<Measurable> {
        public static final Creator CREATOR = new Creator();
    }
}
