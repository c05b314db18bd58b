package com.galvitor.ui.views.common;

import android.view.View;

/**
 * Passes every focus change to MatchesFragment.updateFocusBackground with the new focus state.
 */
public final class FragmentFocusListener implements View.OnFocusChangeListener {

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        MatchesFragment.updateFocusBackground(view, hasFocus);
    }
}
