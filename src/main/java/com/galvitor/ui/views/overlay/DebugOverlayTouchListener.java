/*
 * Lets one touch listener class serve two DebugOverlay touch handlers, with the kind chosen at
 * construction deciding which one receives the overlay, view and event.
 */
package com.galvitor.ui.views.overlay;

import android.view.MotionEvent;
import android.view.View;

// Forwards touches to one of the debug overlay's touch handlers, chosen by kind.
public final class DebugOverlayTouchListener implements View.OnTouchListener {
    public final int kind;
    public final DebugOverlay overlay;

    public DebugOverlayTouchListener(DebugOverlay debugOverlay, int i) {
        this.kind = i;
        this.overlay = debugOverlay;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's boolean is returned unchanged, and under View.OnTouchListener true marks
        // the touch as consumed. Any kind other than 0 goes to the campaign label handler.
        switch (this.kind) {
            case 0:
                return DebugOverlay.onHookTouch(this.overlay, view, motionEvent);
            default:
                return DebugOverlay.onCampaignLabelTouch(this.overlay, view, motionEvent);
        }
    }
}
