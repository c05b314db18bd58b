/*
 * Times how long the app stays in the foreground and how long a checkout takes, and reports both
 * in whole seconds to the Tracker, alongside named events sent through FentetecMobile. The
 * constructor registers a Foreground listener, so foregroundStart and checkoutStart are shared
 * between that listener and the checkout methods. The checkout calls expect the order
 * beginCheckout, checkoutReviewAndPay, orderConfirmation. The middle call captures the cart that
 * the confirmation reports as purchase items, and the last call closes the checkout so that
 * backgrounding no longer logs an abandoned cart.
 */
package com.galvitor.android.managers;

import android.content.Context;
import android.os.Bundle;

import com.adobe.mobile.Config;
import com.galvitor.android.utils.Foreground;
import com.galvitor.core.models.LegacyCart;
import com.galvitor.core.models.shoppingbag.Cart;
import com.galvitor.core.models.shoppingbag.CartContainer;
import com.galvitor.core.models.shoppingbag.CartEntry;
import com.galvitor.redux.FashionStore;
import com.galvitor.state.containers.CartContainerStateObserver;
import com.galvitor.state.containers.Resource;
import com.galvitor.tracking.models.PurchaseProduct;
import com.galvitor.tracking.trackers.Tracker;
import com.fentetec.mobile.sdk.FentetecMobile;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

/**
 * Times foreground sessions and checkouts, and forwards the results to Fentetec and the tracker.
 */
public class AnalyticsManager {
    /**
     * Cleared by beginCheckout and set by checkoutReviewAndPay only when a successful cart
     * resource with data is available; orderConfirmation reads it.
     */
    private Cart cart;
    /**
     * Checkout start in epoch milliseconds; 0 before any checkout and -1 after a confirmation, so
     * only a value above 0 marks an open checkout.
     */
    private long checkoutStart;
    /**
     * Foreground start in epoch milliseconds, or -1 while the app is in the background.
     */
    private long foregroundStart = new Date().getTime();
    /**
     * These dependencies are resolved from Koin while the instance is built, so Koin must already
     * be started before construction.
     */
    private final FentetecMobile fentetecMobile = (FentetecMobile) KoinJavaComponent.get(FentetecMobile.class);
    private final CartContainerStateObserver cartContainerStateObserver = (CartContainerStateObserver) KoinJavaComponent.get(CartContainerStateObserver.class);
    private final Tracker tracker = (Tracker) KoinJavaComponent.get(Tracker.class);
    /**
     * Maps generic track() keys to Fentetec event names. Unmapped keys are ignored.
     */
    private final Map<String, String> fentetecKeys = new HashMap<>();

    public AnalyticsManager(Context context) {
        registerForegroundEvents(context);
        this.fentetecKeys.put("native_login", "loginEvent");
        this.fentetecKeys.put("add_to_wishlist", "addToWishlistEvent");
        // App start counts as a session. foregroundStart starts at launch time, not -1, so the first
        // onBecameForeground logs nothing.
        this.fentetecMobile.logEvent("newSessionEvent");
        // The application context is passed rather than the given one, so the SDK does not hold a
        // short-lived context such as an Activity.
        Config.setContext(context.getApplicationContext());
        Config.setDebugLogging(false);
    }

    private void registerForegroundEvents(Context context) {
        Foreground.get(context).addListener(new Foreground.Listener() {
            public void onBecameForeground() {
                // Only a return from the background restarts the timer and logs another session
                // event; repeated foreground callbacks change nothing.
                if (AnalyticsManager.this.foregroundStart == -1) {
                    AnalyticsManager.this.foregroundStart = new Date().getTime();
                    AnalyticsManager.this.fentetecMobile.logEvent("newSessionEvent");
                }
            }

            public void onBecameBackground() {
                // Elapsed milliseconds, reported below in whole seconds by integer division: a
                // start at 10000 and a background at 75500 give 65500 ms and a value of 65.
                long timeInForeground = new Date().getTime() - AnalyticsManager.this.foregroundStart;
                // Marks the app as backgrounded so that the next onBecameForeground restarts the
                // timer.
                AnalyticsManager.this.foregroundStart = -1;
                Bundle bundle = new Bundle();
                bundle.putLong("value", timeInForeground / 1000);
                AnalyticsManager.this.track("app_in_foreground");
                Map<String, Object> data = new HashMap<>();
                data.put("value", Long.valueOf(timeInForeground / 1000));
                AnalyticsManager.this.tracker.trackAction("app_in_foreground", data);
                // True only between beginCheckout and orderConfirmation, because checkoutStart is
                // 0 before and -1 after; each backgrounding in that window logs another
                // abandoned-cart event.
                if (AnalyticsManager.this.checkoutStart > 0) {
                    AnalyticsManager.this.fentetecMobile.logEvent("abandonedCartEvent");
                }
            }
        });
    }

    public void beginCheckout() {
        // Clearing the cart keeps a snapshot from an earlier checkout from being reported with
        // this order.
        this.checkoutStart = new Date().getTime();
        this.cart = null;
    }

    public void checkoutReviewAndPay() {
        // Reads the observer's value once, at this call; this class does not refresh the field
        // afterwards.
        Resource<CartContainer> resource = (Resource) this.cartContainerStateObserver.getData().getValue();
        if (!(resource instanceof Resource.Success)) {
            this.cart = null;
        } else if (resource.getData() != null) {
            this.cart = resource.getData().getCart();
        } else {
            this.cart = null;
        }
    }

    public void orderConfirmation() {
        long timeElapsed = new Date().getTime() - this.checkoutStart;
        // Closing the checkout stops onBecameBackground from logging abandoned-cart events.
        this.checkoutStart = -1;
        Bundle bundle = new Bundle();
        bundle.putLong("value", timeElapsed / 1000);
        track("checkout_time_elapsed");
        Map<String, Object> data = new HashMap<>();
        data.put("value", Long.valueOf(timeElapsed / 1000));
        this.tracker.trackAction("checkout_time_elapsed", data);
        track("purchase");
        // Items come from the cart captured by checkoutReviewAndPay; getItems returns an empty
        // list when none was captured.
        this.tracker.trackPurchase(getMiniBagCode(), getItems());
        this.fentetecMobile.logEvent("purchaseEvent");
        // The unit-count action is sent only when a cart was captured.
        if (this.cart != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("value", this.cart.getTotalUnitCount());
            this.tracker.trackAction("ecommerce_purchase_noitems", params);
        }
    }

    public void track(String key) {
        // Keys without a Fentetec mapping are dropped without logging.
        if (this.fentetecKeys.keySet().contains(key)) {
            this.fentetecMobile.logEvent(this.fentetecKeys.get(key));
        }
    }

    private String getMiniBagCode() {
        String str = "";
        try {
            // A null anywhere in this chain yields an empty code instead of stopping the purchase
            // report; only NullPointerException is caught, so a cart request holding another type
            // still throws.
            str = ((LegacyCart) FashionStore.getState().getCartState().getCartRequest().getData()).getCode();
        } catch (NullPointerException e) {
            Timber.e(e);
        }
        return str;
    }

    private List<PurchaseProduct> getItems() {
        List<PurchaseProduct> items = new ArrayList<>();
        if (this.cart == null) {
            return items;
        }
        // One PurchaseProduct is built per cart entry, in the cart's entry order.
        for (CartEntry entry : this.cart.getEntries()) {
            items.add(new PurchaseProduct(entry.getEntryNumber(), entry.getProduct().getCode(), entry.getProduct().getBaseCode(), entry.getProduct().getName(), entry.getProduct().getDesigner().getName(), getItemCurrency(entry), entry.getTotalPrice().getValue(), entry.getUnitPrice().getValue(), entry.getQuantity()));
        }
        return items;
    }

    private String getItemCurrency(CartEntry entry) {
        String isoCode;
        try {
            // When the entry has no total price, this dereference throws, and the user's purchase
            // currency is used instead.
            isoCode = entry.getTotalPrice().getCurrencyIso();
        } catch (NullPointerException e) {
            Timber.e(e);
            isoCode = FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode();
        }
        return isoCode;
    }
}
