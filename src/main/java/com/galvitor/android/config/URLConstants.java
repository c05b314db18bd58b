/*
 * Holds site paths, a few absolute content URLs, and arrays that group paths by page kind. Paths
 * are relative to the site root. A trailing slash marks a path that stands before a further
 * segment, as with the product and designer-page paths, while the others name a complete page. The
 * arrays are built from the named constants at class load, so each entry carries the same value as
 * its constant, and changing a constant changes every array that lists it.
 */
package com.galvitor.android.config;

public class URLConstants {

    /* HOME PAGE LINKS */
    public static final String HOME_LINK = "/";
    /**
     * Mens and womens variants follow one pattern throughout: the same path under /mens or
     * /womens.
     */
    public static final String MENS_HOME_LINK = "/mens";
    public static final String WOMENS_HOME_LINK = "/womens";

    /* CONTENT LINKS */
    public static final String MENS_PROMO_HEADER = "http://assets.fashionstore" +
            ".example/iOSApp/HomepagePromos/HeaderMens.html";
    public static final String WOMENS_PROMO_HEADER = "http://assets.fashionstore" +
            ".example/iOSApp/HomepagePromos/HeaderWomens.html";
    public static final String MENS_PROMO_FOOTER = "http://assets.fashionstore" +
            ".example/iOSApp/HomepagePromos/FooterMens.html";
    public static final String WOMENS_PROMO_FOOTER = "http://assets.fashionstore" +
            ".example/iOSApp/HomepagePromos/FooterWomens.html";

    /* PRODUCTS LINK */
    public static final String PRODUCT_LINK = "/products/";
    /* PLP LINKS */
    public static final String WOMENS_SHOP_LINK = "/womens/shop/";
    public static final String MENS_SHOP_LINK = "/mens/shop/";
    public static final String WOMENS_LIST_LINK = "/womens/lists";
    public static final String MENS_LIST_LINK = "/mens/lists";
    /**
     * Extends MENS_JUST_IN_LINK, so any string starting with this path also starts with that one.
     */
    public static final String MENS_JUST_IN_MONTH_LINK = "/mens/just-in/just-in-this-month";
    public static final String WOMENS_JUST_IN_MONTH_LINK = "/womens/just-in/just-in-this-month";
    public static final String WOMENS_STUDIO_LINK = "/womens/studios/";
    public static final String MENS_STUDIO_LINK = "/mens/studios/";
    public static final String STYLE_REPORT_MEN_LINK = "/mens/the-style-report";
    public static final String STYLE_REPORT_WOMEN_LINK = "/womens/the-style-report";
    public static final String MENS_JUST_IN_LINK = "/mens/just-in";
    public static final String WOMENS_JUST_IN_LINK = "/womens/just-in";
    public static final String MENS_STUDIOS_LANDING_LINK = "/mens/studios-landing";
    public static final String WOMENS_STUDIOS_LANDING_LINK = "/womens/studios-landing";
    public static final String MENS_SALE_LINK = "/mens/sale";
    public static final String WOMENS_SALE_LINK = "/womens/sale";
    public static final String MENS_APAC_SALE_LINK = "/mens/apac-sale";
    public static final String WOMENS_APAC_SALE_LINK = "/womens/apac-sale";
    public static final String MENS_GIFT_GUIDE_LINK = "/mens/gift-guide-aw16";
    public static final String WOMENS_GIFT_GUIDE_LINK = "/womens/gift-guide-aw16";
    /**
     * Same as MENS_SHOP_LINK without its trailing slash. The bare form is the shop landing path,
     * the slashed form fronts deeper shop paths, and the bare one is a prefix of the other.
     */
    public static final String MENS_SHOP_HOME_LINK = "/mens/shop";
    public static final String WOMENS_SHOP_HOME_LINK = "/womens/shop";
    public static final String MENS_US_SALE_LINK = "/mens/us-sale";
    public static final String WOMENS_US_SALE_LINK = "/womens/us-sale";

    public static final String MENS_SOCIAL_HUB_LINK = "/mens/the-style-social";
    public static final String WOMENS_SOCIAL_HUB_LINK = "/womens/the-style-social";

    /* DLP LINKS */
    public static final String MENS_DESIGNERS_AZ_LINK = "/mens/designers";
    /**
     * Differs from MENS_DESIGNERS_AZ_LINK only by the trailing slash, so the A-Z path is itself a
     * prefix of every designer-page path; for example, "/mens/designers" is the start of
     * "/mens/designers/x".
     */
    public static final String MENS_DLP_LINK = "/mens/designers/";
    public static final String WOMENS_DESIGNERS_AZ_LINK = "/womens/designers";
    public static final String WOMENS_DLP_LINK = "/womens/designers/";

    /* MENU LINKS */
    public static final String LOGIN_LINK = "/login";
    public static final String MENU_LINK = "/menu";
    /**
     * Account paths nest under this one, so "/account" is a prefix of each of the account
     * sub-pages listed with it.
     */
    public static final String ACCOUNT_LINK = "/account";
    public static final String ACCOUNT_CREDIT_LINK = "/account/credits";
    public static final String ACCOUNT_PREFERENCE_LINK = "/account/managepreferences";
    public static final String ACCOUNT_ORDER_LINK = "/account/orderhistory";
    public static final String HELP_RETURNS_LINK = "/returns";
    public static final String HELP_DELIVERY_LINK = "/delivery";
    public static final String SHOPPING_BAG_LINK = "/shopping-bag";
    public static final String CHECKOUT_LINK = "/checkout";
    public static final String SEARCH_LINK = "/search";
    public static final String ACCOUNT_DETAIL_LINK = "/account/contactdetails";
    public static final String ACCOUNT_ADDRESS_LINK = "/account/addressbook";
    public static final String ACCOUNT_PAYMENT_LINK = "/account/mycards";
    public static final String ACCOUNT_WISHLIST_LINK = "/account/wishlist";
    public static final String SHIPPING_CURRENCY_LINK = "/settings";
    public static final String GUEST_CHECKOUT_LINK = "/checkout/sign-in/guest";
    public static final String CHECKOUT_REVIEW_AND_PAY_LINK = "/checkout/review-and-pay";
    public static final String ORDER_CONFIRMATION_LINK = "/order-confirmation";
    public static final String TERMS_AND_CONDITIONS_LINK = "/tandcs";
    public static final String GIFT_CARD_LINK = "/gift-cards/giftcard";

    /* CONTENT LINKS */
    public static final String WOMENS_PROMO = "/slot/html/WomenPageContentSlot";
    /**
     * Site-relative content slot paths, unlike the absolute promo URLs above.
     */
    public static final String MENS_PROMO = "/slot/html/MenPageContentSlot";

    /* SHARE LINKS */
    public static final String SHARE_FACEBOOK = "https://www.facebook.com/sharer";
    /**
     * Share endpoints are absolute URLs on external services, mixing https with one plain http
     * address.
     */
    public static final String SHARE_TWITTER = "https://twitter.com/share";
    public static final String SHARE_PINTEREST = "http://pinterest.com/pin";
    public static final String SHARE_GOOGLE_PLUS = "https://plus.google.com/share";

    /* SUPPORTED LINK ARRAYS */
    public static final String[] SHARE_LINKS = {SHARE_FACEBOOK, SHARE_TWITTER, SHARE_PINTEREST,
            SHARE_GOOGLE_PLUS};
    /**
     * Each array lists the mens path before the womens one; only HOME_LINKS adds a third entry,
     * the bare root path.
     */
    public static final String[] DESIGNERS_AZ_LINKS = {MENS_DESIGNERS_AZ_LINK, WOMENS_DESIGNERS_AZ_LINK};
    public static final String[] PLP_HOME_LINKS = {MENS_SHOP_HOME_LINK, WOMENS_SHOP_HOME_LINK};
    /**
     * Sixteen entries: eight mens paths, then the eight matching womens paths in the same order.
     * The just-in-this-month and shop-home paths are not listed, though each starts with a listed
     * path or is its slashless form.
     */
    public static final String[] PLP_LINKS = {MENS_SHOP_LINK, MENS_JUST_IN_LINK, MENS_STUDIO_LINK,
            MENS_SALE_LINK, MENS_APAC_SALE_LINK, MENS_US_SALE_LINK, MENS_LIST_LINK, MENS_GIFT_GUIDE_LINK,
            WOMENS_SHOP_LINK, WOMENS_JUST_IN_LINK, WOMENS_STUDIO_LINK, WOMENS_SALE_LINK,
            WOMENS_APAC_SALE_LINK, WOMENS_US_SALE_LINK, WOMENS_LIST_LINK, WOMENS_GIFT_GUIDE_LINK};
    public static final String[] DLP_LINKS = {MENS_DLP_LINK, WOMENS_DLP_LINK};
    public static final String[] HOME_LINKS = {MENS_HOME_LINK, WOMENS_HOME_LINK, HOME_LINK};
    /**
     * Four regional segments, each a slash and a short code with no trailing slash; the same four
     * values are repeated in the private constants below.
     */
    public static final String[] SITE_PREFIXES = {"/uk", "/intl", "/aus", "/us"};
    /* INTERNATIONAL PREFIXES */
    private static final String UK_SITE = "/uk";
    private static final String INTERNATIONAL_SITE = "/intl";
    private static final String AUS_SITE = "/aus";
    private static final String US_SITE = "/us";
}
