/*
 * Turns Set-Cookie header values into preference writes, queued as a list of transactions and
 * handed to preferences.apply in one call after the loop. Cookies with empty values or the
 * /authorizationserver path are dropped. A changed JSESSIONID also records its expiry and the
 * previous id, and triggers a cart merge after the batch is applied. A static helper builds a
 * pipe-separated analytics string.
 */
package com.galvitor.android.managers;

import com.adobe.mobile.Analytics;
import com.galvitor.android.FenleRa;
import com.galvitor.managers.CookieManagerInterface;
import com.galvitor.managers.TransactionManagerInterface;
import com.galvitor.redux.FashionStore;
import com.galvitor.redux.user.SetEmail;
import com.galvitor.sharedpreferences.KeyValueDatabase;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import static org.koin.java.KoinJavaComponent.get;

public class CookieManager implements CookieManagerInterface {

    private final FashionStore store = get(FashionStore.class);
    private final KeyValueDatabase preferences = get(KeyValueDatabase.class);
    private final TransactionManagerInterface transactionManager = get(TransactionManagerInterface.class);

    @Override
    public void updateCookies(List<String> cookiesHeader) {
        // Expiry stored for JSESSIONID: now plus 2,629,743 seconds, as epoch milliseconds,
        // computed once so every cookie in this call shares it.
        Calendar expirationDate = Calendar.getInstance();
        expirationDate.add(Calendar.SECOND, 2629743);
        final long cookieExpiration = expirationDate.getTime().getTime();

        List<Function1<KeyValueDatabase, Unit>> transactions = new ArrayList<>();

        boolean mergeCart = false;

        for (String headerCookie : cookiesHeader) {
            // HttpCookie.parse throws IllegalArgumentException on a malformed header; since
            // nothing is applied until after the loop, such a header drops the whole batch.
            List<HttpCookie> httpCookies = HttpCookie.parse(headerCookie);
            if (httpCookies.size() > 0) {
                // first cookies are the cookies that we're interested about
                HttpCookie cookie = httpCookies.get(0);

                // Empty values are skipped except for these two names, whose empty value is still
                // stored and so overwrites any earlier value.
                if (cookie.getValue().length() == 0 &&
                        !cookie.getName().equals("acceleratorSecureGUID") &&
                        !cookie.getName().equals("indicativeCurrency")) {
                    continue;
                }

                if ("/authorizationserver".equals(cookie.getPath())) {
                    continue;
                }

                // A JSESSIONID equal to jsession_old is the session just replaced, so it is
                // skipped entirely rather than stored back.
                if (cookie.getName().equals("JSESSIONID")) {
                    String jsessionOld = preferences.getString("jsession_old", "");
                    if (jsessionOld.equals(cookie.getValue())) {
                        continue;
                    }

                    transactions.add(database -> {
                        database.put("jsession_expiration", cookieExpiration);
                        return null;
                    });

                    if (!preferences.getString("JSESSIONID", "").equals(cookie.getValue())) {
                        // This lambda reads the stored JSESSIONID when it runs, not now; it is
                        // queued ahead of the put below, so when the list is applied in order it
                        // saves the outgoing id as jsession_old.
                        transactions.add(database -> {
                            database.put("jsession_old", preferences.getString("JSESSIONID", ""));
                            return null;
                        });

                        mergeCart = true;
                    }
                }

                transactions.add(database -> {
                    database.put(cookie.getName(), cookie.getValue());
                    return null;
                });

                // Unlike the queued writes, these two side effects happen immediately inside the
                // loop, before the batch is applied.
                if (cookie.getName().equals("userID")) {
                    store.dispatch(new SetEmail(cookie.getValue()));
                }

                if (cookie.getName().equals("loggedIn")) {
                    FenleRa.sessionManager.updateLoginStatus(cookie.getValue());
                }
            }
        }

        preferences.apply(transactions);

        // Called once per call, after the batch is passed to apply, however many JSESSIONID
        // cookies changed.
        if (mergeCart) {
            transactionManager.mergeLocalCartWithServerCart();
        }
    }

    /**
     * The format is Android|advertisingId|trackingId|cid|prod; without a Google tracker the cid
     * field is empty but its separators remain, e.g. Android|a1|t9||prod.
     */
    public static String getAnalyticsCookie() {
        StringBuilder trackingCookie = new StringBuilder();

        trackingCookie.append("Android").append("|");
        trackingCookie.append(FashionStore.getState().getUserState().getAdvertisingId());
        trackingCookie.append("|");
        trackingCookie.append(Analytics.getTrackingIdentifier()).append("|");

        if (FenleRa.googleTracker != null) {
            trackingCookie.append(FenleRa.googleTracker.get("&cid"));
        }

        trackingCookie.append("|").append("prod");

        return trackingCookie.toString();
    }

}
