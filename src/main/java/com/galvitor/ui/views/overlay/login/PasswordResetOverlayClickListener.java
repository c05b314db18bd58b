/*
 * Forwards a click, together with the PasswordResetOverlay captured at construction, to one of
 * that overlay's static handlers chosen by the action code. Code 0 handles a tap on the layout, 1
 * the close button, and any other value the submit action.
 */
package com.galvitor.ui.views.overlay.login;

import android.view.View;

public final class PasswordResetOverlayClickListener implements android.view.View.OnClickListener
{
    public PasswordResetOverlayClickListener(PasswordResetOverlay passwordresetoverlay, int i)
    {
        action = i;
        overlay = passwordresetoverlay;
    }


    @Override
    public final void onClick(View view)
    {
        switch(action)
        {
        default:
            PasswordResetOverlay.onSubmitClick(overlay, view);
            return;

        case 0:
            PasswordResetOverlay.onLayoutClick(overlay, view);
            return;

        case 1:
            PasswordResetOverlay.onCloseClick(overlay, view);
            break;
        }
    }

    public final int action;
    public final PasswordResetOverlay overlay;
}
