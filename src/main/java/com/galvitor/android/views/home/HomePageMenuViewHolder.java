/*
 * Binds the home page's header menu of three links (designers, wishlist and account), each in the
 * same bold font. Designers starts its activity directly, while wishlist and account go through
 * path links built by the navigation manager.
 */
package com.galvitor.android.views.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.activities.DesignersActivity;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.ui.LocalizableTextView;

class HomePageMenuViewHolder extends RecyclerView.ViewHolder {
    private LocalizableTextView headerDesigners;
    private LocalizableTextView headerWishlistIn;
    private LocalizableTextView headerAccount;

    HomePageMenuViewHolder(@NonNull View itemView) {
        super(itemView);
        this.headerDesigners = itemView.findViewById(R.id.header_designers);
        this.headerWishlistIn = itemView.findViewById(R.id.header_wishlist_in);
        this.headerAccount = itemView.findViewById(R.id.header_account);
    }


    /**
     * Runs on every bind; each call sets all three click listeners again, replacing the ones set
     * before, so repeated binds do not stack handlers.
     */
    public void configureHomeMenu(final Context context) {
        this.headerDesigners.setTypeface(Fonts.getFont(context, "Default-Bold"));
        this.headerDesigners.setOnClickListener(view ->
                context.startActivity(new Intent(context, DesignersActivity.class)));

        this.headerWishlistIn.setTypeface(Fonts.getFont(context, "Default-Bold"));
        this.headerWishlistIn.setOnClickListener(view -> {
            // The navigation manager may return null for a path; the click then does nothing
            // instead of passing null to startActivity.
            Intent intent = FenleRa.navigationManager.createNavigationLink(context, "/account/wishlist");
            if (intent != null) {
                context.startActivity(intent);
            }
        });
        this.headerAccount.setTypeface(Fonts.getFont(context, "Default-Bold"));
        this.headerAccount.setOnClickListener(view -> {
            // Same null guard as the wishlist link, for the account path.
            Intent intent = FenleRa.navigationManager.createNavigationLink(context, "/account");
            if (intent != null) {
                context.startActivity(intent);
            }
        });
    }
}
