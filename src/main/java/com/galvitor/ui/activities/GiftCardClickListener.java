/*
 * Forwards view clicks to the gift card activity. An id of 0 runs the add-to-bag handler, and
 * every other id runs the general click handler with the same view.
 */
package com.galvitor.ui.activities;

import android.view.View;

public final class GiftCardClickListener implements View.OnClickListener {
    public final int id;
    public final GiftCardActivity activity;

    public GiftCardClickListener(GiftCardActivity giftCardActivity, int i) {
        this.id = i;
        this.activity = giftCardActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                GiftCardActivity.onAddToBagClicked(this.activity, view);
                return;
            default:
                GiftCardActivity.handleClick(this.activity, view);
                return;
        }
    }
}
