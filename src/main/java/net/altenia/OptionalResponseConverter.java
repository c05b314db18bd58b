package net.altenia;

import java.util.Optional;

import http.ResponseContent;

/**
 * Wraps another converter's result in an Optional for Optional-typed responses.
 */
public final class OptionalResponseConverter implements SummaryAdapter {
    public final SummaryAdapter delegate;

    public OptionalResponseConverter(SummaryAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object convert(Object o) {
        ResponseContent body = (ResponseContent) o;
        // A null result from the delegate becomes Optional.empty() instead of null.
        return Optional.ofNullable(this.delegate.convert(body));
    }
}
