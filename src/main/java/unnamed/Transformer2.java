package unnamed;

/**
 * Single-method transform from an input to an output.
 */
public interface Transformer2<I, O> {
    O apply(I input);
}
