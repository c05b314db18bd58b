/*
 * Collects site paths, a few absolute URLs and arrays that group those paths into page families.
 * Most entries are root-relative paths with no host; the promo header and footer entries and the
 * share entries are full URLs. Several constants are private and reach callers only through the
 * arrays. Trailing slashes matter: a value ending in '/' is the start of deeper paths rather than
 * a page itself.
 */
package com.galvitor.core.constants

object UrlConstants {

    const val HOME_LINK = "/"

    const val PRIVATE_LINK = "/private"

    const val MENS_HOME_LINK = "/mens"

    const val WOMENS_HOME_LINK = "/womens"

    /**
     * There is no trailing slash, so this is the listing root itself. MENS_SHOP_LINK ends in '/',
     * so it is a prefix of '/mens/shop/x' but not of '/mens/shop'.
     */
    const val MENS_SHOP_HOME_LINK = "/mens/shop"

    const val WOMENS_SHOP_HOME_LINK = "/womens/shop"

    const val MENS_LIST_LINK = "/mens/lists"

    const val WOMENS_LIST_LINK = "/womens/lists"

    const val MENS_DESIGNERS_AZ_LINK = "/mens/designers"

    const val WOMENS_DESIGNERS_AZ_LINK = "/womens/designers"

    const val MENS_GIFT_GUIDE_LINK = "/mens/gift-guide"

    const val WOMENS_GIFT_GUIDE_LINK = "/womens/gift-guide"

    const val MENS_SALE_LINK = "/mens/sale"

    const val MENS_STUDIOS_LANDING_LINK = "/mens/studios-landing"

    /**
     * Private, so callers reach it only through PLP_LINKS; WOMENS_GIFT_EDIT_LINK below is handled
     * the same way.
     */
    private const val MENS_GIFT_EDIT_LINK = "/mens/the-gift-edit"

    const val MENS_GIFT_BAZAAR_LINK = "/mens/gift-bazaar"

    private const val WOMENS_GIFT_EDIT_LINK = "/womens/the-gift-edit"

    const val WOMENS_GIFT_BAZAAR_LINK = "/womens/gift-bazaar"

    const val WOMENS_SALE_LINK = "/womens/sale"

    const val WOMENS_STUDIOS_LANDING_LINK = "/womens/studios-landing"

    const val CARLOS_PLACE_LINK = "/5carlosplace"

    const val CARLOS_PLACE_EVENTS_LINK = "/5carlosplace/events"

    const val CARLOS_PLACE_VIDEOS_LINK = "/5carlosplace/watch"

    const val CARLOS_PLACE_PODCASTS_LINK = "/5carlosplace/listen"

    const val CARLOS_PLACE_WHATSON_LINK = "/5carlosplace/whats-on"

    /**
     * Stops at the query parameter name with no '=' or value, unlike the other constants, which
     * are plain paths.
     */
    const val CARLOS_PLACE_TOPIC_DETAIL = "/5carlosplace/whats-on?topic"

    const val CARLOS_PLACE_PRIVATESHOPPING_LINK = "/5carlosplace/private-shopping"

    const val STYLE_REPORT_MEN_LINK = "/mens/the-style-report"

    const val STYLE_REPORT_WOMEN_LINK = "/womens/the-style-report"

    const val ACCOUNT_ORDER_LINK = "/account/orderhistory"

    const val ACCOUNT_WISHLIST_LINK = "/account/wishlist"

    const val ACCOUNT_CREDIT_LINK = "/account/credits"

    const val LOYALTY_LINK = "/loyalty"

    const val GIFT_CARD_LINK = "/gift-cards/giftcard"

    const val ACCOUNT_LINK = "/account"

    const val BAG_LOGIN_LINK = "/bag-login"

    const val SHOPPING_BAG_LINK = "/shopping-bag"

    const val MENS_SOCIAL_HUB_LINK = "/mens/the-style-social"

    const val WOMENS_SOCIAL_HUB_LINK = "/womens/the-style-social"

    const val MENS_JUST_IN_LINK = "/mens/just-in"

    const val MENS_JUST_IN_MONTH_LINK = "/mens/just-in/just-in-this-month"

    const val WOMENS_JUST_IN_LINK = "/womens/just-in"

    const val WOMENS_JUST_IN_MONTH_LINK = "/womens/just-in/just-in-this-month"

    const val LOGIN_LINK = "/login"

    const val PRIVACY_LINK = "/privacy-policy"

    const val TERMS_AND_CONDITIONS_LINK = "/tandcs"

    const val HELP_DELIVERY_LINK = "/delivery"

    const val HELP_RETURNS_LINK = "/returns"

    const val HELP_CONTACT_LINK = "/contact-us"

    const val CHECKOUT_LINK = "/checkout"

    const val GUEST_CHECKOUT_LINK = "/checkout/sign-in/guest"

    const val ORDER_CONFIRMATION_LINK = "/order-confirmation"

    /**
     * Private, like the regional roots further down; reachable only through SITE_PREFIXES.
     */
    private const val INTERNATIONAL_SITE = "/intl"

    const val SHIPPING_CURRENCY_LINK = "/settings"

    const val CHECKOUT_REVIEW_AND_PAY_LINK = "/checkout/review-and-pay"

    const val ADD_FROM_WISHLIST_URL = "/account/wishlist/cart/add"

    const val HEADER_DATA_URL = "/ajax/headerdata/"

    const val MENS_PROMO = "/slot/html/MenPageContentSlot"

    const val WOMENS_PROMO = "/slot/html/WomenPageContentSlot"

    /**
     * Ends in '/', so it prefixes individual product paths rather than naming a page; the shop,
     * designer and studio entries below follow the same pattern.
     */
    const val PRODUCT_LINK = "/products/"

    const val MENS_SHOP_LINK = "/mens/shop/"

    const val WOMENS_SHOP_LINK = "/womens/shop/"

    const val MENS_DLP_LINK = "/mens/designers/"

    const val WOMENS_DLP_LINK = "/womens/designers/"

    const val MENS_STUDIO_LINK = "/mens/studios/"

    const val WOMENS_STUDIO_LINK = "/womens/studios/"

    /**
     * Absolute URLs on a separate asset host, one header and one footer per gender, unlike the
     * relative site paths above.
     */
    const val MENS_PROMO_FOOTER =
        "https://assets.retailer.example/iOSApp/HomepagePromos/FooterMens.html"

    const val MENS_PROMO_HEADER =
        "https://assets.retailer.example/iOSApp/HomepagePromos/HeaderMens.html"

    const val WOMENS_PROMO_FOOTER =
        "https://assets.retailer.example/iOSApp/HomepagePromos/FooterWomens.html"

    const val WOMENS_PROMO_HEADER =
        "https://assets.retailer.example/iOSApp/HomepagePromos/HeaderWomens.html"

    const val MENS_INNOVATORS = "/mens/lists/the-innovators"

    const val WOMENS_INNOVATORS = "/womens/lists/the-innovators"

    const val FIRST_ACCESS_LINK = "/account/firstaccess"

    const val ACCOUNT_ADDRESS_LINK = "/account/addressbook"

    const val ACCOUNT_DETAIL_LINK = "/account/contactdetails"

    const val ACCOUNT_PREFERENCE_LINK = "/account/managepreferences"

    const val ACCOUNT_PAYMENT_LINK = "/account/mycards"

    const val CHECKOUT_SHIPPING_LINK = "/checkout/shipping"

    const val MENS_APAC_SALE_LINK = "/mens/apac-sale"

    const val MENS_US_SALE_LINK = "/mens/us-sale"

    const val WOMENS_APAC_SALE_LINK = "/womens/apac-sale"

    const val WOMENS_US_SALE_LINK = "/womens/us-sale"

    const val SHARE_FACEBOOK = "https://www.facebook.com/sharer"

    const val SHARE_TWITTER = "https://twitter.com/share"

    const val SHARE_PINTEREST = "https://pinterest.com/pin"

    const val SHARE_GOOGLE_PLUS = "https://plus.google.com/share"

    const val NOTIFICATION_SETTINGS_LINK = "/pushNotificationSettings"

    const val MENU_LINK = "/menu"

    const val GUCCI_GAME_LINK = "/gucci-go-game"

    private const val AUS_SITE = "/aus"

    private const val US_SITE = "/us"

    private const val JP_SITE = "/jp"

    private const val UK_SITE = "/uk"

    /**
     * Holds three account pages: address book, contact details and cards. Order history, wishlist,
     * credits and preferences are not in it.
     */
    @JvmField
    val HARD_LOGIN_AREAS = arrayOf(
        ACCOUNT_ADDRESS_LINK,
        ACCOUNT_DETAIL_LINK,
        ACCOUNT_PAYMENT_LINK
    )

    /**
     * Literal paths not defined as constants here. Each appears with and without a '-test' suffix,
     * for both genders, under both lists and designers, plus one path ending in '/'.
     */
    @JvmField
    val DESIGNER_WEBVIEWS = arrayOf(
        "/womens/lists/moncler-genius-test",
        "/mens/lists/moncler-genius-test",
        "/womens/lists/moncler-genius",
        "/mens/lists/moncler-genius",
        "/womens/designers/moncler-genius-test",
        "/mens/designers/moncler-genius-test",
        "/womens/designers/moncler-genius",
        "/mens/designers/moncler-genius",
        "/prada/worlds/"
    )

    @JvmField
    val SHARE_LINKS = arrayOf(
        SHARE_FACEBOOK,
        SHARE_TWITTER,
        SHARE_PINTEREST,
        SHARE_GOOGLE_PLUS
    )

    @JvmField
    val DESIGNERS_AZ_LINKS = arrayOf(MENS_DESIGNERS_AZ_LINK, WOMENS_DESIGNERS_AZ_LINK)

    /**
     * Exact listing roots without a slash; they are the counterpart of the slash-ended shop
     * entries in PLP_LINKS.
     */
    @JvmField
    val PLP_HOME_LINKS = arrayOf(MENS_SHOP_HOME_LINK, WOMENS_SHOP_HOME_LINK)

    /**
     * Ten entries per gender in the same order. Shop and studios are slash-ended prefixes, and the
     * rest are bare section paths. The bare '/mens/lists' is also a string prefix of
     * MENS_INNOVATORS and of list paths in DESIGNER_WEBVIEWS, so one path can match more than one
     * array.
     */
    @JvmField
    val PLP_LINKS = arrayOf(
        MENS_SHOP_LINK,
        MENS_JUST_IN_LINK,
        MENS_STUDIO_LINK,
        MENS_SALE_LINK,
        MENS_APAC_SALE_LINK,
        MENS_US_SALE_LINK,
        MENS_LIST_LINK,
        MENS_GIFT_GUIDE_LINK,
        MENS_GIFT_BAZAAR_LINK,
        MENS_GIFT_EDIT_LINK,
        WOMENS_SHOP_LINK,
        WOMENS_JUST_IN_LINK,
        WOMENS_STUDIO_LINK,
        WOMENS_SALE_LINK,
        WOMENS_APAC_SALE_LINK,
        WOMENS_US_SALE_LINK,
        WOMENS_LIST_LINK,
        WOMENS_GIFT_GUIDE_LINK,
        WOMENS_GIFT_BAZAAR_LINK,
        WOMENS_GIFT_EDIT_LINK
    )

    /**
     * Slash-ended, so they cover individual designer pages; the A–Z index paths without the slash
     * are in DESIGNERS_AZ_LINKS.
     */
    @JvmField
    val DLP_LINKS = arrayOf(MENS_DLP_LINK, WOMENS_DLP_LINK)

    /**
     * '/' is a string prefix of every path, so only an exact comparison singles out the root here.
     */
    @JvmField
    val HOME_LINKS = arrayOf(MENS_HOME_LINK, WOMENS_HOME_LINK, HOME_LINK)

    /**
     * The only route to the private regional roots; '/jp' here also appears in LANGUAGE_PREFIXES.
     */
    @JvmField
    val SITE_PREFIXES = arrayOf(UK_SITE, INTERNATIONAL_SITE, AUS_SITE, US_SITE, JP_SITE)

    /**
     * Has both hyphen and underscore spellings ('/en-jp', '/en_jp'). '/fr' is a string prefix of
     * '/fr-fr' and comes after it, so a first-match prefix scan strips the whole '/fr-fr' segment.
     * Moving '/fr' first would leave '-fr' behind.
     */
    @JvmField
    val LANGUAGE_PREFIXES = arrayOf(
        "/en-fr",
        "/fr-fr",
        "/fr",
        "/en-kr",
        "/ko-kr",
        "/kr",
        "/jp",
        "/en-jp",
        "/en_jp"
    )

}
