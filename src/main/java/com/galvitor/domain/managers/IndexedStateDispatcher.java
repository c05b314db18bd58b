/*
 * Picks one of five manager handlers by the index fixed at construction. Each call casts the
 * stored target, the state and the callback to that handler's types and returns whatever the
 * handler returns.
 */
package com.galvitor.domain.managers;

import com.galvitor.android.modules.redux.FashionState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedStateDispatcher implements Function2 {
    public final int index;
    public final Object target;

    public IndexedStateDispatcher(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object state, Object callback) {
        // Only 0 to 3 have their own cases. Any other index, negative or above 3, falls to
        // ProductListingManager, and its cast throws ClassCastException if the target is another
        // type.
        switch(this.index) {
            case 0:
                return LoginManager$1.bindDispatcher((LoginManager$1)this.target, (FashionState)state, (Function1)callback);
            case 1:
                return ConfigDataManager.renderOnStateChange((ConfigDataManager)this.target, (FashionState)state, (Function1)callback);
            case 2:
                return DesignersManager.onStateChanged((DesignersManager)this.target, (FashionState)state, (Function1)callback);
            case 3:
                return LoginManager.bindDispatcher((LoginManager)this.target, (FashionState)state, (Function1)callback);
            default:
                return ProductListingManager.storeDispatch((ProductListingManager)this.target, (FashionState)state, (Function1)callback);
        }
    }
}
