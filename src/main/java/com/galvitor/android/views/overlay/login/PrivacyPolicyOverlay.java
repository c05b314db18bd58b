/*
 * Shows the privacy policy overlay with its title and message fonts applied. Its close button
 * posts OverlayRequestEvent(0) on MatchesBus. Unless the host activity is a
 * SocialHubUploaderActivity, it then posts request code 10.
 */
package com.galvitor.android.views.overlay.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.activities.SocialHubUploaderActivity;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.events.OverlayRequestEvent;

public class PrivacyPolicyOverlay extends MatchesFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.overlay_privacy_policy, container, false);

        if (view != null) {

            TextView title = view.findViewById(R.id.textViewTitle);
            TextView description = view.findViewById(R.id.textview_message);

            // Fonts need a context, so styling is skipped if the fragment is not yet attached.
            if (getActivity() != null) {
                title.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_bold"));
                description.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Semibold.otf"));
            }

            ImageView close = view.findViewById(R.id.button_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The 0 event is always posted first. The 10 event follows only for other
                    // hosts, including when getActivity returns null, since instanceof is false
                    // for null.
                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));

                    if (!(getActivity() instanceof SocialHubUploaderActivity)) {
                        MatchesBus.getInstance().post(new OverlayRequestEvent(10));
                    }
                }
            });

        }

        return view;
    }
}
