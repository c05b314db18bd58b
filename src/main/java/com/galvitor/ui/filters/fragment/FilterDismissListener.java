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
      // Id 0 sends the dismissal to FilterValuesFragment and any other id to SetFiltersFragment;
      // both get the same host and dialog.
      switch(this.$id) {
      case 0:
         FilterValuesFragment.access$onErrorDialogDismissed(this.dialogHost, dialog);
         return;
      default:
         SetFiltersFragment.access$onErrorDialogDismissed(this.dialogHost, dialog);
      }
   }
}
