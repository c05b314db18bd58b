/*
 * Four callbacks that discard their input and report Unit. convert closes the response body before
 * returning Unit, while onError and emit drop what they are given. supply returns whatever
 * zzoj.zzf() gives.
 */
package net.altenia;

import callbacks.ErrorCallback;
import callbacks.ValueCollector;

import com.google.android.gms.internal.measurement.zzoj;

import common.FeatureFlags;
import common.ValueSupplier;

import errors.ApiError;

import http.ResponseContent;

import java.util.List;

import kotlinbase.Unit;

import messaging.MessageEntry;

public final class EmptyResultConverter implements SummaryAdapter, ValueSupplier, ValueCollector, ErrorCallback {
    public static final EmptyResultConverter instanceA = new EmptyResultConverter();
    public static final EmptyResultConverter instanceB = new EmptyResultConverter();

    @Override
    public Object convert(Object obj) {
        ((ResponseContent) obj).close();
        // The body is already closed here, so its content cannot be read after conversion.
        return Unit.INSTANCE;
    }

    @Override
    public Unit onError(ApiError e) {
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object obj, coroutines.Continuation frame) {
        MessageEntry entry = (MessageEntry) obj;
        return Unit.INSTANCE;
    }

    @Override
    public Object supply() {
        List flags = FeatureFlags.registered;
        // The registered feature flag list is read but plays no part in the returned value.
        return zzoj.zzf();
    }
}
