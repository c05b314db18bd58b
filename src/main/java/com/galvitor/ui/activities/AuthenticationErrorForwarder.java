/*
 * Adapts a four-argument Kotlin function to the activity's authentication-error handler. It casts
 * the second and third arguments to Boolean and the fourth to String, then passes all four along.
 */
package com.galvitor.ui.activities;

import kotlin.jvm.functions.Function4;
public final class AuthenticationErrorForwarder implements Function4 {
    public final int id;
    public final MFAbstractActivity activity;

    public AuthenticationErrorForwarder(MFAbstractActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object message, Object isAuthenticationError, Object checkout, Object successUrl) {
        switch (this.id) {
            default:
                // A second or third argument that is not a Boolean throws ClassCastException here,
                // before the activity is reached.
                return this.activity.onAuthenticationError(message, (Boolean) isAuthenticationError, (Boolean) checkout, (String) successUrl);
        }
    }
}
