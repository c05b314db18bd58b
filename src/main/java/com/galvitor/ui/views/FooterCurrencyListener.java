/*
 * Handles a currency pick in the footer spinner. When the picked ISO code differs from the stored
 * purchase currency, it dispatches SetPurchaseCurrency to FashionStore and saves settings. It gets
 * a dispatcher by subscribing a LanguageCurrencyCallback with id 1, which writes the dispatcher
 * into a one-slot array through captureDispatcher.
 */
package com.galvitor.ui.views;

import android.view.View;
import android.widget.AdapterView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.modules.redux.FashionState;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.redux.user.SetPurchaseCurrency;
import com.galvitor.data.models.Currency;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

class FooterCurrencyListener implements AdapterView.OnItemSelectedListener {
   final NavigationFooterViewHolder holder;

   public FooterCurrencyListener(NavigationFooterViewHolder holder) {
      this.holder = holder;
   }

   /**
    * Called by LanguageCurrencyCallback for ids other than 0; the state argument is ignored and
    * null is returned as the Unit result.
    */
   public static Unit captureDispatcher(Function1[] dispatchers, FashionState state, Function1 dispatcher) {
      return storeDispatcher(dispatchers, state, dispatcher);
   }

   // Keeps the dispatcher handed to the subscriber in the first slot of the array.
   private static Unit storeDispatcher(Function1[] dispatchers, FashionState state, Function1 dispatcher) {
      dispatchers[0] = dispatcher;
      return null;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      Currency selectedItem = (Currency)NavigationFooterViewHolder.getFooterCurrency(this.holder).getSelectedItem();
      // Comparing ISO codes makes picking the currency already in the store do nothing: no
      // dispatch and no save.
      if (!FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode().equals(selectedItem.getIsoCode())) {
         Function1[] dispatchers = {null};
         // The function returned by subscribe is invoked at once, and the slot is read only after
         // that call.
         FashionStore.getInstance().subscribe(new LanguageCurrencyCallback(dispatchers, 1)).invoke();
         Function1 dispatcher = dispatchers[0];
         // If no dispatcher was captured the currency change is not dispatched, but settings are
         // still saved below.
         if (dispatcher != null) {
            dispatcher.invoke(new SetPurchaseCurrency(selectedItem));
            // Clearing the slot stops the local array from holding the dispatcher after use.
            dispatchers[0] = null;
         }

         FenleRa.userDefaultsManager.saveSettings();
      }
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
