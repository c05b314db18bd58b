/*
 * Binds the first carousel cell, which pairs the promo's shop-now block with the first product.
 * The promo asset supplies the copy, call-to-action text, product count and navigation URL by key.
 * The product part posts a ProductSelectedEvent and the shop-now part posts a
 * ShopNowSelectedEvent. The count animates up from zero only the first time each gender's cell is
 * shown, tracked through flags in userDefaultsManager; later binds show the value directly.
 */
package com.galvitor.ui.views.home;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.models.Product;
import com.galvitor.data.models.PromoAsset;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.ProductSelectedEvent;
import com.galvitor.domain.events.ShopNowSelectedEvent;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.utilities.ProductImageHelper;
import com.galvitor.utils.UtilsKt;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

class JustInFirstViewHolder extends RecyclerView.ViewHolder {

  /**
   * Passed to both the count animation and the fade-in, and the fade-in also receives three
   * quarters of it, which is 1500.
   */
  private static final int COUNT_DURATION = 2000;
  private ImageView productImage;
  private TextView productTitle;

  private TextView styleTitle;
  private TextView styleShopNow;
  private TextView styleNumber;
  private View shopNowPart;
  private View productPart;

  public JustInFirstViewHolder(View view) {
    super(view);
    shopNowPart = view.findViewById(R.id.shop_now_cell_part);
    productPart = view.findViewById(R.id.product_cell_part);

    // Product
    productImage = (ImageView) view.findViewById(R.id.just_in_product_image);
    productTitle = (TextView) view.findViewById(R.id.just_in_product_title);

    // ShopNow
    styleNumber = (TextView) view.findViewById(R.id.just_in_style_count);
    styleTitle = (TextView) view.findViewById(R.id.just_in_style_title);
    styleShopNow = (TextView) view.findViewById(R.id.just_in_style_shop_now);
  }

  public void setModel(Context context, Product model, PromoAsset ctaModel) {

    String gender = ctaModel.getGender();
    styleTitle.setText(ctaModel.getValueForKey("landingCopyText"));
    styleShopNow.setText(ctaModel.getValueForKey("landingCTA"));
    productTitle.setTypeface(Fonts.getFont(context, "chronicle_disp_bold"));

    styleTitle.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
    // For the Korean language parameter, the title width is narrowed to 105 dp by changing its
    // existing LayoutParams object in place.
    if(FashionStore.getState().getUserState().getLanguageParameter().equals("ko")){
      LayoutParams params = styleTitle.getLayoutParams();
      params.width = (int) convertDpToPixel(context, 105);
    }

    styleNumber.setTypeface(Fonts.getFont(context, "chronicle_disp_bold"));
    styleShopNow.setTypeface(Fonts.getFont(context, "Default-Bold"));

    // When there is no noProducts value, styleNumber is left untouched and keeps any text from an
    // earlier bind.
    if (ctaModel.getValueForKey("noProducts") != null) {
      // The animated path runs only for a womens or mens gender whose loaded flag is still false.
      // Any other gender, and every later bind, goes to the else branch and shows the raw value.
      if ((gender.equals("womens") && !FenleRa.userDefaultsManager.isWomenLoaded()) ||
          gender.equals("mens") && !FenleRa.userDefaultsManager.isMenLoaded()) {
        // A blank or non-numeric value is shown as text instead of being animated.
        int number = 0;
        boolean countParsed = true;
        String style = ctaModel.getValueForKey("noProducts");
        if (style != null) {
          style = style.trim();
          try {
            // For example, " 42 " trims to "42" and counts from 0 to 42, while "1,200" fails to
            // parse and is shown as given.
            number = Integer.parseInt(style);
          } catch (Exception e) {
            countParsed = false;
          }
        }

        if (countParsed) {
          UtilsKt.animateCount(styleNumber, COUNT_DURATION, 0, number);
        } else {
          styleNumber.setText(style);
        }
        UtilsKt.fadeIn(styleShopNow, COUNT_DURATION * 3 / 4, COUNT_DURATION);
        // The else branch here can only mean mens, because the enclosing condition admits just the
        // two genders.
        if (gender.equals("womens")) {
          FenleRa.userDefaultsManager.setWomenLoaded(true);
        } else {
          FenleRa.userDefaultsManager.setMenLoaded(true);
        }
      } else {
        styleNumber.setText(ctaModel.getValueForKey("noProducts"));
      }
    }

    productTitle.setText(model.getDesignerName().toUpperCase());

    RequestCreator imageRequest =
        Picasso.get().load(ProductImageHelper.generatePrimaryListImageUrl(model.getCode()));
    imageRequest.placeholder(R.drawable.simple_placeholder);
    imageRequest.into(productImage, null);
    productPart.setOnClickListener(
        view -> MatchesBus.getInstance().post(new ProductSelectedEvent(model.getCode())));
    shopNowPart.setOnClickListener(
        view ->
            MatchesBus.getInstance()
                .post(new ShopNowSelectedEvent(ctaModel.getValueForKey("navigationUrl"))));
  }

  /**
   * Scales by the device density against the 160 dpi baseline. At 480 dpi, 105 dp becomes 315 px,
   * and the caller's int cast drops any fraction.
   */
  private float convertDpToPixel(Context context, float dps) {
    Resources resources = context.getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    return dps * (metrics.densityDpi / 160f);
  }
}
