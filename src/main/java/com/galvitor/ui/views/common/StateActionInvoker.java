package com.galvitor.ui.views.common;

import com.galvitor.android.modules.redux.FashionState;

import fj.k_2;
import fj.n_2;

/**
 * Holds the caller's own array, so an action captured in invoke can be read by the caller from
 * that same array.
 */
public final class StateActionInvoker implements n_2 {
    public final int kind;
    public final k_2[] actions;

    public StateActionInvoker(k_2[] actions, int kind) {
        this.kind = kind;
        this.actions = actions;
    }

    // kind 0 serves the language picker, any other kind the currency picker
    @Override
    public final Object invoke(Object state, Object action) {
        switch (this.kind) {
            case 0:
                return NavigationFooterLanguageListener.captureLanguageAction(this.actions, (FashionState) state, (k_2) action);
            default:
                return NavigationFooterCurrencyListener.captureCurrencyAction(this.actions, (FashionState) state, (k_2) action);
        }
    }
}
