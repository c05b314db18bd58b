/*
 * Renders one product in the shop-the-look list as a vertical card: slug, designer, name, price,
 * image, size and quantity pickers, and add-to-bag, restricted and wishlist buttons. Every
 * constructor calls sharedInit, which inflates the layout and caches the views. setProduct then
 * fills them and wires the pickers and buttons, so it has to run before any user interaction. The
 * size picker's selection drives the quantity picker and the stock message, and the shared fields
 * selectedVariant and selectedQuantity feed the add-to-bag and wishlist requests. Taps on the
 * designer, name, image and restricted label post events on the shared bus rather than acting
 * here.
 */
package com.galvitor.android.views.shopthelook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.config.Fonts;
import com.galvitor.android.events.BagUpdatedEvent;
import com.galvitor.android.events.DesignerSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.OverlayRequestEvent;
import com.galvitor.android.events.ProductSelectedEvent;
import com.galvitor.android.models.Product;
import com.galvitor.android.models.ProductVariant;
import com.galvitor.android.models.TransactionRequest;
import com.galvitor.android.models.TransactionResponse;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.utils.MatchesErrorPopup;
import com.galvitor.android.views.productdetail.ProductQuantityPickerAdapter;
import com.galvitor.android.views.productdetail.ProductSizePickerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopTheLookProductView extends LinearLayout {

    // Views
    private TextView slugText;
    private TextView designerText;
    private TextView productText;
    private TextView priceText;
    private TextView addToBag;
    private TextView restricted;
    private TextView addToWishlist;
    private ImageView productImage;
    private Spinner quantitySpinner;
    private Spinner sizeSpinner;
    private TextView soldOutMessage;
    private TextView errorMessage;

    // Data
    private boolean lightBox;
    private Product product;
    /**
     * Stays null until a size is chosen, except for one-size products, where it is set at once.
     * While it is null, both the bag and wishlist buttons show the size error instead of sending
     * anything.
     */
    private ProductVariant selectedVariant;
    /**
     * String form of the chosen quantity, sent as-is in the bag request. It is reset to "1"
     * whenever a size is picked.
     */
    private String selectedQuantity;

    public ShopTheLookProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sharedInit();
    }

    public ShopTheLookProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedInit();
    }

    public ShopTheLookProductView(Context context) {
        super(context);
        sharedInit();
    }

    /**
     * Passing true hides the wishlist button; passing false leaves its visibility as it is.
     */
    public void setLightBox(boolean flag) {
        lightBox = flag;
        if (flag) addToWishlist.setVisibility(GONE);
    }

    private void sharedInit() {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        // Inflates into this layout itself, so the findViewById calls below search the card's own
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.item_shop_the_look_product, this);

        slugText = (TextView) findViewById(R.id.shop_the_look_product_slug);
        slugText.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Semibold.otf"));

        designerText = (TextView) findViewById(R.id.shop_the_look_product_designer);
        designerText.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Bold.otf"));

        productText = (TextView) findViewById(R.id.shop_the_look_product_name);
        productText.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Semibold.otf"));

        priceText = (TextView) findViewById(R.id.shop_the_look_product_price);
        priceText.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Black.otf"));

        addToBag = (TextView) findViewById(R.id.shop_the_look_add_to_bag_button);
        addToBag.setTypeface(Typeface.DEFAULT_BOLD);

        restricted = (TextView) findViewById(R.id.shop_the_look_restricted);
        restricted.setTypeface(Typeface.DEFAULT_BOLD);

        addToWishlist = (TextView) findViewById(R.id.shop_the_look_add_to_wishlist_button);
        addToWishlist.setTypeface(Typeface.DEFAULT_BOLD);

        productImage = (ImageView) findViewById(R.id.shop_the_look_product_image);

        TextView quantityText = (TextView) findViewById(R.id.shop_the_look_quantity_text);
        quantityText.setTypeface(Typeface.DEFAULT_BOLD);

        TextView sizeText = (TextView) findViewById(R.id.shop_the_look_size_text);
        sizeText.setTypeface(Typeface.DEFAULT_BOLD);

        quantitySpinner = (Spinner) findViewById(R.id.shop_the_look_quantity_spinner);
        sizeSpinner = (Spinner) findViewById(R.id.shop_the_look_size_spinner);

        soldOutMessage = (TextView) findViewById(R.id.shop_the_look_sold_out_message);
        errorMessage = (TextView) findViewById(R.id.shop_the_look_size_error_message);
    }

    public void setProduct(final Product product) {
        this.product = product;

        // An empty slug hides its text instead of leaving a blank line.
        if (product.getSlugTitle().length() < 1) {
            slugText.setVisibility(View.GONE);
        } else {
            slugText.setVisibility(View.VISIBLE);
            slugText.setText(product.getSlugTitle().toUpperCase());
        }

        designerText.setText(product.getDesigner().getName().toUpperCase());
        designerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchesBus.getInstance().post(new DesignerSelectedEvent(product.getDesigner()));
            }
        });

        productText.setText(product.getName());
        productText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchesBus.getInstance().post(new ProductSelectedEvent(product.getCode()));
            }
        });

        priceText.setText(product.getPrice().getFormattedValue());

        // The URL comes from the product manager by product code; Picasso loads it asynchronously
        // into the image view.
        String imgUrl = FenleRa.productManager.getPrimaryImageUrl(product.getCode());
        Picasso.with(getContext()).load(imgUrl).into(productImage);
        productImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchesBus.getInstance().post(new ProductSelectedEvent(product.getCode()));
            }
        });

        // Update quantity picker
        configureStock(true);
        // Until a size is picked the quantity list holds only "1"; configureSizePickerData
        // disables the spinner right after this.
        quantitySpinner.setAdapter(new ProductQuantityPickerAdapter(new String[]{ "1" }, getContext(), true));
        quantitySpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedQuantity = (String)parent.getItemAtPosition(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Sets up the size picker; its listener, not this call, fills in the real quantity
        // choices.
        configureSizePickerData(); // Update size picker data
        configureButtons();
    }

    /**
     * Chooses between a fixed one-size display and a real size list, then installs the size
     * listener that updates the chosen variant and the quantity picker.
     */
    private void configureSizePickerData() {
        List<ProductVariant> sizes = product.getVariants();

        quantitySpinner.setEnabled(false);

        boolean isOneSize = FenleRa.productManager.productIsOneSize(product);
        // Example: a one-size variant whose status is "lowStock" shows its size value with the
        // low-in-stock string appended, in a spinner that can't be changed.
        if (isOneSize) { // One Size only - change picker
            selectedVariant = sizes.get(0);
            String size = selectedVariant.getSize().getValue();
            if (selectedVariant.getStock().getStockLevelStatus().equals("lowStock")) {
                size += getContext().getString(R.string.pdp_low_in_stock);
            }
            sizeSpinner.setAdapter(new ProductQuantityPickerAdapter(new String[]{ size }, getContext(), true));
            sizeSpinner.setEnabled(false); // Disable size picker
        } else {
            sizeSpinner.setAdapter(new ProductSizePickerAdapter(sizes, getContext(), 0));
            // Clear selected size
            selectedVariant = null;
            sizeSpinner.setSelection(0, false); // Reset to the first entry without animating
        }

        sizeSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A null item leaves selectedVariant null, and configureQuantityPickerData(null)
                // then disables the quantity spinner.
                Object selectedItem = parent.getItemAtPosition(position);
                // A non-variant item comes from the one-size picker, so use the only variant
                if (selectedItem != null && !(selectedItem instanceof ProductVariant)) {
                    // In the one-size branch selectedVariant was already set to the first variant,
                    // so here only the quantity picker is refreshed.
                    selectedItem = product.getVariants().get(0);
                    configureQuantityPickerData((ProductVariant)selectedItem);
                } else {
                    selectedVariant = (ProductVariant)selectedItem;
                    configureQuantityPickerData(selectedVariant);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Rebuilds the quantity picker for the chosen variant, caps the choices at ten and switches
     * the card between the in-stock and sold-out states.
     */
    private void configureQuantityPickerData(ProductVariant size) {
        // Starts from a single "1" entry; this stays in place when stock is exactly 1, because
        // only stock above 1 builds a longer list.
        selectedQuantity = "1";
        quantitySpinner.setAdapter(new ProductQuantityPickerAdapter(new String[]{ "1" }, getContext()));
        if (size != null) {
            int stockLevel = size.getStock().getStockLevel();

            // Zero stock shows a disabled "1", hides add-to-bag and shows the sold-out message.
            if (stockLevel == 0) {
                quantitySpinner.setAdapter(new ProductQuantityPickerAdapter(new String[]{"1"}, getContext(), true));
                quantitySpinner.setEnabled(false);
                configureStock(false);
            } else {
                // Get data to update quantity picker with available stock.
                if (stockLevel > 1) {
                    // Capped at ten entries: stock 4 gives "1" to "4", and stock 25 gives "1" to
                    // "10".
                    String[] qtyEntries = new String[Math.min(stockLevel, 10)];
                    for (int i = 0; i < qtyEntries.length; i++) {
                        // Quantities are 1-based
                        qtyEntries[i] = Integer.toString(i + 1);
                    }
                    quantitySpinner.setAdapter(new ProductQuantityPickerAdapter(qtyEntries, getContext()));
                }
                quantitySpinner.setEnabled(true);
                configureStock(true);
            }
        } else {
            // With no variant there is nothing to order, so the spinner stays disabled and the
            // stock message is left as it was.
            quantitySpinner.setEnabled(false);
        }
    }

    /**
     * Always hides the size error first, so any stock change also clears an earlier "pick a size"
     * message.
     */
    private void configureStock(boolean availableStock) {
        errorMessage.setVisibility(View.GONE);
        if (availableStock) {
            addToBag.setVisibility(VISIBLE);
            soldOutMessage.setVisibility(GONE);

        } else { // Sold out.
            addToBag.setVisibility(GONE);
            soldOutMessage.setVisibility(VISIBLE);
            soldOutMessage.setText(getContext().getString(R.string.pdp_sold_out_message));
        }
    }

    /**
     * Wires the three action buttons. Because setProduct calls this, each new product replaces the
     * listeners and reapplies the restricted label's visibility.
     */
    private void configureButtons() {
        addToBag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validate selected size and add to bag.
                if (selectedVariant == null) {
                    // The wishlist button shows this same error label, and configureStock hides it
                    // again.
                    errorMessage.setVisibility(View.VISIBLE);
                } else {
                    // Show loading animation and add to bag.
                    android.widget.ProgressBar activityIndicator = (android.widget.ProgressBar) findViewById(R.id.shop_the_look_add_to_bag_activity_indicator);
                    // Tints the indicator white on each tap; both network callbacks hide it again.
                    activityIndicator.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    activityIndicator.setVisibility(VISIBLE);
                    // selectedQuantity is still "1" from configureQuantityPickerData if the user
                    // never touched the quantity spinner.
                    addToBag(selectedVariant.getCode(), selectedQuantity);
                }
            }
        });

        // Only products flagged by isMyStylist show the restricted label; tapping it posts overlay
        // request 2 carrying this product.
        if (product.isMyStylist()) {
            restricted.setVisibility(View.VISIBLE);
        } else
            restricted.setVisibility(View.GONE);

        restricted.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                OverlayRequestEvent event = new OverlayRequestEvent(2);
                event.setProduct(product);
                MatchesBus.getInstance().post(event);
            }
        });

        addToWishlist.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's own label holds the state: once a wishlist add succeeds, its text
                // becomes the go-to-wishlist string, and later taps navigate instead of adding
                // again.
                if (addToWishlist.getText().toString().equals(getContext().getString(R.string.pdp_go_to_wishlist))) {
                    // Go to the wishlist.
                    Intent wishlistIntent = FenleRa.navigationManager.createNavigationLink(getContext(), "/account/wishlist");
                    // The navigation manager turns the path into an intent, which is started from
                    // this view's context.
                    getContext().startActivity(wishlistIntent);
                } else {
                    // Validate selected size.
                    if (selectedVariant == null) {
                        errorMessage.setVisibility(View.VISIBLE);
                    } else {
                        // Determine if user logged in.
                        if (!FenleRa.userDefaultsManager.isLoggedIn()) {
                            // Trigger log in.
                            MatchesBus.getInstance().post(new OverlayRequestEvent(10));
                        } else {
                            addToWishlist();
                        }
                    }
                }
            }
        });
    }

    /**
     * Caches the product with the transaction manager, then posts the variant code and quantity to
     * the cart endpoint asynchronously. The first entry of the reply list alone decides success.
     */
    private void addToBag(final String productCode, final String quantity) {
        // The product is cached before the request is sent, so it stays cached even when the add
        // fails.
        FenleRa.transactionManager.addCachedProduct(product);
        TransactionRequest params = new TransactionRequest(productCode, quantity);
        Call<List<TransactionResponse>> call =  MFService.getService().addToCart(params);

        // Retrofit delivers both callbacks on the Android main thread, so the views can be changed
        // directly inside them.
        call.enqueue(new Callback<List<TransactionResponse>>() {
            @Override
            public void onResponse(Call<List<TransactionResponse>> call, Response<List<TransactionResponse>> response) {
                ((ProgressBar) findViewById(R.id.shop_the_look_add_to_bag_activity_indicator)).setVisibility(INVISIBLE);
                // A 2xx reply with a null or empty body, or whose first entry isn't a success,
                // ends in the generic add-to-bag error below.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().size() > 0) {
                        TransactionResponse cartResponse = response.body().get(0);
                        if (cartResponse.isSuccess()) {
                            // Other screens learn of the change through BagUpdatedEvent. The
                            // tracking call records the variant code and the quantity as strings.
                            MatchesBus.getInstance().post(new BagUpdatedEvent(productCode, true));

                            Bundle addToCartParams = new Bundle();
                            addToCartParams.putString("item_id", productCode);
                            addToCartParams.putString("quantity", quantity);
                            FenleRa.eventTrackingManager.track("add_to_cart", addToCartParams);

                            // Hide the loading indicator and mark the item as added.
                            android.widget.ProgressBar activityIndicator = (android.widget.ProgressBar) findViewById(R.id.shop_the_look_add_to_bag_activity_indicator);
                            activityIndicator.setVisibility(INVISIBLE);
                            // Only the label changes; the button keeps its listener.
                            addToBag.setText(R.string.pdp_added_to_bag);
                            // Returning here skips the error popup that follows the success
                            // checks.
                            return;
                        }
                    }
                    // The status is 2xx here, and the popup shows nothing for it, so the add-to-bag
                    // error is asked for as a server error.
                    MatchesErrorPopup.showServerError(500, 2);
                } else {
                    // For a non-2xx reply, the real HTTP status is passed on with the same second
                    // argument as the add-to-bag error above.
                    MatchesErrorPopup.showServerError(response.code(), 2);
                }
            }

            @Override
            public void onFailure(Call<List<TransactionResponse>> call, Throwable t) {
                ((ProgressBar) findViewById(R.id.shop_the_look_add_to_bag_activity_indicator)).setVisibility(INVISIBLE);
                // Transport failures, and replies that can't be parsed, end here instead of in
                // onResponse.
                t.printStackTrace();
                MatchesErrorPopup.showNetworkError(t);
            }
        });
    }

    /**
     * Tracks the wishlist add before sending it, so the event is recorded even when the request
     * fails. Only the selected variant's code is sent, not the quantity.
     */
    private void addToWishlist() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", selectedVariant.getCode());
        FenleRa.eventTrackingManager.track("add_to_wishlist", bundle);

        Call<ResponseBody> call = MFService.getService().addToWishlist(selectedVariant.getCode());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any 2xx reply counts as success; the body is not read.
                if (response.isSuccessful()) {
                    addToWishlist.setText(R.string.pdp_go_to_wishlist);
                } else {
                    // Server errors go to the popup with 1 as the second argument, where the
                    // add-to-bag errors pass 2.
                    MatchesErrorPopup.showServerError(response.code(), 1);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                MatchesErrorPopup.showNetworkError(t);
            }
        });
    }
}
