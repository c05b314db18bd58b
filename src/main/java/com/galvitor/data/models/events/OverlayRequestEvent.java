/*
 * Holds an integer overlay type code, fixed when the object is built, plus optional payload
 * fields: completion URL, credentials, designer category name, event and product. The type is the
 * only value every instance has. Each other field stays null until its setter or the two-argument
 * constructor fills it, so code reading the payload has to allow for null.
 */
package com.galvitor.data.models.events;

import com.galvitor.data.models.Credentials;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.models.listings.Product;

public class OverlayRequestEvent {

    /**
     * Type codes are compared as plain ints. The values are not contiguous (6 to 9, 15, 21, 27 and
     * 32 are unused), so code must not treat them as indexes or ranges.
     */
    public static final int TYPE_CLOSE_OVERLAY = 0;
    public static final int TYPE_SIZE_GUIDE = 1;
    public static final int TYPE_CONTACT_US = 2;
    public static final int TYPE_TELL_A_FRIEND = 3;
    public static final int TYPE_CUSTOMER_SERVICES_RETURNS = 4;
    public static final int TYPE_CUSTOMER_SERVICES_DELIVERY = 5;
    public static final int TYPE_LOGIN = 10;
    public static final int TYPE_BAG_LOGIN = 11;
    public static final int TYPE_LOGIN_PASSWORD_RESET = 12;
    public static final int TYPE_NAVIGATION_MENU = 13;
    public static final int TYPE_CLOSE_NAVIGATION = 14;
    public static final int TYPE_POLICY_PRIVACY = 16;
    public static final int TYPE_DESIGNER_SIGNUP = 17;
    public static final int TYPE_LOGIN_WITH_RESULT = 18;
    public static final int TYPE_DEBUG = 19;
    public static final int TYPE_TELL_A_FRIEND_GIFT_CARD = 20;
    public static final int TYPE_LIGHTBOX = 22;
    public static final int TYPE_BIOMETRIC_CONFIRMATION_WITH_RESULT = 24;
    public static final int TYPE_LOGIN_CHECKOUT = 25;
    public static final int TYPE_BIOMETRIC_CHECKOUT = 26;
    /**
     * This code is declared out of numeric order, after 26, so scanning the list in order does not
     * show every value below 24.
     */
    public static final int TYPE_BIOMETRIC_LOGIN_CANCELLED = 23;
    public static final int TYPE_RSVP = 28;
    public static final int TYPE_SHOP = 29;
    public static final int TYPE_BOOK_APPOINTMENT = 30;
    public static final int TYPE_CARLOS_CONTACT = 31;
    public static final int TYPE_CUSTOMER_SERVICES_CONTACT = 33;
    public static final int TYPE_REFERRED = 34;
    public static final int TYPE_BIOMETRIC_CONFIRMATION = 35;

    /**
     * Final, so an event cannot be switched to another overlay after construction; a new instance
     * is needed.
     */
    private final int overlayType;
    /**
     * Optional payload; null unless setCompletionURL is called.
     */
    private String completionURL;
    private Credentials credentials;
    private String designerCategoryName;
    private Event event;
    private Product product;

    /**
     * Leaves every payload field null, including credentials.
     */
    public OverlayRequestEvent(int type) {
        this.overlayType = type;
    }

    /**
     * Same as the one-argument form but fills credentials at once; passing null gives the same
     * result as the other constructor.
     */
    public OverlayRequestEvent(int type, Credentials credentials) {
        this.overlayType = type;
        this.credentials = credentials;
    }

    public String getCompletionURL() {
        return completionURL;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public String getDesignerCategoryName() {
        return designerCategoryName;
    }

    public Event getEvent() {
        return event;
    }

    public int getOverlayType() {
        return overlayType;
    }

    public Product getProduct() {
        return product;
    }

    public void setCompletionURL(String url) {
        this.completionURL = url;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public void setDesignerCategoryName(String designerCategoryName) {
        this.designerCategoryName = designerCategoryName;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
