package net.altenia;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import typeutil.TypeUtils;

/**
 * Supplies response adapters for Optional return types by reusing the client's adapter for the
 * wrapped type.
 */
public final class OptionalConverterFactory extends AdapterFactory {
    public static final OptionalConverterFactory INSTANCE = new OptionalConverterFactory();

    @Override
    public final SummaryAdapter responseAdapter(Type type, Annotation[] annotationArr, RestClient retrofit) {
        // Returning null leaves any non-Optional type to other factories.
        if (TypeUtils.rawType(type) != Optional.class) {
            return null;
        }
        // For Optional<? extends Foo> the upper bound Foo is taken, and the client's adapter for
        // Foo becomes the delegate.
        return new OptionalResponseConverter(retrofit.responseAdapter(TypeUtils.parameterUpperBound(0, (ParameterizedType) type), annotationArr));
    }
}
