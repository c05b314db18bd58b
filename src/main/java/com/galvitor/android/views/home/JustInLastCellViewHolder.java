/*
 * Binds the last cell of the "just in" carousel from a PromoAsset: it looks up the two text views
 * once, then `setModel` styles them, fills them from the asset's key/value pairs and makes the
 * whole cell post a shop-now event on the shared bus.
 */
package com.galvitor.android.views.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ShopNowSelectedEvent;
import com.galvitor.android.models.PromoAsset;
import com.galvitor.core.config.Fonts;

public class JustInLastCellViewHolder extends RecyclerView.ViewHolder {

    TextView justInDiscover;
    TextView justInStyleShopNow;

    public JustInLastCellViewHolder(View itemView) {
        super(itemView);
        justInDiscover = (TextView) itemView.findViewById(R.id.just_in_discover);
        justInStyleShopNow = (TextView) itemView.findViewById(R.id.just_in_style_shop_now);
    }

    /**
     * Called on each bind. The click listener is replaced every time, so a recycled holder posts
     * the "navigationUrl" of the asset it was last bound to, not an earlier one.
     */
    public void setModel(final Context context, final PromoAsset asset) {

        justInDiscover.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
        justInStyleShopNow.setTypeface(Fonts.getFont(context, "Default-Bold"));

        justInDiscover.setText(asset.getValueForKey("endOfCarouselCopyText"));
        justInStyleShopNow.setText(asset.getValueForKey("endOfCarouselCTA"));

        itemView.setOnClickListener(v -> MatchesBus.getInstance().post(new ShopNowSelectedEvent(asset.getValueForKey("navigationUrl"))));
    }
}
