/*
 * Adapts a no-argument Kotlin function to the activity's onLogin callback and returns its result.
 * The index is checked on each call, but every value, out-of-range ones included, ends in the same
 * onLogin call.
 */
package com.galvitor.ui.activities;

import kotlin.jvm.functions.Function0;
public final class ActivityLoginSupplier implements Function0 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final MFAbstractActivity activity;

    public ActivityLoginSupplier(MFAbstractActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return activity.onLogin();
            default:
                return activity.onLogin();
        }
    }
}
