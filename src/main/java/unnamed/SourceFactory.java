/*
 * A FlowProducer that also creates further FlowProducers from a key, an int and options.
 */
package unnamed;

public interface SourceFactory<T> extends FlowProducer<T> {
    FlowProducer<T> create(SourceKey sourceKey, int i, SourceOptions sourceOptions);
}
