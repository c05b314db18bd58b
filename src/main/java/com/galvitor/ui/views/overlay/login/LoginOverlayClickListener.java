/*
 * Routes a click to one of LoginOverlay's static handlers, passing along the overlay and the
 * clicked view. The handler is chosen by the action code fixed at construction. Codes 0 to 6 each
 * select one handler.
 */
package com.galvitor.ui.views.overlay.login;

import android.view.View;

public final class LoginOverlayClickListener implements android.view.View.OnClickListener
{
    public LoginOverlayClickListener(LoginOverlay loginoverlay, int i)
    {
        action = i;
        overlay = loginoverlay;
    }

    @Override
    public final void onClick(View view)
    {
        switch(action)
        {
        // Any code outside 0 to 6, including negatives, lands here. An unknown code is therefore
        // treated as a login click rather than ignored.
        default:
            LoginOverlay.onLoginClick(overlay, view);
            return;

        case 0:
            LoginOverlay.hideKeyboardOnClick(overlay, view);
            return;

        case 1:
            LoginOverlay.onCreateAccountClick(overlay, view);
            return;

        case 2:
            LoginOverlay.onGuestCheckoutClick(overlay, view);
            return;

        case 3:
            LoginOverlay.onLoginPasswordVisibilityClick(overlay, view);
            return;

        case 4:
            LoginOverlay.onRegisterPasswordVisibilityClick(overlay, view);
            return;

        case 5:
            LoginOverlay.onConfirmationPasswordVisibilityClick(overlay, view);
            return;

        case 6:
            LoginOverlay.onResetPasswordClick(overlay, view);
            break;
        }
    }

    public final int action;
    public final LoginOverlay overlay;
}
