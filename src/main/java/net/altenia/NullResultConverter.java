/*
 * Response converter and callbacks that ignore their input. convert closes the response body and
 * returns null. onError and emit always return Unit. supply returns whatever zzoj.zzm() gives.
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

public final class NullResultConverter implements SummaryAdapter, ValueSupplier, ValueCollector, ErrorCallback {
    public static final NullResultConverter instanceA = new NullResultConverter();
    public static final NullResultConverter instanceB = new NullResultConverter();

    @Override
    public Object convert(Object obj) {
        ((ResponseContent) obj).close();
        // Unlike the Unit-returning converter, the result here is null after the body is closed.
        return null;
    }

    @Override
    public Unit onError(ApiError e) {
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object obj, coroutines.Continuation frame) {
        Unit value = (Unit) obj;
        return Unit.INSTANCE;
    }

    @Override
    public Object supply() {
        List flags = FeatureFlags.registered;
        return zzoj.zzm();
    }
}
