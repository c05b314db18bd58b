/*
 * Passes editor actions straight to a static gift card handler. The returned boolean tells the
 * TextView whether the action was consumed.
 */
package com.galvitor.ui.activities;

import android.view.KeyEvent;
import android.widget.TextView;

public final class GiftCardEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return GiftCardActivity.handleEditorAction(textView, i, keyEvent);
    }
}
