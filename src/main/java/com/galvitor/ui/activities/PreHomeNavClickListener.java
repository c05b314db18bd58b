/*
 * Forwards each click to PreHomeActivity.onLoginClick, passing only the clicked view and no
 * activity.
 */
package com.galvitor.ui.activities;

import android.view.View;

public final class PreHomeNavClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PreHomeActivity.onLoginClick(view);
    }
}
