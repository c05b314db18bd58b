package com.galvitor.domain.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.state.containers.CartContainerStateObserver;
import com.galvitor.android.modules.state.containers.Resource;
import com.galvitor.data.models.PurchaseProduct;
import com.galvitor.data.models.shoppingbag.Cart;
import com.galvitor.data.models.shoppingbag.CartContainer;
import com.galvitor.data.models.shoppingbag.CartEntry;
import com.galvitor.data.models.trackers.Tracker;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.utils.Foreground;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

import com.adobe.mobile.Config;

import com.fentetec.mobile.sdk.FentetecMobile;

/**
 * The AnalyticsManager class should handle all the analytics and tracking
 * operations for the app.
 */
public class AnalyticsManager {
    private final FentetecMobile fentetecMobile;
    private final CartContainerStateObserver cartContainerStateObserver;
    private final Tracker tracker;

    private final Map<String, String> fentetecKeys;
    /**
     * Start of the current foreground period in ms; -1 while in the background. Starts at the
     * creation time, not -1.
     */
    private long foregroundStart;
    /**
     * Start of the current checkout in ms; 0 before any checkout, -1 after an order is confirmed.
     */
    private long checkoutStart;
    /**
     * Snapshot taken at review and pay; null until then and again after beginCheckout.
     */
    private Cart cart;

    public AnalyticsManager(Context context) {
        fentetecMobile = (FentetecMobile) KoinJavaComponent.get(FentetecMobile.class);
        cartContainerStateObserver = (CartContainerStateObserver) KoinJavaComponent.get(CartContainerStateObserver.class);
        tracker = (Tracker) KoinJavaComponent.get(Tracker.class);
        fentetecKeys = new HashMap<>();
        foregroundStart = new Date().getTime();

        registerForegroundEvents(context);
        fentetecKeys.put("native_login", "loginEvent");
        fentetecKeys.put("add_to_wishlist", "addToWishlistEvent");

        // The first session is tracked here: foregroundStart starts at creation time, so the foreground
        // listener only fires after a background has set it to -1.
        fentetecMobile.trackEvent("newSessionEvent");

        // Hand the application context to the analytics configuration.
        Config.setContext(context.getApplicationContext());
        Config.setDebugLogging(false);
    }

    /**
     * Gets the currency associated with the product.
     * @return the ISO code for the currency of the product
     */
    private String getItemCurrency(CartEntry entry) {
        // A missing total price or currency surfaces as a NullPointerException, and the user's
        // purchase currency is used instead.
        try {
            return entry.getTotalPrice().getCurrencyIso();
        } catch (NullPointerException e) {
            MLog.log(e);
            return FashionStore.getState().getUserState()
                    .getPurchaseCurrency().getIsoCode();
        }
    }

    /**
     * Obtains the purchased items from the shopping bag, and generates
     * a list of PurchaseProduct objects from them.
     * @return the purchased items in the transaction
     */
    private List<PurchaseProduct> getItems() {
        List<PurchaseProduct> purchaseProducts = new ArrayList<>();

        // No cart captured at review and pay yields an empty list, not null.
        if (cart == null) {
            return purchaseProducts;
        }
        for (CartEntry entry : cart.getEntries()) {
            purchaseProducts.add(new PurchaseProduct(
                    entry.getEntryNumber(),
                    entry.getProduct().getCode(),
                    entry.getProduct().getBaseCode(),
                    entry.getProduct().getName(),
                    entry.getProduct().getDesigner().getName(),
                    getItemCurrency(entry),
                    entry.getTotalPrice().getValue(),
                    entry.getUnitPrice().getValue(),
                    entry.getQuantity()));
        }
        return purchaseProducts;
    }

    /**
     * Gets the associated MiniBag Code for the transaction.
     * @return the transaction code.
     */
    private String getMiniBagCode() {
        // Stays empty if any step of the cart request chain is null.
        String minibagCode = "";
        try {
            minibagCode =
                    FashionStore.getState().getCartState()
                            .getCartRequest().getData().getCode();
        } catch (NullPointerException e) {
            MLog.log(e);
        }

        return minibagCode;
    }

    public void beginCheckout() {
        checkoutStart = new Date().getTime();
        // Clears a cart from an earlier checkout so it cannot be reported with this purchase.
        cart = null;
    }

    public void checkoutReviewAndPay() {
        Resource objectResource = cartContainerStateObserver.getData().getValue();
        // The cart stays null unless the observer holds a Success with a non-null container.
        cart = null;
        if (objectResource instanceof Resource.Success) {
            CartContainer container = (CartContainer) ((Resource.Success) objectResource).getData();
            if (container != null) {
                cart = container.getCart();
            }
        }
    }

    public void orderConfirmation() {
        long elapsed = new Date().getTime() - checkoutStart;
        // Reset so leaving the app after the order no longer counts as an abandoned cart.
        checkoutStart = -1;
        Bundle bundle = new Bundle();
        // Whole seconds, truncated: 95,400 ms gives 95.
        long timeSpent = elapsed / 1000;
        bundle.putLong("value", timeSpent);
        track("checkout_time_elapsed");

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("value", timeSpent);
        tracker.trackAction("checkout_time_elapsed", parameters);

        track("purchase");

        tracker.trackPurchase(getMiniBagCode(), getItems());
        fentetecMobile.trackEvent("purchaseEvent");

        // The item count is reported only when a cart was captured at review and pay.
        if (cart != null) {
            Map<String, Object> paramsCount = new HashMap<>();
            paramsCount.put("value", cart.getTotalUnitCount());

            tracker.trackAction("ecommerce_purchase_noitems", paramsCount);
        }
    }

    public void track(String event) {
        // Only mapped names reach fentetecMobile, under the mapped name: native_login becomes
        // loginEvent; other names are dropped.
        if (fentetecKeys.keySet().contains(event)) {
            fentetecMobile.trackEvent(fentetecKeys.get(event));
        }
    }

    private void registerForegroundEvents(Context context) {
        Foreground foreground = Foreground.get(context);

        foreground.addListener(new Foreground.Listener() {
            @Override
            public void onBecameForeground() {
                // Only a return from the background starts a new session.
                if (foregroundStart == -1) {
                    foregroundStart = new Date().getTime();
                    fentetecMobile.trackEvent("newSessionEvent");
                }
            }

            @Override
            public void onBecameBackground() {
                Date backgroundStart = new Date();
                long time = backgroundStart.getTime() - foregroundStart;
                // Marks the background so the next foreground counts as a new session.
                foregroundStart = -1;
                Bundle bundle = new Bundle();
                long result = time / 1000;
                bundle.putLong("value", result);

                track("app_in_foreground");

                Map<String, Object> params = new HashMap<>();
                params.put("value", result);
                tracker.trackAction("app_in_foreground", params);

                // Check if the user is in the middle of a checkout procedure.
                if (checkoutStart > 0) {
                    // Sent only while checkoutStart is positive, meaning beginCheckout ran and
                    // orderConfirmation has not.
                    fentetecMobile.trackEvent("abandonedCartEvent");
                }
            }
        });
    }

}
