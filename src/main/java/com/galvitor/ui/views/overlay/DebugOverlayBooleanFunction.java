/*
 * Adapts a Kotlin one-argument function so that one class can stand for three DebugOverlay boolean
 * handlers. The kind given at construction picks the static method, and that method's result is
 * returned unchanged.
 */
package com.galvitor.ui.views.overlay;

import kotlin.jvm.functions.Function1;

// Forwards a boolean value to one of the debug overlay's preference handlers, chosen by kind.
public final class DebugOverlayBooleanFunction implements Function1 {
    public final int kind;
    public final DebugOverlay overlay;

    public DebugOverlayBooleanFunction(DebugOverlay debugOverlay, int i) {
        this.kind = i;
        this.overlay = debugOverlay;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind other than 0 or 1 goes to the app-upgrade logging handler. The argument is
        // cast to Boolean, so any other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return DebugOverlay.applyNativeDrawer(this.overlay, (Boolean) obj);
            case 1:
                return DebugOverlay.applyCanaryCheckout(this.overlay, (Boolean) obj);
            default:
                return DebugOverlay.applyAppUpgradeLogging(this.overlay, (Boolean) obj);
        }
    }
}
