/*
 * Holds site-relative path strings, a few absolute help and share addresses, and arrays that group
 * those paths by kind of page. The `const` values are compile-time constants inlined at each use
 * site. The grouped arrays are built once, when the object is initialised, from the constants
 * declared above them, and `@JvmField` exposes them to Java as plain static fields. The men's and
 * women's sections mirror each other path for path.
 */
package com.galvitor.data.common

object UrlConstants {

    // Request urls
    const val HEADER_DATA_URL = "/ajax/headerdata/"
    /**
     * No gender segment, and a trailing slash, unlike the gendered designer paths further down.
     */
    const val DESIGNERS = "/designers/"
    const val ADD_FROM_WISHLIST_URL = "/account/wishlist/cart/add"

    // Checkout error argument
    const val CHECKOUT_THIRD_PARTY_ERROR_ARG = "3rd-party-payment-error"

    // Account urls
    const val ACCOUNT_LINK = "/account"
    /**
     * Each account path repeats the `ACCOUNT_LINK` text in full rather than being built from it,
     * so editing `ACCOUNT_LINK` moves none of them.
     */
    const val ACCOUNT_ORDER_LINK = "/account/orderhistory"
    const val ACCOUNT_PREFERENCE_LINK = "/account/managepreferences"
    const val ACCOUNT_DETAIL_LINK = "/account/contactdetails"
    const val ACCOUNT_PAYMENT_LINK = "/account/mycards"
    const val ACCOUNT_ADDRESS_LINK = "/account/addressbook"
    const val ACCOUNT_CREDIT_LINK = "/account/credits"
    const val ACCOUNT_WISHLIST_LINK = "/account/wishlist"
    const val FIRST_ACCESS_LINK = "/account/firstaccess"
    /**
     * This is the only absolute help address here; `HELP_DELIVERY_LINK` and `HELP_CONTACT_LINK`
     * are bare paths not joined to it, while `HELP_RETURNS_URL` is.
     */
    const val HELP_BASE_URL = "https://help.shop.example/s"
    const val HELP_DELIVERY_LINK = "/delivery"
    const val HELP_CONTACT_LINK = "/contact-us"

    // Menu items
    const val HOME_LINK = "/"
    const val HOME_BLANK_PATH = ""

    // Gift card
    const val GIFT_CARD_LINK = "/gift-cards/giftcard"

    // Womens menu links
    const val WOMENS_HOME_LINK = "/womens"
    /**
     * "/womens/shop" and `WOMENS_SHOP_LINK` "/womens/shop/" differ only by the trailing slash; the
     * first goes into `PLP_HOME_LINKS` and the second into `PLP_LINKS`.
     */
    const val WOMENS_SHOP_HOME_LINK = "/womens/shop"
    const val WOMENS_JUST_IN_LINK = "/womens/just-in"
    /**
     * The same trailing-slash split applies here: the A–Z path goes into `DESIGNERS_AZ_LINKS`, the
     * slash-ended one below into `DLP_LINKS`.
     */
    const val WOMENS_DESIGNERS_AZ_LINK = "/womens/designers"
    const val WOMENS_DLP_LINK = "/womens/designers/"
    const val WOMENS_SHOP_LINK = "/womens/shop/"
    const val WOMENS_STUDIO_LINK = "/womens/studios/"
    const val WOMENS_SALE_LINK = "/womens/sale"
    const val WOMENS_SOCIAL_HUB_LINK = "/womens/the-style-social"
    const val WOMENS_LIST_LINK = "/womens/lists"
    /**
     * Private, so it can be reached from outside only as an element of `PLP_LINKS`.
     */
    private const val WOMENS_GIFT_EDIT_LINK = "/womens/the-gift-edit"
    const val WOMENS_GIFT_BAZAAR_LINK = "/womens/gift-bazaar"
    const val WOMENS_GIFT_GUIDE_LINK = "/womens/gift-guide"
    const val WOMENS_US_SALE_LINK = "/womens/us-sale"
    const val WOMENS_APAC_SALE_LINK = "/womens/apac-sale"

    // Mens menu links
    const val MENS_HOME_LINK = "/mens"
    const val MENS_SHOP_HOME_LINK = "/mens/shop"
    const val MENS_JUST_IN_LINK = "/mens/just-in"
    const val MENS_DESIGNERS_AZ_LINK = "/mens/designers"
    const val MENS_DLP_LINK = "/mens/designers/"
    const val MENS_SHOP_LINK = "/mens/shop/"
    const val MENS_STUDIO_LINK = "/mens/studios/"
    const val MENS_SALE_LINK = "/mens/sale"
    const val MENS_SOCIAL_HUB_LINK = "/mens/the-style-social"
    const val MENS_LIST_LINK = "/mens/lists"
    /**
     * Private like its women's twin, and reachable only through `PLP_LINKS`.
     */
    private const val MENS_GIFT_EDIT_LINK = "/mens/the-gift-edit"
    const val MENS_GIFT_BAZAAR_LINK = "/mens/gift-bazaar"
    const val MENS_GIFT_GUIDE_LINK = "/mens/gift-guide"
    const val MENS_US_SALE_LINK = "/mens/us-sale"
    const val MENS_APAC_SALE_LINK = "/mens/apac-sale"

    // 5 Carlos place main menu links
    const val CARLOS_PLACE_LINK = "/5carlosplace"
    const val CARLOS_PLACE_EVENTS_LINK = "/5carlosplace/events"
    const val CARLOS_PLACE_VIDEOS_LINK = "/5carlosplace/watch"
    const val CARLOS_PLACE_PRIVATESHOPPING_LINK = "/5carlosplace/private-shopping"
    const val CARLOS_PLACE_PODCASTS_LINK = "/5carlosplace/listen"
    const val CARLOS_PLACE_WHATSON_LINK = "/5carlosplace/whats-on"

    // 5 Carlos place whats on topic url
    const val CARLOS_PLACE_TOPIC_DETAIL = "/5carlosplace/whats-on?topic"

    // Other urls
    const val LOYALTY_LINK = "/loyalty"
    const val ORDER_CONFIRMATION_LINK = "/order-confirmation"
    const val PRODUCT_LINK = "/products/"
    const val PRIVATE_LINK = "/private"
    const val BAG_LOGIN_LINK = "/bag-login"
    const val LOGIN_LINK = "/login"
    const val TERMS_AND_CONDITIONS_LINK = "/tandcs"
    const val PRIVACY_LINK = "/privacy-policy"
    /**
     * A string template built only from constants is still a `const`, so this inlines as
     * `HELP_BASE_URL` followed by "/returns".
     */
    const val HELP_RETURNS_URL = "$HELP_BASE_URL/returns"
    const val SHIPPING_CURRENCY_LINK = "/settings"
    const val SHOPPING_BAG_LINK = "/shopping-bag"
    const val CHECKOUT_LINK = "/checkout"
    const val GUEST_CHECKOUT_LINK = "/checkout/sign-in/guest"
    const val CHECKOUT_REVIEW_AND_PAY_LINK = "/checkout/review-and-pay"
    const val NOTIFICATION_SETTINGS_LINK = "/pushNotificationSettings"

    // Areas that require a hard login
    @JvmField
    val HARD_LOGIN_AREAS = arrayOf(
        ACCOUNT_ADDRESS_LINK,
        ACCOUNT_DETAIL_LINK,
        ACCOUNT_PAYMENT_LINK
    )

    /**
     * Except the last, each entry joins a list or A–Z designer path with a slug, in test and
     * non-test forms for both sections; the last is written literally with slashes at both ends
     * and has no gender segment.
     */
    @JvmField
    val DESIGNER_WEBVIEWS = arrayOf(
        "$WOMENS_LIST_LINK/moncler-genius-test",
        "$MENS_LIST_LINK/moncler-genius-test",
        "$WOMENS_LIST_LINK/moncler-genius",
        "$MENS_LIST_LINK/moncler-genius",
        "$WOMENS_DESIGNERS_AZ_LINK/moncler-genius-test",
        "$MENS_DESIGNERS_AZ_LINK/moncler-genius-test",
        "$WOMENS_DESIGNERS_AZ_LINK/moncler-genius",
        "$MENS_DESIGNERS_AZ_LINK/moncler-genius",
        "/prada/worlds/"
    )

    // Share links
    private const val SHARE_FACEBOOK = "https://www.facebook.com/sharer"
    private const val SHARE_TWITTER = "https://twitter.com/share"
    private const val SHARE_PINTEREST = "https://pinterest.com/pin"
    private const val SHARE_GOOGLE_PLUS = "https://plus.google.com/share"
    /**
     * Groups the four absolute share endpoints, whose individual constants are private.
     */
    @JvmField
    val SHARE_LINKS = arrayOf(
        SHARE_FACEBOOK,
        SHARE_TWITTER,
        SHARE_PINTEREST,
        SHARE_GOOGLE_PLUS
    )

    @JvmField
    val DESIGNERS_AZ_LINKS = arrayOf(
        MENS_DESIGNERS_AZ_LINK,
        WOMENS_DESIGNERS_AZ_LINK
    )

    @JvmField
    val PLP_HOME_LINKS = arrayOf(
        MENS_SHOP_HOME_LINK,
        WOMENS_SHOP_HOME_LINK
    )

    /**
     * Ten men's entries, then the same ten women's entries in the same order; only the shop and
     * studio entries end in a slash.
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
     * Both entries end in a slash, which separates them from the A–Z paths of the same text.
     */
    @JvmField
    val DLP_LINKS = arrayOf(
        MENS_DLP_LINK,
        WOMENS_DLP_LINK
    )

    /**
     * A `List` rather than an array, unlike the other groups, so Java sees it as a
     * `java.util.List`.
     */
    @JvmField
    val HOME_LINKS = listOf(
        MENS_HOME_LINK,
        WOMENS_HOME_LINK,
        HOME_LINK,
        HOME_BLANK_PATH
    )

    /**
     * Entries have a leading slash and no trailing one; some are prefixes of others, such as "/fr"
     * of "/fr-fr", and "/en-jp" and "/en_jp" differ only by separator.
     */
    @JvmField
    val SITE_LANGUAGE_PREFIXES = arrayOf(
        "/au",
        "/en-fr",
        "/fr-fr",
        "/fr",
        "/intl",
        "/en-jp",
        "/en_jp",
        "/jp",
        "/en-kr",
        "/ko-kr",
        "/kr",
        "/us",
        "/uk"
    )
}
