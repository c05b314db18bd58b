/*
 * Guest-checkout reply exposing the result and reason strings Gson parsed.
 */
package com.galvitor.android.models;

public class GuestCheckoutResponse {

    private String result;
    private String reason;

    public String getResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }
}
