/*
 * Drives the product page's size picker and purchase buttons from bus events, handled through Otto
 * @Subscribe methods. Views are looked up once in onActivityCreated. Each
 * ProductDetailsLoadedEvent then rebuilds the spinner, picks between the add-to-bag, sold-out and
 * not-purchasable states, and wires the click handlers. Size choices are written to the shared
 * product manager, and each pick posts a ProductStockUpdatedEvent that this fragment's own
 * onStockUpdated consumes to toggle the add-to-bag button. Adding to bag goes through the
 * transaction manager and finishes in onBagUpdated; adding to the wishlist calls the remote
 * service directly, and waits for onLoginSuccess when the user is logged out.
 */
package com.galvitor.android.views.productdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.BagUpdatedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ProductDetailsLoadedEvent;
import com.galvitor.android.events.ProductSizeUpdatedEvent;
import com.galvitor.android.events.ProductStockUpdatedEvent;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.utils.MatchesErrorPopup;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.events.LoginSuccessEvent;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.core.models.listings.Product;
import com.galvitor.core.models.listings.ProductSize;
import com.galvitor.core.models.listings.enums.BuyableStatus;
import com.galvitor.core.models.listings.enums.StockLevelStatus;
import com.galvitor.core.models.tracking.AddSource;
import com.galvitor.managers.TransactionManagerInterface;
import com.galvitor.redux.FashionStore;
import com.galvitor.redux.cart.AddToWishlist;
import com.galvitor.tracking.trackers.Tracker;
import com.squareup.otto.Subscribe;

import java.util.List;

import okhttp3.ResponseBody;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ProductQuantitySizeFragment extends MatchesFragment {

    /**
     * Fed by one of two adapters chosen in configureSizePickerData; its selection listener is
     * attached again on every product load.
     */
    private Spinner sizeSpinner;

    /**
     * Assigned in onActivityCreated, and the event handlers assume that has run. The addToWishlist
     * label also works as state: once it reads the go-to-wishlist string, a click navigates
     * instead of adding.
     */
    private TextView addToBag, restricted, soldOutMessage, sizeErrorMessage, addToWishlist;

    /**
     * Set on each product load from whether that product is sold out or coming soon. While true,
     * stock updates cannot bring the add-to-bag button back.
     */
    private boolean soldOutOrComingSoon;
    /**
     * Set when the wishlist button is tapped while logged out, and cleared in onLoginSuccess
     * before the deferred add runs, so one login triggers at most one add.
     */
    private boolean pendingAddToWishlist;

    /**
     * Both are resolved from Koin when the fragment instance is constructed.
     */
    private final Tracker tracker = KoinJavaComponent.get(Tracker.class);
    private final TransactionManagerInterface transactionManager = KoinJavaComponent.get(TransactionManagerInterface.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_quantity_size, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View v = getView();

        if (v != null) {

            TextView sizeHeading = v.findViewById(R.id.pdp_size_text);
            sizeHeading.setTypeface(Fonts.getFontStyle(getActivity(), "H6"));

            sizeSpinner = v.findViewById(R.id.pdp_size_spinner);

            addToBag = v.findViewById(R.id.pdp_add_to_bag_button);
            addToBag.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            restricted = v.findViewById(R.id.pdp_restricted_button);
            restricted.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            soldOutMessage = v.findViewById(R.id.pdp_sold_out_message);
            soldOutMessage.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

            sizeErrorMessage = v.findViewById(R.id.pdp_size_error_message);
            sizeErrorMessage.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

            addToWishlist = v.findViewById(R.id.pdp_add_to_wishlist_button);
            addToWishlist.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
        }
    }

    @Subscribe
    public void onProductLoaded(ProductDetailsLoadedEvent productDetailsLoaded) {

        final View v = getView();

        if (v != null) {

            // Clears any size left over from the previous product before the picker is rebuilt;
            // configureSizePickerData may then select the sole in-stock size.
            FenleRa.productManager.updateSelectedSize(null);

            configureSizePickerData();

            final TextView sizeLink = v.findViewById(R.id.size_guide_link);
            sizeLink.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
            sizeLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchesBus.getInstance().post(new OverlayRequestEvent(1));
                }
            });

            // Reset first so that a previous product's sold-out state does not carry over to this
            // one.
            soldOutOrComingSoon = false;
            if (FenleRa.productManager.productIsSoldOutOrComingSoon(productDetailsLoaded.getProduct())) {
                soldOutOrComingSoon = true;
                addToBag.setVisibility(View.GONE);
                soldOutMessage.setVisibility(View.VISIBLE);
                soldOutMessage.setText(R.string.pdp_sold_out_message);
            }

            // The restricted button follows the buyable status alone, whatever the stock.
            if (productDetailsLoaded.getProduct().getBuyableStatus() != BuyableStatus.BUYABLE) {
                restricted.setVisibility(View.VISIBLE);
            } else {
                restricted.setVisibility(View.GONE);
            }

            addToBag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Product product = FenleRa.productManager.getSelectedProduct();
                    ProductSize selectedSize = FenleRa.productManager.getSelectedProductSize();

                    // Needs both a selected product and a selected size, otherwise only the size
                    // error appears. The tinted progress spinner stays visible until onBagUpdated
                    // hides it.
                    if (product != null && selectedSize != null) {
                        ProgressBar progressBar = getView().findViewById(R.id.pdp_add_to_bag_activity_indicator);
                        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        progressBar.setVisibility(View.VISIBLE);
                        itemAddedToBag();

                        // The size code goes in the first argument; onBagUpdated later compares
                        // the bag event's product code against this same size code.
                        transactionManager.addToCart(selectedSize.getCode(), product.getCode(), product.getPrice().getDisplayValue(), null, AddSource.PDP);

                    } else {
                        sizeErrorMessage.setVisibility(View.VISIBLE);
                    }
                }
            });

            addToWishlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label picks the mode: after a successful add it shows the go-to-wishlist
                    // text, and selecting any size resets it to the add text.
                    if (addToWishlist.getText().toString().equals(getString(R.string.pdp_go_to_wishlist))) {
                        Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(), "/account/wishlist");

                        if (intent != null) {
                            startActivity(intent);
                        }

                    } else {
                        ProductSize selectedSize = FenleRa.productManager.getSelectedProductSize();

                        if (selectedSize == null) {
                            sizeErrorMessage.setVisibility(View.VISIBLE);
                        } else if (!FenleRa.userDefaultsManager.isLoggedIn()) {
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

            // Skipped for sold-out products so the sold-out text is not replaced by the
            // not-purchasable text; for a buyable product this call is what makes add-to-bag
            // visible.
            if (!soldOutOrComingSoon) {
                configureSellable(productDetailsLoaded.getProduct().getBuyableStatus());
            }
        }
    }

    @Subscribe
    public void onProductSizeUpdated(ProductSizeUpdatedEvent productSizeUpdated) {
        // The manager's index can exceed the current adapter, for example the single-size adapter
        // has one row, so out-of-range indices are ignored; false turns off the selection
        // animation.
        if (FenleRa.productManager.getSelectedProductSizeIndex() < sizeSpinner.getAdapter().getCount()) {
            sizeSpinner.setSelection(FenleRa.productManager.getSelectedProductSizeIndex(), false);
        }
    }

    @Subscribe
    public void onStockUpdated(ProductStockUpdatedEvent productStockUpdatedEvent) {

        // Any stock result hides an earlier size error.
        sizeErrorMessage.setVisibility(View.GONE);

        // The sold-out flag wins over stock, so a product loaded as sold out or coming soon keeps
        // its add-to-bag button hidden whatever a size reports.
        if (productStockUpdatedEvent.isInStock() && !soldOutOrComingSoon) {
            addToBag.setVisibility(View.VISIBLE);
            soldOutMessage.setVisibility(View.GONE);
        } else {
            addToBag.setVisibility(View.GONE);
            soldOutMessage.setVisibility(View.VISIBLE);
            soldOutMessage.setText(R.string.pdp_sold_out_message);
        }
    }

    private void configureSizePickerData() {

        ProductSize selectedSize;
        String selectedProductQuantityText;

        List<ProductSize> sizes = FenleRa.productManager.getSelectedProductSizes();
        List<ProductSize> inStockSizes = FenleRa.productManager.selectedProductSizesInStock();

        // Example: sizes S, M and L with only M in stock give a disabled spinner with the single
        // row "M", plus the low-stock suffix if M is LOW_STOCK. M is looked up in sizes by
        // equality, so it must equal an element there, or indexOf returns -1 and get throws. With
        // zero or several in-stock sizes, the full list is shown and enabled, and the selection is
        // cleared.
        if (inStockSizes.size() == 1) {

            //only one size is in stock: select it and show it as the sole, fixed choice

            selectedSize = sizes.get(sizes.indexOf(inStockSizes.get(0)));
            FenleRa.productManager.updateSelectedSize(selectedSize);

            selectedProductQuantityText = selectedSize.getDisplayName();

            if (selectedSize.getStockLevelStatus() == StockLevelStatus.LOW_STOCK) {
                selectedProductQuantityText += getString(R.string.pdp_low_in_stock);
            }

            // This adapter holds a plain string rather than a ProductSize, which is why the
            // selection listener handles its row separately.
            ProductQuantityPickerAdapter adapter = new ProductQuantityPickerAdapter(new String[]{selectedProductQuantityText}, getActivity(), true);

            sizeSpinner.setAdapter(adapter);
            sizeSpinner.setEnabled(false);

        } else {
            sizeSpinner.setAdapter(new ProductSizePickerAdapter(sizes, getActivity(), 0));
            sizeSpinner.setEnabled(true);
            // The full list has no preselected size, so the user must pick one before add-to-bag
            // or wishlist can go ahead.
            FenleRa.productManager.updateSelectedSize(null);
            sizeSpinner.setSelection(0, false);
        }

        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Object selectedItem = parent.getItemAtPosition(position);

                // A ProductSize row, or a null row, becomes the selected size (null clears it) and
                // resets the wishlist label. Any other row, such as the string row of the
                // single-size adapter, keeps the size already chosen and only posts its stock
                // again.
                if (selectedItem == null || (selectedItem instanceof ProductSize)) {
                    ProductSize size = (ProductSize) selectedItem;
                    FenleRa.productManager.updateSelectedSize(size);
                    newSizeSelected();

                    addToWishlist.setText(R.string.pdp_add_to_wishlist);
                } else {
                    newSizeSelected();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Posts the selected size's stock on the bus, which reaches onStockUpdated; with no size
     * selected nothing is posted and the buttons keep their state.
     */
    private void newSizeSelected() {

        ProductSize selectedSize = FenleRa.productManager.getSelectedProductSize();

        if (selectedSize != null) {
            MatchesBus.getInstance().post(new ProductStockUpdatedEvent(selectedSize.hasStock()));
        }
    }


    @Subscribe
    public void onBagUpdated(BagUpdatedEvent bagUpdated) {

        // Reacts only when the event's product code equals the selected size's code, the value
        // passed to addToCart, so bag updates for other items leave this page unchanged.
        if (bagUpdated.getProductCode() != null && FenleRa.productManager.getSelectedProductSize() != null
                && bagUpdated.getProductCode().equals(FenleRa.productManager.getSelectedProductSize().getCode())) {
            getView().findViewById(R.id.pdp_add_to_bag_activity_indicator).setVisibility(View.INVISIBLE);
            addToBag.setText(R.string.pdp_added_to_bag);
        }
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent loginSuccessEvent) {

        // Posts an overlay request, then resumes the add that was deferred at the wishlist click.
        if (pendingAddToWishlist) {
            pendingAddToWishlist = false;
            MatchesBus.getInstance().post(new OverlayRequestEvent(0));
            addToWishlist();
        }
    }

    /**
     * Shows add-to-bag only for BUYABLE; any other status shows the not-purchasable text in the
     * sold-out message slot.
     */
    private void configureSellable(BuyableStatus status) {

        if (status == BuyableStatus.BUYABLE) {
            soldOutMessage.setVisibility(View.GONE);
            addToBag.setVisibility(View.VISIBLE);
        } else {
            soldOutMessage.setVisibility(View.VISIBLE);
            addToBag.setVisibility(View.GONE);
            soldOutMessage.setText(R.string.pdp_not_purchasable_error);
        }
    }

    private void addToWishlist() {

        ProductSize selectedSize = FenleRa.productManager.getSelectedProductSize();

        // Returns without a request when no size is selected, which can happen on the login path
        // if the selection was cleared in the meantime.
        if (selectedSize == null) {
            return;
        }

        // Captured once so the callback tracks and dispatches the code that was sent, even if the
        // selection changes while the call is in flight.
        final String sizeCode = selectedSize.getCode();

        MFService.getService()
                .addToWishlist(sizeCode)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // A non-2xx reply shows a server error with its HTTP status and leaves the
                        // label unchanged, so the user can try again. Only success switches the
                        // button to navigation and records the add in analytics, the tracker and
                        // the Redux store.
                        if (response.isSuccessful()) {
                            addToWishlist.setText(R.string.pdp_go_to_wishlist);
                            FenleRa.analyticsManager.track("add_to_wishlist");
                            tracker.trackAddToWishList(AddSource.PDP, sizeCode);
                            FashionStore.getInstance().dispatch(new AddToWishlist(sizeCode, AddSource.PDP));
                        } else {
                            MatchesErrorPopup.showServerError(response.code(), 1);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        MatchesErrorPopup.showNetworkError(t);
                        Timber.e(t);
                    }
                });
    }
}
