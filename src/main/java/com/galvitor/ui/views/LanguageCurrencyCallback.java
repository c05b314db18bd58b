package com.galvitor.ui.views;

import com.galvitor.android.modules.redux.FashionState;

import fj.k_2;
import fj.n_2;

public final class LanguageCurrencyCallback implements n_2 {
   public final int $id;
   public final k_2[] $dispatcher;

   public LanguageCurrencyCallback(k_2[] dispatchers, int id) {
      this.$id = id;
      this.$dispatcher = dispatchers;
   }

   @Override
   public final Object invoke(Object state, Object dispatcher) {
      // Id 0 serves the language listener and any other id the currency listener. Both only write
      // the dispatcher into the shared slot.
      switch(this.$id) {
      case 0:
         return NavigationFooterViewHolder$5.captureStoreState(this.$dispatcher, (FashionState)state, (k_2)dispatcher);
      default:
         return NavigationFooterViewHolder$6.captureStoreState(this.$dispatcher, (FashionState)state, (k_2)dispatcher);
      }
   }
}
