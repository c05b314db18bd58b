/*
 * Lets one dialog listener class serve three static DebugOverlay handlers that need no overlay
 * instance. Only the dialog and the pressed button index are passed on, and the kind picks the
 * handler.
 */
package com.galvitor.ui.views.overlay;

import android.content.DialogInterface;

// Forwards dialog clicks to one of the debug overlay's static handlers, chosen by kind.
public final class StaticDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public StaticDialogClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any kind above 1, not only 2, goes to the close handler.
        switch (this.kind) {
            case 0:
                DebugOverlay.onDismissClicked(dialogInterface, i);
                return;
            case 1:
                DebugOverlay.onCancelClicked(dialogInterface, i);
                return;
            default:
                DebugOverlay.onCloseClicked(dialogInterface, i);
                return;
        }
    }
}
