package unnamed;

/**
 * Produces a value from an int and a function that receives a Validity handle, returning that
 * function's result.
 */
public interface ValueProvider3 {

    interface Validity {
        boolean isValid();
    }

    <T> T produceWith(int i, Function1<? super Validity, ? extends T> function1);
}
