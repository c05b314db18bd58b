/*
 * Binds a boolean, captured when the listener is built, to one of two DebugOverlay Stagefright
 * handlers. The handler receives that fixed value along with the dialog and the pressed button
 * index.
 */
package com.galvitor.ui.views.overlay;

import android.content.DialogInterface;

// Forwards dialog clicks, together with a flag, to one of the debug overlay's handlers, chosen by kind.
public final class DebugOverlayFlaggedClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DebugOverlay overlay;
    public final boolean flag;

    public DebugOverlayFlaggedClickListener(DebugOverlay debugOverlay, boolean z, int i) {
        this.kind = i;
        this.overlay = debugOverlay;
        this.flag = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 applies the ignore-Stagefright setting, and any other kind reverts it, each with
        // the same captured flag.
        switch (this.kind) {
            case 0:
                DebugOverlay.applyIgnoreStagefright(this.overlay, this.flag, dialogInterface, i);
                return;
            default:
                DebugOverlay.revertIgnoreStagefright(this.overlay, this.flag, dialogInterface, i);
                return;
        }
    }
}
