/*
 * Shows the shop overlay layout and, once the activity exists, wires its close button and sets
 * fonts on the floor, title and description texts. Closing posts TYPE_CLOSE_OVERLAY through
 * EffectsUtils.postOverlayRequest with the MatchesBus singleton. This is the same call the
 * adapter's header buttons use to open overlays, so the fragment itself never removes its own
 * view. No state is kept between calls.
 */
package com.galvitor.ui.views.carlos;

import app.effects.EffectsUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvitor.android.R;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.MatchesFragment;

public class ShopOverlay extends MatchesFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState){

        return inflater.inflate(R.layout.overlay_shop, container, false);
    }

    @Override
    public void onActivityCreated(Bundle bundle){
        super.onActivityCreated(bundle);

        View view = getView();
        // The lookups and listener run only when onCreateView produced a view.
        if(view != null){

            ImageButton close = (ImageButton) view.findViewById(R.id.rsvp_btn_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, MatchesBus.getInstance());
                }
            });

            TextView floor = (TextView) view.findViewById(R.id.carlos_shop_floor);
            // The floor uses the bold default font and the title and description the display font,
            // the same pairing the private shopping adapter uses for buttons and body text.
            floor.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            TextView title = (TextView) view.findViewById(R.id.carlos_shop_title);
            title.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            TextView description = (TextView) view.findViewById(R.id.carlos_shop_description);
            description.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));
        }
    }


}
