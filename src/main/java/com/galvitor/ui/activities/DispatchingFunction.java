/*
 * Routes a one-argument Kotlin call to one of four static handlers, chosen by id. Each branch
 * casts both the stored target and the argument to the types its handler expects.
 */
package com.galvitor.ui.activities;

import com.galvitor.ui.views.overlay.login.LoginOverlay;

import continuations.Continuation2;

import kotlin.jvm.functions.Function1;
import handlers.Receiver;
import handlers.Scope;

import helpers.Helper;

import calls.ScopeCalls;

public final class DispatchingFunction implements Function1 {
    public final int id;
    public final Object target;

    public DispatchingFunction(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 to 2 select specific handlers, and any other id falls through to the scope call. A
        // target or argument of the wrong type for the chosen id fails with ClassCastException.
        switch (this.id) {
            case 0:
                return CommonWebActivity.onAuthStateSynced((CommonWebActivity) this.target, (Boolean) obj);
            case 1:
                return LoginOverlay.onGuestLoginFailure((LoginOverlay) this.target, (Throwable) obj);
            case 2:
                return Helper.invokeReceiver((Receiver) this.target, (Continuation2) obj);
            default:
                return ScopeCalls.invokeScope((Scope) this.target, (Continuation2) obj);
        }
    }
}
