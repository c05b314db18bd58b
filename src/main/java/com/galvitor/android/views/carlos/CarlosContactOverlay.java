/*
 * Fragment for the contact overlay: it inflates its layout and wires a close button. Closing posts
 * an overlay request with code 0 on the app bus instead of removing the fragment directly.
 */
package com.galvitor.android.views.carlos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.models.events.OverlayRequestEvent;

public class CarlosContactOverlay extends MatchesFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.overlay_carlos_contact, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The button is wired only if a view was created; when it is null, nothing is bound.
        View rootView = getView();

        if (rootView != null) {
            ImageButton close = (ImageButton) rootView.findViewById(R.id.rsvp_btn_close);
            close.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The close action is left to whoever handles overlay requests on the
                            // bus.
                            MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                        }
                    }
            );
        }
    }
}
