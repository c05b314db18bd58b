/*
 * Turns site links, either app-relative paths or full site URLs, into Android Intents. Each link
 * goes to a native screen, an in-app web view or an external browser; for gated areas it instead
 * posts a login overlay request on the event bus and returns null. createNavigationLink first
 * normalises the link with getBaseUrl, then tests it against an ordered chain of exact, prefix and
 * suffix rules where the first match wins, so moving a block changes routing. Listing routes also
 * dispatch actions to the shared store before returning, so the listing screens can read url,
 * sort, facets and designer code from state.
 */
package com.galvitor.domain.managers;

import app.effects.EffectsUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.squareup.otto.Bus;

import com.galvitor.android.FenleRa;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.redux.SetUrl;
import com.galvitor.android.modules.redux.filters.action.FilterAction;
import com.galvitor.android.modules.redux.listing.SetDesignerCode;
import com.galvitor.android.modules.redux.listing.SetLastProductListingInput;
import com.galvitor.android.modules.redux.listing.SetProductSort;
import com.galvitor.android.modules.state.containers.GenderStateObserver;
import com.galvitor.data.api.common.MatchesApiEnvironmentKt;
import com.galvitor.data.common.Url;
import com.galvitor.data.common.UrlConstants;
import com.galvitor.data.models.Gender;
import com.galvitor.data.models.ListingsSpec;
import com.galvitor.data.models.Menu;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.usecases.ShouldUseFredHopperListings;
import com.galvitor.domain.usecases.UpdateGender;
import com.galvitor.ui.activities.CarlosPlaceActivity;
import com.galvitor.ui.activities.CarlosPlaceLandingActivity;
import com.galvitor.ui.activities.CommonWebActivity;
import com.galvitor.ui.activities.DesignersActivity;
import com.galvitor.ui.activities.GiftCardActivity;
import com.galvitor.ui.activities.HomeActivity;
import com.galvitor.ui.activities.ListingsActivity;
import com.galvitor.ui.activities.NotificationSettingsActivity;
import com.galvitor.ui.activities.ProductDetailActivity;
import com.galvitor.ui.activities.ProductListActivity;
import com.galvitor.ui.activities.SearchActivity;
import com.galvitor.ui.activities.ShoppingBagActivity;
import com.galvitor.ui.activities.UpdateShippingActivity;
import com.galvitor.utils.LinkUtilitiesKt;
import com.galvitor.utils.factories.IntentFactory;

import java.util.Collections;

import org.koin.java.KoinJavaComponent;

@SuppressLint("UnsafeOptInUsageError")
public class NavigationManager implements NavigationManagerInterface {

    /**
     * Shared app state; listing routes write into it before the Intent is returned, so the target
     * screen finds its inputs already set.
     */
    private final FashionStore store;
    private final ShouldUseFredHopperListings shouldUseFredHopperListings;
    private final UpdateGender updateGender;
    private final IntentFactory intentFactory;
    private final GenderStateObserver genderStateObserver;
    private final KeyValueDatabase preferences;
    /**
     * Read from the static holder once, when the manager is created; login checks below all go
     * through this reference.
     */
    UserDefaultsManagerInterface defaultsManager = FenleRa.userDefaultsManager;
    /**
     * Resolved from Koin at construction, so a Bus must already be registered there before this
     * class is built; every overlay request below is posted on it.
     */
    private final Bus matchesBus = KoinJavaComponent.get(Bus.class);
    /**
     * Computed once in the constructor from the stored API environment; a later environment change
     * is not picked up until a new manager is created.
     */
    Url baseUrl;

    public NavigationManager(
            FashionStore store,
            ShouldUseFredHopperListings shouldUseFredHopperListings,
            GenderStateObserver genderStateObserver,
            UpdateGender updateGender,
            IntentFactory intentFactory,
            KeyValueDatabase preferences
    ) {
        this.store = store;
        this.shouldUseFredHopperListings = shouldUseFredHopperListings;
        this.genderStateObserver = genderStateObserver;
        this.updateGender = updateGender;
        this.intentFactory = intentFactory;
        this.preferences = preferences;
        baseUrl = MatchesApiEnvironmentKt.getCurrentApiEnv(preferences).getWwwUrl();
    }

    /**
     * Expects a path beginning with "/mens/designers/" or "/womens/designers/"; any other path is
     * treated as the womens form. A path shorter than the prefix length makes substring throw.
     */
    private String designerCodeFromUrl(String url) {
        String designerCode;
        int questionMarkIndex;

        if (url.startsWith("/mens/designers/")) {
            // 16 is the length of "/mens/designers/"; e.g. "/mens/designers/gucci?page=2" gives
            // "gucci?page=2", then "gucci", then "mensgucci".
            designerCode = url.substring(16);
            questionMarkIndex = designerCode.indexOf("?");
            if (questionMarkIndex > -1) {
                designerCode = designerCode.substring(0, questionMarkIndex);
            }
            designerCode = "mens" + designerCode;
        } else {
            // 18 is the length of "/womens/designers/", so "/womens/designers/prada" becomes
            // "womensprada".
            designerCode = url.substring(18);
            questionMarkIndex = designerCode.indexOf("?");
            if (questionMarkIndex > -1) {
                designerCode = designerCode.substring(0, questionMarkIndex);
            }
            designerCode = "womens" + designerCode;
        }

        return designerCode;
    }

    private String paramFromUrl(String url, String param) {
        return new Url(url).getArg(param);
    }

    /**
     * Puts the given path and query onto the fixed base URL, giving an absolute address for the
     * web view.
     */
    private String pathOnBaseUrl(String path) {
        return baseUrl.withPathAndQuery(path).toString();
    }

    /**
     * Routes the path through the stripsite API prefix. For example, "/about" becomes the base URL
     * with path "/papi/api/ios/stripsite/about". getBaseUrl removes this same prefix from incoming
     * links.
     */
    private String pathOnBaseUrlWithStripSite(String path) {
        String stripSitePath = "/papi/api/ios/stripsite" + path;
        return baseUrl.withPathAndQuery(stripSitePath).toString();
    }

    /**
     * Wraps createNavigationLink; checkout links are redirected to the shopping bag.
     *
     * @param context       An Android Context
     * @param url           A raw URL or a normalized URL, with just the path and query parameters.
     *
     * @return An Intent that can be passed to startActivity(), or null
     */
    @Override
    public Intent createDeeplinkNavigationLink(Context context, String url) {
        // Any deeplink starting with "/checkout", with or without a query, is rewritten to the
        // bag, so deeplinks never reach the checkout login branch.
        if (url.startsWith("/checkout")) {
            url = "/shopping-bag";
        }
        return createNavigationLink(context, url);
    }

    @Override
    public Intent createNavigationLink(Context context, String url) {
        MLog.v("WBV: createNavigationLink(%s)", url);
        // The assignment inside the log argument runs even when verbose logging is off, because
        // arguments are evaluated first; every check below uses the normalised url.
        MLog.v("WBV: extracted path:%s", url = getBaseUrl(url));
        // Only the home check uses this query-free path; all other rules compare the full url,
        // query included.
        String path = new Url(url).getPath();
        // Exact matches only; a designers link with a query string falls through to the later
        // rules.
        for (String argument : UrlConstants.DESIGNERS_AZ_LINKS) {
            if (url.equals(argument)) {
                return new Intent(context, DesignersActivity.class);
            }
        }


        // A home link with a query still matches here by path, but the gender switch below needs
        // the url to be exactly "/mens" or "/womens".
        if (UrlConstants.HOME_LINKS.contains(path)) {
            MLog.v("Handling a link to homepage: %s", path);
            Gender homePageGender = genderStateObserver.getValue();
            // Dispatch to update the gender in the Redux pipeline
            if (homePageGender == Gender.WOMENS && url.equals("/mens")) {
                updateGender.execute(Gender.MENS);
            } else if (homePageGender == Gender.MENS && url.equals("/womens")) {
                updateGender.execute(Gender.WOMENS);
            }
            Intent intent = HomeActivity.createIntent(context);
            // Clears activities above an existing home screen instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return intent;
        }

        // Only the shop home itself; it keeps the current facets and last listing input, which the
        // PLP_LINKS branch resets for every listing below it.
        for (String argument : UrlConstants.PLP_HOME_LINKS) {
            if (url.equals(argument)) {
                store.dispatch(new SetUrl(url));
                store.dispatch(new SetProductSort(url));
                // The use case decides per url which listing screen opens; only the newer one gets
                // a spec parsed from the url, while the older one relies on the store state set
                // above.
                if (shouldUseFredHopperListings.execute(url)) {
                    ListingsSpec spec = ListingsSpec.createFromURL(url);
                    return intentFactory.create(context, ListingsActivity.class, ListingsActivity.getSPEC(), spec);
                }
                return intentFactory.create(context, ProductListActivity.class);
            }
        }


        // Prefix match, so any deeper category path or query under a listed prefix lands here.
        // Facets and the last listing input are cleared so filters from a previous listing do not
        // carry over.
        for (String argument : UrlConstants.PLP_LINKS) {
            if (url.startsWith(argument)) {
                store.dispatch(new SetUrl(url));
                store.dispatch(new FilterAction.SetFacets(Collections.emptyList()));
                store.dispatch(new SetLastProductListingInput(null));
                store.dispatch(new SetProductSort(url));
                MLog.v("Navigating to URL: %s", url);
                if (shouldUseFredHopperListings.execute(url)) {
                    ListingsSpec spec = ListingsSpec.createFromURL(url);
                    return intentFactory.create(context, ListingsActivity.class, ListingsActivity.getSPEC(), spec);
                }
                return intentFactory.create(context, ProductListActivity.class);
            }
        }

        // Designer listing pages: same store reset as category listings. When the older listing
        // screen is used, a designer code derived from the url is also supplied.
        for (String dlpLink : UrlConstants.DLP_LINKS) {
            if (url.startsWith(dlpLink)) {
                store.dispatch(new SetUrl(url));
                store.dispatch(new FilterAction.SetFacets(Collections.emptyList()));
                store.dispatch(new SetLastProductListingInput(null));
                store.dispatch(new SetProductSort(url));

                if (shouldUseFredHopperListings.execute(url)) {
                    ListingsSpec spec = ListingsSpec.createFromURL(url);
                    return intentFactory.create(context, ListingsActivity.class, ListingsActivity.getSPEC(), spec);
                }
                Intent intent = new Intent(context, ProductListActivity.class);
                // The code is passed both as an Intent extra and through the store;
                // designerCodeFromUrl requires the url to start with a mens or womens designers
                // prefix.
                String designerCode = designerCodeFromUrl(url);
                intent.putExtra("designer-code", designerCode);
                store.dispatch(new SetDesignerCode(designerCode));
                return intent;
            }
        }

        if (url.equals("/gift-cards/giftcard")) {
            return new Intent(context, GiftCardActivity.class);
        }

        // 5 Carlos Place links map to tabs of the CarlosPlace screen.
        if (url.startsWith("/5carlosplace")) {
            Intent intent = new Intent(context, CarlosPlaceActivity.class);

            // Exact paths are checked before the prefix checks below. A bare section path gets its
            // section tab, while the same path with a query reaches the detail branches further
            // down.
            if (url.equals("/5carlosplace/watch")) {
                intent.putExtra("tab", 4);
            } else if (url.equals("/5carlosplace/listen")) {
                intent.putExtra("tab", 3);
            } else if (url.equals("/5carlosplace/whats-on")) {
                intent.putExtra("tab", 1);
            } else if (url.equals("/5carlosplace/events")) {
                intent.putExtra("tab", 2);
            } else if (url.equals("/5carlosplace/private-shopping")) {
                intent.putExtra("tab", 5);
            } else if (url.startsWith("/5carlosplace/listen")) {
                String slug = paramFromUrl(url, "podcast");
                intent.putExtra("tab", 8);
                intent.putExtra("slug", slug);
            } else if (url.startsWith("/5carlosplace/watch")) {
                String slugFilm = paramFromUrl(url, "film");
                // A film parameter wins; otherwise the livestream parameter is used as the slug.
                String slug = (slugFilm != null) ? slugFilm : paramFromUrl(url, "livestream");
                intent.putExtra("tab", 7);
                intent.putExtra("slug", slug);
            } else if (url.startsWith("/5carlosplace/events")) {
                String slug = paramFromUrl(url, "id");
                intent.putExtra("tab", 9);
                intent.putExtra("slug", slug);
            } else if (url.startsWith("/5carlosplace/whats-on?topic")) {
                String slug = paramFromUrl(url, "topic");
                intent.putExtra("tab", 10);
                intent.putExtra("slug", slug);
                String filter = paramFromUrl(url, "filter");
                intent.putExtra("filter", filter != null ? filter : "");
            } else {
                intent = new Intent(context, CarlosPlaceLandingActivity.class);
            }
            return intent;
        }

        // The special magic to show a product page
        if (LinkUtilitiesKt.isPdpPath(url)) {
            // Product pages are recognised by path shape, not a fixed prefix, so this test sits
            // after all the listing prefixes.
            String productCode = LinkUtilitiesKt.extractProductCodeFromPdpPath(url);
            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("product-code", productCode);
            return intent;
        }

        if (url.equals("/search")) {
            // Records the search path in the store before the search screen opens.
            store.dispatch(new SetUrl("/search"));
            return new Intent(context, SearchActivity.class);
        }

        if (url.equals("/pushNotificationSettings")) {
            return new Intent(context, NotificationSettingsActivity.class);
        }


        // A fully logged-in, non-guest user is not returned here: url becomes "/account" and
        // routing continues, so the account branch further down (or a hard-login area, if listed)
        // handles it. Everyone else gets the navigation closed and a login overlay, and the caller
        // receives null.
        if (url.equals("/login")) {
            if (defaultsManager.isLoggedIn() && !defaultsManager.isGuest()) {
                // If the user is logged in and not a guest, send them directly to their account page
                url = "/account";
            } else {
                // If the user isn't logged in, or is a guest, present them with the full
                //  login experience.
                EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_NAVIGATION, matchesBus);
                EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_LOGIN, matchesBus);
                return null;
            }
        }

        // Two events are posted in order: close navigation first, then a bag login whose
        // completion URL sends the user to the shopping bag afterwards.
        if (url.equals("/bag-login")) {
            OverlayRequestEvent event = new OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_NAVIGATION);
            matchesBus.post(event);
            event = new OverlayRequestEvent(OverlayRequestEvent.TYPE_BAG_LOGIN);
            event.setCompletionURL("/shopping-bag");
            matchesBus.post(event);
            return null;
        }

        // We need a ton of things that we need to be logged in for

        for (String argument : UrlConstants.HARD_LOGIN_AREAS) {
            if (url.startsWith(argument)) {
                // A user who is hard-logged-in is not returned here; the loop continues and the
                // url goes on to the later rules. Otherwise the login overlay carries the original
                // url, so navigation can resume there after login.
                if (!defaultsManager.isLoggedInHard()) {
                    matchesBus.post(new OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_NAVIGATION));
                    OverlayRequestEvent event = new OverlayRequestEvent(OverlayRequestEvent.TYPE_LOGIN);
                    event.setCompletionURL(url);
                    matchesBus.post(event);
                    return null;
                }
            }
        }

        // Account and loyalty need the user to be logged in.
        if (url.startsWith("/account") || url.startsWith("/loyalty")) {
            // Checks the plain logged-in flag, not the hard login used in the loop above.
            if (!defaultsManager.isLoggedIn()) {
                // If the user isn't logged in, present them with the login overlay.
                OverlayRequestEvent event = new OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_NAVIGATION);
                matchesBus.post(event);
                event = new OverlayRequestEvent(OverlayRequestEvent.TYPE_LOGIN);
                event.setCompletionURL(url);
                matchesBus.post(event);
                return null;
            } else {
                Intent accountIntent = new Intent(context, CommonWebActivity.class);
                accountIntent.putExtra("url", pathOnBaseUrl(url));
                // Marks the page as requiring the user's session, unlike the generic web fallback
                // at the end.
                accountIntent.putExtra("needs-auth", true);
                return accountIntent;
            }
        }

        // Checkout needs the user to be logged in
        if (url.equals("/checkout")) {
            // Uses the checkout-specific login overlay type. Only an exact "/checkout" reaches
            // here, since createDeeplinkNavigationLink rewrites deeplinked checkout paths first.
            if (!defaultsManager.isLoggedIn()) {
                OverlayRequestEvent event = new OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_NAVIGATION);
                matchesBus.post(event);
                event = new OverlayRequestEvent(OverlayRequestEvent.TYPE_LOGIN_CHECKOUT);
                event.setCompletionURL(url);
                matchesBus.post(event);
                return null;
            } else {
                Intent commonIntent = new Intent(context, CommonWebActivity.class);
                commonIntent.putExtra("url", pathOnBaseUrl(url));
                commonIntent.putExtra("needs-auth", true);
                return commonIntent;
            }
        }

        if (url.equals("/settings")) {
            // We should send it to them the Native Checkout Shipping Page
            return new Intent(context, UpdateShippingActivity.class);
        }


        // Shopping Bag
        if (url.startsWith("/shopping-bag")) {
            // Any path under "/shopping-bag", query included, opens the native bag screen.
            return createShoppingBagLink(context);
        }

        if (url.endsWith("/privacy-policy")) {
            // Suffix match, so the policy link is recognised under any prefix; the page is opened
            // by the helper for the user's current language and no Intent is returned.
            NavigationManagerInterfaceKt.openPrivacyPolicy(this, context, store.getCurrentState().getUserState().getLanguage());
            return null;
        }

        if (url.endsWith("/tandcs")) {
            NavigationManagerInterfaceKt.openTerms(this, context, store.getCurrentState().getUserState().getLanguage());
            return null;
        }

        if (url.startsWith("/private")) {
            if (defaultsManager.isLoggedIn()) {
                String privateUrl = pathOnBaseUrl(url);
                Intent privateIntent = new Intent(context, CommonWebActivity.class);
                privateIntent.putExtra("url", privateUrl);
                privateIntent.putExtra("needs-auth", true);
                return privateIntent;
            }
            // Guest or unlogged in user.
            OverlayRequestEvent event = new OverlayRequestEvent(OverlayRequestEvent.TYPE_LOGIN);
            // Posts only the login overlay, without the close-navigation event used by the other
            // gated branches.
            event.setCompletionURL(url);
            matchesBus.post(event);
            return null;
        }


        // Links still absolute after normalisation (other hosts) go to an external viewer.
        // Everything else is treated as a site path and shown in the in-app web view via the
        // stripsite prefix.
        if (url.startsWith("https")) {
            MLog.i("WBV: Launching external link:%s", url);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            String wwwUrl = pathOnBaseUrlWithStripSite(url);
            MLog.i("WBV: Launching internal path:%s -> %s", url, wwwUrl);
            Intent intent = new Intent(context, CommonWebActivity.class);
            intent.putExtra("url", wwwUrl);
            return intent;
        }
    }

    @Override
    public Intent createProductLink(Context context, String productCode) {
        // Same Intent shape as the product-path branch in createNavigationLink, for callers that
        // already hold the code.
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("product-code", productCode);
        return intent;
    }

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public Intent createShoppingBagLink(Context context) {
        return new Intent(context, ShoppingBagActivity.class);
    }

    /**
     * Despite its name, this returns the link reduced to path and query. String.replace removes
     * every occurrence of the host and the stripsite prefix, not just a leading one.
     */
    @Override
    public String getBaseUrl(String url) {
        // Some links have the domain embedded in them,
        //  so we strip it out
        String stripped = url.replace("https://www.shop.example", "");
        // Sometimes the strip. part of the url has been left in
        stripped = stripped.replace("/papi/api/ios/stripsite", "");

        // Remove language prefixes (like '/fr/mens') from urls
        for (String languageCode : UrlConstants.SITE_LANGUAGE_PREFIXES) {
            // Prefixes are tried in list order against the shrinking string, so one link can lose
            // more than one prefix if a later entry matches what remains.
            if (stripped.startsWith(languageCode)) {
                stripped = stripped.substring(languageCode.length());
            }
        }
        return stripped;
    }

    /**
     * This method returns the designers url path based on the selected gender
     *
     * @param gender Should be Mens or Womens, every other value returns an empty string
     * @return The designers url path, based on the passed gender
     */
    @Override
    public String getDesignersUrl(Gender gender) {
        // A null gender, or any gender other than the two handled, gives an empty string rather
        // than a path.
        if (gender != null) {
            switch (gender) {
                case MENS:
                    return "/mens/designers";
                case WOMENS:
                    return "/womens/designers";
            }
        }
        return "";
    }

    @Override
    public boolean shouldNavigateToHomePage(Menu primaryMenu) {
        // Exactly four menu codes count as home-page menus; any other code returns false.
        return primaryMenu.getCode().equals("WomensShop") ||
               primaryMenu.getCode().equals("MensShop") ||
               primaryMenu.getCode().equals("MensHome") ||
               primaryMenu.getCode().equals("WomensHome");
    }
}
