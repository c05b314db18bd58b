package com.galvitor.ui.filters.fragment;

import android.content.DialogInterface;

import fj.a_2;

public final class FilterDismissListener implements DialogInterface.OnDismissListener {
   public final int $id;
   public final a_2 dialogHost;

   public FilterDismissListener(a_2 dialogHost, int id) {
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
