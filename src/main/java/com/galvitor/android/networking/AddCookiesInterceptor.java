package com.galvitor.android.networking;

import android.util.Log;

import com.galvitor.android.FenleRa;
import com.galvitor.android.config.Constants;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp {@link Interceptor} that adds a list of header fields to each
 * request. Used for session handling.
 * Cookies sent by the server are stored in the shared preferences. Each
 * time a future calls is done, we add the cookies to the headers in order to
 * maintain session and user's login state.
 *
 * @see ReceivedCookiesInterceptor
 */
public class AddCookiesInterceptor implements Interceptor {

    public AddCookiesInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        String cookies = "";

        for (String key : Constants.COOKIE_KEYS) {

            String defaultValue = "";

            if (key.equals(Constants.COOKIE_LOGIN)) {
                defaultValue = "false";
            }
            String value = FenleRa.preferences.getString(key, defaultValue);

            if (value.length() == 0) {
                value = "\"\"";
            }

            if (key.equals(Constants.COOKIE_JSESSIONID)) {

                Date expiration = new Date(FenleRa.preferences.getLong(Constants.JSESSION_EXPIRATION, 0));
                if (expiration.before(new Date())) {
                    // if session expired, we do not add this cookie in the headers
                    continue;
                }
            }
            HttpCookie cookie = new HttpCookie(key, value);
            cookie.setVersion(0);
            cookies += cookie.toString() + "; ";
            Log.d(getClass().getSimpleName(), "ADDING HEADER FOR FUTURES CALLS: " + cookie.getName());
        }
        cookies = cookies.substring(0, cookies.length() - 2);
        builder.addHeader("Cookie", cookies);

        return chain.proceed(builder.build());
    }
}
