/*
 * Fragment shown as an overlay that inflates overlay_carlos_contact and wires its close button to
 * post a close-overlay request on the MatchesBus. The dismissal itself is left to whoever handles
 * that request.
 */
package com.galvitor.ui.views.carlos;

import app.effects.EffectsUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.galvitor.android.R;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.ui.views.common.MatchesFragment;

public class CarlosContactOverlay extends MatchesFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so this is the inflated overlay layout. The
        // null check skips the wiring when no view was created.
        View view = getView();
        if(view != null){
            ((ImageButton)view.findViewById(R.id.rsvp_btn_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, MatchesBus.getInstance());
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.overlay_carlos_contact, container, false);
    }
}
