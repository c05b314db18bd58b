/*
 * Adapts a two-argument Kotlin function for coroutine bodies. The first argument is cast to
 * CoroutineScope and the second to Continuation, and both are passed with the stored target to the
 * body chosen by kind.
 */
package com.galvitor.ui.views.overlay;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Runs one of the debug overlay's coroutine bodies, chosen by kind.
public final class DebugOverlayInvoker implements Function2 {
    public final int kind;
    /**
     * This is typed as Object because its real type depends on kind: a DebugOverlayCoroutine for
     * kind 0 and a DebugOverlay otherwise. A mismatch throws ClassCastException when invoke runs.
     */
    public final Object target;

    public DebugOverlayInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return DebugOverlayCoroutine.invoke((DebugOverlayCoroutine) this.target, (CoroutineScope) obj, (Continuation) obj2);
            default:
                return DebugOverlay.fetchCampaignMessage((DebugOverlay) this.target, (CoroutineScope) obj, (Continuation) obj2);
        }
    }
}
