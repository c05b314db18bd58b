/*
 * Turns site URLs and deep links into Android Intents for the matching screen. Where needed it
 * also updates the shared FashionStore state, or posts login overlay requests instead of returning
 * an Intent. createNavigationLink first normalises the URL with getBaseUrl, then tests a fixed
 * sequence of rules, and the first rule that matches decides the result; anything unmatched opens
 * CommonWebActivity on the stripsite web address. Listing routes write the URL, sort and filter
 * resets to the store before the screen starts, and the injected use cases choose between the two
 * listing activities. A null return always follows a MatchesBus overlay post and means no activity
 * should be started.
 */
package com.galvitor.android.managers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.fenlera.listings.models.ListingsQuery;
import com.galvitor.android.FenleRa;
import com.galvitor.android.activities.CarlosPlaceActivity;
import com.galvitor.android.activities.CarlosPlaceLandingActivity;
import com.galvitor.android.activities.CommonWebActivity;
import com.galvitor.android.activities.DesignersActivity;
import com.galvitor.android.activities.GiftCardActivity;
import com.galvitor.android.activities.HomeActivity;
import com.galvitor.android.activities.ListingsActivity;
import com.galvitor.android.activities.NotificationSettingsActivity;
import com.galvitor.android.activities.ProductDetailActivity;
import com.galvitor.android.activities.ProductListActivity;
import com.galvitor.android.activities.UpdateShippingActivity;
import com.galvitor.android.config.Constants;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.search.SearchActivity;
import com.galvitor.android.utils.ExtensionsKt;
import com.galvitor.core.constants.UrlConstants;
import com.galvitor.core.models.Menu;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.listings.domain.usecase.ShouldUseFredHopperListings;
import com.galvitor.listings.domain.usecase.UpdateListingsQuery;
import com.galvitor.managers.NavigationManagerInterface;
import com.galvitor.redux.FashionStore;
import com.galvitor.redux.SetUrl;
import com.galvitor.redux.filters.action.FilterAction;
import com.galvitor.redux.listing.SetDesignerCode;
import com.galvitor.redux.listing.SetLastProductListingInput;
import com.galvitor.redux.listing.SetProductSort;
import com.galvitor.redux.user.SetGenderString;

import java.util.Collections;

import kotlin.jvm.functions.Function1;

public class NavigationManager implements NavigationManagerInterface {
    /**
     * Read for the current gender and dispatched to before listing, search and home routes, so the
     * target screen finds its URL, sort and filters already in state.
     */
    private final FashionStore store;
    /**
     * Decides, on each listing route, whether ListingsActivity (true) or ProductListActivity
     * (false) is opened.
     */
    private final ShouldUseFredHopperListings shouldUseFredHopperListings;
    /**
     * Given the listing URL only on the ListingsActivity path, before that Intent is returned.
     */
    private final UpdateListingsQuery updateListingsQuery;

    public NavigationManager(FashionStore store,
                             ShouldUseFredHopperListings shouldUseFredHopperListings,
                             UpdateListingsQuery updateListingsQuery) {
        this.store = store;
        this.shouldUseFredHopperListings = shouldUseFredHopperListings;
        this.updateListingsQuery = updateListingsQuery;
    }

    @Override
    public Intent createProductLink(Context context, String code){
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("product-code", code);
        return  intent;
    }

    @Override
    public boolean shouldNavigateToHomePage(Menu menu){
              return menu.getCode().equals("WomensShop")
                || menu.getCode().equals("MensShop")
                || menu.getCode().equals("MensHome")
                || menu.getCode().equals("WomensHome");
    }

    @Override
    public Intent createDeeplinkNavigationLink(Context context, String url) {
        // Only a path that begins with "/checkout" is rewritten, so a full host URL is not caught
        // here; a deep link can never land on checkout directly and is sent to the bag instead.
        if (url.startsWith("/checkout")){
            url = "/shopping-bag";
        }

        return createNavigationLink(context, url);
    }

    @Override
    public Intent createNavigationLink(Context context, String url) {
        // Logs the raw URL, before any stripping, under the class's simple name.
        Log.d(getClass().getSimpleName(), url);

        String baseUrl = getBaseUrl(url);

        // Checked before every list, so any URL containing this text, whatever else it matches,
        // opens in the web view.
        if (baseUrl.contains("gift-guide-aw17-test")) {
            String ggUrl = Constants.BASE_URL + "/papi/api/ios/stripsite" + baseUrl;
            Intent intent = new Intent(context, CommonWebActivity.class);
            intent.putExtra("url", ggUrl);

            return intent;
        }

        for (String l : UrlConstants.DESIGNERS_AZ_LINKS) {
            if (baseUrl.equals(l)) {
                return new Intent(context, DesignersActivity.class);
            }
        }

        // Home links are matched exactly; before HomeActivity opens, the stored gender is switched
        // when the link is for the other gender.
        for (String l : UrlConstants.HOME_LINKS) {
            if (baseUrl.equals(l)) {
                String gender = store.getCurrentState().getUserState().getGenderString();

                if (gender.equals("womens") && baseUrl.equals("/mens")) {
                    // One-element array so the lambda can hand the callback it receives back to
                    // this method; it stays null if the subscriber is not called during subscribe.
                    Function1[] prevWidth = new Function1[]{null};
                    // The callback passed as the subscriber's second argument is captured, and the
                    // Function1 returned by subscribe is invoked straight away.
                    store.subscribe((s, widget) -> {
                        prevWidth[0] = widget;
                        return null;
                    }).invoke();

                    if (prevWidth[0] != null) {
                        Function1 setGenderString = prevWidth[0];
                        // Feeds SetGenderString through the captured callback instead of
                        // store.dispatch, e.g. stored "womens" plus link "/mens" gives
                        // SetGenderString("mens").
                        setGenderString.invoke(new SetGenderString("mens"));

                        prevWidth[0] = null;
                    }
                } else if (gender.equals("mens") && baseUrl.equals("/womens")) {
                    Function1[] prevWidth = new Function1[]{null};
                    store.subscribe((s, widget) -> {
                        prevWidth[0] = widget;
                        return null;
                    }).invoke();

                    if (prevWidth[0] != null) {
                        Function1 setGenderString = prevWidth[0];
                        setGenderString.invoke(new SetGenderString("womens"));

                        prevWidth[0] = null;
                    }
                }
                return new Intent(context, HomeActivity.class);
            }
        }

        // Exact-match listing links; unlike the prefix rules below, they keep the current facets
        // and last listing input.
        for (String l : UrlConstants.PLP_HOME_LINKS) {
            if (baseUrl.equals(l)) {
                store.dispatch(new SetUrl(baseUrl));
                store.dispatch(new SetProductSort(ExtensionsKt.getSortParameter(baseUrl)));

                if (shouldUseFredHopperListings.execute()) {
                    updateListingsQuery.execute(new ListingsQuery.Url(baseUrl));
                    return new Intent(context, ListingsActivity.class);
                }
                return new Intent(context, ProductListActivity.class);
            }
        }

        for (String l : UrlConstants.PLP_LINKS) {
            // Prefix match, so "/womens/clothing/dresses" matches an entry "/womens/clothing"; a
            // URL flagged for fallback skips this rule and keeps looking at later rules, usually
            // ending in the web view.
            if (baseUrl.startsWith(l)) {

                boolean shouldFallbackUrl = baseUrl.contains("/womens/lists/the-innovators") || baseUrl.contains("/mens/lists/the-innovators");

                for (String c : UrlConstants.DESIGNER_WEBVIEWS) {
                    if (baseUrl.contains(c)) {
                        shouldFallbackUrl = true;
                    }
                }

                if (!shouldFallbackUrl) {
                    store.dispatch(new SetUrl(baseUrl));
                    // Clears facets and the last listing input so filters from the previous
                    // listing are not carried into the new one.
                    store.dispatch(new FilterAction.SetFacets(Collections.emptyList()));
                    store.dispatch(new SetLastProductListingInput(null));
                    store.dispatch(new SetProductSort(ExtensionsKt.getSortParameter(baseUrl)));

                    if (shouldUseFredHopperListings.execute()) {
                        updateListingsQuery.execute(new ListingsQuery.Url(baseUrl));
                        return new Intent(context, ListingsActivity.class);
                    }

                    return new Intent(context, ProductListActivity.class);
                }
            }
        }

        for (String l : UrlConstants.DLP_LINKS) {
            if (baseUrl.startsWith(l)) {
                boolean shouldFallbackUrl = false;
                for (String c : UrlConstants.DESIGNER_WEBVIEWS) {
                    if (baseUrl.contains(c)) {
                        shouldFallbackUrl = true;
                    }
                }

                if (!shouldFallbackUrl) {
                    store.dispatch(new SetUrl(baseUrl));
                    store.dispatch(new FilterAction.SetFacets(Collections.emptyList()));
                    store.dispatch(new SetLastProductListingInput(null));
                    store.dispatch(new SetProductSort(ExtensionsKt.getSortParameter(baseUrl)));

                    // Computed before the branch but used only on the ProductListActivity path,
                    // where it goes both into the Intent and into the store.
                    String designerCode = designerCodeFromUrl(baseUrl);

                    if (shouldUseFredHopperListings.execute()) {
                        updateListingsQuery.execute(new ListingsQuery.Url(baseUrl));
                        return new Intent(context, ListingsActivity.class);
                    }

                    Intent intent = new Intent(context, ProductListActivity.class);
                    intent.putExtra("designer-code", designerCode);
                    store.dispatch(new SetDesignerCode(designerCode));

                    return intent;
                }
            }
        }

        if (baseUrl.equals("/gift-cards/giftcard")) {
            return new Intent(context, GiftCardActivity.class);
        }

        // Exact paths without a detail parameter pick a fixed tab, detail URLs pick a tab plus a
        // slug, and anything else opens the landing screen; order matters because exact checks
        // must run before the prefix checks that would also match them.
        if (baseUrl.startsWith("/5carlosplace")) {
            Intent intent = new Intent(context, CarlosPlaceActivity.class);
            // getBaseUrl drops the query, so it is taken back from url for the detail parameters.
            String carlosUrl = url.contains("?") ? baseUrl + url.substring(url.indexOf("?")) : baseUrl;
            // A "film" or "livestream" parameter makes this a detail link, handled further down.
            if (baseUrl.equals("/5carlosplace/watch") && paramFromUrl(carlosUrl, "film") == null && paramFromUrl(carlosUrl, "livestream") == null) {
                intent.putExtra("tab", 4);
            } else if (baseUrl.equals("/5carlosplace/listen") && paramFromUrl(carlosUrl, "podcast") == null) {
                intent.putExtra("tab", 3);
            } else if (baseUrl.equals("/5carlosplace/whats-on") && !carlosUrl.startsWith("/5carlosplace/whats-on?topic")) {
                intent.putExtra("tab", 1);
            } else if (baseUrl.equals("/5carlosplace/events") && paramFromUrl(carlosUrl, "id") == null) {
                intent.putExtra("tab", 2);
            } else if (baseUrl.equals("/5carlosplace/private-shopping")) {
                intent.putExtra("tab", 5);
            } else if (baseUrl.startsWith("/5carlosplace/listen")) {
                String podcastSlug = paramFromUrl(carlosUrl, "podcast");
                intent.putExtra("tab", 8);
                intent.putExtra("slug", podcastSlug);
            } else if (baseUrl.startsWith("/5carlosplace/watch")) {
                String filmSlug = paramFromUrl(carlosUrl, "film");
                if (filmSlug == null) {
                    filmSlug = paramFromUrl(carlosUrl, "livestream");
                }
                intent.putExtra("tab", 7);
                intent.putExtra("slug", filmSlug);
            } else if (baseUrl.startsWith("/5carlosplace/events")) {
                String eventSlug = paramFromUrl(carlosUrl, "id");
                intent.putExtra("tab", 9);
                intent.putExtra("slug", eventSlug);
            } else if (carlosUrl.startsWith("/5carlosplace/whats-on?topic")) {
                String articleSlug = paramFromUrl(carlosUrl, "topic");
                intent.putExtra("tab", 10);
                intent.putExtra("slug", articleSlug);

                String filter = paramFromUrl(carlosUrl, "filter");
                // An absent filter is sent as an empty string, not null.
                intent.putExtra("filter", filter == null ? "" : filter);
            } else {
                return new Intent(context, CarlosPlaceLandingActivity.class);
            }
            return intent;
        }

        if (baseUrl.startsWith("/products/")) {
            if (baseUrl.contains("?")) {
                baseUrl = baseUrl.substring(0, baseUrl.indexOf("?")); // Remove colour code etc
            }
            // The product code is the text after the last hyphen, e.g.
            // "/products/silk-dress-1234567" gives "1234567".
            String[] components = baseUrl.split("-");
            String productCode;
            if (components.length < 2) {
                // With no hyphen the last path segment is used, e.g. "/products/1234567" gives
                // "1234567".
                productCode = baseUrl.substring(baseUrl.lastIndexOf("/") + 1, baseUrl.length());
            } else {
                productCode = components[components.length - 1];
            }

            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("product-code", productCode);

            return intent;
        }

        if (baseUrl.equals("/search")) {
            store.dispatch(new SetUrl("/search"));
            return new Intent(context, SearchActivity.class);
        }

        if (baseUrl.equals("/pushNotificationSettings")) {
            return new Intent(context, NotificationSettingsActivity.class);
        }

        if (baseUrl.equals("/login")) {
            // A logged-in user is not stopped here: the path becomes "/account" and runs through
            // the hard-login and account checks below before reaching the web view.
            if (!FenleRa.userDefaultsManager.isLoggedIn()) {
                MatchesBus.getInstance().post(new OverlayRequestEvent(14));
                MatchesBus.getInstance().post(new OverlayRequestEvent(10));
                return null;
            }

            baseUrl = "/account";
        }

        if (baseUrl.equals("/bag-login")) {
            MatchesBus.getInstance().post(new OverlayRequestEvent(14));
            OverlayRequestEvent overlayRequestEvent = new OverlayRequestEvent(11);
            overlayRequestEvent.setCompletionURL("/shopping-bag");
            MatchesBus.getInstance().post(overlayRequestEvent);

            return null;
        }

        // Checked with the hard login state, which is separate from isLoggedIn, and the overlay
        // carries the path so the user can return to it after signing in.
        for (String c : UrlConstants.HARD_LOGIN_AREAS) {
            if (baseUrl.startsWith(c)) {
                if (!FenleRa.userDefaultsManager.isLoggedInHard()) {
                    MatchesBus.getInstance().post(new OverlayRequestEvent(14));
                    OverlayRequestEvent overlay = new OverlayRequestEvent(10);
                    overlay.setCompletionURL(baseUrl);
                    MatchesBus.getInstance().post(overlay);
                    return null;
                }
            }
        }

        // After this chain, a logged-in "/account" or "/checkout" falls through to the web view
        // rules below; only "/settings" returns here.
        if (baseUrl.startsWith("/account") || baseUrl.startsWith("/loyalty")) {
            if (!FenleRa.userDefaultsManager.isLoggedIn()) {
                MatchesBus.getInstance().post(new OverlayRequestEvent(14));
                OverlayRequestEvent overlay = new OverlayRequestEvent(10);
                overlay.setCompletionURL(baseUrl);
                MatchesBus.getInstance().post(overlay);
                return null;
            }
        } else if (baseUrl.equals("/checkout")) {
            if (!FenleRa.userDefaultsManager.isLoggedIn()) {
                MatchesBus.getInstance().post(new OverlayRequestEvent(14));
                OverlayRequestEvent overlay = new OverlayRequestEvent(25);
                overlay.setCompletionURL(baseUrl);
                MatchesBus.getInstance().post(overlay);
                return null;
            }
        } else if (baseUrl.equals("/settings")) {
            return new Intent(context, UpdateShippingActivity.class);
        }

        String fullUrl;

        if (baseUrl.startsWith("/account") || baseUrl.startsWith("/loyalty")) {
            fullUrl = Constants.BASE_URL + baseUrl;
            Intent intent = new Intent(context, CommonWebActivity.class);
            intent.putExtra("url", fullUrl);
            return intent;
        }

        // These paths load through the stripsite prefix, while account, loyalty and private paths
        // use the plain BASE_URL.
        if (baseUrl.startsWith("/shopping-bag") || baseUrl.startsWith("/checkout") || baseUrl.startsWith("/nms")) {
            fullUrl = Constants.BASE_URL + "/papi/api/ios/stripsite" + baseUrl;
            Intent intent = new Intent(context, CommonWebActivity.class);
            intent.putExtra("url", fullUrl);
            return intent;
        }

        if (baseUrl.startsWith("/private")) {
            if (FenleRa.userDefaultsManager.isLoggedIn()) {
                fullUrl = Constants.BASE_URL + baseUrl;
                Intent intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("url", fullUrl);
                return intent;
            } else {
                OverlayRequestEvent overlay = new OverlayRequestEvent(10);
                overlay.setCompletionURL(baseUrl);
                MatchesBus.getInstance().post(overlay);
                return null;
            }
        }

        // Default for every URL not matched above, e.g. "/about" becomes BASE_URL +
        // "/papi/api/ios/stripsite/about".
        fullUrl = Constants.BASE_URL + "/papi/api/ios/stripsite" + baseUrl;

        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url", fullUrl);

        return intent;
    }

    @Override
    public String getBaseUrl(String url) {
        // Longer stripsite forms that include "/fr" are removed before the plain one; reversed,
        // "/fr" would be left in front of the path.
        String baseUrl = url
                .replace("https://www.fashionstore.example", "")
                .replace("/fr/papi/api/ios/stripsite", "")
                .replace("/papi/api/ios/stripsite/fr", "")
                .replace("/papi/api/ios/stripsite", "");

        // Each prefix is tested against the already shortened string, so more than one entry can
        // be removed, in list order.
        for (String p : UrlConstants.SITE_PREFIXES) {
            if (baseUrl.startsWith(p)) {
                baseUrl = baseUrl.substring(p.length());
            }
        }

        for (String l : UrlConstants.LANGUAGE_PREFIXES) {
            if (baseUrl.startsWith(l)) {
                baseUrl = baseUrl.substring(l.length());
            }
        }

        // Drop the query string
        if (baseUrl.contains("?")) {
            baseUrl = baseUrl.substring(0, baseUrl.indexOf("?"));
        }

        return baseUrl;
    }

    /**
     * Builds "mens" or "womens" plus the segment after the designers path, e.g.
     * "/mens/designers/acme" gives "mensacme".
     */
    private String designerCodeFromUrl(String baseUrl) {
        String designerCode;

        if (baseUrl.startsWith("/mens/designers/")) {
            // 16 is the length of "/mens/designers/".
            String designerCodeSuffix = baseUrl.substring(16);
            int withoutSrssParamsPos = designerCodeSuffix.indexOf("?");
            if (withoutSrssParamsPos > -1) {
                designerCodeSuffix = designerCodeSuffix.substring(0, withoutSrssParamsPos);
            }
            designerCode = "mens" + designerCodeSuffix;
        } else {
            // 18 is the length of "/womens/designers/"; any other path shorter than 18 characters
            // throws StringIndexOutOfBoundsException.
            String designerCodeSuffix = baseUrl.substring(18);
            int withoutSrssParamsPos = designerCodeSuffix.indexOf("?");
            if (withoutSrssParamsPos > -1) {
                designerCodeSuffix = designerCodeSuffix.substring(0, withoutSrssParamsPos);
            }

            designerCode = "womens" + designerCodeSuffix;
        }
        return designerCode;
    }

    private String paramFromUrl(String url, String param) {
        // BASE_URL is prepended so the relative path parses as a full hierarchical URI that has a
        // query part.
        Uri uri = Uri.parse(Constants.BASE_URL + url);

        String value = uri.getQueryParameter(param);
        if (value == null) {
            return null;
        }
        // Cuts a second "?" carried inside the value, e.g. "film=abc?x=1" gives "abc"; a value
        // that starts with "?" is returned unchanged.
        int i = value.indexOf("?");
        if (i > 0) {
            value = value.substring(0, i);
        }
        return value;
    }

    @Override
    public String getDesignersUrl(String gender) {
        if (gender.equals("mens")) {
            return "/mens/designers";
        }
        if (gender.equals("womens")) {
            return "/womens/designers";
        }
        // Any gender other than "mens" or "womens", case-sensitive, yields an empty string, and a
        // null gender throws.
        return "";
    }
}
