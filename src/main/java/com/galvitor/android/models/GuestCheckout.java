/*
 * Guest-checkout request body carrying only the email passed to setEmail.
 */
package com.galvitor.android.models;

public class GuestCheckout {

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
