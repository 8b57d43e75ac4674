package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Adapts an ApiCall to another return type; the Factory returns an adapter for the given method
 * return type and annotations.
 */
public interface CallAdapter<R, T> {
    Type responseType();

    Object adapt(ApiCall call);

    abstract class Factory {

        public abstract CallAdapter get(Type returnType, Annotation[] annotations);
    }
}
