/*
 * Loads the "just in" carousel in two chained asynchronous requests. The first fetches promo
 * assets labelled for the carousel, using the user's gender, country and language from the store.
 * The first asset's "productListing" path and "productLimit" count then drive a second request for
 * product listings. The single JustInItem collects the promo asset and then the trimmed listings,
 * and it is handed to the listener only when both requests succeed. Failures are only logged, so
 * the listener is simply never called.
 */
package com.galvitor.android.views.home;

import com.galvitor.android.FenleRa;
import com.galvitor.android.config.Constants;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.models.PromoAsset;
import com.galvitor.android.models.homePage.JustInItem;
import com.galvitor.android.networking.MFService;
import com.galvitor.core.models.ProductListingResults;
import com.galvitor.redux.FashionStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class JustInPromoManager {

    /**
     * Callback that receives the completed item once the asset and listings are both set.
     */
    public interface JustInLoaded {
        void justInLoaded(JustInItem item);
    }

    private JustInLoaded listener;
    private JustInItem justInItem;

    /**
     * Entry point. It stores the listener and registers this manager on the bus, then starts the
     * request chain. It also creates the item that both response handlers write into.
     */
    public void loadJustIn(JustInLoaded justLoadedListener) {
        listener = justLoadedListener;
        MatchesBus.getInstance().register(this);
        loadJustIn();
        justInItem = new JustInItem();
    }

    /**
     * Query for the first request. "format=array" matches the `List<PromoAsset>` body type the
     * callback expects.
     */
    private void loadJustIn() {

        Map<String,String> parameters = new HashMap<>();
        parameters.put("gender", FashionStore.getState().getUserState().getGenderString());
        parameters.put("country", FashionStore.getState().getUserState().getCountry().getIsoCode());
        parameters.put("language", FashionStore.getState().getUserState().getLanguageParameter());
        parameters.put("format", "array");
        parameters.put("labels", "APPS-JUST-IN-CAROUSEL");

        // When the time-machine constant is on, the request carries a fixed "datetime" built from
        // constants. The month is the zero-based Calendar month. Seconds and milliseconds keep the
        // current clock values because the five-argument `set` does not touch them. The pattern
        // gives a timestamp with milliseconds and a numeric zone offset.
        if (Constants.TIME_MACHINE) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Constants.TIME_MACHINE_DATE_YEAR,
                    Constants.TIME_MACHINE_DATE_MONTH,
                    Constants.TIME_MACHINE_DATE_DAY,
                    Constants.TIME_MACHINE_TIME_HOUR,
                    Constants.TIME_MACHINE_TIME_MINUTE);

            Date date = calendar.getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            String formattedDate = format.format(date);

            parameters.put("datetime", formattedDate);
        }

        MFService.getService().promoAssetArray(parameters).enqueue(new Callback<List<PromoAsset>>() {
            @Override
            public void onResponse(Call<List<PromoAsset>> call, Response<List<PromoAsset>> response) {
                // Only the first asset of a non-empty successful body is used; any further assets
                // are ignored.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    List<PromoAsset> promos = response.body();
                    PromoAsset justInPromo = promos.get(0);
                    justInItem.setPromoAsset(justInPromo);
                    int productsCount = 0;
                    // A missing or unparsable limit leaves the count at 0. With 0, the listing
                    // request asks for zero records per page, the size check below always passes,
                    // and the listener gets an empty list.
                    String limitString = justInPromo.getValueForKey("productLimit");
                    if (limitString != null) {
                        limitString = limitString.trim();
                        try {
                            productsCount = Integer.parseInt(limitString);
                        } catch (NumberFormatException e) {
                            // an unparsable limit leaves the count at zero
                        }
                    }
                    // Without a listing path the chain stops here and the listener is never
                    // notified.
                    String listingsPath = justInPromo.getValueForKey("productListing");
                    if (listingsPath != null) {
                        loadProducts(listingsPath, productsCount);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<PromoAsset>> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    /**
     * Fetches the listings and keeps exactly `productsCount` of them. If the server returns fewer
     * results than the limit, nothing is delivered.
     */
    private void loadProducts(String listingsPath, int productsCount) {
        MFService.getService().getProductListings(generateURL(listingsPath, productsCount)).enqueue(new Callback<ProductListingResults>() {
            @Override
            public void onResponse(Call<ProductListingResults> call, Response<ProductListingResults> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getResults().size() >= productsCount) {
                    justInItem.setListings(response.body().getResults().subList(0, productsCount));
                    listener.justInLoaded(justInItem);
                }
            }

            @Override
            public void onFailure(Call<ProductListingResults> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    /**
     * Appends the paging query to the listing path, choosing the separator by whether the path
     * already has a query. For example, "/just-in" with 12 becomes
     * "/just-in?format=json&noOfRecordsPerPage=12&page=1". A path of "/shop?x=1" gets
     * "&format=..." instead. "&optimised=true" is added when the config manager reports optimised
     * mode.
     */
    private String generateURL(String base, int productsCount) {
        String delim = "?";
        if (base.contains(delim)) {
            delim = "&";
        }
        String url = base + delim + "format=json&noOfRecordsPerPage=" + productsCount + "&page=1";
        if (FenleRa.configDataManager.isOptimised()) {
            url += "&optimised=true";
        }
        return url;
    }

}
