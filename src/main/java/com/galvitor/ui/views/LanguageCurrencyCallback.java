/*
 * Serves as the Function2 passed to FashionStore.subscribe by the footer listeners. It receives a
 * state and a dispatcher and forwards them, with the shared one-slot array, to a captureDispatcher
 * method. Id 0 goes to FooterLanguageListener and any other id to FooterCurrencyListener; both
 * store the dispatcher in slot 0 and return null.
 */
package com.galvitor.ui.views;

import com.galvitor.android.modules.redux.FashionState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LanguageCurrencyCallback implements Function2 {
   public final int id;
   public final Function1[] dispatchers;

   public LanguageCurrencyCallback(Function1[] dispatchers, int id) {
      this.id = id;
      this.dispatchers = dispatchers;
   }

   @Override
   public final Object invoke(Object state, Object dispatcher) {
      switch(this.id) {
      case 0:
         return FooterLanguageListener.captureDispatcher(this.dispatchers, (FashionState)state, (Function1)dispatcher);
      default:
         return FooterCurrencyListener.captureDispatcher(this.dispatchers, (FashionState)state, (Function1)dispatcher);
      }
   }
}
