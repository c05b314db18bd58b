/*
 * Password-reset reply; success starts false, so a reply without that key reads as a failure.
 */
package com.galvitor.android.models;

public class PasswordResetResponse {

    public String message;
    public boolean success = false;

    @Override
    public String toString() {
        return "AccountCreationResponse{" +
                "success='" + success + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
