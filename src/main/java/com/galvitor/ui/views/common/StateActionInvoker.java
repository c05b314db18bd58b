package com.galvitor.ui.views.common;

import com.galvitor.android.modules.redux.FashionState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the caller's own array, so an action captured in invoke can be read by the caller from
 * that same array.
 */
public final class StateActionInvoker implements Function2 {
    public final int kind;
    public final Function1[] actions;

    public StateActionInvoker(Function1[] actions, int kind) {
        this.kind = kind;
        this.actions = actions;
    }

    // kind 0 serves the language picker, any other kind the currency picker
    @Override
    public final Object invoke(Object state, Object action) {
        switch (this.kind) {
            case 0:
                return NavigationFooterLanguageListener.captureLanguageAction(this.actions, (FashionState) state, (Function1) action);
            default:
                return NavigationFooterCurrencyListener.captureCurrencyAction(this.actions, (FashionState) state, (Function1) action);
        }
    }
}
