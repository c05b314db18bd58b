package com.galvitor.ui.filters.fragment;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class FilterDismissListener implements DialogInterface.OnDismissListener {
   public final int $id;
   public final Function0 dialogHost;

   public FilterDismissListener(Function0 dialogHost, int id) {
      this.$id = id;
      this.dialogHost = dialogHost;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      // Id 0 serves FilterValuesFragment and any other id SetFiltersFragment; both fragments'
      // showLoadingError run the callback they were given when the error dialog is dismissed.
      switch(this.$id) {
      case 0:
         this.dialogHost.invoke();
         return;
      default:
         this.dialogHost.invoke();
      }
   }
}
