/*
 * Forwards a dialog button click to one of two static ErrorPopup handlers, picked by the id fixed
 * at construction. Id 0 calls access$showError$lambda0 and any other id calls
 * access$showError$lambda1; each gets the stored dialogHost function, the dialog and the button.
 */
package com.galvitor.ui.dialogs;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ErrorPopupClickListener implements DialogInterface.OnClickListener {
   public final int $id;
   public final Function0 dialogHost;

   public ErrorPopupClickListener(Function0 dialogHost, int id) {
      this.$id = id;
      this.dialogHost = dialogHost;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.$id) {
      case 0:
         ErrorPopup.access$showError$lambda0(this.dialogHost, dialog, which);
         return;
      default:
         ErrorPopup.access$showError$lambda1(this.dialogHost, dialog, which);
      }
   }
}
