package com.galvitor.ui.activities;

import com.galvitor.android.modules.redux.FashionState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
/**
 * Forwards a two-argument callback to the activity handler picked by index. Arguments are cast
 * without checks, so callers must pass the types each case expects.
 */
public final class ActivityBiFunction implements Function2 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final MFAbstractActivity activity;

    public ActivityBiFunction(MFAbstractActivity mFAbstractActivity, int i) {
        index = i;
        activity = mFAbstractActivity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int index = this.index;
        MFAbstractActivity activity = this.activity;
        switch (index) {
            case 0:
                return activity.onLoginCompletion((Boolean) p1, (String) p2);
            case 1:
                return activity.onLoginCompletion((Boolean) p1, (String) p2);
            case 2:
                return MFAbstractActivity.renderFashionState(activity, (FashionState) p1, (Function1) p2);
            // Every index above 2 lands here. Those instances need a ProductListActivity, or the
            // cast throws ClassCastException.
            default:
                return ((ProductListActivity) activity).onClearActiveFilter((String) p1, (String) p2);
        }
    }
}
