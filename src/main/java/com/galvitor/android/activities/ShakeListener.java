/*
 * Shake callback that asks the activity for the debug overlay (code 19), unless one is already
 * showing, so repeated shakes do not present it again.
 */
package com.galvitor.android.activities;

import com.galvitor.android.utils.ShakeGestureDetector;
import com.galvitor.core.models.events.OverlayRequestEvent;

class ShakeListener implements ShakeGestureDetector.OnShakeListener {
    final MFAbstractActivity activity;

    ShakeListener(MFAbstractActivity activity) {
        this.activity = activity;
    }

    @Override public void onShake(int count) {
        if (!activity.isDebugOverlayActive) {
            activity.onOverlayRequest(new OverlayRequestEvent(19));
        }
    }
}
