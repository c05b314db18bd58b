package com.galvitor.android.events;

/** Represents the event which is triggered when a login completes successfully
 */
public class LoginSuccessEvent {
    /**
     * Carries no payload; subscribers learn only that login succeeded.
     */
    public LoginSuccessEvent() {}
}
