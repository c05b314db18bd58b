/*
 * Binds the closing cell of the Just In carousel. The discover copy and call-to-action text come
 * from the promo asset's end-of-carousel keys. A tap anywhere on the cell posts a
 * ShopNowSelectedEvent with the promo's navigation URL.
 */
package com.galvitor.ui.views.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.data.models.PromoAsset;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.ShopNowSelectedEvent;
import com.galvitor.ui.config.Fonts;

public class JustInLastCellViewHolder extends RecyclerView.ViewHolder {

  TextView justInStyleShopNow;
  TextView justInDiscover;

  public JustInLastCellViewHolder(View view) {
    super(view);

    justInDiscover = (TextView) view.findViewById(R.id.just_in_discover);
    justInStyleShopNow = (TextView) view.findViewById(R.id.just_in_style_shop_now);
  }

  public void setModel(Context context, PromoAsset model) {
      justInDiscover.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
      justInStyleShopNow.setTypeface(Fonts.getFont(context, "Default-Bold"));
      justInDiscover.setText(model.getValueForKey("endOfCarouselCopyText"));
      justInStyleShopNow.setText(model.getValueForKey("endOfCarouselCTA"));
      // The whole cell is the tap target, not only the call-to-action text.
      itemView.setOnClickListener(
          view ->
              MatchesBus.getInstance()
                  .post(new ShopNowSelectedEvent(model.getValueForKey("navigationUrl"))));
  }
}
