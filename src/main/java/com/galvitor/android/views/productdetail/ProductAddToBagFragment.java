/*
 * Drives the add-to-bag, add-to-wishlist, sold-out and restriction controls of a product detail
 * screen, reacting to Otto events instead of being called directly. onActivityCreated caches the
 * views, and the @Subscribe handlers rely on those fields. onProductLoaded wires every click
 * listener and applies the sellable and cities state, onStockUpdated switches between the bag
 * button and the sold-out message, and onBagUpdated ends the progress indicator once the selected
 * variant is reported. The selected product, variant and quantity are read from
 * FenleRa.productManager at tap time, not stored here.
 */
package com.galvitor.android.views.productdetail;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.BagUpdatedEvent;
import com.galvitor.android.events.LoginSuccessEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.OverlayRequestEvent;
import com.galvitor.android.events.ProductDetailsLoadedEvent;
import com.galvitor.android.events.ProductStockUpdatedEvent;
import com.galvitor.android.models.ProductVariant;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.utils.MatchesErrorPopup;
import com.galvitor.android.views.common.MatchesFragment;
import com.squareup.otto.Subscribe;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductAddToBagFragment extends MatchesFragment {

    /**
     * Set when a logged-out user taps add to wishlist; onLoginSuccess clears it and performs the
     * add, so each pending request runs at most once.
     */
    private boolean pendingAddToWishlist;
    private TextView soldOutMessage;
    private TextView sizeErrorMessage;
    private TextView addToBag;
    private TextView restricted;
    private TextView addToWishlist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_add_to_bag, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        // Without a view the fields below stay null and nothing is wired.
        if (view == null) {
            return;
        }

        addToBag = (TextView) view.findViewById(R.id.pdp_add_to_bag_button);
        addToBag.setTypeface(Typeface.DEFAULT_BOLD);

        restricted = (TextView) view.findViewById(R.id.pdp_restricted_button);
        restricted.setTypeface(Typeface.DEFAULT_BOLD);
        soldOutMessage = (TextView) view.findViewById(R.id.pdp_sold_out_message);
        sizeErrorMessage = (TextView) view.findViewById(R.id.pdp_size_error_message);

        addToWishlist = (TextView) view.findViewById(R.id.pdp_add_to_wishlist_button);
        addToWishlist.setTypeface( Typeface.DEFAULT_BOLD);
        // Kept local; onProductLoaded looks this button up again by id when it needs it.
        TextView shopTheLook = (TextView) view.findViewById(R.id.pdp_shop_the_look_button);
        shopTheLook.setTypeface( Typeface.DEFAULT_BOLD);
    }

    @Subscribe
    public void onStockUpdated(ProductStockUpdatedEvent event) {
        // Any stock change clears an earlier size error, since the new state supersedes it.
        sizeErrorMessage.setVisibility(View.GONE);

        if (event.isInStock()) {
            addToBag.setVisibility(View.VISIBLE);
            soldOutMessage.setVisibility(View.GONE);
        } else {
            addToBag.setVisibility(View.GONE);
            soldOutMessage.setVisibility(View.VISIBLE);
            soldOutMessage.setText(R.string.pdp_sold_out_message);
        }
    }

    @Subscribe
    public void onProductLoaded(final ProductDetailsLoadedEvent event) {
        View view = getView();
        if (view == null) {
            return;
        }

        View shopTheLook = view.findViewById(R.id.pdp_shop_the_look_button);

        // With no outfit products the button is hidden and no listener is attached; otherwise a
        // tap posts code 7.
        if(FenleRa.productManager.getOutfitProducts() == null){
            shopTheLook.setVisibility(View.GONE);
        } else {
            shopTheLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchesBus.getInstance().post(new OverlayRequestEvent(7));
                }
            });
        }

        // isMyStylist decides whether the restricted button is shown; its tap posts code 2.
        if(event.getProduct().isMyStylist()){
            restricted.setVisibility(View.VISIBLE);
        } else {
            restricted.setVisibility(View.GONE);
        }

        // Listeners are replaced on every product load and read the selection only when tapped, so
        // they always act on the current variant and quantity.
        addToBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductVariant variant = FenleRa.productManager.getSelectedProductVariant();
                String quantity = FenleRa.productManager.getSelectedProductQuantity();
                // Without a chosen variant the size error is shown and neither the spinner nor the
                // request starts.
                if (variant == null) {
                    sizeErrorMessage.setVisibility(View.VISIBLE);
                    return;
                }
                ProgressBar activityIndicator = (ProgressBar) getView().findViewById(R.id.pdp_add_to_bag_activity_indicator);
                // 0xFFFFFFFF is opaque white in ARGB; SRC_IN tints the spinner drawable with it.
                activityIndicator.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
                activityIndicator.setVisibility(View.VISIBLE);

                // The spinner stays visible until onBagUpdated sees a matching product code.
                FenleRa.transactionManager.addToCart(FenleRa.productManager.getSelectedProduct(), variant.getCode(), quantity);
            }
        });

        addToWishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text doubles as state: after a successful add it reads
                // pdp_go_to_wishlist, and the next tap opens the wishlist instead of adding again.
                if(addToWishlist.getText().toString().equals(getString(R.string.pdp_go_to_wishlist))){
                    Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(),
                            "/account/wishlist");
                    startActivity(intent);
                } else {
                    ProductVariant variant = FenleRa.productManager.getSelectedProductVariant();
                    if (variant == null) {
                        sizeErrorMessage.setVisibility(View.VISIBLE);
                        return;
                    }
                    // A logged-out user is asked for code 18 first; the add waits for
                    // onLoginSuccess.
                    if(!FenleRa.userDefaultsManager.isLoggedIn()){
                        pendingAddToWishlist = true;
                        MatchesBus.getInstance().post(new OverlayRequestEvent(18));
                    } else {
                        addToWishlist();
                    }
                }
            }
        });

        restricted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchesBus.getInstance().post(new OverlayRequestEvent(2));
            }
        });

        // Runs last so its visibility rules override what was set above.
        configureSellableAndCities(event.getProduct().isSellable(), event.getProduct().isCities());
    }

    @Subscribe
    public void onBagUpdated(BagUpdatedEvent event) {
        // Ignores events with a null code, no selected variant, or another product's code; for
        // example an event for code A while variant B is selected leaves the spinner running.
        if (event.getProductCode() == null || FenleRa.productManager.getSelectedProductVariant() == null ||
                !event.getProductCode().equals(FenleRa.productManager.getSelectedProductVariant().getCode())) {
            return;
        }
        ProgressBar activityIndicator = (ProgressBar) getView().findViewById(R.id.pdp_add_to_bag_activity_indicator);
        activityIndicator.setVisibility(View.INVISIBLE);
        // The label stays as added-to-bag; nothing here resets it.
        addToBag.setText(R.string.pdp_added_to_bag);
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event){
        if(pendingAddToWishlist){
            pendingAddToWishlist = false;
            // Posts code 0 before adding, then runs the stored wishlist request.
            MatchesBus.getInstance().post(new OverlayRequestEvent(0));
            addToWishlist();
        }
    }

    /**
     * Order matters: the cities check runs second and overrides the sellable result. Trace
     * isSellable false, isCities true: the first block hides the bag button and sets the
     * not-purchasable text, then the second shows the bag button again and replaces the text with
     * the cities error.
     */
    private void configureSellableAndCities(boolean isSellable, boolean isCities){
        if(isSellable){
            soldOutMessage.setVisibility(View.GONE);
            addToBag.setVisibility(View.VISIBLE);
        } else {
            soldOutMessage.setVisibility(View.VISIBLE);
            addToBag.setVisibility(View.GONE);
            soldOutMessage.setText(R.string.pdp_not_purchasable_error);
        }

        if(isCities){
            soldOutMessage.setVisibility(View.VISIBLE);
            addToBag.setVisibility(View.VISIBLE);
            soldOutMessage.setText(R.string.pdp_cities_error);
        }
    }

    private void addToWishlist(){
        ProductVariant variant = FenleRa.productManager.getSelectedProductVariant();
        // The selection is re-read because onLoginSuccess calls this without checking it; with no
        // variant the add is silently dropped.
        if (variant == null) {
            return;
        }

        String productCode = variant.getCode();

        // The variant code is sent to tracking under item_id.
        Bundle itemBundle = new Bundle();
        itemBundle.putString("item_id", productCode);
        FenleRa.eventTrackingManager.track("add_to_wishlist", itemBundle);

        Call<ResponseBody> call = MFService.getService().addToWishlist(productCode);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 2xx counts as success; the new label turns the button into the wishlist
                // link.
                if (response.isSuccessful()) {
                    addToWishlist.setText(R.string.pdp_go_to_wishlist);
                } else {
                    // Non-2xx responses show the server error popup with the status code.
                    MatchesErrorPopup.showServerError(response.code(), 1);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                // Transport failures, such as no connection, show the network error popup instead.
                MatchesErrorPopup.showNetworkError(t);
            }
        });
    }
}
