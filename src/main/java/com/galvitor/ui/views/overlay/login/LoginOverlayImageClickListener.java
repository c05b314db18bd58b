/*
 * Forwards a click to one of LoginOverlay's checkbox handlers, along with the overlay and
 * ImageView captured at construction. Action 0 selects the plain checkbox handler. Every other
 * value selects the guest checkbox handler.
 */
package com.galvitor.ui.views.overlay.login;

import android.view.View;
import android.widget.ImageView;

public final class LoginOverlayImageClickListener implements android.view.View.OnClickListener
{
    public LoginOverlayImageClickListener(LoginOverlay loginoverlay, ImageView imageview, int i)
    {
        action = i;
        overlay = loginoverlay;
        imageView = imageview;
    }

    @Override
    public final void onClick(View view)
    {
        switch(action)
        {
        default:
            LoginOverlay.onGuestCheckboxClick(overlay, imageView, view);
            return;

        case 0:
            LoginOverlay.onCheckboxClick(overlay, imageView, view);
            break;
        }
    }

    public final int action;
    public final LoginOverlay overlay;
    public final ImageView imageView;
}
