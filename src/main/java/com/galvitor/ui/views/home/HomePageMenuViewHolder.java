/*
 * Binds the home-page menu row that holds three header links: designers, wishlist and account. The
 * constructor looks up the three text views once. configureHomeMenu must be called afterwards to
 * give each header a bold font and a click handler. The designers header starts its activity
 * directly, while the wishlist and account headers ask the shared navigation manager to build an
 * intent from a route path.
 */
package com.galvitor.ui.views.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.activities.DesignersActivity;
import com.galvitor.ui.config.Fonts;

class HomePageMenuViewHolder extends RecyclerView.ViewHolder {

  private LocalizableTextView headerDesigners;
  private LocalizableTextView headerWishlistIn;
  private LocalizableTextView headerAccount;

  public HomePageMenuViewHolder(View view) {
    super(view);

    // The casts require these layout ids to refer to LocalizableTextView instances in the inflated
    // view.
    headerDesigners = (LocalizableTextView) view.findViewById(R.id.header_designers);
    headerWishlistIn = (LocalizableTextView) view.findViewById(R.id.header_wishlist_in);
    headerAccount = (LocalizableTextView) view.findViewById(R.id.header_account);
  }

  /**
   * The context is captured by all three click lambdas and used later to start activities, so it
   * must be able to start one.
   */
  public void configureHomeMenu(Context context) {
    headerDesigners.setTypeface(Fonts.getFont(context, "Default-Bold"));
    headerDesigners.setOnClickListener(
        view -> context.startActivity(new Intent(context, DesignersActivity.class)));

    headerWishlistIn.setTypeface(Fonts.getFont(context, "Default-Bold"));
    headerWishlistIn.setOnClickListener(
        view -> {
          // createNavigationLink can return null, and a tap then does nothing instead of starting
          // an activity.
          Intent navigationIntent =
              FenleRa.navigationManager.createNavigationLink(context, "/account/wishlist");
          if (navigationIntent != null) {
            context.startActivity(navigationIntent);
          }
        });

    headerAccount.setTypeface(Fonts.getFont(context, "Default-Bold"));
    headerAccount.setOnClickListener(
        view -> {
          Intent navigationIntent =
              FenleRa.navigationManager.createNavigationLink(context, "/account");
          if (navigationIntent != null) {
            context.startActivity(navigationIntent);
          }
        });
  }
}
