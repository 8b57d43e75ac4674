/*
 * Abstract base that stores a function from two Integers to an Integer. Subclasses must use the
 * function constructor, because the no-argument one always throws a NullPointerException.
 */
package unnamed;

public abstract class ComposeBaseWrapper {

    public final Function2<Integer, Integer, Integer> positionFunction;

    public ComposeBaseWrapper(Function2 function2) {
        this.positionFunction = function2;
    }

    public ComposeBaseWrapper() {
        throw null;
    }
}
