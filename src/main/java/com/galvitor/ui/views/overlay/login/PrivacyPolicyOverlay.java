/*
 * Shows the privacy policy overlay. It inflates the layout, applies display fonts to the title and
 * message, and wires the close button. On close it posts a close-overlay event on the shared
 * MatchesBus, then requests the login overlay on the same bus.
 */
package com.galvitor.ui.views.overlay.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.effects.EffectsUtils;

import com.galvitor.android.R;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.MatchesFragment;

public class PrivacyPolicyOverlay extends MatchesFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.overlay_privacy_policy, container, false);
        if (view != null) {
            final TextView title = (TextView) view.findViewById(R.id.textViewTitle);
            final TextView message = (TextView) view.findViewById(R.id.textview_message);
            // Fonts need an attached activity. Without one, both texts keep the layout's default
            // typeface, but the close button is still wired.
            if (getActivity() != null) {
                title.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_bold"));
                message.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Semibold.otf"));
            }

            final ImageView buttonCloseOverlay = (ImageView) view.findViewById(R.id.button_close);
            buttonCloseOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The close request is posted before the login request is handed to
                    // EffectsUtils.postOverlayRequest. Both go to the same bus instance, in that
                    // order.
                    MatchesBus.getInstance().post(new OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_OVERLAY));
                    EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_LOGIN, MatchesBus.getInstance());
                }
            });
        }
        return view;
    }
}
