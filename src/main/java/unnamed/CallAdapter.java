package unnamed;

import io.reactivex.Flowable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Adapts an Flowable to another return type; the Factory returns an adapter for the given method
 * return type and annotations.
 */
public interface CallAdapter<R, T> {
    Type responseType();

    Object adapt(Flowable call);

    abstract class Factory {

        public abstract CallAdapter get(Type returnType, Annotation[] annotations);
    }
}
