package com.galvitor.android.managers;

import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvitor.android.FenleRa;
import com.galvitor.android.models.MiniBag;
import com.galvitor.android.utils.Foreground;

import java.util.Date;

/** Implements analytics manager
 */
public class EventTrackingManager {

    //EVENTS
    private static final String ADD_TO_BAG = "add_to_bag";
    private static final String APP_IN_FOREGROUND = "app_in_foreground";

    //FIREBASE
    private FirebaseAnalytics firebase;
    // -1 means no foreground session is currently being timed
    private long foregroundStart = -1;
    private long checkoutStart;
    private MiniBag miniBag;

    /** Initializer
     * @param context Context used to set up analytics and foreground tracking
     */
    public EventTrackingManager(Context context) {
        //FIREBASE
        firebase = FirebaseAnalytics.getInstance(context);

        //FOREGROUND
        registerForegroundEvents(context);
    }

    /** Register App entering the Foreground event
     * @param context Context used to obtain the Foreground helper
     */
    private void registerForegroundEvents(Context context) {
        Foreground.get(context).addListener(new Foreground.Listener() {
            @Override
            public void onBecameForeground() {
                //LOG FOREGROUND START
                if (foregroundStart == -1) {
                    // Only the first foreground callback starts timing, so repeated callbacks
                    // before a background do not restart it.
                    foregroundStart = new Date().getTime();
                }
            }

            @Override
            public void onBecameBackground() {
                //LOG FOREGROUND END
                long duration = new Date().getTime() - foregroundStart;
                // Reset so the next foreground callback starts a fresh session.
                foregroundStart = -1;

                //STORE
                Bundle bundle = new Bundle();
                // Whole seconds, truncated: 90500 ms is logged as 90.
                bundle.putLong("value", duration/1000);
                // The same name as APP_IN_FOREGROUND; keep the two in step.
                track("app_in_foreground", bundle);
            }

        });
    }

    /** Track checkout begin */
    public void beginCheckout() {
        // Clears any bag captured by an earlier checkout so its total is not reported for this
        // one.
        checkoutStart = new Date().getTime();
        miniBag = null;
    }

    /** Track custom event when moving to checkout
     */
    public void checkoutReviewAndPay() {
        //REVENUE
        miniBag = FenleRa.transactionManager.getMiniBag();
    }

    /** Track custom event when moving to Order Confirmation
     */
    public void orderConfirmation() {

        //LOG
        long duration = new Date().getTime() - checkoutStart;
        // Marks the checkout timer as used, matching how the foreground timer is reset.
        checkoutStart = -1;

        //STORE
        Bundle bundle = new Bundle();
        bundle.putLong("value", duration / 1000);
        track("checkout_time_elapsed", bundle);

        //REVENUE
        Bundle receipt = new Bundle();
        // Without a captured bag the purchase event is still logged, with an empty receipt.
        if(miniBag != null) {
            receipt.putString("value", miniBag.getTotalPrice().getFormattedValue());
            receipt.putString("currency", miniBag.getTotalPrice().getCurrencyISO());
        }
        track("ecommerce_purchase", receipt);

        //REVENUE COUNT
        if(miniBag != null) {
            Bundle items = new Bundle();
            items.putInt("value", miniBag.getTotalItems());
            track("ecommerce_purchase_noitems", items);
        }
    }

    /** Track a custom event
     * @param eventName Event Name
     * @param bundle Bundle
     */
    public void track(String eventName, Bundle bundle) {
        // Events that trackSpecial handles are logged there; returning false sends the event here
        // unchanged.
        if(!trackSpecial(eventName, bundle)){
            firebase.logEvent(eventName, bundle);
        }
    }

    /** Special tracking if required
     * @param eventName Event Name
     * @param bundle Bundle
     * @return Boolean indicating if the event was handled
     */
    private boolean trackSpecial(String eventName, Bundle bundle) {
        // Names not listed below fall through and return false.
        switch (eventName) {
            case ADD_TO_BAG:
                AddToCartEvent cart = new AddToCartEvent();
                cart.putItemId(bundle.getString("item_id"));
                firebase.logEvent(eventName, bundle);
                // Returning true stops track from logging the same event a second time.
                return true;
            case "native_login":
                LoginEvent success = new LoginEvent();
                success.putSuccess(true);
                success.putMethod("manual");
                firebase.logEvent(eventName, bundle);
                return true;
            case "native_login_failed":
                LoginEvent failed = new LoginEvent();
                failed.putSuccess(false);
                failed.putMethod("manual");
                firebase.logEvent(eventName, bundle);
                return true;
        }

        return false;
    }

}
