/*
 * Request to open or close one overlay, identified by a TYPE_ constant. The type is fixed at
 * construction. Credentials, a completion URL, a product and a Carlos event are optional payloads
 * that callers set as the chosen overlay needs, and they stay null otherwise.
 */
package com.galvitor.core.models.events;

import com.galvitor.core.models.Credentials;
import com.galvitor.core.models.carlos.Event;
import com.galvitor.core.models.listings.Product;

public class OverlayRequestEvent {

    /**
     * Overlay type codes compared as plain ints. The values are not contiguous: 7 to 9, 15, 21, 27
     * and 32 are unused here. A new type needs a value that no other constant uses.
     */
    public static final int TYPE_CLOSE_OVERLAY = 0;
    public static final int TYPE_SIZE_GUIDE = 1;
    public static final int TYPE_CONTACT_US = 2;
    public static final int TYPE_TELL_A_FRIEND = 3;
    public static final int TYPE_CUSTOMER_SERVICES_RETURNS = 4;
    public static final int TYPE_CUSTOMER_SERVICES_DELIVERY = 5;
    public static final int TYPE_FULLSCREEN_VIDEO = 6;

    /**
     * Declared out of numeric order, so 11 precedes 10.
     */
    public static final int TYPE_BAG_LOGIN = 11;
    public static final int TYPE_LOGIN = 10;
    public static final int TYPE_LOGIN_PASSWORD_RESET = 12;
    public static final int TYPE_NAVIGATION_MENU = 13;
    public static final int TYPE_CLOSE_NAVIGATION = 14;
    public static final int TYPE_POLICY_PRIVACY = 16;
    public static final int TYPE_DESIGNER_SIGNUP = 17;
    public static final int TYPE_LOGIN_WITH_RESULT = 18;
    public static final int TYPE_DEBUG = 19;
    public static final int TYPE_TELL_A_FRIEND_GIFT_CARD = 20;
    public static final int TYPE_LIGHTBOX = 22;
    public static final int TYPE_FINGERPRINT_CONFIRMATION = 23;
    public static final int TYPE_FINGERPRINT_CONFIRMATION_WITH_RESULT = 24;
    public static final int TYPE_LOGIN_CHECKOUT = 25;
    public static final int TYPE_FINGERPRINT_CHECKOUT = 26;
    public static final int TYPE_RSVP = 28;
    public static final int TYPE_SHOP = 29;
    public static final int TYPE_BOOK_APPOINTMENT = 30;
    public static final int TYPE_CARLOS_CONTACT = 31;
    public static final int TYPE_CUSTOMER_SERVICES_CONTACT = 33;
    public static final int TYPE_REFERRED = 34;

    private Credentials credentials;
    /**
     * Final, so an event's overlay type cannot change after creation. The int is not checked
     * against the constants.
     */
    private final int overlayType;
    private String completionURL;
    private Product product;
    private Event event;

    /**
     * Sets only the type; all payload fields start null.
     */
    public OverlayRequestEvent(final int overlayType) {
        this.overlayType = overlayType;
    }

    /**
     * Attaches credentials up front, and setCredentials can still replace them later.
     */
    public OverlayRequestEvent(final int overlayType, Credentials credentials) {
        this.overlayType = overlayType;
        this.credentials = credentials;
    }

    public int getOverlayType() {
        return overlayType;
    }

    /**
     * Null unless setCompletionURL has been called.
     */
    public String getCompletionURL() {
        return completionURL;
    }

    public void setCompletionURL(String completionURL) {
        this.completionURL = completionURL;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public void setCredentials(final Credentials credentials) {
        this.credentials = credentials;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
