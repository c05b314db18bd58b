/*
 * Shows the shop overlay screen. It inflates its layout, and once the activity exists it wires a
 * close button that posts an overlay request event on the shared bus and sets typefaces on three
 * text views. The views are looked up only in onActivityCreated, so nothing is wired before that
 * call.
 */
package com.galvitor.android.views.carlos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.events.OverlayRequestEvent;

public class ShopOverlay extends MatchesFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.overlay_shop, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();

        // getView is null if onCreateView produced no view, and then all setup is skipped, so the
        // close button gets no listener.
        if (view != null) {
            ImageButton btnClose = view.findViewById(R.id.rsvp_btn_close);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fragment does not remove itself here. It only posts the event and leaves
                    // any reaction to whatever listens on the bus.
                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                }
            });

            TextView name = view.findViewById(R.id.carlos_shop_floor);
            name.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            TextView title = view.findViewById(R.id.carlos_shop_title);
            title.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            TextView description = view.findViewById(R.id.carlos_shop_description);
            description.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));
        }
    }
}
