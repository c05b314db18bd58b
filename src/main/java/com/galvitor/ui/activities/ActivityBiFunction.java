/*
 * Adapts a two-argument Kotlin function to one of several activity callbacks. The index given at
 * construction fixes which callback each invocation reaches and how the two arguments are cast.
 */
package com.galvitor.ui.activities;

import com.galvitor.android.modules.redux.FashionState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
public final class ActivityBiFunction implements Function2 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final MFAbstractActivity activity;

    public ActivityBiFunction(MFAbstractActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Indexes 0 and 1 both reach onLoginCompletion, and 2 needs a FashionState and a
        // Function1. Any other index needs the activity to be a ProductListActivity and both
        // arguments to be Strings, or a cast throws ClassCastException.
        switch (index) {
            case 0:
                return activity.onLoginCompletion((Boolean) first, (String) second);
            case 1:
                return activity.onLoginCompletion((Boolean) first, (String) second);
            case 2:
                return MFAbstractActivity.renderFashionState(activity, (FashionState) first, (Function1) second);
            default:
                return ((ProductListActivity) activity).onClearActiveFilter((String) first, (String) second);
        }
    }
}
