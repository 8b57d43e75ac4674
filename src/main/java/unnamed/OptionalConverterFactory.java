/*
 * Converter factory for response bodies declared as Optional: it converts with the next registered
 * converter for the inner type and wraps the result.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

public final class OptionalConverterFactory extends Converter.Factory {

    public static final class OptionalConverter<T> implements Converter {
        public final Converter<HttpResponseBody, T> delegate;

        public OptionalConverter(Converter<HttpResponseBody, T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object convert(Object value) throws IOException {
            HttpResponseBody body = (HttpResponseBody) value;
            return Optionals.of(delegate.convert(body));
        }
    }

    @Override
    public Converter<HttpResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, ConverterRegistry registry) {
        if (TypeUtils.getRawType(type) != Optional.class) {
            // Any other declared type gets null, meaning this factory supplies no converter for
            // it.
            return null;
        }

        // The type must be parameterized, or this cast throws ClassCastException; for Optional<?
        // extends Foo>, the upper bound Foo is used.
        Type innerType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) type);
        Converter delegate = registry.nextConverter(innerType, annotations);
        return new OptionalConverter<>(delegate);
    }
}
