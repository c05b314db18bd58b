/*
 * A row view for one line of the mini bag, built entirely in the constructor from a MiniBagLine.
 * It inflates item_minibag into itself and shows the product image, designer, name, colour and
 * unit price. Taps close the mini bag and open the product or gift card page, remove the line, or
 * add it to the wishlist through MFService. When the product is found in the transaction manager's
 * cache, it sets up quantity and size spinners whose user selections become updateQuantity and
 * updateSize calls for the line's entry number. For gift cards the colour, wishlist and picker
 * views are hidden.
 */
package com.galvitor.android.views.common.minibag;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.activities.GiftCardActivity;
import com.galvitor.android.activities.ProductDetailActivity;
import com.galvitor.android.config.Fonts;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.MiniBagToggleEvent;
import com.galvitor.android.events.OverlayRequestEvent;
import com.galvitor.android.models.MiniBagLine;
import com.galvitor.android.models.Product;
import com.galvitor.android.models.ProductVariant;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.utils.MatchesErrorPopup;
import com.galvitor.android.views.productdetail.ProductQuantityPickerAdapter;
import com.galvitor.android.views.productdetail.ProductSizePickerAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MiniBagItem extends LinearLayout
{
    private final MiniBagLine miniBagLine;
    private final Context context;
    /**
     * Variant code of the chosen size. It is preset from the line's size during setup and replaced
     * on each size selection.
     */
    private String newSizeCode;
    /**
     * Chosen quantity as text. It is seeded from the line and replaced on every quantity
     * selection.
     */
    private String newQuantity;
    /**
     * Spinners report their starting selection through onItemSelected. This flag lets the quantity
     * listener skip that first call, so setup sends no update.
     */
    private boolean loaded = false;
    /**
     * Plays the same part for the size spinner, but it only flips when a ProductVariant is
     * selected.
     */
    private boolean sizeLoaded = false;
    private boolean isGiftCard = false;

    public MiniBagItem(Context context, MiniBagLine line)
    {
        super(context);
        this.context = context;
        miniBagLine = line;
        // Must be set before sharedInit, which reads it to decide which views are shown and where
        // taps lead.
        isGiftCard = miniBagLine.isGiftCard();
        sharedInit();
    }


    private void sharedInit()
    {
        // Attaching the layout to this row makes its views children of the row, so the
        // findViewById calls below search inside it.
        inflate(getContext(), R.layout.item_minibag, this);

        ImageView imageviewProduct = (ImageView) findViewById(R.id.imageview_product);
        Picasso.with(context).load(FenleRa.productManager.getPrimaryImageUrl(miniBagLine.getBaseCode())).into(imageviewProduct);
        TextView textviewProductTitle = ((TextView) findViewById(R.id.textview_product_title));
        TextView textviewProductDescription = ((TextView) findViewById(R.id.textview_product_description));
        TextView textviewProductColour = ((TextView) findViewById(R.id.textview_product_colour));
        TextView textviewProductPrice = ((TextView) findViewById(R.id.textview_product_price));

        // The toggle event is posted before the activity starts. Gift cards open GiftCardActivity
        // with no extras; other lines pass their base code as product-code.
        View.OnClickListener closeAndGo = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MatchesBus.getInstance().post(new MiniBagToggleEvent(1));
                if (isGiftCard) {
                    Intent intent = new Intent(context, GiftCardActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("product-code", miniBagLine.getBaseCode());
                    context.startActivity(intent);
                }
            }
        };
        imageviewProduct.setOnClickListener(closeAndGo);
        textviewProductTitle.setOnClickListener(closeAndGo);
        textviewProductDescription.setOnClickListener(closeAndGo);

        View removeItemView = findViewById(R.id.minibag_remove_item);
        // Only the entry number is passed on, and this row itself is not changed here.
        removeItemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Remove this item
                FenleRa.transactionManager.removeFromCart(miniBagLine.getEntryNumber());
            }
        });

        final TextView textviewAddToWishlist = ((TextView) findViewById(R.id.textview_add_to_wishlist));
        if (isGiftCard) {
            textviewAddToWishlist.setVisibility(INVISIBLE);
        }

        textviewAddToWishlist.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Logged-out users get an overlay request posted on the bus instead of a server
                // call.
                if (!FenleRa.userDefaultsManager.isLoggedIn())
                {
                    MatchesBus.getInstance().post(new OverlayRequestEvent(10));
                } else
                {
                    // The wishlist request uses the line's own code, while the image and product
                    // page use its base code.
                    Call<ResponseBody> call = MFService.getService().addToWishlist(miniBagLine.getCode());
                    call.enqueue(new Callback<ResponseBody>()
                    {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                        {
                            // Retrofit delivers these callbacks on the Android main thread, so the
                            // view can be changed here. On success the listener is replaced, so a
                            // second tap closes the bag and opens the wishlist instead of adding
                            // the item again.
                            if (response.isSuccessful())
                            {
                                textviewAddToWishlist.setText(R.string.added_to_wishlist);
                                textviewAddToWishlist.setOnClickListener(new OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        MatchesBus.getInstance().post(new MiniBagToggleEvent(1));
                                        Intent intent = FenleRa.navigationManager.createNavigationLink(context, "/account/wishlist");
                                        context.startActivity(intent);
                                    }
                                });
                            } else
                            {
                                // HTTP error replies show a server error popup with the status
                                // code, and transport failures go to onFailure instead.
                                MatchesErrorPopup.showServerError(response.code(), 1);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t)
                        {
                            t.printStackTrace();
                            MatchesErrorPopup.showNetworkError(t);
                        }
                    });
                }
            }
        });

        // toUpperCase uses the device's default locale.
        textviewProductTitle.setText(miniBagLine.getDesignerName().toUpperCase());
        textviewProductTitle.setTypeface(Fonts.getFont(context, "ChronicleDisp-Semibold.otf"));
        textviewProductDescription.setText(miniBagLine.getName());
        if (isGiftCard) {
            textviewProductColour.setVisibility(INVISIBLE);
        } else {
            // The colour and price resources are filled in with their values and then parsed as
            // HTML, so they may hold markup.
            textviewProductColour.setText(Html.fromHtml(context.getString(R.string.colour, miniBagLine.getColour())));
        }
        textviewProductPrice.setText(Html.fromHtml(context.getString(R.string.unit_price, miniBagLine.getUnitPrice().getFormattedValue())));

        // Size
        Product product = FenleRa.transactionManager.getCachedProduct(miniBagLine.getBaseCode());

        Spinner sizeSpinner = (Spinner) findViewById(R.id.pdp_size_spinner);
        TextView sizeText = (TextView) findViewById(R.id.pdp_size_text);
        Spinner quantitySpinner = (Spinner) findViewById(R.id.pdp_quantity_spinner);
        TextView quantityText = (TextView) findViewById(R.id.pdp_quantity_text);

        if (isGiftCard) {
            sizeSpinner.setVisibility(INVISIBLE);
            sizeText.setVisibility(INVISIBLE);
            quantitySpinner.setVisibility(INVISIBLE);
            quantityText.setVisibility(INVISIBLE);
        }

        // The spinners are only set up when the product is already cached. Otherwise they keep
        // whatever the layout gives them, and no updates can be sent.
        if (product != null)
        {
            List<ProductVariant> sizes = product.getVariants();
            // Quantity
            int quantityAvailable = 10;
            for ( ProductVariant variant : sizes ) {
                if ( variant.getSize().getValue().equals(miniBagLine.getSizeDataValue())) {
                    quantityAvailable = variant.getStock().getStockLevel();
                }
            }

            // The list is capped at ten: stock 3 gives 1 to 3, stock 25 gives 1 to 10, and stock 0
            // gives an empty list.
            String[] quantityArray = new String[ Math.min(quantityAvailable, 10) ];

            for (int i=0;i<quantityArray.length;i++) {
                quantityArray[i] = Integer.toString(i + 1);
            }

            ProductQuantityPickerAdapter pqpa = new ProductQuantityPickerAdapter(quantityArray, context);
            pqpa.setTheme(1);
            quantitySpinner.setAdapter(pqpa);
            // Preselects the line's current quantity, and the onItemSelected call this causes is
            // the one that loaded skips.
            int indexCurrent = pqpa.getPosition(miniBagLine.getQuantity());
            quantitySpinner.setSelection(indexCurrent);
            newQuantity = "" + miniBagLine.getQuantity();
            quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    newQuantity = (String)adapterView.getItemAtPosition(i);

                    // The first selection comes from the initial setup and is not sent
                    if (loaded)
                    {
                        // Each later selection is sent at once, with the entry number and the
                        // chosen value as text.
                        FenleRa.transactionManager.updateQuantity(miniBagLine.getEntryNumber(), newQuantity);
                    } else
                    {
                        loaded = true;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Size
            final boolean isOneSize = product != null && FenleRa.productManager.productIsOneSize(product) ? true : false;

            if (!isOneSize) {
                // Only variants with stock above zero are offered, while the quantity lookup above
                // scans every variant.
                List<ProductVariant> sizesAvailable = new ArrayList<ProductVariant>();
                for ( ProductVariant variant : product.getVariants() ) {
                    if ( variant.getStock().getStockLevel() > 0) {
                        sizesAvailable.add(variant);
                    }
                }
                ProductSizePickerAdapter pspa = new ProductSizePickerAdapter(sizesAvailable, context, 1);
                int position = pspa.getPosition(miniBagLine.getSizeDataValue());
                sizeSpinner.setAdapter(pspa);
                // Passing false selects the item without animating.
                sizeSpinner.setSelection(position, false);
                // Unlike the quantity lookup, this stops at the first variant whose size matches
                // the line.
                for ( ProductVariant variant : sizes ) {
                    if ( variant.getSize().getValue().equals(miniBagLine.getSizeDataValue())) {
                        newSizeCode = variant.getCode();
                        break;
                    }
                }
            } else { // No picker if one-size
                // A one-size product shows its first variant's size in a disabled spinner, so the
                // user cannot pick another size.
                String oneSize = sizes.get(0).getSize().getValue();
                ProductQuantityPickerAdapter pspa = new ProductQuantityPickerAdapter(new String[] { oneSize }, context, true);
                pspa.setTheme(1);
                sizeSpinner.setAdapter(pspa);
                sizeSpinner.setEnabled(false);
            }


            sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                {
                    Object o = adapterView.getItemAtPosition(i);
                    // Only ProductVariant items carry a size code. Anything else is ignored and
                    // leaves sizeLoaded unchanged.
                    if (o instanceof ProductVariant)
                    {
                        ProductVariant variant = (ProductVariant) o;
                        newSizeCode = variant.getCode();

                        // The first variant selection, which comes from setup, is skipped; each
                        // later one sends updateSize with the new code.
                        if (sizeLoaded)
                        {
                            FenleRa.transactionManager.updateSize(miniBagLine.getEntryNumber(), newSizeCode);
                        } else
                        {
                            sizeLoaded = true;
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {

                }
            });
        }
    }
}
