/*
 * Carries a request to open or close an overlay. The sender passes one of the TYPE_ constants as a
 * plain int and may attach a completion URL and a product through the setters before posting.
 * Receivers branch on getOverlayType and read the optional fields.
 */
package com.galvitor.android.events;

import com.galvitor.android.models.Product;

/**
 * Represents the event which is triggered when an Overlay should be opened/closed
 */
public class OverlayRequestEvent {

    /**
     * Member variables
     */
    public static final int TYPE_CLOSE_OVERLAY = 0;
    public static final int TYPE_SIZE_GUIDE = 1;
    public static final int TYPE_CONTACT_US = 2;
    public static final int TYPE_TELL_A_FRIEND = 3;
    public static final int TYPE_CUSTOMER_SERVICES_RETURNS = 4;
    public static final int TYPE_CUSTOMER_SERVICES_DELIVERY = 5;
    public static final int TYPE_FULLSCREEN_VIDEO = 6;
    public static final int TYPE_SHOP_THE_LOOK = 7;
    public static final int TYPE_LOGIN = 10;
    public static final int TYPE_LOGIN_PASSWORD_HINT = 11;
    public static final int TYPE_LOGIN_PASSWORD_RESET = 12;
    public static final int TYPE_NAVIGATION_MENU = 13;
    public static final int TYPE_CLOSE_NAVIGATION = 14;
    public static final int TYPE_PRE_HOME_COUNTRY = 15;
    public static final int TYPE_DESIGNER_SIGNUP = 17;
    public static final int TYPE_LOGIN_WITH_RESULT = 18;
    public static final int TYPE_DEBUG = 19;
    public static final int TYPE_TELL_A_FRIEND_GIFT_CARD = 20;
    public static final int TYPE_LANGUAGE = 21;
    public static final int TYPE_LIGHTBOX = 22;
    /**
     * Codes are matched by int value, so each must stay distinct; 16 is declared last, out of
     * order, and no constant uses 8 or 9.
     */
    public static final int TYPE_POLICY_PRIVACY = 16;

    private final int overlayType;
    /**
     * Both extras stay null unless their setter is called, so receivers must allow for null.
     */
    private String completionURL;
    private Product product;

    /**
     * Constructor
     *
     * @param overlayType The type of overlay presented
     */
    public OverlayRequestEvent(int overlayType) {
        // Any int is stored without checking it against the constants, and it is fixed for the
        // event's life.
        this.overlayType = overlayType;
    }

    /**
     * Getters/Setters
     */
    public int getOverlayType() {
        return overlayType;
    }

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

}
