/*
 * Carries a product code, a quantity held as a string and a gift message that defaults to empty.
 * It has setters but no getters.
 */
package com.galvitor.data.models;

public class ProductRequest {

    private String code;
    private String qty;
    private String giftMessage = "";

    public void setCode(String code) {
        this.code = code;
    }

    public void setGiftMessage(String giftMessage) {
        this.giftMessage = giftMessage;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
