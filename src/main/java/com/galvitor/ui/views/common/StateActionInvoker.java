package com.galvitor.ui.views.common;

import com.galvitor.android.modules.redux.FashionState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the caller's own array, so a dispatcher captured in invoke can be read by the caller from
 * that same array.
 */
public final class StateActionInvoker implements Function2 {
    public final int kind;
    public final Function1[] dispatchers;

    public StateActionInvoker(Function1[] dispatchers, int kind) {
        this.kind = kind;
        this.dispatchers = dispatchers;
    }

    // kind 0 serves the language picker, any other kind the currency picker
    @Override
    public final Object invoke(Object state, Object dispatcher) {
        switch (this.kind) {
            case 0:
                return NavigationFooterLanguageListener.captureLanguageDispatcher(this.dispatchers, (FashionState) state, (Function1) dispatcher);
            default:
                return NavigationFooterCurrencyListener.captureCurrencyDispatcher(this.dispatchers, (FashionState) state, (Function1) dispatcher);
        }
    }
}
