/*
 * Lets one listener class serve three DebugOverlay check-box handlers. The kind fixed at
 * construction selects the static method, which receives the overlay, the button and its new
 * checked state.
 */
package com.galvitor.ui.views.overlay;

import android.widget.CompoundButton;

// Forwards check changes to one of the debug overlay's toggle handlers, chosen by kind.
public final class DebugOverlayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final DebugOverlay overlay;

    public DebugOverlayCheckedListener(DebugOverlay debugOverlay, int i) {
        this.kind = i;
        this.overlay = debugOverlay;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Only kinds 0 and 1 are matched explicitly, so every other kind, not only 2, reaches the
        // in-app review handler.
        switch (this.kind) {
            case 0:
                DebugOverlay.onIgnoreViabilityChecked(this.overlay, compoundButton, z);
                return;
            case 1:
                DebugOverlay.onForceInAppFeedbackChecked(this.overlay, compoundButton, z);
                return;
            default:
                DebugOverlay.onForceInAppReviewChecked(this.overlay, compoundButton, z);
                return;
        }
    }
}
