package com.galvitor.ui.views.common;

import android.view.View;

import com.galvitor.android.R;

/**
 * Sets the focused or plain form field background on every focus change, as MatchesFragment's
 * focusChangeListener does.
 */
public final class FragmentFocusListener implements View.OnFocusChangeListener {

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        view.setBackgroundResource(hasFocus ? R.drawable.background_form_field_focus : R.drawable.background_form_field);
    }
}
