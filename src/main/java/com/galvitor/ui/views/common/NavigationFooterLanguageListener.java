/*
 * Handles a user pick in the footer language spinner: it dispatches SetLanguage to FashionStore,
 * saves settings and restarts the host screen. Like the currency listener, it gets the store's
 * dispatch function by subscribing a StateActionInvoker, here of kind 0. That invoker passes the
 * function to captureLanguageDispatcher, which writes it into a one-slot array.
 */
package com.galvitor.ui.views.common;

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

class NavigationFooterLanguageListener implements AdapterView.OnItemSelectedListener {
    final NavigationFooter footer;

    public NavigationFooterLanguageListener(NavigationFooter footer) {
        this.footer = footer;
    }

    // Stores the dispatcher handed over by the store subscription
    public static Unit captureLanguageDispatcher(Function1[] dispatchers, FashionState state, Function1 dispatch) {
        dispatchers[0] = dispatch;
        return null;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LanguageItem selectedLanguage = (LanguageItem) NavigationFooter.getFooterLanguage(this.footer).getSelectedItem();
        // Compares the stored language with the picked item's code; an unchanged pick returns
        // before any dispatch, save or restart.
        if (FashionStore.getState().getUserState().getLanguage().equals(selectedLanguage.getCode())) {
            return;
        }
        final Function1[] dispatchers = {null};
        FashionStore.getInstance().subscribe(new StateActionInvoker(dispatchers, 0)).invoke();
        // An item with a null code is not dispatched, yet settings are still saved and the screen
        // is still restarted below.
        if (dispatchers[0] != null && selectedLanguage.getCode() != null) {
            dispatchers[0].invoke(new SetLanguage(selectedLanguage.getCode()));
            dispatchers[0] = null;
        }
        FenleRa.userDefaultsManager.saveSettings();

        Activity activity = this.footer.getActivity();
        // HomeActivity is replaced by a freshly started instance and then finished; any other host
        // is recreated in place.
        if (activity instanceof HomeActivity) {
            Intent homeIntent = new Intent(activity, HomeActivity.class);
            this.footer.startActivity(homeIntent);
            activity.finish();
        } else {
            activity.recreate();
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
