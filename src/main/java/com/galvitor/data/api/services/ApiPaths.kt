/*
 * Holds the relative path strings that the Retrofit annotations of the service interfaces point
 * to, so each endpoint is spelled in one place. A braced segment such as {code} is filled by the
 * calling method's @Path parameter of the same name.
 */
package com.galvitor.data.api.services

/**
 * The HTTP paths of every service interface in this package, relative to the service's base URL.
 * www, api and drawer hosts may be one host, so no two calls with different answers share a path.
 */
object ApiPaths {

    // www host: MFService and MFServiceInterface
    const val HEADER_DATA = "ajax/headerdata/"
    /**
     * Prefixes overlap, as with api/settings and api/settings/save, but every string is a whole
     * path and none is joined to another at runtime.
     */
    const val SAVE_SETTINGS = "api/settings/save"
    const val INITIALIZE_SETTINGS = "api/settings"
    const val REF_CODES = "api/refcodes"
    const val CATEGORIES = "api/categories"
    const val RESET_PASSWORD = "api/account/password/reset"
    const val PRODUCT_INFO = "api/product-info/{code}"
    const val PRODUCTS_INFO = "api/product-info"
    const val GIFT_CARD_PRODUCTS = "api/giftcards"
    const val WISHLIST = "api/wishlist"
    const val CART = "api/cart"
    const val CART_VOUCHERS = "api/cart/vouchers"
    const val CART_VOUCHER = "api/cart/vouchers/{voucher}"
    const val CART_ENTRY = "api/cart/entries/{entryNumber}"
    const val CART_ENTRY_QUANTITY = "api/cart/entries/{entryNumber}/quantity"
    const val CART_ENTRY_SIZE = "api/cart/entries/{entryNumber}/size"
    /**
     * Opt-in and opt-out are two paths, so the choice is made by the URL alone.
     */
    const val CART_TAX_OPT_IN = "api/cart/tax/optin"
    const val CART_TAX_OPT_OUT = "api/cart/tax/optout"
    const val CART_LOYALTY = "api/cart/loyalty"
    const val CART_LOYALTY_OFFER = "api/cart/loyalty/{offerId}"

    const val PRODUCT = "api/products/{code}"
    const val PRODUCTS = "api/products"
    const val PRODUCT_MEASUREMENTS = "api/products/{code}/measurements"
    const val PRODUCT_SIZE_GUIDE = "api/products/{code}/sizeguide"
    const val TELL_A_FRIEND = "api/tell-a-friend"
    const val MINI_BAG = "api/minibag"
    const val MINI_BAG_ADD = "api/minibag/add"
    const val MINI_BAG_ADD_ANONYMOUS = "api/minibag/add-anonymous"
    const val CUSTOMER_DETAIL = "api/account/customer"
    const val CREATE_ACCOUNT = "api/account/create"
    const val CONTACT_INFORMATION = "api/contact-information"
    const val CUSTOMER_GROUP_ITEMS = "api/customergroups"
    const val SEARCH_SUGGESTIONS = "api/search/suggestions"
    const val DESIGNERS_AZ = "api/designers"
    const val DESIGNERS_FILTERED = "api/designers/filtered"
    const val DESIGNER_BANNER = "api/designers/{code}/banner"
    const val LIVESTREAM_TICKER = "api/carlos/livestream-ticker"
    /**
     * The only www path outside api/, ajax/ and oauth/.
     */
    const val CONTACT_US = "servlet/servlet.WebToCase"

    // www host: AuthService (Gson), AuthApi and UserApi (kotlinx.serialization)
    const val OAUTH_TOKEN = "oauth/token"
    /**
     * AuthApi's login and refresh use these two paths, apart from the OAUTH_TOKEN path that
     * AuthService posts both grants to.
     */
    const val AUTH_LOGIN = "api/auth/login"
    const val AUTH_REFRESH = "api/auth/refresh"
    const val AUTH_GUEST = "api/auth/guest"
    /**
     * Logout is a child of the session login path, not a separate root.
     */
    const val AUTH_SESSION_LOGIN = "api/auth/session"
    const val AUTH_SESSION_LOGOUT = "api/auth/session/logout"
    const val USER_CUSTOMER_DETAILS = "api/user/customer-details"
    const val USER_HEADER = "api/user/header"

    // www host: CarlosPlaceService
    const val CARLOS_WHATS_ON = "api/carlos/whats-on"
    const val CARLOS_PODCASTS = "api/carlos/podcasts"
    const val CARLOS_PODCAST = "api/carlos/podcasts/{slug}"
    /**
     * The series listings are literal paths; the series name goes in the query string, not in the
     * path.
     */
    const val CARLOS_PODCAST_SERIES = "api/carlos/podcasts/series"
    const val CARLOS_VIDEOS = "api/carlos/videos"
    const val CARLOS_VIDEO = "api/carlos/videos/{slug}"
    const val CARLOS_VIDEO_SERIES = "api/carlos/videos/series"
    const val CARLOS_EVENTS = "api/carlos/events"
    const val CARLOS_EVENT = "api/carlos/events/{slug}"
    const val CARLOS_EVENT_SERIES = "api/carlos/events/series"
    const val CARLOS_LIVESTREAMS = "api/carlos/livestreams"
    const val CARLOS_LIVESTREAM = "api/carlos/livestreams/{slug}"
    const val CARLOS_TOPIC = "api/carlos/topics/{slug}"
    /**
     * Topic details are one segment below the topic itself, under the same {slug}.
     */
    const val CARLOS_TOPIC_DETAILS = "api/carlos/topics/{slug}/details"
    const val CARLOS_RSVP = "api/carlos/rsvp"

    // www host: OlapicService
    const val SOCIAL_STREAM_MEDIA = "api/social/streams/{streamId}/media"

    // api host: ContentService, ContentServiceInterface
    const val CONTENT_HOME_PAGE = "api/content/homepage"
    const val CONTENT_JUST_IN = "api/content/justin"
    const val CONTENT_DESIGNER_BANNER = "api/content/designer-banner"

    // api host: SearchService
    const val SEARCH = "api/search"
    const val SEARCH_LISTINGS = "api/search/listings"
    /**
     * The 2-suffixed paths are separate server routes beside the unsuffixed ones, so moving a call
     * from one to the other changes the URL, not a parameter.
     */
    const val SEARCH_LISTINGS2 = "api/search/listings2"
    const val SEARCH_CATEGORIES = "api/search/categories"
    const val SEARCH_CATEGORIES2 = "api/search/categories2"

    // api host: RecommendationsService, ProductService, ProductsService
    const val SIMILAR_PRODUCTS = "api/recommendations/{productId}/similar"
    /**
     * PRODUCTS_LIST, PRODUCT_DETAILS and SIMILAR_PRODUCTS are on the api host, apart from the www
     * product paths above.
     */
    const val PRODUCTS_LIST = "api/product-list"
    const val PRODUCT_DETAILS = "api/product-details/{code}"

    // api host: CampaignService
    const val CAMPAIGNS = "api/campaigns"
    const val CAMPAIGN_TOP_PROMO = "api/campaigns/promos/top"
    const val CAMPAIGN_BOTTOM_PROMO = "api/campaigns/promos/bottom"
    const val CAMPAIGN_LISTING_BANNER = "api/campaigns/promos/listing-banner"
    const val CAMPAIGN_MESSAGES = "api/campaigns/messages"
    const val CAMPAIGN_PUBLISHED_MESSAGE = "api/campaigns/published-message"
    /**
     * The {id} segment is filled by CampaignService.getMessageById.
     */
    const val CAMPAIGN_MESSAGE = "api/campaigns/messages/{id}"
    const val CAMPAIGN_PRIVATE_SALE = "api/campaigns/private-sale"

    // drawer api host: MenuService
    const val MENU = "api/menu"

    // fixed tracking host: AttraqtTrackingService
    const val ATTRAQT_ACTIVITY = "v1/activity"
}
