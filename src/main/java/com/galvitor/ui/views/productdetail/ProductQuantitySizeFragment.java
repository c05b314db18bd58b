/*
 * Runs the product page's size picker and its add-to-bag and add-to-wishlist actions, and keeps
 * the buttons and messages in step with the stock of the chosen size. onViewCreated binds the
 * views. onProductLoaded then clears the selected size, rebuilds the spinner, sets visibility from
 * price, sold-out and buyable status, and wires the click handlers. The chosen size lives in
 * productManager. The spinner listener writes it there and posts a ProductStockUpdatedEvent on
 * MatchesBus, and onStockUpdated takes that event to show either add-to-bag or the sold-out text.
 * Bag and login events end the add-to-bag progress indicator and finish a wishlist add that was
 * put off until login.
 */
package com.galvitor.ui.views.productdetail;

import app.effects.EffectsUtils;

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
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.redux.cart.AddToWishlist;
import com.galvitor.data.api.services.MFServiceProvider;
import com.galvitor.data.exceptions.ExceptionUtilitiesKt;
import com.galvitor.data.models.events.LoginSuccessEvent;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.models.listings.Product;
import com.galvitor.data.models.listings.ProductKt;
import com.galvitor.data.models.listings.ProductSize;
import com.galvitor.data.models.listings.enums.BuyableStatus;
import com.galvitor.data.models.listings.enums.StockLevelStatus;
import com.galvitor.data.models.trackers.Tracker;
import com.galvitor.data.models.tracking.AddSource;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.BagUpdatedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.ProductSizeUpdatedEvent;
import com.galvitor.domain.events.ProductStockUpdatedEvent;
import com.galvitor.domain.managers.ProductManager;
import com.galvitor.domain.managers.TransactionManagerInterface;
import com.galvitor.domain.usecases.auth.SyncAuthState;
import com.galvitor.ui.activities.ProductSubFragmentInterface;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.MatchesFragment;
import com.galvitor.utils.MatchesErrorPopup;

import java.net.HttpURLConnection;
import java.util.List;

import kotlin.Unit;

import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.koin.java.KoinJavaComponent;

import okhttp3.ResponseBody;

public class ProductQuantitySizeFragment extends MatchesFragment implements ProductSubFragmentInterface {
    /**
     * These are resolved from Koin when the fragment is constructed, so their definitions must be
     * registered before any instance is created.
     */
    private final SyncAuthState syncAuthState = (SyncAuthState) KoinJavaComponent.get(SyncAuthState.class);
    private final Tracker tracker = (Tracker) KoinJavaComponent.get(Tracker.class);
    private final TransactionManagerInterface transactionManager = (TransactionManagerInterface) KoinJavaComponent.get(TransactionManagerInterface.class);
    /**
     * Holds the selected product and size. Every handler here reads the selection from
     * productManager, not from the spinner.
     */
    ProductManager productManager = (ProductManager) KoinJavaComponent.get(ProductManager.class);

    private Spinner sizeSpinner;
    private TextView addToBag;
    private TextView addToWishlist;
    private TextView restricted;
    private TextView soldOutMessage;
    private TextView sizeErrorMessage;

    /**
     * Set on each product load from whether that product is wholly sold out or coming soon. While
     * set, it stops later stock events and configureSellable from showing add-to-bag again.
     */
    private boolean isSoldOutOrComingSoon;
    /**
     * Set when a logged-out user taps add to wishlist, so onLoginSuccess can finish the add. It is
     * cleared there, so only the next login success adds.
     */
    private boolean pendingAddToWishlist;

    /**
     * Does nothing without a selected size. Otherwise it sends the size code, not the product
     * code, to the wishlist service asynchronously. On success the button text changes to
     * go-to-wishlist, and the click listener in onProductLoaded compares against that text to
     * decide whether to navigate instead of adding. An unsuccessful HTTP response reaching
     * onResponse leaves the UI unchanged.
     */
    private void addToWishlist() {
        ProductSize productSize = this.productManager.getSelectedProductSize();
        if(productSize == null) { return; }

        String productCode = productSize.getCode();
        MFServiceProvider.getService().addToWishlist(productCode).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    addToWishlist.setText(R.string.pdp_go_to_wishlist);
                    FenleRa.analyticsManager.track("add_to_wishlist");
                    tracker.trackAddToWishList(AddSource.PDP, productCode);
                    // Add to wishlist in the store
                    FashionStore.getInstance().dispatch(new AddToWishlist(productCode, AddSource.PDP));
                }
            }
            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                Integer response_code = ExceptionUtilitiesKt.getResponseCode(t);
                // A non-null code is shown as a server error. A null code is treated as a network
                // failure.
                if (response_code != null) {
                    MatchesErrorPopup.showServerError(response_code, MatchesErrorPopup.TYPE_ADD_TO_WISHLIST);
                    // A 405 is logged only as a warning line, while other codes log the full
                    // throwable.
                    if (response_code == HttpURLConnection.HTTP_BAD_METHOD) {
                        MLog.w("405 error while attempting add to wishlist");
                    } else {
                        MLog.log(t);
                    }
                } else {
                    MatchesErrorPopup.showNetworkError(t);
                    MLog.log(t);
                }
            }
        });
    }

    /**
     * Shows add-to-bag only when the product is buyable and has a valid price. Otherwise
     * add-to-bag is hidden, and the not-purchasable text appears only if the price is valid.
     * Without a valid price, the message keeps whatever state it had. onProductLoaded skips this
     * for sold-out products so the sold-out text is not replaced.
     */
    private void configureSellable(BuyableStatus buyableStatus) {
        if (buyableStatus == BuyableStatus.BUYABLE && ProductKt.hasValidPrice(productManager.getSelectedProduct())) {
            soldOutMessage.setVisibility(View.GONE);
            addToBag.setVisibility(View.VISIBLE);
        } else {
            addToBag.setVisibility(View.GONE);
            if (ProductKt.hasValidPrice(productManager.getSelectedProduct())) {
                soldOutMessage.setVisibility(View.VISIBLE);
                soldOutMessage.setText(R.string.pdp_not_purchasable_error);
            }
        }
    }

    /**
     * With exactly one size in stock, that size is preselected and shown as the only entry in a
     * disabled spinner. Otherwise every size, including those out of stock, is listed, the
     * selection is cleared and position 0 is selected without animation. Example: for sizes S, M
     * and L with only M in stock, M becomes selected and the spinner shows "M", plus the
     * low-in-stock suffix if M is LOW_STOCK.
     */
    private void configureSizePickerData() {
        List<ProductSize> productSizes = productManager.getSelectedProductSizes();
        List<ProductSize> sizesInStock = productManager.selectedProductSizesInStock();

        if (sizesInStock.size() == 1) {
            // Takes the matching instance from the full size list, found through equals, rather
            // than the in-stock list's own object.
            ProductSize productSize = productSizes.get(productSizes.indexOf(sizesInStock.get(0)));
            productManager.updateSelectedSize(productSize);

            String displayName = productSize.getDisplayName();
            String[] quantity = {productSize.getStockLevelStatus() == StockLevelStatus.LOW_STOCK ? displayName + getString(R.string.pdp_low_in_stock) : displayName};

            sizeSpinner.setAdapter(new ProductQuantityPickerAdapter(quantity, getActivity(), true));
            sizeSpinner.setEnabled(false);
        } else {
            sizeSpinner.setAdapter(new ProductSizePickerAdapter(productSizes, getActivity(), ProductSizePickerAdapter.THEME_COMMON));
            sizeSpinner.setEnabled(true);
            productManager.updateSelectedSize(null);
            sizeSpinner.setSelection(0, false);
        }

        // Each pick writes the chosen size into productManager and then posts its stock state.
        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {
                Object selected = parent.getItemAtPosition(selectedPosition);
                ProductSize selectedProductSize;

                // might be a String value picked from ProductQuantityPickerAdapter.
                if (selected == null || selected instanceof ProductSize) {
                    selectedProductSize = (ProductSize) selected;
                } else {
                    // The single-size adapter holds a String label, so the preselected size is
                    // kept and only its stock state is posted again.
                    newSizeSelected();
                    return;
                }

                productManager.updateSelectedSize(selectedProductSize);
                newSizeSelected();
                // A new size resets the button from go-to-wishlist to add, because the earlier add
                // was for a different size code.
                addToWishlist.setText(R.string.pdp_add_to_wishlist);
            }

            @Override public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    /**
     * Without both a product and a size, it only reveals the size error. Otherwise it shows a
     * white progress indicator, syncs auth state and then adds to the cart whether or not the sync
     * succeeded. onBagUpdated hides the indicator again.
     */
    private void handleAddToBagClick(View view) {
        Product product = productManager.getSelectedProduct();
        ProductSize selectedSize = productManager.getSelectedProductSize();
        if (product == null || selectedSize == null) {
            sizeErrorMessage.setVisibility(View.VISIBLE);
            return;
        }

        ProgressBar progressBar = (ProgressBar) getView().findViewById(R.id.pdp_add_to_bag_activity_indicator);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);

        syncAuthState.fromJava(shouldAddToBag -> {
            if (shouldAddToBag) {
                MLog.i("SyncAuthState succeeded, proceeding to add to bag");
            } else {
                MLog.w("SyncAuthState failed, adding to bag anyway");
            }

            itemAddedToBag();
            // The size code goes first, then the product code and the product's display price.
            transactionManager.addToCart(selectedSize.getCode(), product.getCode(), product.getPrice().getDisplayValue(), null, AddSource.PDP);
            return Unit.INSTANCE;
        });
    }

    /**
     * Posts whether the selected size has stock. With no selection nothing is posted, so the
     * buttons keep their last state.
     */
    private void newSizeSelected() {
        ProductSize productSize = this.productManager.getSelectedProductSize();
        if (productSize != null) {
            MatchesBus.getInstance().post(new ProductStockUpdatedEvent(productSize.hasStock()));
        }
    }

    @Subscribe public void onBagUpdated(BagUpdatedEvent event) {
        // Reacts only when the event's code equals the selected size code, which is the code that
        // handleAddToBagClick passes first to addToCart.
        if (event.getProductCode() != null && this.productManager.getSelectedProductSize() != null && event.getProductCode().equals(this.productManager.getSelectedProductSize().getCode())) {
            ProgressBar progressBar = (ProgressBar) getView().findViewById(R.id.pdp_add_to_bag_activity_indicator);
            progressBar.setVisibility(View.INVISIBLE);
            addToBag.setText(R.string.pdp_added_to_bag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_quantity_size, container, false);
    }

    /**
     * Finishes an add that a logged-out wishlist tap put off. It closes the login overlay and adds
     * the size selected at this moment. It does not run the auth sync that the click path uses.
     * Clearing the flag first stops a later login from adding again.
     */
    @Subscribe public void onLoginSuccess(LoginSuccessEvent event) {
        if (pendingAddToWishlist) {
            pendingAddToWishlist = false;
            EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, MatchesBus.getInstance());
            addToWishlist();
        }
    }

    /**
     * Returns early without a view, leaving visibility and listeners untouched. The size is
     * cleared and the picker rebuilt before visibility is set, because configureSizePickerData may
     * reselect a sole in-stock size.
     */
    @Override public void onProductLoaded(Product product) {
        View view = getView();
        if (view == null) { return; }

        // reset currently selected size.
        productManager.updateSelectedSize(null);
        configureSizePickerData();

        TextView sizeGuide = (TextView) view.findViewById(R.id.size_guide_link);
        sizeGuide.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
        sizeGuide.setOnClickListener(v -> EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_SIZE_GUIDE, MatchesBus.getInstance()));

        // This first pass uses price alone. The sold-out check below and configureSellable at the
        // end can both override it.
        addToBag.setVisibility(ProductKt.hasValidPrice(product) ? View.VISIBLE : View.GONE);

        // Example: for a wholly sold-out product, add-to-bag is hidden, the sold-out text is shown
        // and configureSellable is skipped. The flag also stops onStockUpdated from showing
        // add-to-bag again.
        isSoldOutOrComingSoon = ProductKt.isTotallySoldOutOrComingSoon(product);
        if (isSoldOutOrComingSoon) {
            addToBag.setVisibility(View.GONE);
            soldOutMessage.setVisibility(View.VISIBLE);
            soldOutMessage.setText(R.string.pdp_sold_out_message);
        }
        // Any status other than BUYABLE shows the restricted button, which opens the contact-us
        // overlay when tapped.
        if (product.getBuyableStatus() != BuyableStatus.BUYABLE) {
            restricted.setVisibility(View.VISIBLE);
        } else {
            restricted.setVisibility(View.GONE);
        }

        addToBag.setOnClickListener(this::handleAddToBagClick);
        addToWishlist.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The button's text is its state. Matching the go-to-wishlist string means an
                // earlier add succeeded, so the tap navigates to the wishlist instead.
                if (addToWishlist.getText().toString().equals(getString(R.string.pdp_go_to_wishlist))) {
                    Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(), "/account/wishlist");
                    // If no link can be built, the tap does nothing.
                    if (intent != null) {
                        startActivity(intent);
                    }
                    return;
                }

                // The size check comes before the login check, so a logged-out user with no size
                // selected sees the size error rather than the login overlay.
                if (productManager.getSelectedProductSize() == null) {
                    sizeErrorMessage.setVisibility(View.VISIBLE);
                    return;
                }

                // Remembers the request and asks for the login overlay. onLoginSuccess completes
                // the add.
                if (!FenleRa.userDefaultsManager.isLoggedIn()) {
                    pendingAddToWishlist = true;
                    EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_LOGIN_WITH_RESULT, MatchesBus.getInstance());
                    return;
                }

                // Unlike add-to-bag, a failed auth sync skips the wishlist add.
                syncAuthState.fromJava(shouldAddToWishlist -> {
                    if (shouldAddToWishlist) {
                        MLog.i("SyncAuthState succeeded, proceeding to add to wishlist");
                        addToWishlist();
                    } else {
                        MLog.w("SyncAuthState failed, skipping add to wishlist");
                    }

                    return Unit.INSTANCE;
                });
            }
        });

        restricted.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CONTACT_US, MatchesBus.getInstance());
            }
        });

        if (!isSoldOutOrComingSoon) {
            configureSellable(product.getBuyableStatus());
        }
    }

    /**
     * Moves the spinner to the manager's selected index without animation, but only when an
     * adapter exists and the index is below its count. With the single-size adapter the count is
     * 1, so only index 0 passes.
     */
    @Subscribe public void onProductSizeUpdated(ProductSizeUpdatedEvent event) {
        int selectedPosition = productManager.getSelectedProductSizeIndex();

        if (sizeSpinner.getAdapter() != null && selectedPosition < sizeSpinner.getAdapter().getCount()) {
            sizeSpinner.setSelection(productManager.getSelectedProductSizeIndex(), false);
        }
    }

    /**
     * Clears the size error first. Add-to-bag appears only for an in-stock event on a product that
     * is not wholly sold out and has a valid price. Example: picking an out-of-stock size on an
     * available product hides add-to-bag and shows the sold-out text. With no valid price, the
     * message keeps its last state.
     */
    @Subscribe public void onStockUpdated(ProductStockUpdatedEvent event) {
        sizeErrorMessage.setVisibility(View.GONE);

        if (event.isInStock() && !isSoldOutOrComingSoon && ProductKt.hasValidPrice(productManager.getSelectedProduct())) {
            addToBag.setVisibility(View.VISIBLE);
            soldOutMessage.setVisibility(View.GONE);
        } else {
            addToBag.setVisibility(View.GONE);
            if (ProductKt.hasValidPrice(productManager.getSelectedProduct())) {
                soldOutMessage.setVisibility(View.VISIBLE);
                soldOutMessage.setText(R.string.pdp_sold_out_message);
            }
        }
    }

    /**
     * Binds every view field used by the other handlers, so this must run before onProductLoaded
     * or any bus event reaches this fragment.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView sizeText = (TextView) view.findViewById(R.id.pdp_size_text);
        sizeText.setTypeface(Fonts.getFontStyle(getActivity(), "H6"));
        sizeSpinner = (Spinner) view.findViewById(R.id.pdp_size_spinner);

        addToBag = (TextView) view.findViewById(R.id.pdp_add_to_bag_button);
        addToBag.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

        restricted = (TextView) view.findViewById(R.id.pdp_restricted_button);
        restricted.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

        soldOutMessage = (TextView) view.findViewById(R.id.pdp_sold_out_message);
        soldOutMessage.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

        sizeErrorMessage = (TextView) view.findViewById(R.id.pdp_size_error_message);
        sizeErrorMessage.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

        addToWishlist = (TextView) view.findViewById(R.id.pdp_add_to_wishlist_button);
        addToWishlist.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
    }
}
