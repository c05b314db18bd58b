/*
 * Wraps two DebugOverlay actions as a zero-argument Kotlin function. The kind given at
 * construction picks the static method, and its result goes back to the caller as is.
 */
package com.galvitor.ui.views.overlay;

import kotlin.jvm.functions.Function0;

// Runs one of the debug overlay's actions, chosen by kind.
public final class DebugOverlaySupplier implements Function0 {
    public final int kind;
    public final DebugOverlay overlay;

    public DebugOverlaySupplier(DebugOverlay debugOverlay, int i) {
        this.kind = i;
        this.overlay = debugOverlay;
    }

    @Override
    public final Object invoke() {
        // Every kind other than 0 runs the process-kill action.
        switch (this.kind) {
            case 0:
                return DebugOverlay.runLogoutTest(this.overlay);
            default:
                return DebugOverlay.killAppProcess(this.overlay);
        }
    }
}
