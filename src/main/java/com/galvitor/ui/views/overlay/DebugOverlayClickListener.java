/*
 * Lets one DialogInterface listener class serve two DebugOverlay dialog handlers. It passes the
 * overlay, the dialog and the pressed button index to the static method picked by kind.
 */
package com.galvitor.ui.views.overlay;

import android.content.DialogInterface;

// Forwards dialog clicks to one of the debug overlay's handlers, chosen by kind.
public final class DebugOverlayClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DebugOverlay overlay;

    public DebugOverlayClickListener(DebugOverlay debugOverlay, int i) {
        this.kind = i;
        this.overlay = debugOverlay;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only kind 0 reaches the in-app review confirmation, and every other kind goes to the
        // shared-preferences clearing handler.
        switch (this.kind) {
            case 0:
                DebugOverlay.confirmForceInAppReview(this.overlay, dialogInterface, i);
                return;
            default:
                DebugOverlay.clearSharedPreferences(this.overlay, dialogInterface, i);
                return;
        }
    }
}
