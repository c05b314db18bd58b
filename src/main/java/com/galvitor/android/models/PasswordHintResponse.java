/*
 * Reply holding the password hint string.
 */
package com.galvitor.android.models;

public class PasswordHintResponse {

    public String passwordHint;

    @Override
    public String toString() {
        return "PasswordHintResponse{" +
                "passwordHint='" + passwordHint + '\'' +
                '}';
    }
}
