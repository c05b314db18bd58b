/*
 * Binds the first just-in cell, which pairs the first product with promo copy from a PromoAsset: a
 * product count, a title and a shop-now call to action. The count animates only while the user
 * defaults manager's flag for that audience is unset, and the flag is set afterwards; later binds
 * show the value as plain text. A tap on the product part posts a product event, and a tap on the
 * shop-now part posts the asset's navigation URL.
 */
package com.galvitor.android.views.home;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ProductSelectedEvent;
import com.galvitor.android.events.ShopNowSelectedEvent;
import com.galvitor.android.models.PromoAsset;
import com.galvitor.android.utils.UtilsKt;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Product;
import com.galvitor.redux.FashionStore;
import com.squareup.picasso.Picasso;

class JustInFirstViewHolder extends RecyclerView.ViewHolder {
    private static final int COUNT_DURATION = 2000;
    private View shopNowPart;
    private View productPart;
    private ImageView productImage;
    private TextView produceTitle;
    private TextView styleNumber;
    private TextView styleTitle;
    private TextView styleShopNow;

    JustInFirstViewHolder(@NonNull View itemView) {
        super(itemView);
        this.shopNowPart = itemView.findViewById(R.id.shop_now_cell_part);
        this.productPart = itemView.findViewById(R.id.product_cell_part);
        this.productImage = itemView.findViewById(R.id.just_in_product_image);
        this.produceTitle = itemView.findViewById(R.id.just_in_product_title);
        this.styleNumber = itemView.findViewById(R.id.just_in_style_count);
        this.styleTitle = itemView.findViewById(R.id.just_in_style_title);
        this.styleShopNow = itemView.findViewById(R.id.just_in_style_shop_now);
    }

    void setModel(Context context, Product product, PromoAsset asset) {
        // Stays 0 unless the stored noProducts value parses; an unparsable value is shown as text
        // instead of being animated.
        int itemsCount=0;
        String noProductsValue="";

        // Audience decides which loaded flag is read and set below; any value other than "womens"
        // or "mens" takes the plain-text branch.
        String audience = asset.getGender();
        this.styleTitle.setText(asset.getValueForKey("landingCopyText"));
        this.styleShopNow.setText(asset.getValueForKey("landingCTA"));
        this.produceTitle.setTypeface(Fonts.getFont(context, "chronicle_disp_bold"));
        this.styleTitle.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));

        // Set the fixed size of TextView for Korean
        String languageParameter = FashionStore.getState().getUserState().getLanguageParameter();
        if(languageParameter.equals("ko")){
            // Korean text gets a fixed 105 dp width; the width is never reset here, so it stays
            // for later binds of this holder.
            this.styleTitle.getLayoutParams().width = (int)convertDpToPixel(context,105f);
        }

        this.styleNumber.setTypeface(Fonts.getFont(context, "chronicle_disp_bold"));
        this.styleShopNow.setTypeface(Fonts.getFont(context, "Default-Bold"));

        // The count logic runs only when the asset has a noProducts value; otherwise styleNumber
        // keeps whatever text it had.
        if(asset.getValueForKey("noProducts") != null){
            // True only when this audience's count has not been animated yet, e.g. a womens asset
            // with isWomenLoaded false; once the flag is set below, later binds take the
            // plain-text branch.
            if((audience.equals("womens") && !FenleRa.userDefaultsManager.isWomenLoaded()) || (audience.equals("mens") && !FenleRa.userDefaultsManager.isMenLoaded())) {
                    noProductsValue = asset.getValueForKey("noProducts");
                    boolean countParsed = true;
                    if (noProductsValue != null) {
                        noProductsValue = noProductsValue.trim();
                        try {
                            // Whitespace is trimmed before parsing, e.g. " 120 " counts up to 120;
                            // on a parse failure the trimmed value is shown as text.
                            itemsCount = Integer.parseInt(noProductsValue);
                        } catch (Exception e) {
                            countParsed = false;
                        }
                    }
                    if (countParsed) {
                        UtilsKt.animateCount(this.styleNumber, 2000L, 0, itemsCount);
                    } else {
                        this.styleNumber.setText(noProductsValue);
                    }
                    // The shop-now fade runs whether or not the count parsed.
                    UtilsKt.fadeIn(this.styleShopNow, 1500L, 2000L);
                    // Setting the flag is what limits the animation to one run; the else branch is
                    // reached only by a mens asset, since the outer condition admits just these
                    // two audiences.
                    if (audience.equals("womens")) {
                        FenleRa.userDefaultsManager.setWomenLoaded(true);
                    } else {
                        FenleRa.userDefaultsManager.setMenLoaded(true);
                    }
            }
            else{
                // Already animated for this audience: the raw value is shown without trimming or
                // parsing.
                this.styleNumber.setText(asset.getValueForKey("noProducts"));
            }
        }

        this.produceTitle.setText(product.getDesignerName().toUpperCase());
        Picasso.with(context).load(FenleRa.productManager.getPrimaryImageUrl(product.getCode())).placeholder(R.drawable.simple_placeholder).into(this.productImage);
        // Product and shop-now parts get separate listeners, replaced on each bind.
        this.productPart.setOnClickListener(view ->
                MatchesBus.getInstance().post(new ProductSelectedEvent(product.getCode())));
        this.shopNowPart.setOnClickListener(view ->
                MatchesBus.getInstance().post(new ShopNowSelectedEvent(asset.getValueForKey("navigationUrl"))));
    }

    /*** conversion from dp to px ***/
    private float convertDpToPixel(Context context,float dp){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline, e.g. 105 dp at 480 dpi gives 315 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }
}
