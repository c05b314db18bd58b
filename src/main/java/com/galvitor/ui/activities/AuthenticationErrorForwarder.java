package com.galvitor.ui.activities;

import kotlin.jvm.functions.Function4;
/**
 * There is only one branch, so id never changes the result. The second and third arguments must be
 * Boolean or null, and the fourth a String or null.
 */
public final class AuthenticationErrorForwarder implements Function4 {
    public final int id;
    public final MFAbstractActivity activity;

    public AuthenticationErrorForwarder(MFAbstractActivity mFAbstractActivity, int i) {
        this.id = i;
        this.activity = mFAbstractActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.id) {
            default:
                return this.activity.onAuthenticationError(obj, (Boolean) obj2, (Boolean) obj3, (String) obj4);
        }
    }
}
