/*
 * Converts a ResultHolder2 of one type into another, given options.
 */
package unnamed;

public interface Transformer3<Z, R> {
    ResultHolder2<R> transform(ResultHolder2<Z> decodedResource, OptionsBundle optionsBundle);
}
