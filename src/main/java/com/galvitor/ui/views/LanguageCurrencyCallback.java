package com.galvitor.ui.views;

import com.galvitor.android.modules.redux.FashionState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LanguageCurrencyCallback implements Function2 {
   public final int $id;
   public final Function1[] $dispatcher;

   public LanguageCurrencyCallback(Function1[] dispatchers, int id) {
      this.$id = id;
      this.$dispatcher = dispatchers;
   }

   @Override
   public final Object invoke(Object state, Object dispatcher) {
      // Id 0 serves the language listener and any other id the currency listener. Both only write
      // the dispatcher into the shared slot.
      switch(this.$id) {
      case 0:
         return NavigationFooterViewHolder$5.captureStoreState(this.$dispatcher, (FashionState)state, (Function1)dispatcher);
      default:
         return NavigationFooterViewHolder$6.captureStoreState(this.$dispatcher, (FashionState)state, (Function1)dispatcher);
      }
   }
}
