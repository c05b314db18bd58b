/*
 * Routes a view click to one of PreHomeActivity's static handlers, passing the captured activity
 * and the clicked view; the index chosen at construction decides which handler runs.
 */
package com.galvitor.ui.activities;

import android.view.View;

public final class PreHomeClickListener implements View.OnClickListener {
    // Selects which activity click handler this instance forwards to.
    public final int index;
    public final PreHomeActivity activity;

    public PreHomeClickListener(PreHomeActivity preHomeActivity, int i) {
        index = i;
        activity = preHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        PreHomeActivity activity = this.activity;
        // Only 0 selects the men's handler; every other value, negatives included, selects the
        // women's handler.
        switch (index) {
            case 0:
                PreHomeActivity.onMensClick(activity, view);
                return;
            default:
                PreHomeActivity.onWomensClick(activity, view);
                return;
        }
    }
}
