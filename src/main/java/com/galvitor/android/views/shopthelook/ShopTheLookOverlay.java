/*
 * Shows the shop-the-look overlay: a panel that swallows touches, a styled title, a close button
 * and a list of the outfit's products. The layout is inflated in onCreateView and wired in
 * onActivityCreated. The product list is read once there from the product manager and handed to
 * the list adapter. Closing is requested by posting an event on the shared bus.
 */
package com.galvitor.android.views.shopthelook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.config.Fonts;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.OverlayRequestEvent;
import com.galvitor.android.models.Product;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.android.views.widget.LinearListView;

import java.util.List;

public class ShopTheLookOverlay extends MatchesFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.overlay_shop_the_look, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = this.getView();
        // getView() is null when no view was created, and then nothing is wired.
        if (view != null) {
            // Consume touches on the wrapper so they don't fall through to the views beneath.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            View btnClose = view.findViewById(R.id.shop_the_look_btn_close);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fragment doesn't close itself; whatever handles overlay request 0 on the
                    // bus does.
                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                }
            });

            TextView titleView = (TextView) view.findViewById(R.id.shop_the_look_title);
            titleView.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));

            // Read once, when the activity is created; the adapter is given this list as it stands
            // at that moment.
            List<Product> outfitProducts = FenleRa.productManager.getOutfitProducts();

            LinearListView productListView = (LinearListView) view.findViewById(R.id.shop_the_look_product_list);
            productListView.setAdapter(new ShopTheLookProductListAdapter(outfitProducts, getActivity(), false));
        }
    }
}
