package com.galvitor.android.networking;

import android.content.SharedPreferences;
import android.util.Log;

import com.galvitor.android.FenleRa;
import com.galvitor.android.config.Constants;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.Calendar;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * OkHttpClient.Builder {@link Interceptor} to add cookies sent by
 * the current call to the header set that will be sent for the next
 * call.
 * Cookies sent by the server are stored in the shared preferences. Each
 * time a future calls is done, we add the cookies to the headers in order to
 * maintain session and user's login state.
 *
 * @see AddCookiesInterceptor
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    private static final String SET_COOKIE_KEY = "Set-Cookie";

    public ReceivedCookiesInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response originalResponse = chain.proceed(chain.request());

        if (!originalResponse.headers(SET_COOKIE_KEY).isEmpty()) {
            boolean mergeCart = false;
            SharedPreferences.Editor editor = FenleRa.preferences.edit();
            for (String header : originalResponse.headers(SET_COOKIE_KEY)) {

                List<HttpCookie> hc = HttpCookie.parse(header);
                if (hc.size() > 0) {
                    HttpCookie cookie = hc.get(0);

                    if (cookie.getValue().length() == 0 &&
                            !cookie.getName().equals(Constants.COOKIE_ACCELLERATOR_SECURE_GUID) && !cookie.getName().equals(Constants.COOKIE_INDCURRENCY)) {
                        continue;
                    } else {
                        if (cookie.getName().equals(Constants.COOKIE_JSESSIONID)) {

                            Calendar cal = Calendar.getInstance();
                            cal.add(Calendar.SECOND, 2629743);
                            long expiration = cal.getTime().getTime();
                            editor.putLong(Constants.JSESSION_EXPIRATION, expiration);
                            if (!FenleRa.preferences.getString(Constants.COOKIE_JSESSIONID, "").equals(cookie.getValue())) {
                                mergeCart = true;
                            }
                        }
                        editor.putString(cookie.getName(), cookie.getValue());
                    }
                }
                Log.d(getClass().getSimpleName(), "ReceivedCookiesInterceptor ADD NEW COOKIE IN PREFS: " + (hc.isEmpty() ? "" : hc.get(0).getName()));
            }

            String loginErrorMessage = originalResponse.header("login-failure-message");
            if (loginErrorMessage != null && loginErrorMessage.length() > 0) {
                editor.putString("loginError", loginErrorMessage);
            }

            editor.apply();

            if (mergeCart) {
                FenleRa.transactionManager.mergeLocalCartWithServerCart();
            }
        }
        return originalResponse;
    }
}
