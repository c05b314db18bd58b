/*
 * Reacts to a user pick in the footer currency spinner by dispatching SetPurchaseCurrency to
 * FashionStore, saving settings and reloading product screens. It gets the store's dispatch
 * function by subscribing a StateActionInvoker of kind 1. That invoker passes the function to
 * captureCurrencyDispatcher, which writes it into a one-slot array shared with onItemSelected.
 */
package com.galvitor.ui.views.common;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.modules.redux.FashionState;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.redux.user.SetPurchaseCurrency;
import com.galvitor.data.models.Currency;
import com.galvitor.ui.activities.ProductDetailActivity;
import com.galvitor.ui.activities.ProductListActivity;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

class NavigationFooterCurrencyListener implements AdapterView.OnItemSelectedListener {
    final NavigationFooter footer;

    public NavigationFooterCurrencyListener(NavigationFooter footer) {
        this.footer = footer;
    }

    // Stores the dispatcher handed over by the store subscription
    public static Unit captureCurrencyDispatcher(Function1[] dispatchers, FashionState state, Function1 dispatch) {
        dispatchers[0] = dispatch;
        return null;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Currency selectedCurrency = (Currency) NavigationFooter.getFooterCurrency(this.footer).getSelectedItem();
        // A pick equal to the current purchase currency, such as the value NavigationFooter itself
        // restores, stops here, so nothing is dispatched, saved or recreated.
        if (FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode().equals(selectedCurrency.getIsoCode())) {
            return;
        }
        final Function1[] dispatchers = {null};
        // Kind 1 routes the invoker to captureCurrencyDispatcher, which puts the dispatcher into
        // dispatchers[0].
        FashionStore.getInstance().subscribe(new StateActionInvoker(dispatchers, 1)).invoke();
        // The slot holds a function only if the store called the invoker before this check.
        // Otherwise nothing is dispatched, though settings are still saved below. Clearing the
        // slot drops the reference once it has been used.
        if (dispatchers[0] != null) {
            dispatchers[0].invoke(new SetPurchaseCurrency(selectedCurrency));
            dispatchers[0] = null;
        }

        FenleRa.userDefaultsManager.saveSettings();

        Activity activity = this.footer.getActivity();
        // Product detail and list screens clear the search and rebuild themselves after a currency
        // change; other hosts are left as they are.
        if (activity instanceof ProductDetailActivity || activity instanceof ProductListActivity) {
            NavigationFooter.getSearchManager(this.footer).clearSearch();
            activity.recreate();
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
