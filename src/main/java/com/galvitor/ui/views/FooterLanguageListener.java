/*
 * Handles a language pick in the footer spinner. When the picked code differs from the stored
 * language, it dispatches SetLanguage through a dispatcher captured in a one-slot array, saves
 * settings, then starts HomeActivity and finishes the current activity. Capture works by
 * subscribing a LanguageCurrencyCallback with id 0, which routes to captureDispatcher here.
 */
package com.galvitor.ui.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.modules.redux.FashionState;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.redux.user.SetLanguage;
import com.galvitor.data.models.LanguageItem;
import com.galvitor.ui.activities.HomeActivity;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

class FooterLanguageListener implements AdapterView.OnItemSelectedListener {
   final NavigationFooterViewHolder holder;

   public FooterLanguageListener(NavigationFooterViewHolder holder) {
      this.holder = holder;
   }

   /**
    * Called by LanguageCurrencyCallback for id 0; the state argument is ignored and null is
    * returned as the Unit result.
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
      LanguageItem selectedItem = (LanguageItem)NavigationFooterViewHolder.getFooterLanguage(this.holder).getSelectedItem();
      // If the picked item's code is null, equals returns false, so the block still runs. The
      // dispatch is then skipped, but settings are saved and the activity is restarted.
      if (!FashionStore.getState().getUserState().getLanguage().equals(selectedItem.getCode())) {
         Function1[] dispatchers = {null};
         FashionStore.getInstance().subscribe(new LanguageCurrencyCallback(dispatchers, 0)).invoke();
         // Both a captured dispatcher and a non-null code are needed to dispatch SetLanguage.
         if (dispatchers[0] != null && selectedItem.getCode() != null) {
            dispatchers[0].invoke(new SetLanguage(selectedItem.getCode()));
            dispatchers[0] = null;
         }

         FenleRa.userDefaultsManager.saveSettings();
         // Restarting through HomeActivity follows the settings save. The holder's context must be
         // an Activity, or the cast on finish fails.
         Intent intent = new Intent(NavigationFooterViewHolder.getContext(this.holder), HomeActivity.class);
         NavigationFooterViewHolder.getContext(this.holder).startActivity(intent);
         ((Activity)NavigationFooterViewHolder.getContext(this.holder)).finish();
      }
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
